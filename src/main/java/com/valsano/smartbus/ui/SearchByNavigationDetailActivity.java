/*
 * Transit-plan detail screen. It shows the HTML title and a line of duration, distance and walk
 * distance taken from the intent extras. It lists the route steps through
 * SearchByNavigationDetailAdapter. onStationClick opens BusLineInfoActivity for a given line and
 * station in the same city.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;

import java.util.ArrayList;

/**
 * 换乘方案详情：逐段列出步行和乘车，点击乘车段查看该线路
 */
public class SearchByNavigationDetailActivity extends BaseActivity {
	/**
	 * Kept from the intent so that onStationClick can pass the city on.
	 */
	private String cityName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_navigation_detail);
		Bundle bundle = getIntent().getExtras();
		ArrayList<String> routeDetail = bundle.getStringArrayList("routedetail");
		cityName = bundle.getString("cityName");
		((TextView) findViewById(R.id.navigation_detail_title)).setText(Html.fromHtml(bundle.getString("title"),
				new SearchDetailImageGetter(this), null));
		((TextView) findViewById(R.id.navigation_detail_info)).setText(bundle.getString("duration") + " | "
				+ bundle.getString("distance") + " | " + bundle.getString("walkdistance"));
		findViewById(R.id.back_button).setOnClickListener(new SearchDetailClickListener(this));
		ListView listView = (ListView) findViewById(R.id.searchbynavigationdetail_listview);
		// The start and end extras are handed to the adapter as plain strings, together with the
		// step list.
		listView.setAdapter(new SearchByNavigationDetailAdapter(this, routeDetail, bundle.getString("start"),
				bundle.getString("end")));
	}

	/**
	 * 打开乘车段所乘线路的详情
	 */
	void onStationClick(String busLineName, String stationName) {
		Intent intent = new Intent(this, BusLineInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("BusLineName", busLineName);
		bundle.putString("StationName", stationName);
		// latlng is put as an empty string rather than left out, so a getString on that key
		// returns "" instead of null.
		bundle.putString("latlng", "");
		bundle.putString("CityName", cityName);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
