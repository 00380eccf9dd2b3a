/*
 * Stores and reads show records in the Show table, copying ShowsNew fields into ContentValues for
 * inserts and updates and reading cursor columns back by name. Reads are either by row id or by
 * page. getScrollData, getCount and deleteMsgdata share one scope of rows: those with a given
 * MemberGuid and CityName. deleteMsgdata trims that scope to its newest rows by id, and getCount
 * reports its size.
 */
package com.valsano.smartbus.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.ShowsNew;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the Show table. Each method takes its database handle from this instance's
 * helper.
 */
public class ShowDalHelper {

	/**
	 * The writable handle is also stored in the static db field, which every instance shares, but
	 * the methods below take their own handle from dbHelper.
	 */
	public ShowDalHelper(Context context) {
		dbHelper = new DBHelper.DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	public static final byte[] _writeLock = new byte[0];

	Context context;
	private static SQLiteDatabase db;
	private DBHelper.DatabaseHelper dbHelper;

	public void Close() {
		dbHelper.close();
	}

	/**
	 * 保存一条秀信息
	 */
	public String save(ShowsNew concern) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Guid", concern.getGuid());
		values.put("MemberGuid",	concern.getMemberGuid());
		values.put("CommonTempGuid",	concern.getCommonTempGuid());
		values.put("ShowUrl", concern.getShowUrl());
		values.put("Status",	concern.getStatus());
		values.put("ShowType", concern.getShowType());
		values.put("CreateTime",	concern.getCreateTime());
		values.put("ShowContent", concern.getShowContent());
		values.put("ScreenCount",concern.getScreenCount());
		values.put("PkRangeGuids",concern.getPkRangeGuids());
		values.put("RangeDesc",concern.getRangeDesc());
		values.put("Cost", concern.getCost());
		values.put("ShowRangeType",concern.getShowRangeType());
		values.put("SuccessTime",concern.getNickName());
		values.put("CityName",concern.getCityName());
		values.put("PkRangeGuidsto",concern.getPkRangeGuidsto());
		// insert returns the new row id, or -1 on failure, and save hands it back as a string.
		long iShowID = db.insert("Show", null, values);
		Logger.error(iShowID+"");
		return String.valueOf(iShowID);
	}


	public void delete(String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Matches the table's id column, the same key that find, update and updateAll use.
		db.delete("Show", "id=?", new String[] { id.toString() });
	}

