/*
 * Stores and reads chat messages in a local SQLite table named Message, mapping each ChatMessage
 * field to a text column of the same name. The constructor creates the table if it is absent.
 * After that, the insert, lookup, paging, count, trim and status-update methods each open a
 * readable or writable handle from the DatabaseHelper. Counting, paging and trimming are scoped by
 * sender guid and city name, and the autoincrement id orders messages from oldest to newest. The
 * static database field is shared by every instance and is overwritten by each constructor and by
 * getVersion.
 */
package com.valsano.smartbus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息相关数据操作
 */

public class ChatMessageDao {

	private DatabaseHelper dbHelper;
	/**
	 * Static, so one handle is shared across all ChatMessageDao instances, and the latest
	 * constructor or getVersion call replaces it. The query methods here go through dbHelper
	 * rather than this field; only getVersion reads it.
	 */
	private static SQLiteDatabase database;
	public static final byte[] lock = new byte[0];

	public ChatMessageDao(Context context) {
		dbHelper = new DatabaseHelper(context);
		// ensureTable runs before the writable handle is stored, so the Message table exists
		// before any insert.
		ensureTable(context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Counts the rows for one sender in one city with a single count(1) query. That query always
	 * yields exactly one row, so moveToFirst and getInt(0) need no empty check, and the result is
	 * 0 when nothing matches.
	 */
	public int countMessages(String sendMemberGuid,String cityName) {
		Cursor cursor = null;		
		int count = 0;
     
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
		    // String.valueOf turns a null argument into the text "null", so a null guid or city
		    // only matches rows that store that literal text.
		    cursor = db.rawQuery("select count(1) from Message where SendMemberGuid = ? and  CityName =?", 
		    		new String[] {String.valueOf(sendMemberGuid),String.valueOf(cityName)});
		    cursor.moveToFirst();
		    count = cursor.getInt(0);
		} finally {
		    if (cursor != null) {
		        cursor.close();
		    }
		}
		return count;
	}

	/**
	 * 通过id查询聊天数据
	 * 
	 * @param id
	 * @return
	 */
	public ChatMessage getMessageById(String id) {
		// Stays null when no row has this id, and that null is what the caller receives on a miss.
		ChatMessage chatMessage = null;

		// The limit "1" caps the cursor at one row. The id must be non-null because toString is
		// called on it before the query runs.
		Cursor cursor = dbHelper.getReadableDatabase().query("Message", null,
				"id=?", new String[] { id.toString() }, null, null, null, "1");

		try {
			if (cursor.moveToFirst()) {
				chatMessage = new ChatMessage();
				chatMessage.setGuid(cursor.getString(cursor
						.getColumnIndex("Guid")));
				chatMessage.setReceiveMemberGuid(cursor
						.getString(cursor.getColumnIndex("ReceiveMemberGuid")));
				chatMessage.setReceiveNickName(cursor.getString(cursor
						.getColumnIndex("ReceiveNickName")));
				chatMessage.setReceiveSex(cursor.getString(cursor
						.getColumnIndex("ReceiveSex")));
				chatMessage.setReceiveRegisterID(cursor.getString(cursor
						.getColumnIndex("ReceiveRegisterID")));
				chatMessage.setReceiveRGuid(cursor.getString(cursor
						.getColumnIndex("ReceiveRGuid")));
				chatMessage.setReceiveTime(cursor.getString(cursor
						.getColumnIndex("ReceiveTime")));
				chatMessage.setReceivePhoto(cursor.getString(cursor
						.getColumnIndex("ReceivePhoto")));
				chatMessage.setReceivePic(cursor.getString(cursor
						.getColumnIndex("ReceivePic")));
				chatMessage.setReceiveContent(cursor.getString(cursor
						.getColumnIndex("ReceiveContent")));

				chatMessage.setType(cursor.getString(cursor
						.getColumnIndex("Type")));
				chatMessage.setSort(cursor.getString(cursor
						.getColumnIndex("Sort")));
				chatMessage.setSendMemberGuid(cursor.getString(cursor
						.getColumnIndex("SendMemberGuid")));
				chatMessage.setSendNickName(cursor.getString(cursor
						.getColumnIndex("SendNickName")));
				chatMessage.setCommonTempGuid(cursor.getString(cursor
						.getColumnIndex("CommonTempGuid")));
				chatMessage.setShowUrl(cursor.getString(cursor
						.getColumnIndex("ShowUrl")));
				chatMessage.setShowType(cursor.getString(cursor
						.getColumnIndex("ShowType")));
				chatMessage.setShowContent(cursor.getString(cursor
						.getColumnIndex("ShowContent")));
				chatMessage.setScreenCount(cursor.getString(cursor
						.getColumnIndex("ScreenCount")));
				chatMessage.setPkRangeGuids(cursor.getString(cursor
						.getColumnIndex("PkRangeGuids")));
				chatMessage.setRangeDesc(cursor.getString(cursor
						.getColumnIndex("RangeDesc")));
				chatMessage.setCost(cursor.getString(cursor
						.getColumnIndex("Cost")));
				chatMessage.setShowRangeType(cursor.getString(cursor
						.getColumnIndex("ShowRangeType")));
				chatMessage.setPkRangeGuidsto(cursor.getString(cursor
						.getColumnIndex("PkRangeGuidsto")));
				chatMessage.setStatus(cursor.getString(cursor
						.getColumnIndex("Status")));
				chatMessage.setCityName(cursor.getString(cursor
						.getColumnIndex("CityName")));
				chatMessage.setCreateTime(cursor.getString(cursor
						.getColumnIndex("CreateTime")));
				chatMessage.setSuccessTime(cursor.getString(cursor
						.getColumnIndex("SuccessTime")));
				chatMessage.setLongitude(cursor.getString(cursor
						.getColumnIndex("Longitude")));
				chatMessage.setLatitude(cursor.getString(cursor
						.getColumnIndex("Latitude")));
				chatMessage.setTest1(cursor.getString(cursor
						.getColumnIndex("Test1")));
				chatMessage.setTest2(cursor.getString(cursor
						.getColumnIndex("Test2")));
				chatMessage.setRedPacketNum(cursor.getString(cursor
						.getColumnIndex("RedPacketNum")));
				chatMessage.setRedPacketPrice(cursor.getString(cursor
						.getColumnIndex("RedPacketPrice")));

			}
		} finally {
			// Closing in finally releases the cursor even if a column lookup throws partway
			// through the mapping.
			cursor.close();
		}

		return chatMessage;
	}

	/**
	 * 插入聊天实体
	 * 
	 * @param chatMessage
	 * @return
	 */
	public String insertMessage(ChatMessage chatMessage) {
		// Every column except id is filled from the entity, and id is left to the autoincrement
		// primary key. A getter that returns null stores SQL NULL in that column.
		ContentValues values = new ContentValues();
		values.put("Guid", chatMessage.getGuid());
		values.put("ReceiveMemberGuid", chatMessage.getReceiveMemberGuid());
		values.put("ReceiveNickName", chatMessage.getReceiveNickName());
		values.put("ReceiveSex", chatMessage.getReceiveSex());
		values.put("ReceiveRegisterID", chatMessage.getReceiveRegisterID());
		values.put("ReceiveRGuid", chatMessage.getReceiveRGuid());
		values.put("ReceiveTime", chatMessage.getReceiveTime());
		values.put("ReceivePhoto", chatMessage.getReceivePhoto());
		values.put("ReceivePic", chatMessage.getReceivePic());
		values.put("ReceiveContent", chatMessage.getReceiveContent());

		values.put("Type", chatMessage.getType());
		values.put("Sort", chatMessage.getSort());
		values.put("SendMemberGuid", chatMessage.getSendMemberGuid());
		values.put("SendNickName", chatMessage.getSendNickName());
		values.put("CommonTempGuid", chatMessage.getCommonTempGuid());
		values.put("ShowUrl", chatMessage.getShowUrl());
		values.put("ShowType", chatMessage.getShowType());
		values.put("CreateTime", chatMessage.getCreateTime());
		values.put("ShowContent", chatMessage.getShowContent());
		values.put("ScreenCount", chatMessage.getScreenCount());
		values.put("PkRangeGuids", chatMessage.getPkRangeGuids());
		values.put("RangeDesc", chatMessage.getRangeDesc());
		values.put("Cost", chatMessage.getCost());
		values.put("ShowRangeType", chatMessage.getShowRangeType());
		values.put("PkRangeGuidsto", chatMessage.getPkRangeGuidsto());
		values.put("Status", chatMessage.getStatus());
		values.put("CityName", chatMessage.getCityName());
		values.put("CreateTime", chatMessage.getCreateTime());
		values.put("SuccessTime", chatMessage.getSuccessTime());
		values.put("Longitude", chatMessage.getLongitude());
		values.put("Latitude", chatMessage.getLatitude());
		values.put("Test1", chatMessage.getTest1());
		values.put("Test2", chatMessage.getTest2());
		values.put("RedPacketNum", chatMessage.getRedPacketNum());
		values.put("RedPacketPrice", chatMessage.getRedPacketPrice());
		 
		// insert returns the new row id, or -1 when the insert fails. That value is written back
		// into the entity and also returned as text, so a caller must treat "-1" as failure.
		long id = dbHelper.getWritableDatabase().insert("Message", null, values);
		chatMessage.setId(String.valueOf(id));
		Logger.error(id+"");
		return String.valueOf(id);
	}
	
	/**
	 * 获取消息
	 * 
	 * @param pageNumber
	 * @param pageSize
	 * @return
	 */
	public List<ChatMessage> getMessagesPage(int pageNumber, int pageSize,String sendMemberGuid,String cityName) {
		// Converts a 1-based page number to a row offset. Page 1 with size 20 gives offset 0, and
		// page 3 with size 20 gives offset 40, which is rows 41 to 60 in the chosen order.
		String offset = String.valueOf((pageNumber - 1) * pageSize);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null; 
		try {
			// With a sender, the page holds that sender's newest messages in the given city (id
			// descending). Without a sender, the page walks all messages from the oldest (id
			// ascending) and cityName is not applied.
			if (TextHelper.isNotBlank(sendMemberGuid)) {
				cursor = db.rawQuery("select * from Message where SendMemberGuid = ? and CityName = ? order by id desc limit ?,?", new String[] {String.valueOf(sendMemberGuid),String.valueOf(cityName), offset,
						String.valueOf(pageSize)});
			} else {
				cursor = db.query("Message", null, null, null, null, null,
						"id asc" , offset + "," + pageSize);
			}
			
			List<ChatMessage> chatMessageList = new ArrayList<ChatMessage>();
			 
			
			// Reading from the last row back to the first reverses the SQL order. For the sender
			// query, a page of ids 50..31 comes back as 31..50, oldest first; for the unfiltered
			// query, ids 1..20 come back as 20..1. On an empty cursor, isBeforeFirst is already
			// true, so the loop is skipped and an empty list is returned.
			cursor.moveToLast();
			
			while (!cursor.isBeforeFirst()) { //从最后一条倒序读取，直到移到第一条之前
				ChatMessage chatMessage = new ChatMessage(); 			
				// Unlike getMessageById, this mapping also copies the row id into each entity.
				chatMessage.setId(cursor.getString(cursor.getColumnIndex("id")));
				chatMessage.setGuid(cursor.getString(cursor
						.getColumnIndex("Guid")));
				chatMessage.setReceiveMemberGuid(cursor
						.getString(cursor.getColumnIndex("ReceiveMemberGuid")));
				chatMessage.setReceiveNickName(cursor.getString(cursor
						.getColumnIndex("ReceiveNickName")));
				chatMessage.setReceiveSex(cursor.getString(cursor
						.getColumnIndex("ReceiveSex")));
				chatMessage.setReceiveRegisterID(cursor.getString(cursor
						.getColumnIndex("ReceiveRegisterID")));
				chatMessage.setReceiveRGuid(cursor.getString(cursor
						.getColumnIndex("ReceiveRGuid")));
				chatMessage.setReceiveTime(cursor.getString(cursor
						.getColumnIndex("ReceiveTime")));
				chatMessage.setReceivePhoto(cursor.getString(cursor
						.getColumnIndex("ReceivePhoto")));
				chatMessage.setReceivePic(cursor.getString(cursor
						.getColumnIndex("ReceivePic")));
				chatMessage.setReceiveContent(cursor.getString(cursor
						.getColumnIndex("ReceiveContent")));

				chatMessage.setType(cursor.getString(cursor
						.getColumnIndex("Type")));
				chatMessage.setSort(cursor.getString(cursor
						.getColumnIndex("Sort")));
				chatMessage.setSendMemberGuid(cursor.getString(cursor
						.getColumnIndex("SendMemberGuid")));
				chatMessage.setSendNickName(cursor.getString(cursor
						.getColumnIndex("SendNickName")));
				chatMessage.setCommonTempGuid(cursor.getString(cursor
						.getColumnIndex("CommonTempGuid")));
				chatMessage.setShowUrl(cursor.getString(cursor
						.getColumnIndex("ShowUrl")));
				chatMessage.setShowType(cursor.getString(cursor
						.getColumnIndex("ShowType")));
				chatMessage.setShowContent(cursor.getString(cursor
						.getColumnIndex("ShowContent")));
				chatMessage.setScreenCount(cursor.getString(cursor
						.getColumnIndex("ScreenCount")));
				chatMessage.setPkRangeGuids(cursor.getString(cursor
						.getColumnIndex("PkRangeGuids")));
				chatMessage.setRangeDesc(cursor.getString(cursor
						.getColumnIndex("RangeDesc")));
				chatMessage.setCost(cursor.getString(cursor
						.getColumnIndex("Cost")));
				chatMessage.setShowRangeType(cursor.getString(cursor
						.getColumnIndex("ShowRangeType")));
				chatMessage.setPkRangeGuidsto(cursor.getString(cursor
						.getColumnIndex("PkRangeGuidsto")));
				chatMessage.setStatus(cursor.getString(cursor
						.getColumnIndex("Status")));
				chatMessage.setCityName(cursor.getString(cursor
						.getColumnIndex("CityName")));
				chatMessage.setCreateTime(cursor.getString(cursor
						.getColumnIndex("CreateTime")));
				chatMessage.setSuccessTime(cursor.getString(cursor
						.getColumnIndex("SuccessTime")));
				chatMessage.setLongitude(cursor.getString(cursor
						.getColumnIndex("Longitude")));
				chatMessage.setLatitude(cursor.getString(cursor
						.getColumnIndex("Latitude")));
				chatMessage.setTest1(cursor.getString(cursor
						.getColumnIndex("Test1")));
				chatMessage.setTest2(cursor.getString(cursor
						.getColumnIndex("Test2")));
				chatMessage.setRedPacketNum(cursor.getString(cursor
						.getColumnIndex("RedPacketNum")));
				chatMessage.setRedPacketPrice(cursor.getString(cursor
						.getColumnIndex("RedPacketPrice")));
	 
				chatMessageList.add(chatMessage);
				
				// Stepping back from the first row leaves the cursor before the first row, which
				// makes isBeforeFirst true and ends the loop.
				cursor.moveToPrevious();
			}
			
			return chatMessageList;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Closes the helper shared by this DAO.
	 */
	public void close() {
		// Later calls on this DAO reopen the database through the helper's getReadableDatabase or
		// getWritableDatabase.
		dbHelper.close();
	}

	/**
	 * Reads every table name from sqlite_master and joins them into one string, then creates
	 * Message only if that string lacks "Message". This is a substring test over the joined names,
	 * so any table whose name contains that text also counts as present.
	 */
	public void ensureTable(Context context) {
		String nameTable = "";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
		while (c.moveToNext()) {
			String name = c.getString(0); // 名称在第一列

			nameTable += name;

		}
		c.close();

		if (!nameTable.contains("Message")) { // 聊天表
			// Every column except the integer primary key id is declared varchar or nvarchar. All
			// values, including Type, Status and the times, are therefore stored and compared as
			// text.
			db.execSQL("CREATE TABLE Message(id integer primary key autoincrement,Guid varchar(64),ReceiveMemberGuid varchar(64),ReceiveNickName varchar(64),ReceiveSex varchar(30),ReceiveRegisterID varchar(30),ReceiveRGuid varchar(64),ReceiveTime varchar(30),ReceivePhoto varchar(256),ReceivePic varchar(256),ReceiveContent varchar(300),Type varchar(5),Sort varchar(5),SendMemberGuid varchar(64),SendNickName varchar(64), CommonTempGuid varchar(64), ShowUrl varchar(256),Test1 varchar(64),Test2 varchar(100),Status varchar(5), ShowType varchar(5), CreateTime varchar(30),Longitude varchar(100),Latitude varchar(100),ShowContent varchar(300), ScreenCount varchar(30), PkRangeGuids nvarchar(300), PkRangeGuidsto nvarchar(300), RangeDesc nvarchar(300), RedPacketNum varchar(30),RedPacketPrice varchar(64),Cost varchar(30), ShowRangeType varchar(5),CityName nvarchar(30), SuccessTime varchar(30))");

		}

	}

	/**
	 * 更新发送状态
	 * 
	 * @param chatMessage
	 * @param id
	 */
	public void updateStatus(ChatMessage chatMessage, String id){
		// Only the Status column changes. The row is chosen by the id argument, not by the
		// entity's own id, and an id with no matching row updates nothing.
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("Status", chatMessage.getStatus());
		
		database.update("Message", cv, "id=?",new String[]{id.toString()});
	}

	/**
	 * 清除消息中的限制条数， 防止消息条目过多
	 * 
	 */
	public void trimMessages(String sendMemberGuid,String cityName, int limitCount) {
	
		// Keeps only the newest limitCount messages of one sender in one city. Example with 25
		// matching rows and limitCount 20: 25 exceeds 20, so the inner select orders ids
		// descending, skips the first 20 and returns the 5 oldest, which are deleted. With 20 or
		// fewer rows the outer condition is false and nothing is removed.
		String guidArg = String.valueOf(sendMemberGuid);
		String cityArg = String.valueOf(cityName);
		// limitCount is concatenated into the SQL as an integer, while guid and city are bound.
		// The six arguments fill the three guid/city placeholder pairs in order.
		dbHelper.getWritableDatabase()
		.execSQL("delete from Message"
				+" where"
				+" (select count(id) from Message where SendMemberGuid = ? and  CityName =?)"
				+ "> "+limitCount+" and id in ("
				+"select id from Message where SendMemberGuid = ? and  CityName =? order by id desc limit (select count(id) from Message where SendMemberGuid = ? and  CityName =?) offset "+limitCount+" "
				+") ", new Object[] {guidArg, cityArg, guidArg, cityArg, guidArg, cityArg});
		
	}

	
	/**
	 * 查询当前用户从指定时间起发送的 Type 为 6 的消息数量
	 * 
	 * @param sendMemberGuid
	 * @param todayStartTimes
	 * @return
	 */
	public int countTodayMessages(String sendMemberGuid,String todayStartTimes) {
		// CreateTime is a text column, so the >= test compares strings. todayStartTimes must use
		// the same format as the stored CreateTime values for the cutoff to select the right rows.
		Cursor cursor = null;		
		int count = 0;
     
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
		    // Type is declared as text, so SQLite applies text affinity and the literal 6 matches
		    // rows whose Type is "6".
		    cursor = db.rawQuery("select count(1) from Message where SendMemberGuid = ? and Type=6 and  CreateTime >=?", 
		    		new String[] {String.valueOf(sendMemberGuid),String.valueOf(todayStartTimes)});
		    cursor.moveToFirst();
		    count = cursor.getInt(0);
		    Logger.error(count+"今天数");
		} finally {
		    if (cursor != null) {
		        cursor.close();
		    }
		}
		return count;
	}

	
	 
	
	  
	/**
	 * Reassigns the shared static handle to a writable one and returns, as text, the schema
	 * version that SQLite keeps in user_version.
	 */
	public String getVersion()
	{
		database = dbHelper.getWritableDatabase();
		
		return database.getVersion()+"";
	}
	

}
