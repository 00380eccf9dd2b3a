/*
 * Shows one bus stop and the lines that stop there. It reads city, stop title, coordinates and the
 * semicolon-separated line list from the starting Intent's extras. It then starts
 * RealBusLoadThread with the comma-joined line names, and BusStationLineHandler receives the
 * results. showLineInfo opens BusLineInfoActivity for a tapped row with this stop's name,
 * coordinates and city.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.AroundStationAdapter;
import com.valsano.smartbus.entity.AroundStation;

import java.util.ArrayList;
import java.util.List;

// 周边站线：列出经过该站点的线路及是否有实时公交
public class BusStationLineActivity extends BaseActivity implements View.OnClickListener {

	AppContext appContext;
	String cityName;
	String stationName;
	String stationLatLon;
	List<AroundStation> stationList = new ArrayList<AroundStation>();
	AroundStationAdapter stationAdapter;
	ListView listView;
	/**
	 * Created while the activity is being constructed, so it is bound to the main thread's looper.
	 */
	final Handler handler = new BusStationLineHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_station_line);
		appContext = (AppContext) getApplication();

		// The extras must exist and must contain poiTitle and poiInfo, because replace is called
		// on both values directly.
		Bundle bundle = getIntent().getExtras();
		cityName = bundle.getString("CityName");
		// Example: "人民广场(公交站)" becomes "人民广场".
		stationName = bundle.getString("poiTitle").replace("(公交站)", "");
		stationLatLon = bundle.getString("stationLatLon");
		// Example: "1路;2路" becomes "1路,2路", and that comma form is both displayed and passed to
		// the loader thread.
		String lineNames = bundle.getString("poiInfo").replace(";", ",");

		((TextView) findViewById(R.id.stationName)).setText(stationName);
		((TextView) findViewById(R.id.stationInfo)).setText("途经：" + lineNames);
		findViewById(R.id.llBack).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.lv_aroundstation);
		listView.setOnItemClickListener(new BusStationLineItemClickListener(this));

		new RealBusLoadThread(this, lineNames).start();
	}

	void showLineInfo(View view) {
		// The line name is taken from the tapped row's own text view, not from the backing list.
		String busName = ((TextView) view.findViewById(R.id.Tv_busName)).getText().toString();
		Intent intent = new Intent(this, BusLineInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("BusLineName", busName);
		bundle.putString("StationName", stationName);
		bundle.putString("latlng", stationLatLon);
		bundle.putString("CityName", cityName);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the back layout registers this listener, so any click here closes the screen.
		finish();
	}
}