	public void deleteAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// An empty where clause makes Android's delete remove every row.
		db.delete("Show", "", null);

	}

	public void update(ShowsNew concern, String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Only Status is written; other columns keep their stored values.
		values.put("Status",	concern.getStatus());
		db.update("Show", values, "id=?",
				new String[] { id.toString() });

	}
	
	public void updateAll(ShowsNew concern, String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Guid", concern.getGuid());
		values.put("MemberGuid",	concern.getMemberGuid());
		values.put("CommonTempGuid",	concern.getCommonTempGuid());
		values.put("ShowUrl", concern.getShowUrl());
		values.put("Status",	concern.getStatus());
		values.put("ShowType", concern.getShowType());
		values.put("CreateTime",	concern.getCreateTime());
		values.put("ShowContent", concern.getShowContent());
		values.put("ScreenCount",concern.getScreenCount());
		values.put("PkRangeGuids",concern.getPkRangeGuids());
		values.put("RangeDesc",concern.getRangeDesc());
		values.put("Cost", concern.getCost());
		values.put("ShowRangeType",concern.getShowRangeType());
		values.put("SuccessTime",concern.getSuccessTime());
		values.put("CityName",concern.getCityName());
		values.put("PkRangeGuidsto",concern.getPkRangeGuidsto());
		// Unlike update, this overwrites every mapped column of the matched row.
		db.update("Show", values, "id=?",new String[] { id.toString() });
		
	}

	public ShowsNew find(String id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// Limit 1 and moveToFirst map at most one row. When nothing matches, null is returned
		// after the finally block closes the cursor.
		Cursor cursor = db.query("Show", null, "id=?",
				new String[] { id.toString() }, null, null, null, "1");

		try {

			if (cursor.moveToFirst()) {
				ShowsNew sn = new ShowsNew();
				sn.setGuid(cursor.getString(cursor.getColumnIndex("Guid")));
				sn.setMemberGuid(cursor.getString(cursor.getColumnIndex("MemberGuid")));
				sn.setCommonTempGuid(cursor.getString(cursor.getColumnIndex("CommonTempGuid")));
				sn.setShowUrl(cursor.getString(cursor.getColumnIndex("ShowUrl")));
				sn.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
				sn.setShowType(cursor.getString(cursor.getColumnIndex("ShowType")));
				sn.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
				sn.setShowContent(cursor.getString(cursor.getColumnIndex("ShowContent")));
				sn.setScreenCount(cursor.getString(cursor.getColumnIndex("ScreenCount")));
				sn.setPkRangeGuids(cursor.getString(cursor.getColumnIndex("PkRangeGuids")));
				sn.setRangeDesc(cursor.getString(cursor.getColumnIndex("RangeDesc")));
				sn.setCost(cursor.getString(cursor.getColumnIndex("Cost")));
				sn.setShowRangeType(cursor.getString(cursor.getColumnIndex("ShowRangeType")));
				sn.setSuccessTime(cursor.getString(cursor.getColumnIndex("SuccessTime")));
				sn.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
				sn.setPkRangeGuidsto(cursor.getString(cursor.getColumnIndex("PkRangeGuidsto")));
				return sn;
			}
		} finally {
			cursor.close();
		}

		return null;
	}

	/**
	 * 分页加载秀信息
	 */
	public List<ShowsNew> getScrollData(int currentPage, int lineSize,
			String memberGuid, String strCityName) {

		// Pages are numbered from 1. For example, page 3 with lineSize 10 gives firstIndex 20, so
		// rows 21 to 30 of the ordering are read.
		int firstIndex = (currentPage - 1) * lineSize;
		String sFirstRecord = String.valueOf(firstIndex);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// With a member, the scope is that member in that city, sorted newest id first.
			// Without one, every row is read oldest id first, and the city is not applied.
			if (TextHelper.isNotBlank(memberGuid)) {
				String sqlString = "select * from Show where MemberGuid = ? and CityName = ? order by id desc limit ?,?";
				cursor = db.rawQuery(sqlString, new String[] {
						String.valueOf(memberGuid),
						String.valueOf(strCityName),
						String.valueOf(sFirstRecord),
						String.valueOf(lineSize) });
			} else {
				cursor = db.query("Show", null, null, null, null, null,
						"id asc", sFirstRecord + "," + lineSize);
			}

			List<ShowsNew> sn = new ArrayList<ShowsNew>();
			// Walking from the last row back reverses the page. With ids 50 down to 1 stored for a
			// member, page 1 of size 10 reads 50..41 and returns 41..50 in that order. The
			// unfiltered branch's ascending page comes out descending.
			for (cursor.moveToLast(); cursor.isBeforeFirst() == false; cursor
					.moveToPrevious()) {
				ShowsNew su = new ShowsNew();
				su.setId(cursor.getString(cursor.getColumnIndex("id")));
				su.setGuid(cursor.getString(cursor.getColumnIndex("Guid")));
				su.setMemberGuid(cursor.getString(cursor.getColumnIndex("MemberGuid")));
				su.setCommonTempGuid(cursor.getString(cursor.getColumnIndex("CommonTempGuid")));
				su.setShowUrl(cursor.getString(cursor.getColumnIndex("ShowUrl")));
				su.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
				su.setShowType(cursor.getString(cursor.getColumnIndex("ShowType")));
				su.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
				su.setShowContent(cursor.getString(cursor.getColumnIndex("ShowContent")));
				su.setScreenCount(cursor.getString(cursor.getColumnIndex("ScreenCount")));
				su.setPkRangeGuids(cursor.getString(cursor.getColumnIndex("PkRangeGuids")));
				su.setPkRangeGuidsto(cursor.getString(cursor.getColumnIndex("PkRangeGuidsto")));
				su.setRangeDesc(cursor.getString(cursor.getColumnIndex("RangeDesc")));
				su.setCost(cursor.getString(cursor.getColumnIndex("Cost")));
				su.setShowRangeType(cursor.getString(cursor.getColumnIndex("ShowRangeType")));
				su.setSuccessTime(cursor.getString(cursor.getColumnIndex("SuccessTime")));
				su.setNickName(cursor.getString(cursor.getColumnIndex("SuccessTime")));
				sn.add(su);
			}
			return sn;
		} finally {
			// cursor stays null if the query throws, so the close is guarded.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	
	
	// 得到符合条件的数据数目
	public int getCount(String memberGuid,String strCityName) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// Uses the same member and city filter as the filtered branch of getScrollData, so it
		// counts the rows that branch can page through.
		String sqlString = "select count(1) from Show where MemberGuid = ? and  CityName =?";
		Cursor cursor = db.rawQuery(
				sqlString,
				new String[] { String.valueOf(memberGuid),
						String.valueOf(strCityName) });
		try {

			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
		
		
	}
	
	
	// 只保留该用户在该城市最新的 icount 条记录，删除其余
	public void deleteMsgdata(String memberGuid,String CityName,int icount) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		// Deletes only when the scope holds more than icount rows. The inner select sorts the
		// scope by id descending, skips the newest icount and limits itself to the scope's count,
		// so every older id is returned. Example: with 15 rows and icount 10, 15 > 10 holds, the
		// subquery skips the 10 highest ids, and the other 5 are deleted. With 8 rows, nothing is
		// deleted.
		String sql = "delete from Show where ("
				+ "select count(id) from Show"
				+ " where MemberGuid = ? and  CityName =?" + ")> " + icount + " and id in" + " ("
				+ "select id from Show where MemberGuid = ? and  CityName =?" + " order by id desc"
				+ " limit (" + "select count(id) from Show where MemberGuid = ? and  CityName =?"
				+ ")" + " offset " + icount + " ) ";
		String guid = String.valueOf(memberGuid);
		String city = String.valueOf(CityName);
		// The three member and city pairs bind, in order, to the three pairs of placeholders: the
		// count check, the id select and its limit. icount is concatenated into the text as an
		// integer.
		database.execSQL(sql, new Object[] { guid, city, guid, city, guid, city });
	}

}
