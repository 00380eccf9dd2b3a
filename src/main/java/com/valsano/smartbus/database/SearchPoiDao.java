/*
 * Keeps a history of searched places in the SearchPoi table, one SearchPoiInfo per row. Every
 * method works on a static database handle that only the constructor assigns, so an instance must
 * exist before the static queryByRawSql can run. Saving first checks for a row with the same name
 * and search type. If one exists, it deletes every row with that name before inserting, so the
 * entry comes back under a new id. Rows can also be removed by name, or by city and search type.
 */
package com.valsano.smartbus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.SearchPoiInfo;
import com.valsano.smartbus.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据相关的搜索记录
 */

public class SearchPoiDao {
	private DatabaseHelper dbHelper;

	private static SQLiteDatabase database;
	public static final byte[] lock = new byte[0];
 
	private static String tableName = "SearchPoi"; 
	

	public SearchPoiDao(Context context) {
		dbHelper = new DatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * 通过sql语句查询
	 * 
	 * @param sql
	 * @return
	 * 
	 */
	public static List<SearchPoiInfo> queryByRawSql(String sql) {
		// Runs the caller's complete SQL without bound arguments, and each result row becomes one
		// SearchPoiInfo in cursor order. The result must include the eight columns read below. An
		// empty result gives an empty list because the cursor is already after the last row.
		List<SearchPoiInfo> searchPoiInfoList= new ArrayList<SearchPoiInfo>();
		Logger.error(sql);
		Cursor cursor = database.rawQuery(sql, null); 
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			SearchPoiInfo searchPoiInfo = new SearchPoiInfo();
			searchPoiInfo.setPoiID(cursor.getString(cursor.getColumnIndex("PoiID")));
			searchPoiInfo.setPoiName(cursor.getString(cursor.getColumnIndex("PoiName")));
			searchPoiInfo.setPoiLatLng(cursor.getString(cursor.getColumnIndex("PoiLatLng")));
			searchPoiInfo.setPoiType(cursor.getString(cursor.getColumnIndex("PoiType")));
			searchPoiInfo.setPoiCity(cursor.getString(cursor.getColumnIndex("PoiCity")));
			searchPoiInfo.setPoiOther(cursor.getString(cursor.getColumnIndex("PoiOther")));
			searchPoiInfo.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
			searchPoiInfo.setPoiInfo(cursor.getString(cursor.getColumnIndex("PoiInfo")));
			
			searchPoiInfoList.add(searchPoiInfo);
			cursor.moveToNext();
		}
		cursor.close();
		return searchPoiInfoList;
	}
    
	
	/**
	 * 查询是否存在
	 * 
	 * @param poiName
	 * @param poiSearchType
	 * @return
	 */
	private boolean hasPoi(String poiName,String poiSearchType) {
		// True when at least one row has exactly this name and search type; the city is not part
		// of the match.
		String selection = "PoiName=? and poiSearchType=?";
		
		String[] selectionArgs = new String[] { poiName,poiSearchType }; 
		Cursor c = database.query(tableName, null, selection, selectionArgs, null, null, null);
		boolean result = (c != null && c.moveToNext()) ? true : false;
		c.close();
		return result;
	}
	
	
	/**
	 * 存储搜索信息
	 * 
	 * @return
	 */
	public String savePoi(SearchPoiInfo searchPoiInfo) {
		
		ContentValues values = new ContentValues();
		values.put("PoiID", searchPoiInfo.getPoiID());
		values.put("PoiName", searchPoiInfo.getPoiName());
		values.put("PoiLatLng", searchPoiInfo.getPoiLatLng());
		values.put("PoiType", searchPoiInfo.getPoiType());
		values.put("PoiCity", searchPoiInfo.getPoiCity());
		values.put("PoiOther", searchPoiInfo.getPoiOther());
		values.put("CreateTime", searchPoiInfo.getCreateTime());
		values.put("PoiInfo", searchPoiInfo.getPoiInfo());
		values.put("PoiSearchType", searchPoiInfo.getPoiSearchType());
		long id ;
		// When a row with the same name and type exists, deletePoiByName removes every row with
		// that name, whatever its type or city, before the insert. Repeated saves of one name
		// therefore leave a single fresh row. insert returns -1 on failure, and that is returned
		// as "-1".
		if (!hasPoi(searchPoiInfo.getPoiName(),searchPoiInfo.getPoiSearchType())) {
			   id =	database.insert(tableName, null, values);   
		}else{
			   deletePoiByName(searchPoiInfo.getPoiName());
			   id =database.insert(tableName, null, values);   
		}
		
		Logger.error(id+"");
		return String.valueOf(id);
	}
	
	/**
	 * 通过名称删除
	 * 
	 * @param poiName
	 */
	public void deletePoiByName(String poiName) {
		database.delete(tableName, "PoiName=?", new String[] { poiName.toString() });
	}
	
	/**
	 * 通过poi 城市和搜索类型删除
	 * 
	 * @param poiName 城市
	 * @param poiType 搜索类型
	 */
	public void deletePoiByCity(String poiName,String poiType) {
		// The first argument is matched against PoiCity and the second against PoiSearchType, so
		// only rows with both values are removed.
		database.delete(tableName, "PoiCity=? and PoiSearchType=?", new String[] { poiName, poiType.toString() });
	}
	
}
