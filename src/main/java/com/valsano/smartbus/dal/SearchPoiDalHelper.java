/*
 * Keeps a table of saved POI search entries. save writes an entry, and first removes entries with
 * the same name when one with that name and search type is found. The delete methods remove rows
 * by id, by name, by city plus search type, or all at once. find and the static list query map
 * rows back into SearchPoiInfo objects. Writes and the list query go through the shared static
 * handle, while update, find and getCount open a handle from this instance's helper.
 */
package com.valsano.smartbus.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.SearchPoiInfo;
import com.valsano.smartbus.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the SearchPoi table. The database handle is static, so every instance and the
 * static list query share the handle that the latest constructor opened; no Close() closes it.
 */
public class SearchPoiDalHelper {

	/**
	 * Two helper objects are built. dbHelper is kept for Close and for the methods that open their
	 * own handle. The second helper only supplies the writable handle stored in the static db
	 * field, replacing whatever an earlier instance stored there.
	 */
	public SearchPoiDalHelper(Context context) {
		dbHelper = new DBHelper.DatabaseHelper(context);
		db = new DBHelper.DatabaseHelper(context).getWritableDatabase();
	}

	public static final byte[] _writeLock = new byte[0];

	Context context;
	private static SQLiteDatabase db;
	private DBHelper.DatabaseHelper dbHelper;

	private static String TableName = "SearchPoi";

	public void Close() {
		dbHelper.close();
	}

	/**
	 * 保存POI信息
	 */
	public String save(SearchPoiInfo concern) {

		ContentValues values = new ContentValues();
		values.put("PoiID", concern.getPoiID());
		values.put("PoiName", concern.getPoiName());
		values.put("PoiLatLng", concern.getPoiLatLng());
		values.put("PoiType", concern.getPoiType());
		values.put("PoiCity", concern.getPoiCity());
		values.put("PoiOther", concern.getPoiOther());
		values.put("CreateTime", concern.getCreateTime());
		values.put("PoiInfo", concern.getPoiInfo());
		values.put("PoiSearchType", concern.getPoiSearchType());
		// Holds the row id from insert, which Android returns as -1 when the insert fails; save
		// hands it back as a string.
		long iShowID;
        // When a row with this name and search type exists, every row with this name is removed
        // first, whatever its search type, so exactly one row for that name remains and it gets a
        // fresh row id. A name saved only under another search type is inserted alongside the
        // older rows.
        if(!Exist(concern.getPoiName(),concern.getPoiSearchType())){
        	iShowID = db.insert(TableName, null, values);
        }else{
        	deleteByName(concern.getPoiName());
        	iShowID = db.insert(TableName, null, values);
        }
		
		Logger.error(iShowID+"");
		return String.valueOf(iShowID);
	}

	/**
	 * 判断搜索信息是否存在
	 */
	private boolean Exist(String value, String id) {
		String strWhere = "PoiName=? and poiSearchType=?";
		String[] Values = new String[] { value, id };
		Cursor c = db.query(TableName, null, strWhere, Values, null, null, null);
		// Only the first row is tested, so a single matching row is enough for the pair to count
		// as existing.
		boolean exists = c != null && c.moveToNext();
		c.close();
		return exists;
	}
	
	
	public void delete(String id) {
		db.delete(TableName, "PoiID=?", new String[] { id.toString() });
	}

	/**
	 * 删除搜索信息
	 * @param Name
	 */
	public void deleteByName(String Name) {
		db.delete(TableName, "PoiName=?", new String[] { Name.toString() });
	}

	/**
	 * 删除所有搜索信息
	 */
	public void deleteAll() {
		// An empty where clause makes Android's delete drop every row of the table.
		db.delete(TableName, "", null);
	}
	/**
	 * 删除搜索信息
	 */
	public void deleteByType(String strCity,String PoiType) {
		db.delete(TableName, "PoiCity=? and PoiSearchType=?", new String[] { strCity,PoiType.toString() });
	}

