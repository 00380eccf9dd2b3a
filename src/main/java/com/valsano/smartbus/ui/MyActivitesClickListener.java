/*
 * Click handler for the my-activities screen. It covers the back button and two tabs that switch
 * between two activity lists. Selecting either tab resets pageNumber to "", hides the empty view
 * and swaps the tab backgrounds and text colours. It then reloads through loadActivities with the
 * reset page.
 */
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
		case R.id.header_layout_leftview_container:
			activity.finish();
			break;
		// This tab gives countText the plain colour #333333 and statusText the highlight #1da158.
		// The tab below applies the opposite pairing, so exactly one label is highlighted at a
		// time.
		case R.id.loading_layout_id:
			activity.pageNumber = "";
			activity.emptyView.setVisibility(View.GONE);
			activity.emptyLayout.setBackgroundResource(R.drawable.shapemyactivitytableftw);
			activity.loadingLayout.setBackgroundResource(R.drawable.shapemyactivitytabright);
			activity.countText.setTextColor(Color.parseColor("#333333"));
			activity.statusText.setTextColor(Color.parseColor("#1da158"));
			activity.loadActivities(activity.pageNumber);
			break;
		// The gradient drawable marks loading_layout as the selected tab. The other tab then gets
		// the plain left shape.
		case R.id.loading_layout:
			activity.pageNumber = "";
			activity.emptyView.setVisibility(View.GONE);
			activity.loadingLayout.setBackgroundResource(R.drawable.shapemyactivitytabrightgradient);
			activity.emptyLayout.setBackgroundResource(R.drawable.shapemyactivitytableft);
			activity.countText.setTextColor(Color.parseColor("#1da158"));
			activity.statusText.setTextColor(Color.parseColor("#333333"));
			activity.loadActivities(activity.pageNumber);
			break;
		}
	}
	final MyActivitesActivity activity;
}
