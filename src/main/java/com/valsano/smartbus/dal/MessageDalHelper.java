/*
 * Stores chat messages in a SQLite table named Message and reads them back as ChatMessage objects,
 * with connections taken from DBHelper.DatabaseHelper. The constructor first makes sure the table
 * exists and then caches a writable handle in db. The save, delete and deleteAll methods use that
 * cached handle, while the other methods ask the helper for a handle on each call. Rows map to
 * ChatMessage fields by column name, and the numeric id column is the key for delete, update,
 * updateAll and find. getCount and deleteMsgdata filter on a sender guid and city name pair, and
 * getScrollData does the same when a sender is given.
 */
package com.valsano.smartbus.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageDalHelper {
	/**
	 * Static, so every instance of this class sees the same zero-length array object.
	 */
	public final static byte[] _writeLock = new byte[0];
	/**
	 * Cached writable handle, set in the constructor and replaced only by getVersion.
	 */
	private SQLiteDatabase db;

	/**
	 * Source of every connection this class uses, whether cached in db or fetched per call.
	 */
	private DBHelper.DatabaseHelper dbHelper;
	Context context;
	
	public MessageDalHelper(Context context) {
		dbHelper = new DBHelper.DatabaseHelper(context);
		// The table check runs before the handle is opened, so the Message table exists
		// before any insert or query on db.
		select(context);
		// db belongs to this instance and is the handle used by save, delete and deleteAll.
		db = dbHelper.getWritableDatabase();
	}
	
	public void select(Context context)
	{
		// Every table name is appended with no separator, so the check below matches Message
		// anywhere in the joined text, for example a table named Chat followed by one named
		// Message.
		String sTabs="";
		SQLiteDatabase db=dbHelper.getReadableDatabase();			
		Cursor cursor =db.rawQuery("select name from sqlite_master where type='table' order by name",  null);
		while(cursor.moveToNext()){
			String name=cursor.getString(0);
			
			sTabs=sTabs+name;			
		}
		
		// The table is created only when there is no match. An existing Message table is never
		// altered, so columns added to this statement will not appear in databases where the table
		// already exists.
		if(!sTabs.contains("Message"))
		{
			// Every column except id is text-typed, so values go in and come back out as strings.
			// The id column autoincrements and is the number that save returns.
			db.execSQL("CREATE TABLE Message(id integer primary key autoincrement,"
										   +"Guid varchar(64),"
										   +"ReceiveMemberGuid varchar(64),"
										   +"ReceiveNickName varchar(64),"
										   +"ReceiveSex varchar(30),"
										   +"ReceiveRegisterID varchar(30),"  
										   +"ReceiveRGuid varchar(64),"
										   +"ReceiveTime varchar(30),"  
										   +"ReceivePhoto varchar(256),"  
										   +"ReceivePic varchar(256),"  
										   +"ReceiveContent varchar(300),"  
										   +"Type varchar(5),"  
										   +"Sort varchar(5),"  
										   +"SendMemberGuid varchar(64),"  
										   +"SendNickName varchar(64), "  
										   +"CommonTempGuid varchar(64), "  
										   +"ShowUrl varchar(256),"  
										   +"Test1 varchar(64),"  
										   +"Test2 varchar(100),"  
										   +"Status varchar(5), "   
										   +"ShowType varchar(5), " 
										   +"CreateTime varchar(30),"  
										   +"Longitude varchar(100),"  
										   +"Latitude varchar(100),"  
										   +"ShowContent varchar(300), "  
					                       +"ScreenCount varchar(30), "
					                       +"PkRangeGuids nvarchar(300), "
					                       +"PkRangeGuidsto nvarchar(300), "
					                       +"RangeDesc nvarchar(300), "
					                       +"RedPacketNum varchar(30),"
					                       +"RedPacketPrice varchar(64),"
					                       +"Cost varchar(30), "
					                       +"ShowRangeType varchar(5),"
					                       +"CityName nvarchar(30), "
					                       +"SuccessTime varchar(30))");
		} 		
	}
	
	public void Close()
	{
		// This closes the helper's connection. Calls made afterwards on this instance's db handle
		// may fail.
		dbHelper.close();		
	}
	
	/**
     * 保存数据
     */
	public String save(ChatMessage message){	
		// Every column except id gets a value below, so SQLite's autoincrement supplies the id.
		ContentValues values = new ContentValues();
		values.put("Guid", message.getGuid());
		values.put("ReceiveMemberGuid", message.getReceiveMemberGuid());
		values.put("ReceiveNickName", message.getReceiveNickName());
		values.put("ReceiveSex", message.getReceiveSex());
		values.put("ReceiveRegisterID", message.getReceiveRegisterID());
		values.put("ReceiveRGuid", message.getReceiveRGuid());
		values.put("ReceiveTime", message.getReceiveTime());
		values.put("ReceivePhoto", message.getReceivePhoto());
		values.put("ReceivePic", message.getReceivePic());
		values.put("ReceiveContent", message.getReceiveContent());
		values.put("Type", message.getType());
		values.put("Sort", message.getSort());
		values.put("SendMemberGuid", message.getSendMemberGuid());
		values.put("SendNickName", message.getSendNickName());
		values.put("CommonTempGuid", message.getCommonTempGuid());
		values.put("ShowUrl", message.getShowUrl());
		values.put("ShowType", message.getShowType());
		values.put("CreateTime", message.getCreateTime());
		values.put("ShowContent", message.getShowContent());
		values.put("ScreenCount", message.getScreenCount());
		values.put("PkRangeGuids", message.getPkRangeGuids());
		values.put("RangeDesc", message.getRangeDesc());
		values.put("Cost", message.getCost());
		values.put("ShowRangeType", message.getShowRangeType());
		values.put("PkRangeGuidsto", message.getPkRangeGuidsto());
		values.put("Status", message.getStatus());
		values.put("CityName", message.getCityName());
		values.put("CreateTime", message.getCreateTime());		
		values.put("SuccessTime", message.getSuccessTime());		
		values.put("Longitude", message.getLongitude());
		values.put("Latitude", message.getLatitude());
		values.put("Test1", message.getTest1());
		values.put("Test2", message.getTest2());
		values.put("RedPacketNum", message.getRedPacketNum());
		values.put("RedPacketPrice", message.getRedPacketPrice());
		// insert returns the new row id, or -1 when the insert fails, so callers receive the text
		// -1 in that case instead of an exception.
		long iMessageID =db.insert("Message", null, values);
		// Logged at error level on every save, whether or not the insert succeeded.
		Logger.error(iMessageID+"");
		return String.valueOf(iMessageID);
	}
	
	 /**
     * 删除数据
     */
	public void delete(String id){
		// The id is bound as text, and the id column's integer affinity converts a numeric string
		// such as 42 so that it matches row 42. A null id throws at toString before anything is
		// deleted.
		db.delete("Message", "id=?", new String[] { id.toString() });
		
	}
	
	 /**
     * 全部删除
     */
	public void deleteAll(){
		// An empty where clause adds no condition, so every row of Message is removed on the
		// cached handle. The table and its autoincrement counter stay in place.
		db.delete("Message", "", null);
	}
	
	 /**
     * 更新数据
     */
	public void update(ChatMessage chatMessage,String id){
		// Takes its handle from the helper on each call rather than using the cached db.
		SQLiteDatabase db = dbHelper.getWritableDatabase();//获得数据库操作实例
		ContentValues values = new ContentValues();//定义一个ContentValues对象
		// Only Status changes; every other column of the row keeps its value. An id that matches
		// no row leaves the table untouched.
		values.put("Status", chatMessage.getStatus());//修改一列
		db.update("Message", values, "id=?", new String[] { id.toString() });
	}
	
	 /**
     * 更新数据
     */
	public void updateAll(ChatMessage message,String id){
		SQLiteDatabase db = dbHelper.getWritableDatabase();//获得数据库操作实例
		ContentValues values = new ContentValues();//定义一个ContentValues对象
		// Writes the same column set as save, so the matched row becomes a full copy of message
		// while keeping its original id.
		values.put("Guid", message.getGuid());
		values.put("ReceiveMemberGuid", message.getReceiveMemberGuid());
		values.put("ReceiveNickName", message.getReceiveNickName());
		values.put("ReceiveSex", message.getReceiveSex());
		values.put("ReceiveRegisterID", message.getReceiveRegisterID());
		values.put("ReceiveRGuid", message.getReceiveRGuid());
		values.put("ReceiveTime", message.getReceiveTime());
		values.put("ReceivePhoto", message.getReceivePhoto());
		values.put("ReceivePic", message.getReceivePic());
		values.put("ReceiveContent", message.getReceiveContent());
		values.put("Type", message.getType());
		values.put("Sort", message.getSort());
		values.put("SendMemberGuid", message.getSendMemberGuid());
		values.put("SendNickName", message.getSendNickName());
		values.put("CommonTempGuid", message.getCommonTempGuid());
		values.put("ShowUrl", message.getShowUrl());
		values.put("ShowType", message.getShowType());
		values.put("CreateTime", message.getCreateTime());
		values.put("ShowContent", message.getShowContent());
		values.put("ScreenCount", message.getScreenCount());
		values.put("PkRangeGuids", message.getPkRangeGuids());
		values.put("RangeDesc", message.getRangeDesc());
		values.put("Cost", message.getCost());
		values.put("ShowRangeType", message.getShowRangeType());
		values.put("PkRangeGuidsto", message.getPkRangeGuidsto());
		values.put("Status", message.getStatus());
		values.put("CityName", message.getCityName());
		values.put("CreateTime", message.getCreateTime());		
		values.put("SuccessTime", message.getSuccessTime());		
		values.put("Longitude", message.getLongitude());
		values.put("Latitude", message.getLatitude());
		values.put("Test1", message.getTest1());
		values.put("Test2", message.getTest2());
		values.put("RedPacketNum", message.getRedPacketNum());
		values.put("RedPacketPrice", message.getRedPacketPrice());
		db.update("Message", values, "id=?", new String[] { id.toString() });
	}
	/**
	 * 根据ReceiveRGuid查询公告数据
	 */
	public ChatMessage findByRGuid(String rguid) {
		// A null rguid throws at toString before the query runs.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Limit 1 with no ordering means that, when several rows share the guid, whichever
		// matching row SQLite yields first is returned.
		Cursor cursor = db.query("Message", null, "ReceiveRGuid=?", new String[] { rguid.toString() },
				null, null, null, "1");
		try {
			// moveToFirst is false when nothing matches, which falls through to the null return
			// after the cursor has closed.
			if (cursor.moveToFirst()) {
				ChatMessage message = new ChatMessage();
				// Columns are looked up by name, so their order in the table does not matter. The
				// id column is not copied into the message.
				message.setGuid(cursor.getString(cursor.
						getColumnIndex("Guid")));
				message.setReceiveMemberGuid(cursor.getString(cursor.
						getColumnIndex("ReceiveMemberGuid")));
				message.setReceiveNickName(cursor.getString(cursor.
						getColumnIndex("ReceiveNickName")));
				message.setReceiveSex(cursor.getString(cursor.
						getColumnIndex("ReceiveSex")));
				message.setReceiveRegisterID(cursor.getString(cursor.
						getColumnIndex("ReceiveRegisterID")));
				message.setReceiveRGuid(cursor.getString(cursor.
						getColumnIndex("ReceiveRGuid")));
				message.setReceiveTime(cursor.getString(cursor.
						getColumnIndex("ReceiveTime")));
				message.setReceivePhoto(cursor.getString(cursor.
						getColumnIndex("ReceivePhoto")));
				message.setReceivePic(cursor.getString(cursor.
						getColumnIndex("ReceivePic")));
				message.setReceiveContent(cursor.getString(cursor.
						getColumnIndex("ReceiveContent")));
				message.setType(cursor.getString(cursor.
						getColumnIndex("Type")));
				message.setSort(cursor.getString(cursor.
						getColumnIndex("Sort")));
				message.setSendMemberGuid(cursor.getString(cursor.
						getColumnIndex("SendMemberGuid")));
				message.setSendNickName(cursor.getString(cursor.
						getColumnIndex("SendNickName")));
				message.setCommonTempGuid(cursor.getString(cursor.
						getColumnIndex("CommonTempGuid")));
				message.setShowUrl(cursor.getString(cursor.
						getColumnIndex("ShowUrl")));
				message.setShowType(cursor.getString(cursor.
						getColumnIndex("ShowType")));
				message.setShowContent(cursor.getString(cursor.
						getColumnIndex("ShowContent")));
				message.setScreenCount(cursor.getString(cursor.
						getColumnIndex("ScreenCount")));
				message.setPkRangeGuids(cursor.getString(cursor.
						getColumnIndex("PkRangeGuids")));
				message.setRangeDesc(cursor.getString(cursor.
						getColumnIndex("RangeDesc")));
				message.setCost(cursor.getString(cursor.
						getColumnIndex("Cost")));
				message.setShowRangeType(cursor.getString(cursor.
						getColumnIndex("ShowRangeType")));
				message.setPkRangeGuidsto(cursor.getString(cursor.
						getColumnIndex("PkRangeGuidsto")));
				message.setStatus(cursor.getString(cursor.
						getColumnIndex("Status")));
				message.setCityName(cursor.getString(cursor.
						getColumnIndex("CityName")));
				message.setCreateTime(cursor.getString(cursor.
						getColumnIndex("CreateTime")));	
				message.setSuccessTime(cursor.getString(cursor.
						getColumnIndex("SuccessTime")));	
				message.setLongitude(cursor.getString(cursor.
						getColumnIndex("Longitude")));
				message.setLatitude(cursor.getString(cursor.
						getColumnIndex("Latitude")));
				message.setTest1(cursor.getString(cursor.
						getColumnIndex("Test1")));
				message.setTest2(cursor.getString(cursor.
						getColumnIndex("Test2")));
				message.setRedPacketNum(cursor.getString(cursor.
						getColumnIndex("RedPacketNum")));
				message.setRedPacketPrice(cursor.getString(cursor.
						getColumnIndex("RedPacketPrice")));
				return message;
			}
		} finally {
			// Runs both on the return inside the try and on the fall-through, so the cursor is
			// closed on every path.
			cursor.close();
		}
		return null;
	}
	/**
     * 根据Id查询公告信息
     */
	public ChatMessage find(String id){
		// A separate handle is taken, which is not the cached db.
		SQLiteDatabase db = dbHelper.getReadableDatabase();//获得数据库读实例
		//根据动态条件构建查询条件
		Cursor cursor = db.query("Message", null, "id=?", new String[] { id.toString() },
				null, null, null, "1");
		// Stays null unless a row with this id exists.
		ChatMessage message=null;
		try {
			// With limit 1 and a unique id, at most one row can be found.
			if (cursor.moveToFirst()) {
				 message=new ChatMessage();

				// The same by-name mapping as findByRGuid, and the message again carries no id;
				// callers that need it keep the id they passed in.
				message.setGuid(cursor.getString(cursor.
						getColumnIndex("Guid")));
				message.setReceiveMemberGuid(cursor.getString(cursor.
						getColumnIndex("ReceiveMemberGuid")));
				message.setReceiveNickName(cursor.getString(cursor.
						getColumnIndex("ReceiveNickName")));
				message.setReceiveSex(cursor.getString(cursor.
						getColumnIndex("ReceiveSex")));
				message.setReceiveRegisterID(cursor.getString(cursor.
						getColumnIndex("ReceiveRegisterID")));
				message.setReceiveRGuid(cursor.getString(cursor.
						getColumnIndex("ReceiveRGuid")));
				message.setReceiveTime(cursor.getString(cursor.
						getColumnIndex("ReceiveTime")));
				message.setReceivePhoto(cursor.getString(cursor.
						getColumnIndex("ReceivePhoto")));
				message.setReceivePic(cursor.getString(cursor.
						getColumnIndex("ReceivePic")));
				message.setReceiveContent(cursor.getString(cursor.
						getColumnIndex("ReceiveContent")));
				message.setType(cursor.getString(cursor.
						getColumnIndex("Type")));
				message.setSort(cursor.getString(cursor.
						getColumnIndex("Sort")));
				message.setSendMemberGuid(cursor.getString(cursor.
						getColumnIndex("SendMemberGuid")));
				message.setSendNickName(cursor.getString(cursor.
						getColumnIndex("SendNickName")));
				message.setCommonTempGuid(cursor.getString(cursor.
						getColumnIndex("CommonTempGuid")));
				message.setShowUrl(cursor.getString(cursor.
						getColumnIndex("ShowUrl")));
				message.setShowType(cursor.getString(cursor.
						getColumnIndex("ShowType")));
				message.setShowContent(cursor.getString(cursor.
						getColumnIndex("ShowContent")));
				message.setScreenCount(cursor.getString(cursor.
						getColumnIndex("ScreenCount")));
				message.setPkRangeGuids(cursor.getString(cursor.
						getColumnIndex("PkRangeGuids")));
				message.setRangeDesc(cursor.getString(cursor.
						getColumnIndex("RangeDesc")));
				message.setCost(cursor.getString(cursor.
						getColumnIndex("Cost")));
				message.setShowRangeType(cursor.getString(cursor.
						getColumnIndex("ShowRangeType")));
				message.setPkRangeGuidsto(cursor.getString(cursor.
						getColumnIndex("PkRangeGuidsto")));
				message.setStatus(cursor.getString(cursor.
						getColumnIndex("Status")));
				message.setCityName(cursor.getString(cursor.
						getColumnIndex("CityName")));
				message.setCreateTime(cursor.getString(cursor.
						getColumnIndex("CreateTime")));	
				message.setSuccessTime(cursor.getString(cursor.
						getColumnIndex("SuccessTime")));	
				message.setLongitude(cursor.getString(cursor.
						getColumnIndex("Longitude")));
				message.setLatitude(cursor.getString(cursor.
						getColumnIndex("Latitude")));
				message.setTest1(cursor.getString(cursor.
						getColumnIndex("Test1")));
				message.setTest2(cursor.getString(cursor.
						getColumnIndex("Test2")));
				message.setRedPacketNum(cursor.getString(cursor.
						getColumnIndex("RedPacketNum")));
				message.setRedPacketPrice(cursor.getString(cursor.
						getColumnIndex("RedPacketPrice")));
				return message;
			}//if(cursor.moveToFirst())--end
		} finally {
			// Closed on every path, including when the message is returned from inside the try.
			cursor.close();
		}
		return null;
	}
	
	
	/**
	 * 获得数据列表   listView滚动刷新加载
	 * @param currentPage 当前要加载第几页
	 * @param lineSize 每页多少条数据
	 */
	public List<ChatMessage> getScrollData(int currentPage, int lineSize,String SendMemberGuid,String CityName){
		// Pages count from 1. For example, currentPage 3 with lineSize 10 gives 20, so the page
		// holds the 21st to 30th rows of the ordering below.
		int firstResult = (currentPage - 1) * lineSize;//第几条数据开始
		String firstResults=String.valueOf(firstResult);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// A non-blank sender pages through that sender's rows in one city, newest id first.
			// Otherwise every row is paged in ascending id order with no filter. A null city here
			// binds the text null.
			if(TextHelper.isNotBlank(SendMemberGuid)){
				// In SQLite, limit a,b skips a rows and then returns up to b, so the first
				// placeholder is the offset and the second is the page size.
				String sql = "select * from Message where SendMemberGuid = ? and CityName = ? order by id desc limit ?,?";
				cursor = db.rawQuery(sql, new String[] {String.valueOf(SendMemberGuid),String.valueOf(CityName), String.valueOf(firstResults),String.valueOf(lineSize)});
			}else{
				// The limit string has the same offset,count form, for example 20,10.
				cursor = db.query("Message", null, null, null, null, null, "id asc", firstResults+","+lineSize);
			}
		List<ChatMessage> ChatMessageList = new ArrayList<ChatMessage>();//可以封装成一个ArrayList
		
		// Reading runs from the last row back to the first, so the list order is the reverse of
		// the query order. Within a sender page ids ascend, for example 21 through 30, and in the
		// unfiltered branch they descend. For an empty result, moveToLast leaves the cursor before
		// the first row, so the loop is skipped and an empty list is returned.
		cursor.moveToLast();//将cursor的当前位置移动到最后
		//由于cursor超出最后一条数据  所以要考虑cursor是否超出存在的部份
		while (!(cursor.isBeforeFirst())) {//循环
			ChatMessage message = new ChatMessage();
			message.setGuid(cursor.getString(cursor.
					getColumnIndex("Guid")));
			message.setReceiveMemberGuid(cursor.getString(cursor.
					getColumnIndex("ReceiveMemberGuid")));
			message.setReceiveNickName(cursor.getString(cursor.
					getColumnIndex("ReceiveNickName")));
			message.setReceiveSex(cursor.getString(cursor.
					getColumnIndex("ReceiveSex")));
			message.setReceiveRegisterID(cursor.getString(cursor.
					getColumnIndex("ReceiveRegisterID")));
			message.setReceiveRGuid(cursor.getString(cursor.
					getColumnIndex("ReceiveRGuid")));
			message.setReceiveTime(cursor.getString(cursor.
					getColumnIndex("ReceiveTime")));
			message.setReceivePhoto(cursor.getString(cursor.
					getColumnIndex("ReceivePhoto")));
			message.setReceivePic(cursor.getString(cursor.
					getColumnIndex("ReceivePic")));
			message.setReceiveContent(cursor.getString(cursor.
					getColumnIndex("ReceiveContent")));
			message.setType(cursor.getString(cursor.
					getColumnIndex("Type")));
			message.setSort(cursor.getString(cursor.
					getColumnIndex("Sort")));
			message.setSendMemberGuid(cursor.getString(cursor.
					getColumnIndex("SendMemberGuid")));
			message.setSendNickName(cursor.getString(cursor.
					getColumnIndex("SendNickName")));
			message.setCommonTempGuid(cursor.getString(cursor.
					getColumnIndex("CommonTempGuid")));
			message.setShowUrl(cursor.getString(cursor.
					getColumnIndex("ShowUrl")));
			message.setShowType(cursor.getString(cursor.
					getColumnIndex("ShowType")));
			message.setShowContent(cursor.getString(cursor.
					getColumnIndex("ShowContent")));
			message.setScreenCount(cursor.getString(cursor.
					getColumnIndex("ScreenCount")));
			message.setPkRangeGuids(cursor.getString(cursor.
					getColumnIndex("PkRangeGuids")));
			message.setRangeDesc(cursor.getString(cursor.
					getColumnIndex("RangeDesc")));
			message.setCost(cursor.getString(cursor.
					getColumnIndex("Cost")));
			message.setShowRangeType(cursor.getString(cursor.
					getColumnIndex("ShowRangeType")));
			message.setPkRangeGuidsto(cursor.getString(cursor.
					getColumnIndex("PkRangeGuidsto")));
			message.setStatus(cursor.getString(cursor.
					getColumnIndex("Status")));
			message.setCityName(cursor.getString(cursor.
					getColumnIndex("CityName")));
			message.setCreateTime(cursor.getString(cursor.
					getColumnIndex("CreateTime")));	
			message.setSuccessTime(cursor.getString(cursor.
					getColumnIndex("SuccessTime")));	
			message.setLongitude(cursor.getString(cursor.
					getColumnIndex("Longitude")));
			message.setLatitude(cursor.getString(cursor.
					getColumnIndex("Latitude")));
			message.setTest1(cursor.getString(cursor.
					getColumnIndex("Test1")));
			message.setTest2(cursor.getString(cursor.
					getColumnIndex("Test2")));
			message.setRedPacketNum(cursor.getString(cursor.
					getColumnIndex("RedPacketNum")));
			message.setRedPacketPrice(cursor.getString(cursor.
					getColumnIndex("RedPacketPrice")));

			// One new ChatMessage is added per row, so the list size equals the row count of the
			// page, at most lineSize.
			ChatMessageList.add(message);
			cursor.moveToPrevious();//循环遍历时 移到上一条数据
		}
		return ChatMessageList;//返回
		} finally {
			// cursor is still null if building the query threw, and this check keeps the close
			// from raising a second exception.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 查询数据总条数    listView滚动刷新加载
	 * @return 数据的总条数
	 */
	public int getCount(String SendMemberGuid,String CityName){
		//获得一个可读 的数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		//执行查询操作，返回一个Cursor对象
		Cursor cursor = db.rawQuery("select count(1) from Message where SendMemberGuid = ? and  CityName =?" , new String[] {String.valueOf(SendMemberGuid),String.valueOf(CityName)});
		// String.valueOf on a null argument produces the text null. A null sender or city
		// therefore counts only rows that store that text, never rows where the column is NULL.
		try {
		// A count query always yields exactly one row, so moveToFirst always lands on a row, and a
		// count of zero is returned as 0.
		cursor.moveToFirst();//移到第一条记录
		return cursor.getInt(0);//返回总条数
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * 查询从指定时间起Type为6的数据条数
	 * @return 数据条数
	 */
	public int getTodayCount(String SendMemberGuid,String Time){
		//获得一个可读 的数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		//执行查询操作，返回一个Cursor对象
		Cursor cursor = db.rawQuery("select count(1) from Message where SendMemberGuid = ? and Type=6 and  CreateTime >=?" , new String[] {String.valueOf(SendMemberGuid),String.valueOf(Time)});
		// Type=6 is compared against a text column, so SQLite turns 6 into '6' and matches rows
		// saved with Type 6. CreateTime >= Time compares strings character by character, which
		// follows time order only when both values use one fixed-width format. No city filter
		// applies here.
		try {
		cursor.moveToFirst();//移到第一条记录
		// getInt reads the same single count row here and again on the return below.
		Logger.error(cursor.getInt(0)+"今天数");
		return cursor.getInt(0);//返回总条数
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * 只保留最新的iCount条数据，删除其余较早的数据
	 * @param iCount 保留条数
	 */
	public void deleteMsgdata(String SendMemberGuid,String CityName,int iCount){
		// Keeps only the newest iCount rows for one sender and city, judged by id, and deletes the
		// older ones. The first condition compares that pair's row count with iCount. When the
		// count is at most iCount the condition is false and nothing is deleted. For example, with
		// 25 rows and an iCount of 20, the inner select orders ids newest first, skips 20 and
		// returns the 5 oldest, which are deleted.
		SQLiteDatabase db = dbHelper.getWritableDatabase();//获得数据库操作实例
		// The six bound values fill the three sender and city placeholder pairs in order. iCount
		// is an int joined into the text, so only a number can appear there.
		db.execSQL("delete from Message where (select count(id) from Message where SendMemberGuid = ? and  CityName =?)> "+iCount+" and id in (select id from Message where SendMemberGuid = ? and  CityName =? order by id desc limit (select count(id) from Message where SendMemberGuid = ? and  CityName =?) offset "+iCount+" ) ",
				new Object[] {SendMemberGuid, CityName, SendMemberGuid, CityName, SendMemberGuid, CityName});
		
	}
	
	/**
	 * Returns the schema version number stored in the database file. db is replaced with a
	 * writable handle from the helper first, so save, delete and deleteAll use that handle
	 * afterwards.
	 */
	public String getVersion(){
		// This reassigns the handle that save and delete also use.
		db = dbHelper.getWritableDatabase();
		return   String.valueOf(db.getVersion());
	}
}
