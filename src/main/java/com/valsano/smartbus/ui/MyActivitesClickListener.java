package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class MyActivitesClickListener implements View.OnClickListener {

	MyActivitesClickListener(MyActivitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.title_back:
			activity.finish();
			break;
		case R.id.tab_right:
			activity.filter = "";
			activity.emptyView.setVisibility(View.GONE);
			activity.tabLeft.setBackgroundResource(R.drawable.shapemyactivitytableftw);
			activity.tabRight.setBackgroundResource(R.drawable.shapemyactivitytabright);
			activity.tabLeftText.setTextColor(Color.parseColor(""));
			activity.tabRightText.setTextColor(Color.parseColor(""));
			activity.loadActivities(activity.filter);
			break;
		case R.id.tab_left:
			activity.filter = "";
			activity.emptyView.setVisibility(View.GONE);
			activity.tabRight.setBackgroundResource(R.drawable.shapemyactivitytabrightgradient);
			activity.tabLeft.setBackgroundResource(R.drawable.shapemyactivitytableft);
			activity.tabLeftText.setTextColor(Color.parseColor(""));
			activity.tabRightText.setTextColor(Color.parseColor(""));
			activity.loadActivities(activity.filter);
			break;
		}
	}
	final MyActivitesActivity activity;
}
