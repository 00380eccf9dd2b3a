/*
 * Stores start-up ad records in the AppStartAd SQLite table and reads them back as
 * AppStartAd.AppStartAdModel objects, moving the same twelve columns in each direction. The
 * constructor opens a writable database through DBHelper.DatabaseHelper and stores it in a static
 * field. save, Exist, the delete methods and the static list query all use that shared handle,
 * while update, find and getCount get their own handle from the instance helper. Because the field
 * is static, each new instance replaces the handle for every caller. The static list query needs
 * at least one instance to have been built first.
 */
package com.valsano.smartbus.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.AppStartAd;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置启动图片数据库帮助类
 */
public class AppStartAdDalHelper {
	private static SQLiteDatabase db;
	public static final byte[] _writeLock = new byte[0];		
	
	/**
	 * Used in every query of the class; getCount appends it directly to the SQL text.
	 */
	private static String TableName ="AppStartAd";
	
	Context context;
    
	private DBHelper.DatabaseHelper dbHelper;
	
	public AppStartAdDalHelper(Context context)
	{		
		this.dbHelper = new DBHelper.DatabaseHelper(context);
		db = this.dbHelper.getWritableDatabase();
	}
	
	public void Close(){
		// Closes the database opened by this instance's helper; the static handle keeps pointing
		// at it until another instance is constructed.
		this.dbHelper.close();	
	}
	
	public String save(AppStartAd.AppStartAdModel concern) {

		// The column names written here must match those read back in find and
		// GetAppStartAdListByWhere.
		ContentValues values = new ContentValues();

		values.put("Guid", concern.getGuid());
		values.put("ADName", concern.getADName());
		values.put("ADImage", concern.getADImage());
		values.put("ADBeginTime", concern.getADBeginTime());
		values.put("ADEndTime", concern.getADEndTime());
		values.put("status", concern.getStatus());
		values.put("ADLinkUrl", concern.getADLinkUrl());
		values.put("ADDesc", concern.getADDesc());
		values.put("PlayIndex", concern.getPlayIndex());
		values.put("OnlyTag", concern.getOnlyTag());
		values.put("readstatus", concern.getReadstatus());
		values.put("ResidenceTime", concern.getResidenceTime());
	
		// 插入到表中的返回值，主键ID <0 则插入失败
		long iShowID = -100;
		
		//如果存在更新 ，否则插入
		if(Exist(concern.getGuid())|| TextHelper.isBlank(concern.getADImage()))
		{			
			// When a row with this Guid is already stored, or the image is blank, the old row for
			// the Guid is removed before inserting, so save acts as a replace keyed on Guid; for
			// example, saving Guid g twice leaves one row holding the second call's values.
			delete(concern.getGuid());		
			iShowID = db.insert(TableName, null, values);
		}
		else
		{		
			iShowID = db.insert(TableName, null, values);
		}
				
		Logger.error(iShowID + "");

		// insert gives the new row ID, or -1 if the insert fails, and save hands that number back
		// as text.
		return String.valueOf(iShowID);
	}
	
	//表中是否存在该条信息
	private boolean Exist(String Guid)
	{
		boolean flag=false;
		//查询条件
		String sWhere= "Guid=?";		
		String[] whereValue ={Guid};	    
		// Any matching row is enough: moveToNext is true as soon as the result holds at least one
		// row.
		Cursor cusor = db.query(TableName, null,sWhere, whereValue, null, null, null);
	    if(cusor!=null &&cusor.moveToNext())
			 flag=true;				
		cusor.close();		
		return flag;		
	}
	

	// 删除数据
	public void delete(String Guid){	
		// Guid must not be null, since toString is called on it before the delete runs.
		db.delete(TableName, "Guid=?", new String[] { Guid.toString() });
		
	}	
	
	//按名删除数据（起点名，终点名）
	public void deleteByName(String startName,String endName){	
		db.delete(TableName, "StartName=? and EndName=?", new String[] { startName.toString(),endName.toString() });		
	}	

	// 清空表里面的数据
	public void deleteAll() {
		db.delete(TableName, "", null);
	}
	
	//按地市删除数据
	public void deleteByCity(String strCity) {
		db.delete(TableName, "RouteCity=?", new String[] { strCity.toString() });		
	}
	
