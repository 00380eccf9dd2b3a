/*
 * Reads and writes rows of the ConcernLine table, mapping each row to a BusLineConcern through the
 * same nine named columns. The constructor opens a writable database through DatabaseHelper and
 * stores it in a static field. The static queryLines, insertLine and deleteLine all use that
 * field, so a DAO must be built before any of them runs. updateLine and queryLine instead get a
 * handle from the instance's own helper. The table puts no uniqueness on LineID, so it serves only
 * as a filter for matching rows.
 */
package com.valsano.smartbus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.BusLineConcern;
import com.valsano.smartbus.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BusLineConcernDao {

	public static  final byte[] lock = new byte[0];
	private DatabaseHelper helper;
	/**
	 * Static and shared by all instances, so each new DAO replaces it with the handle from its own
	 * helper.
	 */
	private static SQLiteDatabase database;
	private static String tableName = "ConcernLine";
	
	public BusLineConcernDao(Context context)
	{
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
	}
	
	/**
	 * Runs the caller's SQL unchanged and builds one object per row. The result set must include
	 * all nine columns read below by name, and a query with no rows yields an empty list.
	 */
	public static List<BusLineConcern>  queryLines(String sql)
	{
		List<BusLineConcern> lists = new ArrayList<BusLineConcern>();
		
		Cursor cursor = database.rawQuery(sql , null );
		// On an empty cursor, isAfterLast is already true after this call, so the loop body never
		// runs.
		cursor.moveToFirst() ;  
	    while(!cursor.isAfterLast()){  
	    	BusLineConcern line = new BusLineConcern();
	    	line.setLineID(cursor.getString(cursor.getColumnIndex("LineID")));	
	    	line.setLineName(cursor.getString(cursor.getColumnIndex("LineName")));	
	    	line.setLineInfo(cursor.getString(cursor.getColumnIndex("LineInfo")));	
	    	line.setLineStationWarn(cursor.getString(cursor.getColumnIndex("LineStationWarn")));
	    	line.setLineStationLatLng(cursor.getString(cursor.getColumnIndex("LineStationLatLng")));
	    	line.setLineConcernStation(cursor.getString(cursor.getColumnIndex("LineConcernStation")));
	    	line.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
	    	line.setLineOther(cursor.getString(cursor.getColumnIndex("LineOther")));
	    	line.setLineRemind(cursor.getString(cursor.getColumnIndex("LineRemind")));
	    	lists.add(line);
	    	cursor.moveToNext();  
	    }  	   
	    cursor.close(); 
		return lists;
	}
	
	/**插入一条关注线路记录*/
	public String insertLine(BusLineConcern line)
	{
		ContentValues values = new ContentValues();
		values.put("LineID", line.getLineID());
		values.put("LineName", line.getLineName());
		values.put("LineInfo", line.getLineInfo());
		values.put("LineStationWarn", line.getLineStationWarn());
		values.put("LineStationLatLng", line.getLineStationLatLng());
		values.put("LineConcernStation", line.getLineConcernStation());
		values.put("CreateTime", line.getCreateTime());
		values.put("LineOther", line.getLineOther());
		values.put("LineRemind", line.getLineRemind());
		// SQLiteDatabase.insert returns the new row id, or -1 if the row could not be written, so
		// the caller gets text such as "7" or "-1".
		long id =  0;
		id = database.insert(tableName, null, values);
		Logger.error(id+"");
		return String.valueOf(id);
	}
	
	/**根据线路ID更新关注线路*/
	public void updateLine(BusLineConcern line,String lineID)
	{
		// Uses a handle from this instance's helper rather than the shared static one.
		SQLiteDatabase database = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("LineName", line.getLineName());
		values.put("LineInfo", line.getLineInfo());
		values.put("LineStationWarn", line.getLineStationWarn());
		values.put("LineStationLatLng", line.getLineStationLatLng());
		values.put("LineConcernStation", line.getLineConcernStation());
		values.put("CreateTime", line.getCreateTime());
		values.put("LineOther", line.getLineOther());
		values.put("LineRemind", line.getLineRemind());
		// Overwrites every row with this LineID, because insertLine does nothing to stop
		// duplicates. lineID must be non-null, since toString is called on it.
		database.update(tableName, values, "LineID=?", new String[]{lineID.toString()});
	}
	
	/**
	 * 根据线路ID删除关注线路
	 * @param LineID
	 */
	public void deleteLine(String LineID)
	{
		
		// Removes all rows whose LineID matches. A null LineID throws on toString before the
		// database is reached.
		database.delete(tableName, "LineID=?", new String[]{LineID.toString()}); 
	}
	
	/**根据线路ID查询关注线路，不存在时返回null*/
	public BusLineConcern queryLine (String LineID)
	{
		SQLiteDatabase database = helper.getReadableDatabase();
		// The limit "1" returns at most one row, so when LineIDs are duplicated only the first
		// match is mapped.
		Cursor cursor  = database.query ( tableName , null  , "LineID=?" , new String[]{LineID.toString()} , null , null , null, "1" ) ;
		try
		{
			if(!cursor.moveToFirst())
			{
				return  null;
			}else
			{
				BusLineConcern line = new BusLineConcern();
		    	line.setLineID(cursor.getString(cursor.getColumnIndex("LineID")));	
		    	line.setLineName(cursor.getString(cursor.getColumnIndex("LineName")));	
		    	line.setLineInfo(cursor.getString(cursor.getColumnIndex("LineInfo")));	
		    	line.setLineStationWarn(cursor.getString(cursor.getColumnIndex("LineStationWarn")));
		    	line.setLineStationLatLng(cursor.getString(cursor.getColumnIndex("LineStationLatLng")));
		    	line.setLineConcernStation(cursor.getString(cursor.getColumnIndex("LineConcernStation")));
		    	line.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
		    	line.setLineOther(cursor.getString(cursor.getColumnIndex("LineOther")));
		    	line.setLineRemind(cursor.getString(cursor.getColumnIndex("LineRemind")));
				return line;
			}
		} finally 
		{
			// Closing in finally releases the cursor on the null return, on the mapped return, and
			// when reading a column throws.
			cursor.close();
		}
	}
}
