/*
 * Route-planning entry screen where the user picks a start place and an end place through other
 * screens. Once both have positions, it opens BusRouteActivity with the titles, positions and
 * city. Positions are kept as "lat,lon" strings, and the start defaults to the device location,
 * which LocationHelper supplies through the LocationCallback methods. Past searches for the
 * current city are read from the BusRoute table and listed with a footer. Taps on the views and
 * the footer go to IndexBusRouteClickListener, and taps on list rows go to
 * IndexBusRouteHistoryClickListener.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.BusRouteHistoryAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.database.BusRouteDao;
import com.valsano.smartbus.entity.BusRouteHistory;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class IndexBusRouteActivity extends BaseActivity implements LocationCallback 
{
	BusRouteDao dbHelper;
	View footerView;
	String endTitle = "";
	private LinearLayout footerLayout;
	/**
	 * Start and end positions are held as "lat,lon" text. They are empty until chosen and are
	 * split on the comma when a route is launched.
	 */
	String startPos = "";
	LatLonPoint endPoint;
	String endPos = "";
	LatLonPoint startPoint;
	private LocationHelper locationHelper;
	LatLonPoint currentLocation;
	AppContext appContext;
	EditText startInput;
	EditText endInput;
	String startTitle;
	String midPos = "";
	RouteSearch routeSearch = null;
	ListView historyList;
	ArrayList<ImageView> imageViews = null;
	BusRouteResult routeResult = null;
	LinkedList<BusPath> busPaths = null;
	boolean routeReady = false;
	private LinearLayout startLayout;
	private LinearLayout endLayout;
	private TextView titleText;
	private TextView subtitleText;
	private ImageView swapButton;
	private Boolean locateDone = false;
	private BusRouteHistoryAdapter historyAdapter;
	ArrayList<View> footerViews = null;
	List<BusRouteHistory> routeHistory;
	LatLonPoint midPoint;
	String pendingRoute;
	String cityName = "";

	private void initViews()
	{
		// Inflated without a parent because it is attached later as a ListView footer.
		footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_busroutehistory_footer, null);
		footerLayout = (LinearLayout) footerView.findViewById(R.id.busroutehistory_footer_layout);
		startLayout = (LinearLayout) findViewById(R.id.mainpage_start_layout);
		endLayout = (LinearLayout) findViewById(R.id.mainpage_end_layout);
		titleText = (TextView) findViewById(R.id.top_bar_title);
		subtitleText = (TextView) findViewById(R.id.mainpage_end_title);
		titleText.setText("路线规划");
		subtitleText.setText("");
		startInput = (EditText) findViewById(R.id.main_start_input);
		endInput = (EditText) findViewById(R.id.main_end_input);
		swapButton = (ImageView) findViewById(R.id.mainpage_swap_button);
		cityName = CityStore.getString(getApplicationContext(), "city");
		IndexBusRouteClickListener routeListener = new IndexBusRouteClickListener(this);
		startLayout.setOnClickListener(routeListener);
		swapButton.setOnClickListener(routeListener);
		startInput.setOnClickListener(routeListener);
		endInput.setOnClickListener(routeListener);
		footerLayout.setOnClickListener(routeListener);
		// The start field defaults to the my-location label, and onActivityResult checks that
		// exact text to pick the field's icon.
		startTitle = "我的位置";
		startInput.setText(startTitle);
		endInput.setText(endTitle);
		historyList = (ListView) findViewById(R.id.busroutehistory_list);
		historyList.setOnItemClickListener(new IndexBusRouteHistoryClickListener(this));
		// Called last because it needs historyList and cityName, which are set above.
		loadRouteHistory();
	}
	
	public void loadRouteHistory()
	{
		if(routeHistory != null)
		{
			// The previous list is emptied before the reference is replaced with the new query
			// result.
			routeHistory.clear();
		}
		// single quotes in the city name are doubled so they stay inside the SQL literal
		routeHistory = BusRouteDao.queryRoutes("SELECT * FROM BusRoute where RouteCity='"+ String.valueOf(cityName).replace("'", "''") +"' order by CreateTime desc");
		// With no rows, no adapter is set, so the list keeps whatever adapter it had before.
		if (routeHistory.size() > 0)
		{
			historyAdapter = new BusRouteHistoryAdapter(getApplicationContext(), routeHistory, historyList);
			if(footerView != null)
			{
				try
				{
					// Removing the footer before adding it keeps a single footer when this method
					// runs more than once, and any exception from either call is ignored. The
					// footer is added before setAdapter, the order older platform versions
					// require.
					historyList.removeFooterView(footerView);
					historyList.addFooterView(footerView);
				}
				catch(Exception ex)
				{
				}
			}
			historyList.setAdapter(historyAdapter);
		}
	}
	
	@Override
	public void onPositionSelected(PositionEntity position)
	{
		// city doubles as a status. null and two fixed error strings each show a toast and leave
		// startPos unchanged, and null is checked first so equals is never called on null.
		if (position.city == null)
		{
			ToastUtils.showToast(getApplication(), "定位失败,请检查网络设置");
		}
		else if (position.city.equals("网络异常"))
		{
			ToastUtils.showToast(getApplication(), "定位失败，请检查网络设置");
		}
		else if (position.city.equals("授予定位权限"))
		{
			ToastUtils.showToast(getApplication(), "没有获取到定位权限，导致定位失败，请授予定位权限");
		}
		else
		{
			currentLocation = new LatLonPoint(position.latitue, position.longitude);
			// startPos is later split on "," into latitude and longitude, so the text stored here
			// must keep that layout.
			startPos = currentLocation.toString();
		}
	}

	@Override
	public void onPositionDeselected(PositionEntity position)
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_busroute);
		appContext = (AppContext) getApplication();
		dbHelper = new BusRouteDao(getApplicationContext());
		locationHelper = LocationHelper.getInstance(this);
		// The listener is set before startLocation so the first result has somewhere to go.
		locationHelper.setListener(this);
		locationHelper.startLocation();
		initViews();
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			// 201 answers the start picker and 202 answers the end picker. Both read the "name"
			// and "pos" extras from the returned data.
			if (requestCode == 201)
			{
				if(data != null)
				{
					startTitle = data.getExtras().getString("name");
					startInput.setText(startTitle);
					startPos = data.getExtras().getString("pos");
					if(!startTitle.equals("我的位置"))
					{
						Drawable startSelectImg = getResources().getDrawable(R.drawable.bus_mks);
						// setCompoundDrawables draws nothing unless bounds are set, so the bounds
						// are taken from the drawable's minimum size.
						startSelectImg.setBounds(0, 0, startSelectImg.getMinimumWidth(), startSelectImg.getMinimumHeight());
						startInput.setCompoundDrawables(startSelectImg, null, null, null);
						startInput.setCompoundDrawablePadding(10);
					}
					else
					{
						Drawable startSelectImg = getResources().getDrawable(R.drawable.img_mypos);
						startSelectImg.setBounds(0, 0, startSelectImg.getMinimumWidth(), startSelectImg.getMinimumHeight());
						startInput.setCompoundDrawables(startSelectImg, null, null, null);
						startInput.setCompoundDrawablePadding(10);
					}
					// The route opens only once both ends have positions. For example, a startPos
					// of "39.9,116.4" splits into LatLonPoint(39.9, 116.4).
					if (!startPos.equals("") && !endPos.equals(""))
					{
						startPoint = new LatLonPoint(Double.parseDouble(startPos.split(",")[0]), Double.parseDouble(startPos.split(",")[1]));
						// The activity's own launch Intent is reused: its target is switched to
						// BusRouteActivity, and the new bundle is merged over any extras it
						// already carries.
						final Intent intent = getIntent();
						final Bundle b = new Bundle();
						intent.setClass(this, BusRouteActivity.class);
						b.putString("startTitle", startTitle); 
						b.putString("endTitle", endTitle); 
						b.putString("start", startPos); 
						b.putString("end", endPos);
						b.putString("CityName", cityName);
						intent.putExtras(b);
						startActivity(intent);
					}
				}
			}
			else if (requestCode == 202)
			{
				if(data != null)
				{
					endTitle = data.getExtras().getString("name");
					endInput.setText(endTitle);
					endPos = data.getExtras().getString("pos");
					if(!endTitle.equals("我的位置"))
					{
						Drawable endSelectImg = getResources().getDrawable(R.drawable.bus_mke);
						endSelectImg.setBounds(0, 0, endSelectImg.getMinimumWidth(), endSelectImg.getMinimumHeight());
						endInput.setCompoundDrawables(endSelectImg, null, null, null);
						endInput.setCompoundDrawablePadding(10);
					}
					else
					{
						Drawable endSelectImg = getResources().getDrawable(R.drawable.img_mypos);
						endSelectImg.setBounds(0, 0, endSelectImg.getMinimumWidth(), endSelectImg.getMinimumHeight());
						endInput.setCompoundDrawables(endSelectImg, null, null, null);
						endInput.setCompoundDrawablePadding(10);
					}
					// Same launch as the start branch, except that blank strings, not just empty
					// ones, block it, and endPoint is the point parsed.
					if (!TextHelper.isBlank(startPos) && !TextHelper.isBlank(endPos))
					{
						endPoint = new LatLonPoint(Double.parseDouble(endPos.split(",")[0]), Double.parseDouble(endPos.split(",")[1]));
						final Intent intent = getIntent();
						final Bundle b = new Bundle();
						intent.setClass(this, BusRouteActivity.class);
						b.putString("startTitle", startTitle); 
						b.putString("endTitle", endTitle); 
						b.putString("start", startPos); 
						b.putString("end", endPos);
						b.putString("CityName", cityName);
						intent.putExtras(b);
						startActivity(intent);
					}

				}
			}
		}
		// Passed on for every request and result code, after the local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
