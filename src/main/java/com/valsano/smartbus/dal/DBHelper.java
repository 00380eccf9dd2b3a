/*
 * Creates and upgrades the app's SQLite database and offers a bulk replace of a table's rows.
 * DatabaseHelper is a SQLiteOpenHelper that the two contact stores also construct to open the same
 * file. Its onCreate builds the tables on a fresh install, and onUpgrade adds the tables missing
 * for the stored version. The outer class keeps its own helper and handle: the constructor only
 * builds the helper, OpenDB must run before Insert to open the writable database, and Close
 * releases both. Insert serializes writers on a static lock and replaces a table's rows within one
 * transaction.
 */
package com.valsano.smartbus.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valsano.smartbus.core.ApiUrl;
import com.valsano.smartbus.util.Logger;

import java.util.List;

public class DBHelper {
	/**
	 * Null until OpenDB runs; Insert dereferences it.
	 */
	private SQLiteDatabase db;
	private DatabaseHelper dbHelper;
	/**
	 * Static, so one lock is shared by every DBHelper instance.
	 */
	public static final byte[] _writeLock = new byte[0];

	/**
	 * Builds a new helper in place of the constructor's and opens the writable database that
	 * Insert uses.
	 */
	public void OpenDB(Context context) {
		dbHelper = new DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes the helper, then the handle from OpenDB if one was opened; without OpenDB only the
	 * helper is closed.
	 */
	public void Close() {
		dbHelper.close();
		if (db != null) {
			db.close();
		}
	}

	/**
	 * Replaces the table's contents in one transaction: delete with a null where clause removes
	 * every row, then each item is inserted. If anything throws before setTransactionSuccessful,
	 * endTransaction rolls back and the old rows stay. SQLiteDatabase.insert signals a failed row
	 * by returning -1 instead of throwing, so that row is skipped and the rest still commit.
	 * Example: three old rows and a list of two leave exactly those two. An empty list just
	 * empties the table.
	 */
	public void Insert(List<ContentValues> list, String TableName) {
		synchronized (_writeLock) {
			db.beginTransaction();
			try {
				db.delete(TableName, null, null);
				for (int i = 0, len = list.size(); i < len; i++) {
					db.insert(TableName, null, list.get(i));
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
	}

	/**
	 * Does not open the database; OpenDB must be called before Insert.
	 */
	public DBHelper(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Opens the file named by ApiUrl.DB_FILE_NAME_EZG at version 7. SQLiteOpenHelper calls
	 * onCreate when no database exists yet, and calls onUpgrade once, with the stored version,
	 * when that version is lower than 7. Raising DB_VERSION sends existing installs through
	 * onUpgrade with their old version, so a new version needs its own case there; otherwise the
	 * default branch leaves their schema unchanged.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
		// 数据库名
		private static final String DB_NAME = ApiUrl.DB_FILE_NAME_EZG;
		// 版本号
		private static final int DB_VERSION = 7;

		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
		}

		/**
		 * Fresh installs get these seven tables. The upgrade paths create the other six but not
		 * Show, so an upgraded install has no Show table.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			CreateSearchPoiDb(db);
			CreateConcernLineDb(db);
			CreateBusRouteDb(db);
			CreateMessageDb(db);
			CreateAppStartAdDb(db);
			CreateContactsDb(db);//通讯录表
			CreateShowDb(db);
			Logger.info("创建Show表成功");
		}
		
		/**
		 * CREATE TABLE has no IF NOT EXISTS, so running this on a database that already has
		 * Contacts throws SQLiteException. Every Create method in this class follows the same
		 * rule.
		 */
		private void CreateContactsDb(SQLiteDatabase db) {
			//好友表
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("CREATE TABLE ");
			sbSql.append("Contacts");
			sbSql.append("(id integer primary key autoincrement,");
			sbSql.append("memberguid varchar(200), ");
			sbSql.append("contactsguid varchar(200), ");
			sbSql.append("nickname varchar(200), ");
			sbSql.append("sex varchar(64),");
			sbSql.append("photo varchar(200), ");
			sbSql.append("usernameremark varchar(200), ");
			sbSql.append("sortLetter varchar(64),");
			sbSql.append("phone varchar(64), ");
			sbSql.append("createtime varchar(64), ");
			sbSql.append("state nvarchar(5)");
			sbSql.append(")");
			db.execSQL(sbSql.toString());
		}

		private void CreateShowDb(SQLiteDatabase db) {
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("CREATE TABLE ");
			sbSql.append("Show");
			sbSql.append("(id integer primary key autoincrement,");
			sbSql.append("Guid varchar(64), ");
			sbSql.append("MemberGuid varchar(64), ");
			sbSql.append("CommonTempGuid varchar(64), ");
			sbSql.append("ShowUrl varchar(256),");
			sbSql.append("Status varchar(5), ");
			sbSql.append("ShowType varchar(5), ");
			sbSql.append("CreateTime varchar(30),");
			sbSql.append("ShowContent varchar(300), ");
			sbSql.append("ScreenCount varchar(30), ");
			sbSql.append("PkRangeGuids nvarchar(300), ");
			sbSql.append("PkRangeGuidsto nvarchar(300), ");
			sbSql.append("RangeDesc nvarchar(300),");
			sbSql.append("Cost varchar(30), ");
			sbSql.append("ShowRangeType varchar(3),");
			sbSql.append("CityName nvarchar(10), ");
			sbSql.append("SuccessTime varchar(30)");
			sbSql.append(")");
			db.execSQL(sbSql.toString());
		}
		private void CreateMessageDb(SQLiteDatabase db) {
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("CREATE TABLE ");
			sbSql.append("Message");
			sbSql.append("(id integer primary key autoincrement,");
			sbSql.append("Guid varchar(64),");//个人通知guid
			sbSql.append("ReceiveMemberGuid varchar(64),");//推送的memberguid
			sbSql.append("ReceiveNickName varchar(64),");//推送的昵称
			sbSql.append("ReceiveSex varchar(30),");
			sbSql.append("ReceiveRegisterID varchar(30),");
			sbSql.append("ReceiveRGuid varchar(64),");//个推registerid
			sbSql.append("ReceiveTime varchar(30),");
			sbSql.append("ReceivePhoto varchar(256),");
			sbSql.append("ReceivePic varchar(256),");
			sbSql.append("ReceiveContent varchar(300),");
			sbSql.append("Type varchar(5),");
			sbSql.append("Sort varchar(5),");			
			
			sbSql.append("SendMemberGuid varchar(64),");//数据创建者的guid 
			sbSql.append("SendNickName varchar(64), ");//数据创建者的昵称
			
			sbSql.append("CommonTempGuid varchar(64), ");
			sbSql.append("ShowUrl varchar(256),");
			sbSql.append("Test1 varchar(64),");
			sbSql.append("Test2 varchar(100),");
			
			sbSql.append("Status varchar(5), ");
			sbSql.append("ShowType varchar(5), ");
			sbSql.append("CreateTime varchar(30),");
			// Every column is declared varchar or nvarchar, which gives it text affinity in
			// SQLite, so values such as Longitude and Latitude are stored and returned as strings.
			sbSql.append("Longitude varchar(100),");
			sbSql.append("Latitude varchar(100),");
			sbSql.append("ShowContent varchar(300), ");
			sbSql.append("ScreenCount varchar(30), ");
			sbSql.append("PkRangeGuids nvarchar(300), ");
			sbSql.append("PkRangeGuidsto nvarchar(300), ");
			sbSql.append("RangeDesc nvarchar(300), ");
			sbSql.append("RedPacketNum varchar(30),");
			sbSql.append("RedPacketPrice varchar(64),");
			sbSql.append("Cost varchar(30), ");
			sbSql.append("ShowRangeType varchar(5),");
			sbSql.append("CityName nvarchar(30), ");
			sbSql.append("SuccessTime varchar(30)");
			sbSql.append(")");
			db.execSQL(sbSql.toString());
		}
		private void CreateAppStartAdDb(SQLiteDatabase db) {
			//开机广告表
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("CREATE TABLE ");
			sbSql.append("AppStartAd");
			sbSql.append("(id integer primary key autoincrement,");
			sbSql.append("Guid varchar(64), ");
			sbSql.append("ADName varchar(64),  ");
			sbSql.append("ADImage varchar(256), ");
			sbSql.append("ADBeginTime varchar(30),");
			sbSql.append("ADEndTime varchar(30), ");
			sbSql.append("status varchar(30), ");
			sbSql.append("ADLinkUrl nvarchar(300), ");
			sbSql.append("ADDesc nvarchar(300), ");
			sbSql.append("PlayIndex nvarchar(30),");
			sbSql.append("OnlyTag varchar(30), ");
			sbSql.append("readstatus varchar(30),");//状态
			sbSql.append("ResidenceTime nvarchar(30), ");
			sbSql.append("CreatTime varchar(30)");
			sbSql.append(")");
			db.execSQL(sbSql.toString());
		}
		
		/**
		 * This definition already includes PoiSearchType, which upgradeDatabaseToVersion1 adds
		 * separately on the path from version 2.
		 */
		private void CreateSearchPoiDb(SQLiteDatabase db)
		{			
			//PoiID，Poi详细信息，PoiType,PoiCity搜索类型，保存服务器数据,创建时间			
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("CREATE TABLE ");
			sbSql.append("SearchPoi");
			sbSql.append("(id integer primary key autoincrement,");
			sbSql.append("PoiID varchar(64), ");
			sbSql.append("PoiName varchar(64), ");
			sbSql.append("PoiLatLng varchar(64), ");
			sbSql.append("PoiType varchar(64),");
			sbSql.append("PoiCity varchar(64),");
			sbSql.append("PoiInfo varchar(100),");
			sbSql.append("PoiSearchType varchar(64) , ");
			sbSql.append("PoiOther nvarchar(500), ");
			sbSql.append("CreateTime varchar(30)");
			sbSql.append(")");
			db.execSQL(sbSql.toString());
		}
		private void CreateConcernLineDb(SQLiteDatabase db) {
			//LineID，线路名称。保存的站点，提醒站点，保存的站点LatLng,创建时间			
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("CREATE TABLE ");
			sbSql.append("ConcernLine");
			sbSql.append("(id integer primary key autoincrement,");
			sbSql.append("LineID varchar(64), ");
			sbSql.append("LineName varchar(64), ");
			sbSql.append("LineInfo varchar(64), ");
			sbSql.append("LineStationWarn varchar(64),");
			sbSql.append("LineStationLatLng varchar(64), ");
			sbSql.append("LineConcernStation varchar(64), ");
			sbSql.append("CreateTime varchar(30),");
			sbSql.append("LineOther varchar(100),");
			sbSql.append("LineRemind varchar(64)");
			sbSql.append(")");
			db.execSQL(sbSql.toString());
		}
		private void CreateBusRouteDb(SQLiteDatabase db) {
			//起点，终点,城市,数据，其它,创建时间			
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("CREATE TABLE ");
			sbSql.append("BusRoute");
			sbSql.append("(id integer primary key autoincrement,");
			sbSql.append("StartName varchar(64), ");
			sbSql.append("StartLatLng varchar(64), ");
			sbSql.append("EndName varchar(64), ");
			sbSql.append("EndLatLng varchar(64), ");
			sbSql.append("RouteCity varchar(64),");
			sbSql.append("RouteInfo varchar(100),");
			sbSql.append("RouteOther nvarchar(300), ");
			sbSql.append("CreateTime varchar(30)");
			sbSql.append(")");
			db.execSQL(sbSql.toString());
		}

		/**
		 * Runs once with the stored and target versions rather than once per step, so each case
		 * itself creates every table its starting version lacks; no case falls through to the
		 * next. Exceptions in each step are caught, logged under the tag "tag" and never rethrown,
		 * so a failed CREATE does not end the upgrade. Example: oldVersion 4 creates Message,
		 * Contacts and AppStartAd and leaves SearchPoi, ConcernLine and BusRoute as they were.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			switch (oldVersion)
			{
			case 1:
				// SQLiteOpenHelper calls onUpgrade only when the target is above the stored
				// version, so with oldVersion 1 this test always passes.
				if (newVersion > 1) {
					// One transaction spans both try blocks and is ended only in the second
					// block's finally; a setTransactionSuccessful call in either block marks it
					// for commit.
					db.beginTransaction();
					try {
						CreateSearchPoiDb(db);
						CreateConcernLineDb(db);
						CreateContactsDb(db);
						db.setTransactionSuccessful();
					} catch (Throwable ex) {
						Log.e("tag", ex.getMessage(), ex);
					}
					try {					
						CreateBusRouteDb(db);	
						CreateMessageDb(db);	
						CreateAppStartAdDb(db);	
						db.setTransactionSuccessful();
					} catch (Throwable ex) {
						Log.e("tag", ex.getMessage(), ex);
					} finally {
						db.endTransaction();
					} 
				}
				// Returns instead of breaking, so this path skips the log lines at the end of
				// onUpgrade.
				return;
			case 2:
				db.beginTransaction();
				try 
				{
					
					//2、修复收藏路线的表
					CreateBusRouteDb(db);
					CreateContactsDb(db);
					//3、添加消息的表
					CreateMessageDb(db);
					//4、添加显示app开机广告图片, 图片，开始时间，结束时间，播放顺序,创建时间	
					CreateAppStartAdDb(db);
										
					db.setTransactionSuccessful();
				} catch (Throwable ex) {
					Log.e("tag", ex.getMessage(), ex);
				} 
				
				// Adds PoiSearchType to SearchPoi within the same transaction; if the column
				// already exists, SQLite rejects the ALTER and the catch logs the error.
				try {
					upgradeDatabaseToVersion1(db);	
					db.setTransactionSuccessful();
				} catch (Throwable ex) {
					Log.e("tag", ex.getMessage(), ex);
				} finally {
					db.endTransaction();
				} 
				
				break;
			case 3:
				db.beginTransaction();
				try 
				{
					CreateBusRouteDb(db);
					//3、添加消息的表
					CreateMessageDb(db);
					//4、添加显示app开机广告图片, 图片，开始时间，结束时间，播放顺序,创建时间	
					CreateAppStartAdDb(db);
					CreateContactsDb(db);					
					db.setTransactionSuccessful();
				} catch (Throwable ex) {
					Log.e("tag", ex.getMessage(), ex);
				} finally {
					db.endTransaction();
				} 
							
				break;
			case 4:
				db.beginTransaction();
				try 
				{
					//3、添加消息的表
					CreateMessageDb(db);
					CreateContactsDb(db);
					//4、添加显示app开机广告图片, 图片，开始时间，结束时间，播放顺序,创建时间	
					CreateAppStartAdDb(db);
					db.setTransactionSuccessful();
				} catch (Throwable ex) {
					Log.e("tag", ex.getMessage(), ex);
				} finally {
					db.endTransaction();
				} 
							
				break;
			case 5:
				db.beginTransaction();
				try 
				{
					CreateContactsDb(db);
					//4、添加显示app开机广告图片, 图片，开始时间，结束时间，播放顺序,创建时间	
					CreateAppStartAdDb(db);
					db.setTransactionSuccessful();
				} catch (Throwable ex) {
					Log.e("tag", ex.getMessage(), ex);
				} finally {
					db.endTransaction();
				} 
							
				break;
			case 6:
				db.beginTransaction();
				try 
				{
					//5、添加通讯录表
					CreateContactsDb(db);					
					db.setTransactionSuccessful();
				} catch (Throwable ex) {
					Log.e("tag", ex.getMessage(), ex);
				} finally {
					db.endTransaction();
				}
				
				
							
				break;
			// Reached for any oldVersion outside 1 to 6 and changes nothing.
			default:
				break;
			}
			
			Logger.error("onUpgrade");
			Logger.error("oldVersion" + oldVersion + "newVersion" + newVersion);
			
		}

		/**
		 * 1:修复搜索表
		 * @param db
		 */
		private void upgradeDatabaseToVersion1(SQLiteDatabase db) {
			// Rows that already exist get '1' as their PoiSearchType through the column default.
			StringBuilder stringBuffer = new StringBuilder();
			stringBuffer
					.append("ALTER TABLE SearchPoi ADD COLUMN PoiSearchType nvarchar(50) default '1'");
			db.execSQL(stringBuffer.toString());
		}
		
		private void DropTable(SQLiteDatabase db)
		{
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("DROP TABLE IF EXISTS Message;");//消息
			db.execSQL(sbSql.toString());
		}
		/**
		 * 清除本地数据
		 * @param context
		 */
		public static void ClearData(Context context )
		{
			// Opens its own helper and deletes every row of Show but keeps the table. Because its
			// id column is AUTOINCREMENT, SQLite keeps the id sequence, so rows added later get
			// ids above the highest ever used.
			DatabaseHelper dBHelper = new DatabaseHelper(context);
			SQLiteDatabase db = dBHelper.getWritableDatabase();
			StringBuilder sbSql = new StringBuilder();
			sbSql.append("DELETE FROM Show;");
			db.execSQL(sbSql.toString());
		}	
		
	}

}
