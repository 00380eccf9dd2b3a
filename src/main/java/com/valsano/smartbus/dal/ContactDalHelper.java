/*
 * Stores ContactBean rows in the Contact table, writing ten bean fields to same-named columns and
 * reading them back the same way. Each new instance opens the database through
 * DBHelper.DatabaseHelper and puts the handle in a static field. save, Exist, the delete methods
 * and the static list query all use that static handle, so at least one instance must be
 * constructed before GetContactBeanListByWhere is called. update, find and getCount instead ask
 * the instance's own helper for a database on each call.
 */
package com.valsano.smartbus.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.ContactBean;
import com.valsano.smartbus.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ContactDalHelper {
	
	public static final byte[] _writeLock = new byte[0];
	Context context;
	private DBHelper.DatabaseHelper dbHelper;
	/**
	 * Static, so each constructor call replaces the handle for every instance and for the static
	 * list query.
	 */
	private static SQLiteDatabase db;

	private static String TableName = "Contact";

	public ContactDalHelper(Context context) {
		dbHelper = new DBHelper.DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	public void Close() {
		dbHelper.close();
	}

	/**
	 * Returns the new row id as a string, which is "-1" when SQLiteDatabase.insert fails. When a
	 * row with this exact name and phone exists, every row with that display name is deleted
	 * before the insert, not just the matching one. Example: rows (Ann, 111) and (Ann, 222) exist;
	 * saving (Ann, 111) removes both and leaves only the new (Ann, 111). Saving (Ann, 333) finds
	 * no match and simply adds a third row.
	 */
	public String save(ContactBean concern) {
		ContentValues values = new ContentValues();
		values.put("desplayName", concern.getDesplayName());
		values.put("formattedNumber", concern.getFormattedNumber());
		values.put("lookUpKey", concern.getLookUpKey());
		values.put("phoneNum", concern.getPhoneNum());
		values.put("photoId", concern.getPhotoId());
		values.put("pinyin", concern.getPinyin());
		values.put("sortKey", concern.getSortKey());
		values.put("state", concern.getState());
		values.put("contactId", concern.getContactId());
		values.put("selected", concern.getSelected());
		// 如果联系人不存在则插入
		long iShowID = 0;
		if (!Exist(concern.getDesplayName(), concern.getPhoneNum())) {
			iShowID = db.insert(TableName, null, values);
		} else {
			deleteByName(concern.getDesplayName());
			iShowID = db.insert(TableName, null, values);
		}
		Logger.error(iShowID + "");
		return String.valueOf(iShowID);
	}

	/**
	 * 判断数据已经存在
	 * 
	 * @return
	 */
	private boolean Exist(String strName,String strPhoneNum) {
		// True as soon as one row matches both the name and the phone number.
		boolean bExist = false;
		String where = "desplayName=? and phoneNum=?" ;
		String[] whereArgs = new String[] { strName,strPhoneNum };
		Cursor cursor = db.query(TableName, null, where, whereArgs, null, null,null);
		if (cursor != null && cursor.moveToNext()) {
			bExist = true;
		}
		cursor.close();
		return bExist;
	}
	/**
	 * Removes every row with this phone number; a null argument throws NullPointerException at
	 * toString.
	 */
	public void delete(String strPhoneNum) {
		db.delete(TableName, "phoneNum=?", new String[] { strPhoneNum.toString() });
	}
	/**
	 * Removes all rows with this display name whatever their phone; save relies on this to clear
	 * duplicates before re-inserting.
	 */
	public void deleteByName(String strName) {
		db.delete(TableName, "desplayName=?", new String[] { strName.toString() });
	}

	public void deleteAll() {
		db.delete(TableName, "", null);
	}

	/**
	 * Overwrites all ten columns of the row whose id equals Id, using a database from the
	 * instance's helper rather than the static handle. If no row has that id, nothing changes and
	 * no error is raised.
	 */
	public void update(ContactBean concern, String Id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("desplayName", concern.getDesplayName());
		values.put("formattedNumber", concern.getFormattedNumber());
		values.put("lookUpKey", concern.getLookUpKey());
		values.put("phoneNum", concern.getPhoneNum());
		values.put("photoId", concern.getPhotoId());
		values.put("pinyin", concern.getPinyin());
		values.put("sortKey", concern.getSortKey());
		values.put("state", concern.getState());
		values.put("contactId", concern.getContactId());
		values.put("selected", concern.getSelected());
		db.update(TableName, values, "id=?", new String[] { Id.toString() });
	}

	/**
	 * Reads at most one row by id and returns null when none matches. photoId is read as a long,
	 * and contactId and selected as ints. The finally block closes the cursor on both returns.
	 */
	public ContactBean find(String lineID) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TableName, null, "id=?",
				new String[] { lineID.toString() }, null, null, null, "1");
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			ContactBean contactBean = new ContactBean();
			contactBean.setDesplayName(cursor.getString(cursor
					.getColumnIndex("desplayName")));
			contactBean.setFormattedNumber(cursor.getString(cursor
					.getColumnIndex("formattedNumber")));
			contactBean.setLookUpKey(cursor.getString(cursor.getColumnIndex("lookUpKey")));
			contactBean.setPhoneNum(cursor.getString(cursor
					.getColumnIndex("phoneNum")));
			contactBean.setPhotoId(cursor.getLong(cursor
					.getColumnIndex("photoId")));
			contactBean.setPinyin(cursor.getString(cursor
					.getColumnIndex("pinyin")));
			contactBean.setSortKey(cursor.getString(cursor
					.getColumnIndex("sortKey")));
			contactBean.setState(cursor.getString(cursor
					.getColumnIndex("state")));
			contactBean.setContactId(cursor.getInt(cursor
					.getColumnIndex("contactId")));
			contactBean.setSelected(cursor.getInt(cursor
					.getColumnIndex("selected")));			

			return contactBean;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 取数据行数
	 * 
	 * @return int
	 */
	public int getCount() {
		// count(1) always yields one row, so moveToFirst succeeds and an empty table gives 0.
		String sql = "select count(1) from " + TableName;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Runs the caller's full SQL unchanged and maps each result row to a bean. The result must
	 * include all ten mapped columns by name, because a missing column gives index -1 and its read
	 * fails. An empty result skips the loop and returns an empty list.
	 */
	public static List<ContactBean> GetContactBeanListByWhere(String sql) {
		List<ContactBean> listContactBean = new ArrayList<ContactBean>();
		Logger.error(sql);
		Cursor cursor = null;
		cursor = db.rawQuery(sql, null);
		for (cursor.moveToFirst(); !(cursor.isAfterLast()); cursor.moveToNext()) {
			ContactBean contactBean = new ContactBean();
			contactBean.setDesplayName(cursor.getString(cursor
					.getColumnIndex("desplayName")));		
			contactBean.setFormattedNumber(cursor.getString(cursor
					.getColumnIndex("formattedNumber")));
			contactBean.setLookUpKey(cursor.getString(cursor.getColumnIndex("lookUpKey")));
			contactBean.setPhoneNum(cursor.getString(cursor
					.getColumnIndex("phoneNum")));
			contactBean.setPhotoId(cursor.getLong(cursor
					.getColumnIndex("photoId")));
			contactBean.setPinyin(cursor.getString(cursor
					.getColumnIndex("pinyin")));
			contactBean.setSortKey(cursor.getString(cursor
					.getColumnIndex("sortKey")));
			contactBean.setState(cursor.getString(cursor
					.getColumnIndex("state")));
			contactBean.setContactId(cursor.getInt(cursor
					.getColumnIndex("contactId")));
			contactBean.setSelected(cursor.getInt(cursor
					.getColumnIndex("selected")));
			listContactBean.add(contactBean);
	
		}
		cursor.close();
		return listContactBean;
	}

}
