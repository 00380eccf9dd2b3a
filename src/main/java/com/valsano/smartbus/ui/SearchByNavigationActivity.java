/*
 * Transit-plan map screen. It reads start and end coordinates, names and the city from the intent,
 * then runs an AMap bus route search. For each returned BusPath it builds one pager page and one
 * indicator dot. BusPathPageListener handles page changes, and the first selection is fired by
 * hand. setNav redraws the map for a single path. Clicking a page hands its path and HTML title to
 * BusPathClickListener. The MapView lifecycle calls are forwarded from the activity's own
 * callbacks.
 */
package com.valsano.smartbus.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.valsano.smartbus.R;
import com.valsano.smartbus.util.MapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 换乘方案地图：重新检索公交路线，每个方案一页，地图上画出当前页的方案，点击页面查看详情
 */
public class SearchByNavigationActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
	/**
	 * pageViews, busPaths and pageIndicators are filled in the same loop, so index i in each list
	 * refers to the same plan.
	 */
	List<View> pageViews = new ArrayList<View>();
	List<BusPath> busPaths = new ArrayList<BusPath>();
	List<ImageView> pageIndicators = new ArrayList<ImageView>();
	AMap aMap;
	String startName, endName, cityName;
	private MapView mapView;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private LatLonPoint startPoint, endPoint;
	/**
	 * The plan index the caller asked for. It falls back to 0 when it is past the end of the
	 * result list.
	 */
	private int position;
	private MapHelper progressHelper = new MapHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_navigation);
		mapView = (MapView) findViewById(R.id.navigation_mapsearchview);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		viewPager = (ViewPager) findViewById(R.id.navigation_mapsearch_viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.navigation_mapsearch_indicator);
		findViewById(R.id.back_button).setOnClickListener(new SearchNavClickListener(this));

		Bundle bundle = getIntent().getExtras();
		cityName = bundle.getString("CityName");
		startName = bundle.getString("startTitle");
		endName = bundle.getString("endTitle");
		position = bundle.getInt("position");
		String start = bundle.getString("start");
		String end = bundle.getString("end");
		((TextView) findViewById(R.id.navigation_title)).setText(startName + " → " + endName);
		// start and end are "lat,lng" strings. The first part becomes latitude and the second
		// longitude, so "31.2,121.4" gives LatLonPoint(31.2, 121.4). A missing comma or a part
		// that is not a number throws.
		startPoint = new LatLonPoint(Double.parseDouble(start.split(",")[0]), Double.parseDouble(start.split(",")[1]));
		endPoint = new LatLonPoint(Double.parseDouble(end.split(",")[0]), Double.parseDouble(end.split(",")[1]));

		RouteSearch routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
		// The progress shown here is hidden at the top of onBusRouteSearched, which is where the
		// asynchronous result arrives.
		progressHelper.showProgress(this);
		routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(new RouteSearch.FromAndTo(startPoint, endPoint),
				RouteSearch.BusDefault, cityName, 1));
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		progressHelper.dismissProgress();
		// Only rCode 0 is accepted. Any other code, a null result, or a null or empty path list
		// ends with a toast and leaves the pager empty.
		if (rCode != 0 || result == null || result.getPaths() == null || result.getPaths().size() == 0) {
			Toast.makeText(this, "很抱歉，没有检索到换乘方案", Toast.LENGTH_SHORT).show();
			return;
		}
		// Paths are appended. Because the lists start empty, the loop below covers exactly the
		// paths of this result.
		busPaths.addAll(result.getPaths());
		for (int i = 0; i < busPaths.size(); i++) {
			BusPath busPath = busPaths.get(i);
			String title = pathTitle(busPath);
			View page = getLayoutInflater().inflate(R.layout.item_navigation_page, null);
			((TextView) page.findViewById(R.id.navigation_map_title)).setText(Html.fromHtml(title, new SearchImageGetter(this), null));
			((TextView) page.findViewById(R.id.navigation_map_time)).setText("耗时" + MapHelper.formatDuration(busPath.getDuration()));
			((TextView) page.findViewById(R.id.navigation_map_distance)).setText("全程" + MapHelper.formatDistance(busPath.getDistance()));
			((TextView) page.findViewById(R.id.navigation_map_walkdistance)).setText("步行" + MapHelper.formatDistance(busPath.getWalkDistance()));
			// The listener keeps this path and its built title, so a click can show the details of
			// this plan.
			page.setOnClickListener(new BusPathClickListener(this, busPath, title));
			pageViews.add(page);

			ImageView dot = new ImageView(this);
			// Every dot starts with the map_page1 image and 4-pixel side padding.
			dot.setImageResource(R.drawable.map_page1);
			dot.setPadding(4, 0, 4, 0);
			pageIndicators.add(dot);
			indicatorLayout.addView(dot);
		}
		viewPager.setAdapter(new SearchPagerAdapter(this));
		BusPathPageListener pageListener = new BusPathPageListener(this);
		viewPager.setOnPageChangeListener(pageListener);
		// Example: position 3 with 2 paths gives page 0, and position 1 with 2 paths gives page 1.
		int current = position < busPaths.size() ? position : 0;
		// The listener is fired by hand for the starting page. Right after setAdapter the pager is
		// already on item 0, so setCurrentItem(0) would not count as a change.
		pageListener.onPageSelected(current);
		viewPager.setCurrentItem(current);
	}

	/**
	 * Builds an HTML title from the path's steps. A walking segment adds a walk icon. A ride adds
	 * a bus icon plus the line name cut before its first "(". An arrow icon goes between items.
	 * The img src values are drawable resource ids written as decimal text, for the image getter
	 * passed to Html.fromHtml. Example: a walk, then bus "12路(A-B)", then a walk gives walk,
	 * arrow, bus 12路, arrow, walk.
	 */
	private String pathTitle(BusPath busPath) {
		String title = "";
		for (BusStep step : busPath.getSteps()) {
			if (step.getWalk() != null) {
				// An arrow is added only once the title has content, so the first icon never has
				// an arrow before it. A step with both a walk and a bus line adds the walk first.
				title += (title.length() > 0 ? "<img src=\"" + R.drawable.route_arrow + "\" />" : "")
						+ "<img src=\"" + R.drawable.route_walk + "\" />";
			}
			if (step.getBusLine() != null) {
				String busName = step.getBusLine().getBusLineName();
				title += (title.length() > 0 ? "<img src=\"" + R.drawable.route_arrow + "\" />" : "")
						+ "<img src=\"" + R.drawable.route_bus + "\" />" + busName.substring(0, busName.indexOf("("));
			}
		}
		return title;
	}

	/**
	 * 在地图上画出一个方案：起终点标记，步行段灰线，乘车段绿线，并把视野缩放到整条路线
	 */
	void setNav(AMap map, BusPath busPath) {
		// clear removes everything drawn before, so switching pages never leaves two plans on the
		// map at once.
		map.clear();
		// The bounds start with both endpoints and then grow with every polyline point passed
		// through toLatLngs.
		LatLngBounds.Builder bounds = LatLngBounds.builder();
		bounds.include(MapHelper.toLatLng(startPoint));
		bounds.include(MapHelper.toLatLng(endPoint));
		for (BusStep step : busPath.getSteps()) {
			if (step.getWalk() != null) {
				for (WalkStep walkStep : step.getWalk().getSteps()) {
					// Each walking sub-step becomes its own gray line, 8 wide.
					map.addPolyline(new PolylineOptions().addAll(toLatLngs(walkStep.getPolyline(), bounds)).color(Color.GRAY).width(8));
				}
			}
			if (step.getBusLine() != null) {
				// Each ride is one green line, 12 wide, so rides stand out over the walking parts.
				map.addPolyline(new PolylineOptions().addAll(toLatLngs(step.getBusLine().getPolyline(), bounds))
						.color(Color.parseColor("#1da158")).width(12));
			}
		}
		map.addMarker(new MarkerOptions().position(MapHelper.toLatLng(startPoint)).title(startName)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
		map.addMarker(new MarkerOptions().position(MapHelper.toLatLng(endPoint)).title(endName)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.end2)));
		// 60 is the padding in pixels kept around the bounds, so the markers at the edges stay
		// visible.
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60));
	}

	/**
	 * Converts the points and, as a side effect, adds each one to bounds, so the camera fit covers
	 * the whole drawn route.
	 */
	private List<LatLng> toLatLngs(List<LatLonPoint> points, LatLngBounds.Builder bounds) {
		List<LatLng> latLngs = new ArrayList<LatLng>();
		for (LatLonPoint point : points) {
			LatLng latLng = MapHelper.toLatLng(point);
			latLngs.add(latLng);
			bounds.include(latLng);
		}
		return latLngs;
	}

	/**
	 * Only a bus route is requested, so the drive and walk callbacks stay empty.
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
	}

	/**
	 * MapView needs each activity lifecycle call forwarded to it, here and in onPause,
	 * onSaveInstanceState and onDestroy.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
