/*
 * Stores followed bus lines in the ConcernLine SQLite table, where lookup, update and delete all
 * match on the LineID column. save inserts a BusLineConcern as a new row without checking for an
 * existing LineID. update rewrites every column except LineID for the row with the given LineID.
 * The constructor stores a writable database in a static field used by save, the delete methods
 * and the static list query, while update, find and getCount get their own handle from the
 * instance helper.
 */
package com.valsano.smartbus.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.BusLineConcern;
import com.valsano.smartbus.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路关注数据库帮助类
 */
public class ConcernLineDalHelper {
	private static SQLiteDatabase db;
	public static final byte[] _writeLock = new byte[0];		
	
	private static String TableName ="ConcernLine";
	Context context;
    
	private DBHelper.DatabaseHelper dbHelper;
	
	public ConcernLineDalHelper(Context context)
	{		
		this.dbHelper = new DBHelper.DatabaseHelper(context);
		db = this.dbHelper.getWritableDatabase();
	}
	
	public void Close(){
		this.dbHelper.close();	
	}
	
	public String save(BusLineConcern concern) {

		// Nine columns are written here, and find and the list query read the same nine back.
		ContentValues values = new ContentValues();

		values.put("LineID", concern.getLineID());
		values.put("LineName", concern.getLineName());
		values.put("LineInfo", concern.getLineInfo());
		values.put("LineStationWarn", concern.getLineStationWarn());
		values.put("LineStationLatLng", concern.getLineStationLatLng());
		values.put("LineConcernStation", concern.getLineConcernStation());
		values.put("CreateTime", concern.getCreateTime());
		values.put("LineOther", concern.getLineOther());
		values.put("LineRemind", concern.getLineRemind());
	
		// 插入到表中的返回值，主键ID <0 则插入失败
		long iShowID = -100;
				
		// No existence check comes first, so saving a LineID that is already stored is not turned
		// into an update; insert returns the new row ID, or -1 if the database rejects the row.
		iShowID = db.insert(TableName, null, values);	
		
		Logger.error(iShowID + "");

		return String.valueOf(iShowID);
	}
	

	// 删除数据
	public void delete(String lineID){	
		// Removes every row with this LineID; lineID must not be null.
		db.delete(TableName, "LineID=?", new String[] { lineID.toString() });	
	}	

	// 清空表里面的数据
	public void deleteAll() {
		db.delete(TableName, "", null);
	}	
	
	// 更新数据
	public void update(BusLineConcern concern,String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		// LineID is not written, so the row keeps its key, and the id argument is matched against
		// LineID, not against an id column.
		values.put("LineName", concern.getLineName());
		values.put("LineInfo", concern.getLineInfo());
		values.put("LineStationWarn", concern.getLineStationWarn());
		values.put("LineStationLatLng", concern.getLineStationLatLng());
		values.put("LineConcernStation", concern.getLineConcernStation());
		values.put("CreateTime", concern.getCreateTime());
		values.put("LineOther", concern.getLineOther());
		values.put("LineRemind", concern.getLineRemind());
		
		db.update(TableName, values, "LineID=?", new String[] { id.toString() });
	}

	// 查找数据
	public BusLineConcern find(String lineID) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The limit of "1" returns the first row for the LineID, and null comes back below when
        // none exists.
        Cursor cursor = db.query(TableName, null, "LineID=?", new String[] { lineID.toString() }, null, null, null, "1");

        BusLineConcern entity = null;
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            entity = new BusLineConcern(); // 线路基本信息
            entity.setLineID(cursor.getString(cursor.getColumnIndex("LineID")));
            entity.setLineName(cursor.getString(cursor.getColumnIndex("LineName")));
            entity.setLineInfo(cursor.getString(cursor.getColumnIndex("LineInfo")));
            entity.setLineStationWarn(cursor.getString(cursor.getColumnIndex("LineStationWarn")));
            entity.setLineStationLatLng(cursor.getString(cursor.getColumnIndex("LineStationLatLng")));
            entity.setLineConcernStation(cursor.getString(cursor.getColumnIndex("LineConcernStation")));
            entity.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
            
            entity.setLineOther(cursor.getString(cursor.getColumnIndex("LineOther")));
            entity.setLineRemind(cursor.getString(cursor.getColumnIndex("LineRemind")));
        } finally {
            cursor.close();
        }
        return entity;
	}


	public int getCount(String memberGuid) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// count(1) yields one row, so column 0 is the number of rows in the whole table.
		Cursor cursor = db.rawQuery("select count(1) from " + "ConcernLine", null);
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}
	
	//获取符合条件的记录列表
	public static List<BusLineConcern> GetBusLineConcernListByWhere(String sql) {
		
        // Runs the caller's complete SELECT on the static handle, which a constructor must already
        // have set; the query must return all nine columns read below.
        List<BusLineConcern> listBusLineConcern = new ArrayList<BusLineConcern>();

        Cursor cursors = db.rawQuery(sql, null);             
        // On an empty result isAfterLast is true right after moveToFirst, so the list comes back
        // empty rather than null.
        for(cursors.moveToFirst();!cursors.isAfterLast();cursors.moveToNext())
        {        
        	BusLineConcern entity = new BusLineConcern(); // 线路基本信息
            entity.setLineID(cursors.getString(cursors.getColumnIndex("LineID")));
            entity.setLineName(cursors.getString(cursors.getColumnIndex("LineName")));
            entity.setLineInfo(cursors.getString(cursors.getColumnIndex("LineInfo")));
            entity.setLineStationWarn(cursors.getString(cursors.getColumnIndex("LineStationWarn")));
            entity.setLineStationLatLng(cursors.getString(cursors.getColumnIndex("LineStationLatLng")));
            entity.setLineConcernStation(cursors.getString(cursors.getColumnIndex("LineConcernStation")));
            entity.setCreateTime(cursors.getString(cursors.getColumnIndex("CreateTime")));
            
            entity.setLineOther(cursors.getString(cursors.getColumnIndex("LineOther")));
            entity.setLineRemind(cursors.getString(cursors.getColumnIndex("LineRemind")));
            
            listBusLineConcern.add(entity);
        }                
    	cursors.close();
    	
        return listBusLineConcern;
    }

}