	// 更新数据
	public void update(AppStartAd.AppStartAdModel concern,String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Guid", concern.getGuid());
		values.put("ADName", concern.getADName());
		values.put("ADImage", concern.getADImage());
		values.put("ADBeginTime", concern.getADBeginTime());
		values.put("ADEndTime", concern.getADEndTime());
		values.put("status", concern.getStatus());
		values.put("ADLinkUrl", concern.getADLinkUrl());
		values.put("ADDesc", concern.getADDesc());
		values.put("PlayIndex", concern.getPlayIndex());
		values.put("OnlyTag", concern.getOnlyTag());
		values.put("readstatus", concern.getReadstatus());
		values.put("ResidenceTime", concern.getResidenceTime());
		
		// The row is matched by its id column, not by Guid; an id with no row changes nothing.
		db.update(TableName, values, "id=?", new String[] { id.toString() });
	}

	// 查找数据
	public AppStartAd.AppStartAdModel find(String ID) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The limit of "1" returns at most one row even if several rows share the id.
        Cursor cursor = db.query(TableName, null, "id=?", new String[] { ID.toString() }, null, null, null, "1");

        AppStartAd.AppStartAdModel concern = null;
        try {
            // An empty result returns null here, and the finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            concern = new AppStartAd.AppStartAdModel();
            concern.setGuid(cursor.getString(cursor.getColumnIndex("Guid")));
            concern.setADName(cursor.getString(cursor.getColumnIndex("ADName")));
            concern.setADImage(cursor.getString(cursor.getColumnIndex("ADImage")));
            concern.setADBeginTime(cursor.getString(cursor.getColumnIndex("ADBeginTime")));
            concern.setADEndTime(cursor.getString(cursor.getColumnIndex("ADEndTime")));
            concern.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            concern.setADLinkUrl(cursor.getString(cursor.getColumnIndex("ADLinkUrl")));
            concern.setADDesc(cursor.getString(cursor.getColumnIndex("ADDesc")));
            concern.setPlayIndex(cursor.getString(cursor.getColumnIndex("PlayIndex")));
            concern.setOnlyTag(cursor.getString(cursor.getColumnIndex("OnlyTag")));
            concern.setReadstatus(cursor.getString(cursor.getColumnIndex("readstatus")));
            concern.setResidenceTime(cursor.getString(cursor.getColumnIndex("ResidenceTime")));
            
        } finally {
            cursor.close();
        }
        return concern;
	}


	public int getCount() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// count(1) always yields exactly one row, so moveToFirst succeeds and column 0 holds the
		// row count, 0 for an empty table.
		Cursor cursor = db.rawQuery("select count(1) from " + TableName, null);
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}
	
	//获取符合条件的记录列表
	public static List<AppStartAd.AppStartAdModel> GetAppStartAdListByWhere(String sql) {
		
        // Being static, this runs on the static handle. The caller passes a complete SELECT, for
        // example select * from AppStartAd order by PlayIndex, and the result must contain all
        // twelve columns read below.
        List<AppStartAd.AppStartAdModel> listBusRouteHistory = new ArrayList<AppStartAd.AppStartAdModel>();
                
        // The full query text is written to the log through Logger.error before it runs.
        Logger.error(sql);
        
        Cursor cursors = db.rawQuery(sql, null);
             
        // moveToNext is false on an empty result, and the list comes back empty rather than null.
        while(cursors.moveToNext())
        {        
        	AppStartAd.AppStartAdModel concern = new AppStartAd.AppStartAdModel();
        	concern.setGuid(cursors.getString(cursors.getColumnIndex("Guid")));
            concern.setADName(cursors.getString(cursors.getColumnIndex("ADName")));
            concern.setADImage(cursors.getString(cursors.getColumnIndex("ADImage")));
            concern.setADBeginTime(cursors.getString(cursors.getColumnIndex("ADBeginTime")));
            concern.setADEndTime(cursors.getString(cursors.getColumnIndex("ADEndTime")));
            concern.setStatus(cursors.getString(cursors.getColumnIndex("status")));
            concern.setADLinkUrl(cursors.getString(cursors.getColumnIndex("ADLinkUrl")));
            concern.setADDesc(cursors.getString(cursors.getColumnIndex("ADDesc")));
            concern.setPlayIndex(cursors.getString(cursors.getColumnIndex("PlayIndex")));
            concern.setOnlyTag(cursors.getString(cursors.getColumnIndex("OnlyTag")));
            concern.setReadstatus(cursors.getString(cursors.getColumnIndex("readstatus")));
            concern.setResidenceTime(cursors.getString(cursors.getColumnIndex("ResidenceTime")));
            
            listBusRouteHistory.add(concern);    
        }                
    	cursors.close();
    	
        return listBusRouteHistory;
    }
	
}
