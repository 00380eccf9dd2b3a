/*
 * Stores route search history in the BusRoute table, one row per BusRouteHistory. The constructor
 * opens a writable database into a static field that every method here uses, so an instance must
 * exist before the static queryRoutes is called. insertRoute asks hasRoute whether the start and
 * end name pair is already stored. If it is, deleteRoute removes the earlier rows first, so
 * inserting an existing pair replaces them.
 */
package com.valsano.smartbus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.BusRouteHistory;
import com.valsano.smartbus.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BusRouteDao {

	public static  final byte[] lock = new byte[0];
	private DatabaseHelper helper;
	private static SQLiteDatabase database;
	private static String tableName = "BusRoute";
	
	public BusRouteDao(Context context)
	{
		helper = new DatabaseHelper(context);
		database = helper.getWritableDatabase();
	}
	
	/**
	 * Logs the caller's SQL and then runs it unchanged. The result must contain the eight columns
	 * read by name below, and a query with no rows gives an empty list.
	 */
	public static List<BusRouteHistory>  queryRoutes(String sql)
	{
		List<BusRouteHistory> lists = new ArrayList<BusRouteHistory>();
		Logger.error(sql);
		Cursor cursor = database.rawQuery(sql , null );
		cursor.moveToFirst() ;  
	    while(!cursor.isAfterLast()){  
	    	BusRouteHistory route = new BusRouteHistory();
	    	route.setStartName(cursor.getString(cursor.getColumnIndex("StartName")));	
	    	route.setStartLatLng(cursor.getString(cursor.getColumnIndex("StartLatLng")));	
	    	route.setEndName(cursor.getString(cursor.getColumnIndex("EndName")));	
	    	route.setEndLatLng(cursor.getString(cursor.getColumnIndex("EndLatLng")));	
	    	route.setRouteCity(cursor.getString(cursor.getColumnIndex("RouteCity")));
	    	route.setRouteInfo(cursor.getString(cursor.getColumnIndex("RouteInfo")));
	    	route.setRouteOther(cursor.getString(cursor.getColumnIndex("RouteOther")));
	    	route.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
	    	lists.add(route);
	    	cursor.moveToNext();  
	    }  	   
	    cursor.close(); 
		return lists;
	}
	
	/**
	 * 根据起点和终点名称查询是否有记录存在
	 * @param StartName
	 * @param EndName
	 * @return 是否存在
	 */
	private boolean hasRoute(String StartName,String EndName )
	{
        Cursor  cursor  =  database.query ( tableName , null  ,  "StartName=? and EndName=?" , 
            		new String[]{StartName, EndName} , null , null , null ) ;
        // moveToNext from the initial position lands on the first row, so this is true as soon as
        // one matching row exists.
        boolean hasRoute = cursor != null && cursor.moveToNext();
        cursor.close();
        return hasRoute;
	}
	
	/**插入一条路线记录，起点和终点相同的旧记录先删除*/
	public String insertRoute(BusRouteHistory stationHistory)
	{
		ContentValues values = new ContentValues();
		values.put("StartName", stationHistory.getStartName());
		values.put("StartLatLng", stationHistory.getStartLatLng());
		values.put("EndName", stationHistory.getEndName());
		values.put("EndLatLng", stationHistory.getEndLatLng());
		values.put("RouteCity", stationHistory.getRouteCity());
		values.put("RouteInfo", stationHistory.getRouteInfo());
		values.put("RouteOther", stationHistory.getRouteOther());
		values.put("CreateTime", stationHistory.getCreateTime());
		long id = 0;
		// Both branches insert. The second first deletes every row with the same start and end
		// names, so the new row gets a fresh id and CreateTime. For example, two stored A-to-B
		// rows are both removed, then one A-to-B row is added.
		if(!hasRoute(stationHistory.getStartName(), stationHistory.getEndName()))
		{
			id = database.insert(tableName, null, values);
		}else
		{
			// deleteRoute calls toString on both names, so null names throw at this point.
			deleteRoute(stationHistory.getStartName(), stationHistory.getEndName());
			id = database.insert(tableName, null, values);
		}
		Logger.error(id+"");
		// Returns the new row id as text, or "-1" when the insert fails.
		return String.valueOf(id);
	}
	
	/**
	 * 删除指定城市的路线记录
	 * @param city
	 */
	public void deleteByCity(String city)
	{
		
		// Deletes every route stored for this city. city must be non-null, since toString is
		// called on it.
		database.delete(tableName, "RouteCity=?", new String[]{city.toString()}); 
	}
	
	/**
	 * 删除起点和终点相同的路线记录
	 * @param StartName
	 * @param EndName
	 */
	public void deleteRoute(String StartName,String EndName)
	{
		
		database.delete(tableName, "StartName=? and EndName=?", new String[]{StartName.toString(),EndName.toString()}); 
	}
}
