/*
 * Stores a user's friend list as FriendModel rows in the Contacts table, with each friend
 * identified by the pair of memberguid and contactsguid. save asks Exist whether that pair is
 * already stored and then updates or inserts, so repeated saves of one pair keep a single row. The
 * constructor builds two helper instances. It keeps one for Close, update, find and getCount and
 * takes the static db from the other. save, Exist, delete, deleteAll and the static list query use
 * that static handle, so an instance must exist before GetFriendListByWhere runs.
 */
package com.valsano.smartbus.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.FriendModel;
import com.valsano.smartbus.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户通讯录存储
 * 
 * @ClassName: ContactsDalHelper
 * 
 */
public class ContactsDalHelper {

	public static final byte[] _writeLock = new byte[0];
	Context context;
	private DBHelper.DatabaseHelper dbHelper;
	/**
	 * Shared by all instances; the latest constructor call replaces it.
	 */
	private static SQLiteDatabase db;

	private static String TableName = "Contacts";

	public ContactsDalHelper(Context context) {
		dbHelper = new DBHelper.DatabaseHelper(context);
		db = new DBHelper.DatabaseHelper(context).getWritableDatabase();
	}

	public void Close() {
		dbHelper.close();
	}

	/**
	 * Inserts a new friend and returns the new row id as a string, or "-1" on failure. A friend
	 * whose pair is already stored is updated in place, and the number of rows updated is
	 * returned. The phone column is not written, so it stays null.
	 */
	public String save(FriendModel concern) {
		ContentValues values = new ContentValues();
		values.put("memberguid", concern.getMemberguid());
		values.put("contactsguid", concern.getContactsguid());
		values.put("nickname", concern.getNickname());
		values.put("sex", concern.getSex());
		values.put("photo", concern.getPhoto());
		values.put("usernameremark",concern.getUsernameremark());
		values.put("sortLetter", concern.getSortLetter());
		values.put("createtime", concern.getCreatetime());		
		values.put("state", concern.getState());		
		long iShowID = 0;
		// Both guids must match, so the same contactsguid under another memberguid counts as a
		// separate friend and gets its own row.
		if (Exist(concern.getMemberguid(),concern.getContactsguid())) {
			//原有好友
			iShowID = db.update(TableName, values, "memberguid=? and contactsguid=?", new String[] { concern.getMemberguid(), concern.getContactsguid() });
			
		} else {
			//新增好友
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
	private boolean Exist(String memberguid,String contactsguid) {
		// True as soon as one row holds this exact pair.
		boolean bExist = false;
		String where = "memberguid=? and contactsguid=?" ;
		String[] whereArgs = new String[] {memberguid,contactsguid };
		Cursor cursor = db.query(TableName, null, where, whereArgs, null, null,null);
		if (cursor != null && cursor.moveToNext()) {
			bExist = true;
		}
		cursor.close();
		return bExist;
	}
	/**
	 * Deletes the row or rows with this pair; a null argument for either guid throws
	 * NullPointerException at toString.
	 */
	public void delete(String memberguid,String contactsguid) {
        db.delete(TableName, "memberguid=? and contactsguid=?", new String[]{memberguid.toString(), contactsguid.toString()});
	}
	public void deleteAll() {
		db.delete(TableName, "", null);
	}

	/**
	 * Finds the row by the memberguid and contactsguid arguments but writes the model's own guids
	 * into it, so a model with other guids moves the row to a new pair. Example: update(model
	 * holding B and C, "A", "C") turns row (A, C) into (B, C). When no row matches, nothing
	 * changes.
	 */
	public void update(FriendModel concern,String memberguid,String contactsguid) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("memberguid", concern.getMemberguid());
		values.put("contactsguid", concern.getContactsguid());
		values.put("nickname", concern.getNickname());
		values.put("sex", concern.getSex());
		values.put("photo", concern.getPhoto());
		values.put("usernameremark",concern.getUsernameremark());
		values.put("sortLetter", concern.getSortLetter());
		values.put("createtime", concern.getCreatetime());		
		values.put("state", concern.getState());
		db.update(TableName, values, "memberguid=? and contactsguid=?", new String[] { memberguid.toString(), contactsguid.toString()});
	}

	/**
	 * @param memberguid,contactsguid
	 * @return
	 */
	public FriendModel find(String memberguid, String contactsguid) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursors = db.query(TableName, null, "memberguid=? and contactsguid=?", new String[]{memberguid.toString(), contactsguid.toString()}, null, null, null, "1");
		try {
			if (!cursors.moveToFirst()) return null;
			FriendModel friends = new FriendModel();
			friends.setMemberguid(cursors.getString(cursors.getColumnIndex("memberguid")));
			friends.setContactsguid(cursors.getString(cursors.getColumnIndex("contactsguid")));
			friends.setNickname(cursors.getString(cursors.getColumnIndex("nickname")));
			friends.setSex(cursors.getString(cursors.getColumnIndex("sex")));
			friends.setPhoto(cursors.getString(cursors.getColumnIndex("photo")));
			friends.setUsernameremark(cursors.getString(cursors.getColumnIndex("usernameremark")));
			friends.setSortLetter(cursors.getString(cursors.getColumnIndex("sortLetter")));
			friends.setCreatetime(cursors.getString(cursors.getColumnIndex("createtime")));

			friends.setState(cursors.getString(cursors.getColumnIndex("state")));
			return friends;
		} finally {
			cursors.close();

		}
	}

	/**
	 * 取数据行数
	 * 
	 * @return int
	 */
	public int getCount() {
		// count(1) always yields one row, so an empty table returns 0 rather than failing on
		// moveToFirst.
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
	 * Runs the caller's SQL as written through the static db and builds one FriendModel for each
	 * row. The result must contain all nine mapped columns by name. No rows gives an empty list.
	 */
	public static List<FriendModel> GetFriendListByWhere(String sql) {
		List<FriendModel> listFriends = new ArrayList<FriendModel>();
		Logger.error(sql);
		Cursor cursors = null;
		cursors = db.rawQuery(sql, null);
		for (cursors.moveToFirst(); !(cursors.isAfterLast()); cursors.moveToNext()) {
			FriendModel friends = new FriendModel();
			friends.setMemberguid(cursors.getString(cursors.getColumnIndex("memberguid")));
			friends.setContactsguid(cursors.getString(cursors.getColumnIndex("contactsguid")));
			friends.setNickname(cursors.getString(cursors.getColumnIndex("nickname")));
			friends.setSex(cursors.getString(cursors.getColumnIndex("sex")));
			friends.setPhoto(cursors.getString(cursors.getColumnIndex("photo")));
			friends.setUsernameremark(cursors.getString(cursors.getColumnIndex("usernameremark")));
			friends.setSortLetter(cursors.getString(cursors.getColumnIndex("sortLetter")));
			friends.setCreatetime(cursors.getString(cursors.getColumnIndex("createtime")));			
			friends.setState(cursors.getString(cursors.getColumnIndex("state")));
			listFriends.add(friends);

		}
		cursors.close();
		return listFriends;
	}

}
