/*
 * Plans bus transfer routes between a start and an end point and lists them with a short title per
 * plan. initViews reads titles and "latitude,longitude" strings from the extras, sets the input
 * icons and, when start coordinates exist, records a history row and calls searchRoute.
 * onActivityResult does the same after a new start (request 201) or end (request 202) comes back
 * from another screen. searchRoute starts an asynchronous bus route query; onBusRouteSearched
 * turns each returned BusPath into a BusRoute whose title is a string of img tags and line names,
 * and binds the list to the adapter. openNavigation forwards the current titles, coordinates and
 * the chosen plan index to SearchByNavigationActivity. onCreate creates historyDao and appContext
 * before initViews, because initViews may insert history and the callback reads the network state.
 */
package com.valsano.smartbus.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.BusRouteQuery;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.BusRouteAdapter;
import com.valsano.smartbus.database.BusRouteDao;
import com.valsano.smartbus.entity.BusRoute;
import com.valsano.smartbus.entity.BusRouteHistory;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.MapHelper;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class BusRouteActivity extends BaseActivity implements
		OnMapLoadedListener, OnMarkerClickListener, OnRouteSearchListener {

	private TextView titleView, rightButtonView;
	private LinearLayout backLayout, headerLayout;
	EditText startInput, endInput;
	private ImageView swapView;
	private ListView routeList;

	private BusRouteAdapter routeAdapter;

	private ArrayList<BusRoute> routes;

	LatLonPoint lastPoint;
	/**
	 * Text "latitude,longitude", split on the comma and parsed with Double.parseDouble, e.g.
	 * "28.19,112.97" becomes LatLonPoint(28.19, 112.97).
	 */
	String startCoords = "";
	String endCoords = "";
	String pendingCoords = "";
	String startTitle = "", endTitle = "", cityName;
	LatLonPoint startPoint, endPoint;
	private AppContext appContext;
	ArrayList<View> viewList = null;
	ArrayList<ImageView> imageViews = null;

	// 添加路径规划相关参数
	RouteSearch routeSearch = null;
	BusRouteResult routeResult = null;
	/**
	 * Each successful callback appends its returned paths here in result order.
	 */
	LinkedList<BusPath> paths = null;
	/**
	 * True from searchRoute until onBusRouteSearched runs.
	 */
	boolean searching = false;

	BusRouteDao historyDao;
	BusRouteHistory routeHistory;

	String routeTitle;

	private Boolean active = false;

	private MapHelper progressHelper;

	/**
	 * The view is not used; index is forwarded as "position", and any exception while starting the
	 * screen is printed instead of crashing.
	 */
	final void openNavigation(View v, int index) {

		Intent intent = new Intent();
		try {
			Bundle bundle = new Bundle();
			intent.setClass(BusRouteActivity.this,
					SearchByNavigationActivity.class);
			bundle.putString("CityName", cityName);
			bundle.putString("startTitle", startTitle);
			bundle.putString("endTitle", endTitle);
			bundle.putString("start", startCoords);
			bundle.putString("end", endCoords);
			bundle.putInt("position", index);
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		progressHelper = new MapHelper();
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		headerLayout = (LinearLayout) findViewById(R.id.titleBar);
		titleView = (TextView) findViewById(R.id.title);
		rightButtonView = (TextView) findViewById(R.id.btnAction);

		titleView.setText("换乘方案");
		rightButtonView.setText("");
		startInput = (EditText) findViewById(R.id.startInput);
		endInput = (EditText) findViewById(R.id.endInput);
		swapView = (ImageView) findViewById(R.id.imgSwap);
		routeList = (ListView) findViewById(R.id.routeList);
		// Row clicks go to BusRouteItemClickListener, which receives this activity.
		routeList.setOnItemClickListener(new BusRouteItemClickListener(this));
		BusRouteClickListener clickListener = new BusRouteClickListener(this);
		backLayout.setOnClickListener(clickListener);

		swapView.setOnClickListener(clickListener);
		startInput.setOnClickListener(clickListener);
		endInput.setOnClickListener(clickListener);
		// 获取传递过来的参数
		Bundle bundle = getIntent().getExtras();

		startCoords = bundle.getString("start");// 起点坐标

		startTitle = bundle.getString("startTitle");

		endCoords = bundle.getString("end");// 终点坐标

		endTitle = bundle.getString("endTitle");// 终点标题

		cityName = bundle.getString("CityName");

		// A blank start title falls back to "我的位置", so the check below picks the my-location icon.
		if (TextHelper.isBlank(startTitle)) {
			startTitle = "我的位置";
		}

		// 设置起点图标
		if (!startTitle.equals("我的位置")) {
			Drawable startIcon = getResources().getDrawable(R.drawable.start);
			// 调用setBounds设置图标宽高
			startIcon.setBounds(0, 0, startIcon.getMinimumWidth(),
					startIcon.getMinimumHeight());
			startInput.setCompoundDrawables(startIcon, null, null, null);// 要设置setBounds(Rect)这个方法后才行
			startInput.setCompoundDrawablePadding(10);
		} else {
			Drawable startIcon = getResources()
					.getDrawable(R.drawable.mylocation);
			// 调用setBounds设置图标宽高
			startIcon.setBounds(0, 0, startIcon.getMinimumWidth(),
					startIcon.getMinimumHeight());
			startInput.setCompoundDrawables(startIcon, null, null, null);// 要设置setBounds(Rect)这个方法后才行
			startInput.setCompoundDrawablePadding(10);
		}

		// 设置终点图标
		if (!endTitle.equals("我的位置")) {
			Drawable endIcone = getResources().getDrawable(R.drawable.end2);
			// 调用setBounds设置图标宽高
			endIcone.setBounds(0, 0, endIcone.getMinimumWidth(),
					endIcone.getMinimumHeight());
			endInput.setCompoundDrawables(endIcone, null, null, null);// 要设置setBounds(Rect)这个方法后才行
			endInput.setCompoundDrawablePadding(10);
		} else {
			Drawable endIcone = getResources()
					.getDrawable(R.drawable.mylocation);
			// 调用setBounds设置图标宽高
			endIcone.setBounds(0, 0, endIcone.getMinimumWidth(),
					endIcone.getMinimumHeight());
			endInput.setCompoundDrawables(endIcone, null, null, null);// 要设置setBounds(Rect)这个方法后才行
			endInput.setCompoundDrawablePadding(10);
		}

		// 赋值editText
		startInput.setText(startTitle);
		endInput.setText(endTitle);

		// The listener is set before any searchRoute call so the first result is delivered.
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		paths = new LinkedList<BusPath>();

		// 进行检索
		if (startCoords != null && !startCoords.equals("")) {
			startPoint = new LatLonPoint(
					Double.parseDouble(startCoords.split(",")[0]),
					Double.parseDouble(startCoords.split(",")[1]));

			endPoint = new LatLonPoint(Double.parseDouble(endCoords.split(",")[0]),
					Double.parseDouble(endCoords.split(",")[1]));

			// 先把检索记录添加到数据库，
			routeHistory = new BusRouteHistory();
			routeHistory.setCreateTime(DateUtils.getCurrentDateTime());
			routeHistory.setStartName(startTitle);
			routeHistory.setStartLatLng(startCoords);
			routeHistory.setEndName(endTitle);
			routeHistory.setEndLatLng(endCoords);
			routeHistory.setRouteCity(cityName);
			routeHistory.setRouteInfo("");
			routeHistory.setRouteOther("");
			historyDao.insertRoute(routeHistory); // 添加到数据库

			searchRoute(startPoint, endPoint, cityName);
		}
	}

	final void searchRoute(LatLonPoint startP, LatLonPoint endP, String city) {
		// Null until the first successful result; otherwise the previous plans are emptied before
		// the new query.
		if (routes != null) {
			routes.clear();
		}

		progressHelper.showProgress(this);

		// Cleared again in onBusRouteSearched on every result code.
		searching = true;

		BusRouteQuery query = null;
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startP,
				endP);

		query = new BusRouteQuery(fromAndTo, RouteSearch.BusDefault, city, 1);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
		routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled: 201 replaces the start point, 202 the end point, and
		// any other request code only reaches super.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 201) {
				if (data != null) {
					// The returned extras carry "name" and "pos"; pos uses the same
					// "latitude,longitude" form as startCoords.
					startTitle = data.getExtras().getString("name");
					startInput.setText(startTitle);
					startCoords = data.getExtras().getString("pos");

					// 设置起点图标
					if (!startTitle.equals("我的位置")) {
						Drawable drawable = getResources().getDrawable(
								R.drawable.start);
						// 调用setBounds设置图标宽高
						drawable
								.setBounds(0, 0, drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
						startInput
								.setCompoundDrawables(drawable, null, null, null);// 要设置setBounds(Rect)这个方法后才行
						startInput.setCompoundDrawablePadding(10);
					} else {
						Drawable drawable = getResources().getDrawable(
								R.drawable.mylocation);
						// 调用setBounds设置图标宽高
						drawable
								.setBounds(0, 0, drawable.getMinimumWidth(),
										drawable.getMinimumHeight());
						startInput
								.setCompoundDrawables(drawable, null, null, null);// 要设置setBounds(Rect)这个方法后才行
						startInput.setCompoundDrawablePadding(10);
					}

					// Both points are parsed here from the current coordinate strings.
					if (!startCoords.equals("") && !endCoords.equals("")) {
						startPoint = new LatLonPoint(
								Double.parseDouble(startCoords.split(",")[0]),
								Double.parseDouble(startCoords.split(",")[1]));
						endPoint = new LatLonPoint(
								Double.parseDouble(endCoords.split(",")[0]),
								Double.parseDouble(endCoords.split(",")[1]));

						// 先把检索记录添加到数据库
						routeHistory = new BusRouteHistory();
						routeHistory.setCreateTime(DateUtils.getCurrentDateTime());
						routeHistory.setStartName(startTitle);
						routeHistory.setStartLatLng(startCoords);
						routeHistory.setEndName(endTitle);
						routeHistory.setEndLatLng(endCoords);
						routeHistory.setRouteCity(cityName);
						routeHistory.setRouteInfo("");
						routeHistory.setRouteOther("");
						historyDao.insertRoute(routeHistory); // 添加到数据库

						searchRoute(startPoint, endPoint, cityName);
					}
				}
			} else if (requestCode == 202 && data != null) {
				endTitle = data.getExtras().getString("name");
				endInput.setText(endTitle);

				// The new end is only searched when both coordinate strings are non-blank;
				// otherwise the texts and icon change but no query runs.
				endCoords = data.getExtras().getString("pos");

				// 设置终点图标
				if (!endTitle.equals("我的位置")) {
					Drawable drawable = getResources().getDrawable(
							R.drawable.end2);

					// 调用setBounds设置图标宽高
					drawable
							.setBounds(0, 0, drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
					endInput.setCompoundDrawables(drawable, null, null, null);// 要设置setBounds(Rect)这个方法后才行
					endInput.setCompoundDrawablePadding(10);
				} else {
					Drawable drawable = getResources().getDrawable(
							R.drawable.mylocation);
					// 调用setBounds设置图标宽高
					drawable
							.setBounds(0, 0, drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
					endInput.setCompoundDrawables(drawable, null, null, null);// 要设置setBounds(Rect)这个方法后才行
					endInput.setCompoundDrawablePadding(10);
				}

				// Both points are parsed here from the current coordinate strings.
				if (!TextHelper.isBlank(startCoords)
						&& !TextHelper.isBlank(endCoords)) {

					startPoint = new LatLonPoint(
							Double.parseDouble(startCoords.split(",")[0]),
							Double.parseDouble(startCoords.split(",")[1]));

					endPoint = new LatLonPoint(
							Double.parseDouble(endCoords.split(",")[0]),
							Double.parseDouble(endCoords.split(",")[1]));

					// 先把检索记录添加到数据库
					routeHistory = new BusRouteHistory();
					routeHistory.setCreateTime(DateUtils.getCurrentDateTime());
					routeHistory.setStartName(startTitle);
					routeHistory.setStartLatLng(startCoords);
					routeHistory.setEndName(endTitle);
					routeHistory.setEndLatLng(endCoords);
					routeHistory.setRouteCity(cityName);
					routeHistory.setRouteInfo("");
					routeHistory.setRouteOther("");
					historyDao.insertRoute(routeHistory); // 添加到数据库

					searchRoute(startPoint, endPoint, cityName);
				}
			}
		}
		// Called after handling, for every request and result code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		// Progress and the searching flag are reset before branching, so no outcome leaves the
		// dialog open.
		progressHelper.dismissProgress();
		searching = false;
		if (rCode == 0) {

			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {

				// A new list per successful result; the adapter is rebuilt from it below.
				routes = new ArrayList<BusRoute>();

				// 加入数据
				for (int i = 0; i < result.getPaths().size(); i++) {

					BusRoute busRoute = new BusRoute();

					// 总标题
					String routeTitle1 = "";

					BusPath busPath = result.getPaths().get(i);

					// Stores the whole result once per callback, when handling the first path.
					if (i == 0)

					{
						routeResult = result;
					}

					paths.add(busPath);

					// Builds the title step by step: a first or middle step adds img 2130837618
					// and img 2130837608 when it has a walk, then img 2130837609, the line name
					// and img 2130837608 when it has a bus line; the last step adds no trailing
					// image. For steps [walk+K1, walk+K2, walk only] the title is 618, 608, 609,
					// K1, 608, 618, 608, 609, K2, 608, 618.
					for (int j = 0; j < busPath.getSteps().size(); j++) {
						BusStep busStep = busPath.getSteps().get(j);

						if (j == 0) {
							if (busStep.getWalk() != null)

							{
								routeTitle1 += "<img src=\"" + "2130837618"
										+ "\" /> ";

								routeTitle1 += "<img src=\"" + "2130837608"
										+ "\" />";

							}

							// A one-step path is handled entirely in the j == 0 branch, so its bus
							// line gets no trailing image.
							if (busPath.getSteps().size() == 1) {

								if (busStep.getBusLine() != null) {
									routeTitle1 += "<img src=\"" + "2130837609"
											+ "\" />";

									String busName = busStep.getBusLine()
											.getBusLineName();

									// Keeps the text before the first "(", e.g. "K1(X--Y)" gives
									// "K1".
									String bus = busName.substring(0,
											busName.indexOf("("));

									routeTitle1 += bus;

								}
							} else {

								if (busStep.getBusLine() != null) {

									routeTitle1 += "<img src=\"" + "2130837609"
											+ "\" />";

									String busName = busStep.getBusLine()
											.getBusLineName();

									String bus = busName.substring(0,
											busName.indexOf("("));

									routeTitle1 += bus;

									routeTitle1 += "<img src=\"" + "2130837608"
											+ "\" />";

								}

							}

						} else if (j == busPath.getSteps().size() - 1) {

							// A last step with both a walk and a bus line gets the walk images
							// plus img 2130837608; a walk alone gets only img 2130837618.
							if (busStep.getWalk() != null
									&& busStep.getBusLine() != null) {
								routeTitle1 += "<img src=\"" + "2130837618"
										+ "\" /> ";

								routeTitle1 += "<img src=\"" + "2130837608"
										+ "\" />";

							}

							else if (busStep.getWalk() != null
									&& busStep.getBusLine() == null)

							{
								routeTitle1 += "<img src=\"" + "2130837618"
										+ "\" /> ";
							}

							if (busStep.getBusLine() != null) {

								routeTitle1 += "<img src=\"" + "2130837609"
										+ "\" />";

								String busName = busStep.getBusLine()
										.getBusLineName();

								String bus = busName.substring(0,
										busName.indexOf("("));

								routeTitle1 += bus;

							}

						} else {

							if (busStep.getWalk() != null)

							{
								routeTitle1 += "<img src=\"" + "2130837618"
										+ "\" /> ";

								routeTitle1 += "<img src=\"" + "2130837608"
										+ "\" />";

							}

							if (busStep.getBusLine() != null) {

								routeTitle1 += "<img src=\"" + "2130837609"
										+ "\" />";

								String busName = busStep.getBusLine()
										.getBusLineName();

								String bus = busName.substring(0,
										busName.indexOf("("));

								routeTitle1 += bus;

								routeTitle1 += "<img src=\"" + "2130837608"
										+ "\" />";

							}

						}

					}

					// Logs each plan's duration, total distance and walking distance.
					Logger.error(i
							+ "耗时"
							+ (busPath.getDuration() + "全程"
									+ busPath.getDistance() + "步行" + busPath
									.getWalkDistance()));
					busRoute.setRouteTitle(routeTitle1);

					busRoute.setDistance(busPath.getDistance());

					// setSteps receives the walking distance of the path.
					busRoute.setSteps(busPath.getWalkDistance());

					busRoute.setTime(busPath.getDuration());

					routes.add(busRoute);
				}

				// 数据适配
				if (routes.size() > 0) {
					routeAdapter = new BusRouteAdapter(getApplicationContext(),
							routes, routeList);
					routeList.setAdapter(routeAdapter);
				}
			} else {
				// On an empty result a previous list is cleared and rebound, so old plans
				// disappear from the screen.
				if (routes != null) {
					routes.clear();
					routeAdapter = new BusRouteAdapter(getApplicationContext(),
							routes, routeList);
					routeList.setAdapter(routeAdapter);
					routeAdapter.notifyDataSetChanged();
				}
				// Offline shows the weak-network text; online, a straight-line distance under 3000
				// metres suggests walking, e.g. 2500 m gives the walk hint and 4000 m the no-plan
				// text.
				if (!appContext.isNetworkConnected()) {
					ToastUtils.showToast(getApplication(),
							R.string.weak_network);
				} else {
					// 检索无结果的情况

					if (AMapUtils.calculateLineDistance(
							MapHelper.toLatLng(startPoint),
							MapHelper.toLatLng(endPoint)) < 3000) {
						Toast.makeText(this, "距离很近，建议步行", 3000).show();
					} else {
						Toast.makeText(this, "很抱歉，没有检索到换乘方案", 3000).show();
					}

				}
			}
		} else {// 异常代码的情况
			// A nonzero result code clears and rebinds the list the same way, then shows the
			// no-plan text.
			if (routes != null) {
				routes.clear();
				routeAdapter = new BusRouteAdapter(getApplicationContext(),
						routes, routeList);
				routeList.setAdapter(routeAdapter);
				routeAdapter.notifyDataSetChanged();
			}

			Toast.makeText(this, "很抱歉，没有检索到换乘方案", 3000).show();

		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult driveRouteResult,
			int rCode) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busroute);
		// Both are created before initViews, which may insert history; appContext is later read in
		// onBusRouteSearched.
		historyDao = new BusRouteDao(getApplicationContext());
		appContext = (AppContext) this.getApplication();
		// 初始化控件
		initViews();
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// Returns false, leaving marker clicks unconsumed.
		return false;
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
	}

}
