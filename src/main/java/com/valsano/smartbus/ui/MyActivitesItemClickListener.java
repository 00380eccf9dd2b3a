/*
 * Opens the exchange detail web page for a tapped row in the my-activities list. It builds the
 * query from two text views inside the row and the current user's guid, then passes the page to
 * WebActivity as the "url" extra.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.Logger;

class MyActivitesItemClickListener implements AdapterView.OnItemClickListener {

	MyActivitesItemClickListener(MyActivitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		// The order number is read from the row's "place" view and the activity guid from its
		// "status" view, so the adapter must fill those views with these values.
		TextView tvOrderNo = (TextView) view.findViewById(R.id.place);
		TextView tvActiveGuid = (TextView) view.findViewById(R.id.status);

		// The values are concatenated as shown, e.g. place "A1", status "G2" and guid "U3" give
		// "?orderNo=A1&activeGuid=G2&userGuid=U3".
		String params = "?orderNo=" + tvOrderNo.getText().toString() + "&activeGuid=" + tvActiveGuid.getText().toString() + "&userGuid="
				+ activity.user.getUserGuid();
		Logger.error(params);

		intent.setClass(activity, WebActivity.class);
		bundle.putString("url", "http://service.example:9999/UserCenter/exchange/show/" + params);
		bundle.putString("name", "");
		// The "isClose" value "1" and an empty "name" are handed to WebActivity as extras.
		bundle.putString("isClose", "1");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	final MyActivitesActivity activity;
}
