/*
 * Handles the buttons of BusLineStationSetActivity, which sets or clears a drop-off reminder for
 * one line. Saving and cancelling both first delete the line's stored BusLineConcern through
 * lineDao, and saving then inserts a new record for the selected stop. Both paths end the screen
 * with result code 2 and a BusStationWarn extra, returned to the caller that used request code 1.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.BusLineConcern;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.ToastUtils;

/**
 * 下车提醒
 *
 */
class BusLineStationSetClickListener implements View.OnClickListener {

    /**
     * This is rebuilt on each save and holds the record just inserted.
     */
    private BusLineConcern lineConcern;
    final BusLineStationSetActivity activity;

    BusLineStationSetClickListener(BusLineStationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.btnAction:
                // 先删除后保存
                if ("".equals(activity.selectedStationName)) {
                    // Without a chosen stop, nothing is written and the screen stays open.
                    ToastUtils.showToast(activity.getApplicationContext(),
                            "请选择下车站");
                    return;
                }
                // Deleting first means a later save replaces the previously chosen stop for this
                // line.
                activity.lineDao.deleteLine(activity.lineId);
                // 在收藏中保存
                lineConcern = new BusLineConcern();
                lineConcern.setCreateTime(DateUtils.getCurrentDateTime());
                lineConcern.setLineID(activity.lineId);
                lineConcern.setLineName(activity.lineName);
                // The terminal station name goes into lineInfo, and the chosen stop's position and
                // name go into the station fields.
                lineConcern.setLineInfo(activity.terminalStationName);
                lineConcern.setLineStationLatLng(activity.selectedLatLng);
                lineConcern.setLineStationWarn(activity.selectedStationName);
                // "1" is the lineOther value BusLineInfoAdapter tests to pick the isalarm
                // indicator.
                lineConcern.setLineOther("1");
                lineConcern.setLineRemind("on");
                // 向数据库中插入数据
                activity.lineDao.insertLine(lineConcern);
                ToastUtils.showToast(activity.getApplicationContext(),
                        "已设置下车提醒");
                it.putExtra("BusStationWarn", activity.selectedStationName);
                activity.setResult(2, it);
                activity.finish();
                break;
            case R.id.confirmLayout:
                // 从收藏的数据库中删除该记录
                activity.lineDao.deleteLine(activity.lineId);
                ToastUtils.showToast(activity.getApplicationContext(),
                        "已取消下车提醒");
                // An empty warn value tells the caller the reminder was removed.
                it.putExtra("BusStationWarn", "");
                activity.setResult(2, it);
                activity.finish();
                break;
            case R.id.btnBack:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
