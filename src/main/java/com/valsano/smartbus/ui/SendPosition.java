/*
 * Lets the user pick a spot on a map and return it as a chat message. A single location fix
 * centres the map at zoom 16. Each time the camera stops, the centre is reverse-geocoded, and the
 * resulting address and coordinates are shown. A marker pinned to the screen centre marks the
 * chosen point. Confirming builds a type "6" ChatMessage from the address, centre coordinates,
 * user and city, and returns it under "showsAll" with result code 5. A nearby POI search around
 * the last centre fills the list when it runs.
 */
package com.valsano.smartbus.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.SendPositionAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.core.RegeocodeTask;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

/**
 * Registered as its own camera, map-load, location, click and POI-search listener, so all
 * callbacks share the fields below.
 */
public class SendPosition extends Activity implements AMap.OnCameraChangeListener,
		AMap.OnMapLoadedListener, OnLocationGetListener, View.OnClickListener,
		PoiSearch.OnPoiSearchListener {

	public interface OnGetLocationListener {
		public void getLocation(String address);
	}

	/* 全局变量 */
	private AppContext appContext;
	private User.Data user;
	/**
	 * City stamped on the returned message.
	 */
	private String CityName = "";
	

	/**
	 * Lets only the first finished camera move raise the centre marker above other overlays.
	 */
	private boolean mIsFirst = true;
	private boolean mIsRouteSuccess = false;
	private AMap mAmap;
	private UiSettings mUiSettings;
	private MapView mMapView;
	private ImageView mLocationImage;
	private Marker mPositionMark;
	private LocationTask mLocationTask;
	private RegeocodeTask mRegeocodeTask;
	private BitmapDescriptor locationBitmap;
	private TextView mAddressTextView;
	/**
	 * Map centre shared by the callbacks: set by each fix and camera stop, then read when a
	 * geocode result arrives and when confirming.
	 */
	private LatLng mStartPosition;

	private PoiSearch poiSearch;
	private List<PoiItem> poiItems;// poi数据
	private PoiResult poiResult; // poi返回的结果

	private int currentPage = 0;// 当前页面，从0开始计数
	private PoiSearch.Query query;// Poi查询条件类

	private LinearLayout ll_top_back;// 返回按钮
	private LinearLayout ll_top_sure;// 确定按钮
	private TextView tv_top_title;// 标题
	private TextView tv_top_sure;// 发表

	private ListView lvPoiList;
	private ImageView iv_top_set;

	private LinearLayout ll_choosemap_ok;// 确定
	private TextView tv_choosemap_poi_latlng;// 经纬度坐标
	private ChatMessage entity;
	
	private String strSort;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_position);

		appContext = (AppContext) getApplication();
		user = appContext.getLoginInfo();
		CityName = CityStore.getString(getApplicationContext(),
				"city");
		// Falls back to the saved "position"/"City" preference when the city store is empty or
		// holds its error marker.
		if (CityName.equals("") || CityName.equals("网络异常")) {
			CityName = (String) PrefsUtils.getPref(getApplication(),
					"position", "City", CityName);
		}
		init(savedInstanceState);

		locationBitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.new_bus_position);
		// Requests one fix now; onMapLoaded requests another once the map is ready.
		mLocationTask = LocationTask.getInstance(getApplicationContext());
		mLocationTask.setOnLocationGetListener(this);
		mLocationTask.startSingleLocate();
		// Its listener is attached on each camera stop, just before searching.
		mRegeocodeTask = new RegeocodeTask(getApplicationContext());
	}

	/**
	 * 初始化
	 * 
	 * @param savedInstanceState
	 */
	private void init(Bundle savedInstanceState) {
		/* 页面传值 */
		Intent intent = getIntent();
		// The launching intent must carry extras, since getExtras is dereferenced directly.
		strSort = intent.getExtras().getString("sort");
		
		/* 顶栏 */
		ll_top_back = (LinearLayout) findViewById(R.id.ll_top_back);
		ll_top_sure = (LinearLayout) findViewById(R.id.ll_top_sure);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		// 发表
		tv_top_sure = (TextView) findViewById(R.id.tv_top_sure);
		iv_top_set = (ImageView) findViewById(R.id.iv_top_set);

		tv_top_title.setText("位置");
		tv_top_sure.setText("");
		ll_top_back.setVisibility(View.VISIBLE);

		lvPoiList = (ListView) findViewById(R.id.lvPoiList);
		mAddressTextView = (TextView) findViewById(R.id.address_text);
		tv_choosemap_poi_latlng = (TextView) findViewById(R.id.tv_choosemap_poi_latlng);
		ll_choosemap_ok = (LinearLayout) findViewById(R.id.ll_choosemap_ok);

		mMapView = (MapView) findViewById(R.id.map);
		mMapView.onCreate(savedInstanceState);

		// mAmap is null on first creation, so the listeners and location type are set once here.
		if (mAmap == null) {
			mAmap = mMapView.getMap();
			mUiSettings = mAmap.getUiSettings();
			mAmap.getUiSettings().setZoomControlsEnabled(false);
			mAmap.setOnMapLoadedListener(this);
			mAmap.setOnCameraChangeListener(this);
			// 定位参数设置
			mAmap.setMyLocationType(2);
		}
		// 地图控件设置
		mUiSettings.setLogoPosition(0);
		mUiSettings.setScaleControlsEnabled(true);
		mUiSettings.setZoomControlsEnabled(true);
		mUiSettings.setCompassEnabled(false);
		mUiSettings.setMyLocationButtonEnabled(false);
		mAmap.setMyLocationEnabled(true);
		// 手势设置
		mUiSettings.setScrollGesturesEnabled(true);
		mUiSettings.setZoomGesturesEnabled(true);
		mUiSettings.setTiltGesturesEnabled(true);
		mUiSettings.setRotateGesturesEnabled(false);

		mLocationImage = (ImageView) findViewById(R.id.location_image);
		mLocationImage.setOnClickListener(this);

		ll_top_back.setOnClickListener(this);
		ll_choosemap_ok.setOnClickListener(this);
	}

	private String strAddress = "";
	private String strAddressLatLng = ""; // 经纬度
	/**
	 * Last camera centre used as the POI search point; searches are skipped until it is set.
	 */
	private LatLonPoint point;
	/**
	 * Stays true until the user taps the locate button, so only fixes before that add a position
	 * marker.
	 */
	private boolean isFirstPositionT = true;

	/**
	 * 地图中心点坐标发生变化调用
	 */
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	/**
	 * 地图中心点坐标变化,根据经纬度获取地址
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		point = new LatLonPoint(cameraPosition.target.latitude,
				cameraPosition.target.longitude);

		// 坐标转地址
		mStartPosition = cameraPosition.target;
		// Re-registers this activity each time, then geocodes the new centre; the answer arrives
		// in onRegecodeGet.
		mRegeocodeTask.setOnLocationGetListener(this);
		mRegeocodeTask.search(mStartPosition.latitude, mStartPosition.longitude);

		// Raises the marker on the first stop only if the map has already loaded and created it.
		if (mIsFirst) {
			if (mPositionMark != null) {
				mPositionMark.setToTop();
			}
			mIsFirst = false;
		}
	}

	/**
	 * 地图加载完成时在中心添加选点标记
	 */
	public void onMapLoaded() {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.setFlat(true);
		markerOptions.anchor(0.5f, 0.5f);
		// The (0,0) position is overridden below by pinning the marker to the map view's centre
		// pixel, so it stays over the point whose address is shown.
		markerOptions.position(new LatLng(0, 0));
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
				.decodeResource(getResources(),
						R.drawable.bus_map_choosepoi)));
		mPositionMark = mAmap.addMarker(markerOptions);
		mPositionMark.setPositionByPixels(mMapView.getWidth() / 2,
				mMapView.getHeight() / 2);
		mPositionMark.setToTop();
		// Requests a fix after the marker exists, so the camera moves to the user once the map is
		// ready.
		mLocationTask.startSingleLocate();
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_image:
			// Stops later fixes from adding another marker, then recentres on a fresh fix.
			isFirstPositionT = false;
			mLocationTask.startSingleLocate();
			break;
		case R.id.ll_choosemap_ok:// 确定
			Intent i = new Intent();
			entity = new ChatMessage();// 消息实体类
			entity.setCreateTime(DateUtils.getCurrentDateTime());
			entity.setSuccessTime(DateUtils.getCurrentDateTime());
			entity.setGuid("");
			entity.setType("6");
			entity.setShowContent(strAddress);
			entity.setSendMemberGuid(user.getUserGuid());
			entity.setCityName(CityName);
			entity.setStatus("1");
			// 发送人昵称
			entity.setSendNickName(user.getNickname());
			// Nothing can be sent until a location or camera change has set mStartPosition.
			if (mStartPosition == null) {
				break;
			}
			entity.setLatitude(mStartPosition.latitude + "");
			entity.setLongitude(mStartPosition.longitude + "");
			// Without a geocoded address the tap does nothing and the screen stays open.
			if (!TextHelper.isBlank(strAddress)) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("showsAll", entity);
				i.putExtras(bundle);
				setResult(5, i);
				finish();
			}
			break;
		case R.id.ll_top_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 定位监听
	 */
	@Override
	public void onLocationGet(PositionEntity entity) {
		// Moves the camera to the fix and ends at zoom 16; the camera stop then triggers
		// onCameraChangeFinish, which geocodes the new centre.
		mStartPosition = new LatLng(entity.latitue, entity.longitude);
		CameraUpdate cameraUpate = CameraUpdateFactory.newLatLngZoom(
				mStartPosition, mAmap.getCameraPosition().zoom);
		mAmap.animateCamera(cameraUpate);
		mAmap.moveCamera(CameraUpdateFactory.changeLatLng(mStartPosition));
		mAmap.moveCamera(CameraUpdateFactory.zoomTo(16));

		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(mStartPosition);
		markerOption.draggable(true);
		markerOption.icon(locationBitmap);
		markerOption.setFlat(false);
		// Adds a draggable position marker at the fix, but only while isFirstPositionT holds.
		if (isFirstPositionT) {
			mAmap.addMarker(markerOption);
		}
	}

	/**
	 * 经纬度转地址
	 */
	@Override
	public void onRegecodeGet(PositionEntity entity) {
		strAddress = entity.address;
		mAddressTextView.setText(strAddress);
		// Coordinates come from mStartPosition as "lat,lng", and the same values are written back
		// onto the callback's entity.
		strAddressLatLng = mStartPosition.latitude + "," + mStartPosition.longitude;
		tv_choosemap_poi_latlng.setText(strAddressLatLng);
		entity.latitue = mStartPosition.latitude;
		entity.longitude = mStartPosition.longitude;
	}

	/**
	 * Starts an asynchronous search for up to 10 POIs on page 0 within 3000 m of point; with no
	 * point yet, it only resets the query and page.
	 */
	protected void doSearchQuery(String cityCode) {
		mAmap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
		currentPage = 0;
		query = new PoiSearch.Query("", "", cityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		query.setLimitDiscount(false);// 是否限制只返回有优惠信息的POI
		query.setLimitGroupbuy(false);// 是否限制只返回有团购信息的POI
		if (point != null) {
			poiSearch = new PoiSearch(this, query);
			poiSearch.setOnPoiSearchListener(this);
			poiSearch.setBound(new PoiSearch.SearchBound(point, 3000, true));// 设置搜索区域为以point点为圆心，其周围3000米范围
			poiSearch.searchPOIAsyn();// 异步搜索
		}

	}

	/**
	 * 
	 * 高德地图周边 POI搜索
	 * 
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {

		if (rcode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Ignores results of any query other than the latest, since each new search
				// replaces query.
				if (result.getQuery().equals(query)) { // 是否是同一条
					poiResult = result;
					if (poiItems != null) {
						// Empties the previous list before the new page replaces it.
						poiItems.clear();
					}
					poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始

					// 到适配器刷新列表项
					SendPositionAdapter adapter = new SendPositionAdapter(
							getApplicationContext(), poiItems,
							R.layout.mapview_location_poi_lv_item);
					lvPoiList.setAdapter(adapter);
					// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
					poiResult.getSearchSuggestionCitys();

				} else {
					ToastUtils.showToast(this, R.string.no_result);
				}
			} else {
				ToastUtils.showToast(this, R.string.no_result);
			}
		} else if (rcode == 27) {
			ToastUtils.showToast(this, R.string.error_network);
		} else if (rcode == 32) {
			ToastUtils.showToast(this, R.string.error_key);
		} else {
			ToastUtils.showToast(this,
					getString(R.string.error_other) + rcode);
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView gets each lifecycle call forwarded, here and in the methods below.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
		// Also releases the location task obtained in onCreate.
		mLocationTask.onDestroy();
	}
}