	public void update(SearchPoiInfo concern, String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put("PoiID", concern.getPoiID());
		values.put("PoiName", concern.getPoiName());
		values.put("PoiLatLng", concern.getPoiLatLng());
		values.put("PoiType", concern.getPoiType());
		values.put("PoiCity", concern.getPoiCity());
		values.put("PoiOther", concern.getPoiOther());
		values.put("CreateTime", concern.getCreateTime());
		values.put("PoiInfo",concern.getPoiInfo());
		values.put("PoiSearchType", concern.getPoiSearchType());

		// Rows are matched on the table's id column, not on PoiID, and every mapped column is
		// overwritten.
		db.update(TableName, values, "id=?",
				new String[] { id.toString() });
	}

	/**
	 * 按LineID查找一条搜索信息
	 * 
	 * @param id
	 */
	public SearchPoiInfo find(String id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Filters on id with a limit of 1, so at most one row is mapped; no match returns
		// null.
		Cursor cursor = db.query(TableName, null, "id=?",
				new String[] { id.toString() }, null, null, null, "1");

		try {

			if (cursor.moveToFirst()) {
				SearchPoiInfo sc = new SearchPoiInfo();
				sc.setPoiID(cursor.getString(cursor.getColumnIndex("PoiID")));
				sc.setPoiName(cursor.getString(cursor.getColumnIndex("PoiName")));
				sc.setPoiLatLng(cursor.getString(cursor.getColumnIndex("PoiLatLng")));
				sc.setPoiType(cursor.getString(cursor.getColumnIndex("PoiType")));
				sc.setPoiCity(cursor.getString(cursor.getColumnIndex("PoiCity")));
				sc.setPoiOther(cursor.getString(cursor.getColumnIndex("PoiOther")));
				sc.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
				sc.setPoiInfo(cursor.getString(cursor.getColumnIndex("PoiInfo")));
				sc.setPoiSearchType(cursor.getString(cursor.getColumnIndex("PoiSearchType")));
				return sc;
			}
		} finally {
			cursor.close();
		}
		return null;
	}

	// 得到符合条件的数据数目
	public int getCount(String memberGuid) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Counts every row in the table.
		Cursor cursor = db.rawQuery("select count(1) from " + TableName, null);
		try {

			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}
	
	
	/**
	 * Runs the caller's complete SQL statement on the static handle, so a helper must have been
	 * constructed first. The result must contain each column read below by name. Rows are mapped
	 * in cursor order, and an empty result gives an empty list.
	 */
	public static List<SearchPoiInfo> GetSearchPoiInfoListByWhere(
			String strSql) {
		List<SearchPoiInfo> listSearchPoiInfo = new ArrayList<SearchPoiInfo>();

		Logger.error(strSql);
		Cursor cursors = db.rawQuery(strSql, null);
		cursors.moveToFirst();
		while (cursors.isAfterLast() == false) {
			SearchPoiInfo sc = new SearchPoiInfo();
			
			sc.setPoiID(cursors.getString(cursors.getColumnIndex("PoiID")));
			sc.setPoiName(cursors.getString(cursors.getColumnIndex("PoiName")));
			sc.setPoiLatLng(cursors.getString(cursors.getColumnIndex("PoiLatLng")));
			sc.setPoiType(cursors.getString(cursors.getColumnIndex("PoiType")));
			sc.setPoiCity(cursors.getString(cursors.getColumnIndex("PoiCity")));
			sc.setPoiOther(cursors.getString(cursors.getColumnIndex("PoiOther")));
			sc.setCreateTime(cursors.getString(cursors.getColumnIndex("CreateTime")));
			sc.setPoiInfo(cursors.getString(cursors.getColumnIndex("PoiInfo")));
			listSearchPoiInfo.add(sc);

			cursors.moveToNext();
		}
		cursors.close();

		return listSearchPoiInfo;
	}

}
