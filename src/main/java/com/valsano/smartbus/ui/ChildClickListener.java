/*
 * Handles a tap on a city row of the offline-map list. It reads the row's hidden numeric status
 * and records the tapped city on the activity. For status 4 it asks whether to delete the
 * installed data; for status 0 it pauses downloading. It then optionally records the selection and
 * asks the activity's handler to refresh.
 */
package com.valsano.smartbus.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valsano.smartbus.R;

class ChildClickListener implements ExpandableListView.OnChildClickListener
{
  final OfflineMapActivity activity;

  ChildClickListener(OfflineMapActivity aActivity)
  {
    this.activity = aActivity;
  }

  @Override
  public boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
  {
	TextView stateView = (TextView)paramView.findViewById(R.id.city_status_code);
	String state = stateView.getText().toString();
	// 缓存当前点击行所属的城市，供对话框点击事件调用
	activity.selectedCityName =  this.activity.cityMap.get(paramInt1).get(paramInt2).getCity();
	// The text is the number OfflineMapAdapter wrote into the hidden status view; parseInt throws
	// if it is not numeric.
	int status = Integer.parseInt(state);
	if(status == 4){//安装完成
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity.context);
		localBuilder.setMessage("是否删除" + activity.selectedCityName + "离线数据");
		localBuilder.setPositiveButton("删除", new ChildDeleteConfirmListener(this));
		localBuilder.setNegativeButton("取消", new ChildDeleteCancelListener(this));
		// The delete button reads activity.selectedCityName when it is pressed, so the field set
		// above must still name this city by then.
		activity.alertDialog = localBuilder.create();
		activity.alertDialog.setCanceledOnTouchOutside(true);
		activity.alertDialog.show();
	}else if (status == 0) {//正在下载
		activity.offlineMapManager.pause();
	}
	if (activity.recordPosition)
	{
		activity.selectedGroup = paramInt1;
		activity.selectedChild = paramInt2;
	}
	// The handler gets the same empty message 0 that DownloadClickListener sends after each button
	// tap.
	activity.handler.sendEmptyMessage(0);
	// Returning false reports the click as not handled to the list.
	return false;
  }
}
