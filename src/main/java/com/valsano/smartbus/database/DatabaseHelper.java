/*
 * Creates and migrates the app's SQLite database, whose name comes from AppConfig and whose schema
 * version is 5. onCreate builds the SearchPoi, ConcernLine, BusRoute and Message tables, each from
 * SQL assembled by a private builder method that issues one CREATE TABLE. onUpgrade picks its
 * steps from the old version alone, with no fall-through between cases. It wraps the steps in a
 * transaction and logs any failure rather than rethrowing it. The DAOs open their connections
 * through this helper, so the column names here must match the ones they read and write.
 */
package com.valsano.smartbus.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valsano.smartbus.core.AppConfig;
import com.valsano.smartbus.util.Logger;

/**
 * Holds no state beyond the fixed name and version passed to SQLiteOpenHelper, and each DAO
 * instance constructs its own helper.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String dbName = AppConfig.databaseName;
	public DatabaseHelper(Context context) {
		
		// SQLiteOpenHelper compares version 5 with the stored version: a new database runs
		// onCreate, and a lower stored version runs onUpgrade.
		super(context, dbName, null, 5);
	}
	
	/**
	 * 创建消息表
	 * @param db
	 */
	private void createMessageTable(SQLiteDatabase db)
	{
		// Every column except the autoincrement id is declared as varchar or nvarchar, so SQLite
		// stores counts, prices and times as text.
		StringBuilder sbCreateMessageTable = new StringBuilder();
		sbCreateMessageTable.append("CREATE TABLE Message");
		sbCreateMessageTable.append("(id integer primary key autoincrement");	
		sbCreateMessageTable.append(",Guid varchar(64)");			//消息流水号
        sbCreateMessageTable.append(",ReceiveMemberGuid varchar(64)");			//关注人唯一编号
        sbCreateMessageTable.append(",ReceiveNickName varchar(64)");			//关注人昵称
		sbCreateMessageTable.append(",ReceiveSex varchar(30)");			//关注性别
		sbCreateMessageTable.append(",ReceiveRegisterID varchar(30)");		//关注registerID
		sbCreateMessageTable.append(",ReceiveRGuid varchar(64)");				//扫码赠送方二维码编号
        sbCreateMessageTable.append(",ReceiveTime varchar(30)");			//扫码时间
		sbCreateMessageTable.append(",ReceivePhoto varchar(256)");				//扫码赠送方头像路径
        sbCreateMessageTable.append(",ReceivePic varchar(256)");			//扫码图片路径
		sbCreateMessageTable.append(",ReceiveContent varchar(300)");				//关注留言
		sbCreateMessageTable.append(",Type varchar(5)");							//消息类型 	0红包 	1消息
		sbCreateMessageTable.append(",Sort varchar(5)");							//款式
		sbCreateMessageTable.append(",SendMemberGuid varchar(64)");				//发送方member编号
		sbCreateMessageTable.append(",SendNickName varchar(64)");				//发送方member昵称
		sbCreateMessageTable.append(", CommonTempGuid varchar(64)");			//公共头像唯一编号
		sbCreateMessageTable.append(", ShowUrl varchar(256)");						//关注头像
		sbCreateMessageTable.append(",Test1 varchar(64)");							//留用字段
		sbCreateMessageTable.append(",Test2 varchar(100)");						//特殊字段 订单信息
		sbCreateMessageTable.append(",Status varchar(5)");						//状态 0未被查看 1被查看过 2扫描成功 -1未成功回调
		sbCreateMessageTable.append(", ShowType varchar(5)");						//显示类型 0不显示 1显示
		sbCreateMessageTable.append(", CreateTime varchar(30)");					//创建时间
		sbCreateMessageTable.append(",Longitude varchar(100)");					//经度
		sbCreateMessageTable.append(",Latitude varchar(100)");					//纬度
		sbCreateMessageTable.append(",ShowContent varchar(300)");					//消息内容
		sbCreateMessageTable.append(", ScreenCount varchar(30)");					//传屏数量
		sbCreateMessageTable.append(", PkRangeGuids nvarchar(300)");					//传屏分组
		sbCreateMessageTable.append(", PkRangeGuidsto nvarchar(300)");					//传屏分厅
		sbCreateMessageTable.append(", RangeDesc nvarchar(300)");					//传屏区域描述
		sbCreateMessageTable.append(", RedPacketNum varchar(30)");					//红包份数
		sbCreateMessageTable.append(",RedPacketPrice varchar(64)");					//留用字段
		sbCreateMessageTable.append(",Cost varchar(30)");							//总费用
		sbCreateMessageTable.append(", ShowRangeType varchar(5)");					//显示规模类型
		sbCreateMessageTable.append(",CityName nvarchar(30)");							//城市名
		sbCreateMessageTable.append(", SuccessTime varchar(30)");					//支付成功时间
        		
		sbCreateMessageTable.append(")");
		db.execSQL(sbCreateMessageTable.toString());
	}
	

    private void createSearchPoiTable(SQLiteDatabase db)
    {
        StringBuilder sbCreateSearchPoiTable = new StringBuilder();
        sbCreateSearchPoiTable.append("CREATE TABLE SearchPoi");
        sbCreateSearchPoiTable.append("(id integer primary key autoincrement");
        sbCreateSearchPoiTable.append(",PoiID varchar(64)");
        sbCreateSearchPoiTable.append(", PoiName varchar(64)");
        sbCreateSearchPoiTable.append(", PoiLatLng varchar(64)");
        sbCreateSearchPoiTable.append(", PoiType varchar(64)");
        sbCreateSearchPoiTable.append(",PoiCity varchar(64)");
        sbCreateSearchPoiTable.append(",PoiInfo varchar(100)");
        // PoiSearchType is already part of a table made by this method, so addSearchPoiType is not
        // needed for such tables.
        sbCreateSearchPoiTable.append(",PoiSearchType varchar(64) ");
        sbCreateSearchPoiTable.append(", PoiOther nvarchar(500)");
        sbCreateSearchPoiTable.append(", CreateTime varchar(30)");
        sbCreateSearchPoiTable.append(")");
        db.execSQL(sbCreateSearchPoiTable.toString());
    }

	private void createConcernLineTable(SQLiteDatabase db)
	{
		StringBuilder sbCreateConcernLineTable = new StringBuilder();
		sbCreateConcernLineTable.append("CREATE TABLE ConcernLine");	
		// LineID carries no unique constraint, so several rows can share one line ID.
		sbCreateConcernLineTable.append("(id integer primary key autoincrement");							
		sbCreateConcernLineTable.append(",LineID varchar(64)");								//线路ID
		sbCreateConcernLineTable.append(", LineName varchar(64)");							//线路名字
		sbCreateConcernLineTable.append(", LineInfo varchar(64)");							//线路信息
		sbCreateConcernLineTable.append(", LineStationWarn varchar(64)");					//线路预警站点
		sbCreateConcernLineTable.append(",LineStationLatLng varchar(64)");					//线路站点经纬度
		sbCreateConcernLineTable.append(", LineConcernStation varchar(64)");				//线路关注站点
		sbCreateConcernLineTable.append(", CreateTime varchar(30)");						//创建时间
		sbCreateConcernLineTable.append(",LineOther varchar(100)");
		sbCreateConcernLineTable.append(",LineRemind varchar(64)");		//备注
		sbCreateConcernLineTable.append(")");
		db.execSQL(sbCreateConcernLineTable.toString());
	}
	
	private void createBusRouteTable(SQLiteDatabase db)
	{
		StringBuilder sbCreateBusRouteTable = new StringBuilder();
		sbCreateBusRouteTable.append("CREATE TABLE BusRoute");	
		// StartName and EndName are not unique here, so the table itself does not prevent repeated
		// routes.
		sbCreateBusRouteTable.append("(id integer primary key autoincrement");							
		sbCreateBusRouteTable.append(",StartName varchar(64)");								//起点名字
		sbCreateBusRouteTable.append(", StartLatLng varchar(64)");							//起点经纬度
		sbCreateBusRouteTable.append(", EndName varchar(64)");								//终点名字
		sbCreateBusRouteTable.append(", EndLatLng varchar(64)");							//终点经纬度
		sbCreateBusRouteTable.append(", RouteCity varchar(64)");								//路线所在城市
		sbCreateBusRouteTable.append(",RouteInfo varchar(100)");							//路线信息
		sbCreateBusRouteTable.append(",RouteOther nvarchar(300)");		        			//备用
		sbCreateBusRouteTable.append(", CreateTime varchar(30)");
		sbCreateBusRouteTable.append(")");
		db.execSQL(sbCreateBusRouteTable.toString());
	}
		
	private void addSearchPoiType(SQLiteDatabase db)
	{
		StringBuilder sbSearchPoiType = new StringBuilder();
		sbSearchPoiType.append("ALTER TABLE SearchPoi");
		sbSearchPoiType.append(" ADD COLUMN");
		// The default clause gives rows that already exist the value '1' in the new column.
		sbSearchPoiType.append(" PoiSearchType nvarchar(50) default '1'");
		
		db.execSQL(sbSearchPoiType.toString());
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
        createSearchPoiTable(db);
		createConcernLineTable(db);
		createBusRouteTable(db);
		createMessageTable(db);
		
		Logger.info("创建Show表成功");
		
	}
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only oldVersion selects the case. For example, a database at version 2 gets the BusRoute
		// and Message tables and the PoiSearchType column, and SQLiteOpenHelper then records
		// version 5.
		switch(oldVersion )
		{
		case 1:
			if( newVersion > oldVersion )
			{
				db.beginTransaction();
				try
				{
					createSearchPoiTable(db);
					createConcernLineTable(db);
					createMessageTable(db);
					
					db.setTransactionSuccessful();
				}catch(Throwable e)
				{
					// Catching Throwable and logging lets onUpgrade return normally whatever fails
					// in this step.
					Log.e("tag", e.getMessage() , e);
				}
				
				// 与上一段共用同一个事务
				try
				{
					createBusRouteTable(db);
					createMessageTable(db);
					db.setTransactionSuccessful();
				}catch(Throwable e)
				{
					Log.e("tag", e.getMessage() , e);
				}finally
				{
					db.endTransaction();
				}
			}
			// Returning here skips the two log lines at the end, which the other cases reach
			// through break.
			return;
		case 2:
			// Both try blocks below run inside this single transaction, which only the second
			// block's finally ends. The PoiSearchType column is added after the two tables are
			// created.
			db.beginTransaction();
			try
			{
				createBusRouteTable(db);
				createMessageTable(db);
				
				db.setTransactionSuccessful();
			}catch(Throwable e)
			{
				Log.e("tag", e.getMessage() , e);
			}
			try
			{
				addSearchPoiType(db);
				db.setTransactionSuccessful();
			}catch(Throwable e)
			{
				Log.e("tag", e.getMessage() , e);
			}finally
			{
				db.endTransaction();
			}
			break;
		case 3:
			// A database at version 3 gets only the BusRoute and Message tables.
			db.beginTransaction();
			try
			{
				createBusRouteTable(db);
				createMessageTable(db);
				
				db.setTransactionSuccessful();
			}catch(Throwable e)
			{
				Log.e("tag", e.getMessage() , e);
			}finally
			{
				db.endTransaction();
			}
			break;
		case 4:
			// A database at version 4 gets only the Message table.
			db.beginTransaction();
			try{
				createMessageTable(db);
				
				db.setTransactionSuccessful();
			}catch(Throwable e)
			{
				Log.e("tag", e.getMessage() , e);
			}finally
			{
				db.endTransaction();
			}
			break;
		}
		
		Logger.error("onUpgrade"  );
		// The two numbers are joined with no separators, giving for example oldVersion4newVersion5
		// for an upgrade from version 4.
		Logger.error("oldVersion" + oldVersion + "newVersion" + newVersion);
		
	}
}
