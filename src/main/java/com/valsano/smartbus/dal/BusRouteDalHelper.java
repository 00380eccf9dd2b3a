/*
 * Keeps a history of route searches in the BusRoute SQLite table, mapping BusRouteHistory objects
 * to and from eight columns. save treats the start and end names as the key: it removes any stored
 * row for the same pair before inserting, so the history holds one entry per pair saved this way.
 * The constructor opens a writable database and stores it in a static field shared by save, Exist,
 * the delete methods and the static list query. update, find and getCount get a handle from the
 * instance helper instead. Each new instance replaces the shared handle, and the static list query
 * depends on one having been created.
 */
package com.valsano.smartbus.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valsano.smartbus.entity.BusRouteHistory;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询历史记录数据库帮助类
 */
public class BusRouteDalHelper {
    private static SQLiteDatabase db;
    public static final byte[] _writeLock = new byte[0];
    private static String TableName = "BusRoute";

    Context context;

    private DBHelper.DatabaseHelper dbHelper;

    public BusRouteDalHelper(Context context) {
        this.dbHelper = new DBHelper.DatabaseHelper(context);
        db = this.dbHelper.getWritableDatabase();
    }

    public void Close() {
        this.dbHelper.close();
    }

    public String save(BusRouteHistory concern) {

        // The column names written here must match those read back in find and
        // GetBusRouteHistoryListByWhere.
        ContentValues values = new ContentValues();

        values.put("StartName", concern.getStartName());
        values.put("StartLatLng", concern.getStartLatLng());
        values.put("EndName", concern.getEndName());
        values.put("EndLatLng", concern.getEndLatLng());
        values.put("RouteCity", concern.getRouteCity());
        values.put("RouteInfo", concern.getRouteInfo());
        values.put("RouteOther", concern.getRouteOther());
        values.put("CreateTime", concern.getCreateTime());

        // 插入到表中的返回值，主键ID <0 则插入失败
        long iShowID = -100;

        // 如果存在更新 ，否则插入
        if (Exist(concern.getStartName(), concern.getEndName()) || TextHelper.isBlank(concern.getStartName())
                || TextHelper.isBlank(concern.getEndName())) {

            // An existing pair or a blank name goes through deleteByName first, which removes rows
            // with exactly these names, and then insert adds the new values; searching A to B
            // twice leaves one A-to-B row holding the second save's values.
            deleteByName(concern.getStartName(), concern.getEndName());
            iShowID = db.insert(TableName, null, values);
        } else {
            iShowID = db.insert(TableName, null, values);
        }

        Logger.error(iShowID + "");

        // insert gives the new row ID, or -1 on failure, and save returns it as text.
        return String.valueOf(iShowID);
    }

    // 表中是否存在该条信息
    private boolean Exist(String startName, String endName) {
        boolean flag = false;
        // 查询条件
        String sWhere = "StartName=? and EndName=?";
        String[] whereValue = { startName, endName };
        // Both names must match exactly, so a stored A-to-B row does not match a B-to-A search.
        Cursor cusor = db.query(TableName, null, sWhere, whereValue, null, null, null);
        if (cusor != null && cusor.moveToNext())
            flag = true;
        cusor.close();
        return flag;
    }

    // 删除数据
    public void delete(String PoiID) {
        // Rows are removed by the PoiID column; PoiID must not be null, because toString is called
        // on it.
        db.delete(TableName, "PoiID=?", new String[] { PoiID.toString() });

    }

    // 按名删除数据（起点名，终点名）
    public void deleteByName(String startName, String endName) {
        // Both names must be non-null for the same reason, and a row is removed only when both
        // names are equal.
        db.delete(TableName, "StartName=? and EndName=?", new String[] { startName.toString(), endName.toString() });
    }

    // 清空表里面的数据
    public void deleteAll() {
        db.delete(TableName, "", null);
    }

    // 按地市删除数据
    public void deleteByCity(String strCity) {
        // Removes all history stored under one RouteCity value; strCity must not be null.
        db.delete(TableName, "RouteCity=?", new String[] { strCity.toString() });
    }

    // 更新数据
    public void update(BusRouteHistory concern, String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("StartName", concern.getStartName());
        values.put("StartLatLng", concern.getStartLatLng());
        values.put("EndName", concern.getEndName());
        values.put("EndLatLng", concern.getEndLatLng());
        values.put("RouteCity", concern.getRouteCity());
        values.put("RouteInfo", concern.getRouteInfo());
        values.put("RouteOther", concern.getRouteOther());
        values.put("CreateTime", concern.getCreateTime());
        // Rows are matched here by id, not by the name pair that save uses as its key.
        db.update(TableName, values, "id=?", new String[] { id.toString() });
    }

    // 查找数据
    public BusRouteHistory find(String ID) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The limit of "1" keeps at most one row; an empty result returns null below, and the
        // cursor is closed in finally.
        Cursor cursor = db.query(TableName, null, "id=?", new String[] { ID.toString() }, null, null, null, "1");

        BusRouteHistory concern = null;
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            concern = new BusRouteHistory();
            concern.setStartName(cursor.getString(cursor.getColumnIndex("StartName")));
            concern.setStartLatLng(cursor.getString(cursor.getColumnIndex("StartLatLng")));
            concern.setEndName(cursor.getString(cursor.getColumnIndex("EndName")));
            concern.setEndLatLng(cursor.getString(cursor.getColumnIndex("EndLatLng")));
            concern.setRouteCity(cursor.getString(cursor.getColumnIndex("RouteCity")));
            concern.setRouteInfo(cursor.getString(cursor.getColumnIndex("RouteInfo")));
            concern.setRouteOther(cursor.getString(cursor.getColumnIndex("RouteOther")));
            concern.setCreateTime(cursor.getString(cursor.getColumnIndex("CreateTime")));
        } finally {
            cursor.close();
        }
        return concern;
    }

    public int getCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // count(1) returns one row, so column 0 is the row count even when the table is empty.
        Cursor cursor = db.rawQuery("select count(1) from " + "BusRoute", null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    // 获取符合条件的记录列表
    public static List<BusRouteHistory> GetBusRouteHistoryListByWhere(String sql) {

        // Runs the caller's complete SELECT on the static handle; the result must include all
        // eight columns read below.
        List<BusRouteHistory> listBusRouteHistory = new ArrayList<BusRouteHistory>();

        // The query text is logged through Logger.error before it runs.
        Logger.error(sql);

        Cursor cursors = db.rawQuery(sql, null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and an empty list is returned.
        for (cursors.moveToFirst(); !cursors.isAfterLast(); cursors.moveToNext()) {
            BusRouteHistory concern = new BusRouteHistory();
            concern.setStartName(cursors.getString(cursors.getColumnIndex("StartName")));
            concern.setStartLatLng(cursors.getString(cursors.getColumnIndex("StartLatLng")));
            concern.setEndName(cursors.getString(cursors.getColumnIndex("EndName")));
            concern.setEndLatLng(cursors.getString(cursors.getColumnIndex("EndLatLng")));
            concern.setRouteCity(cursors.getString(cursors.getColumnIndex("RouteCity")));
            concern.setRouteInfo(cursors.getString(cursors.getColumnIndex("RouteInfo")));
            concern.setRouteOther(cursors.getString(cursors.getColumnIndex("RouteOther")));
            concern.setCreateTime(cursors.getString(cursors.getColumnIndex("CreateTime")));

            listBusRouteHistory.add(concern);
        }
        cursors.close();

        return listBusRouteHistory;
    }

}
