/*
 * Map screen for picking a point. A marker pinned to the map's pixel center marks the choice. When
 * panning stops, the camera target is reverse-geocoded into an address, and the coordinates are
 * shown as "lat,lng". The shared ui.LocationHelper singleton and a core.LocationHelper instance
 * both get this activity as listener, and their results arrive in onPositionSelected and
 * onPositionDeselected. Confirm returns name, pos and the incoming sort value with result code 1.
 * The MapView is passed each lifecycle call it needs.
 */
package com.valsano.smartbus.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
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
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.LocationHelper;
import com.valsano.smartbus.entity.PositionEntity;

/**
 * 地图选点
 */
public class ChooseMapAddress extends Activity implements View.OnClickListener,
		AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, LocationCallback {
	private AMap aMap;
	private String position = "";
	private UiSettings uiSettings;
	private MapView mapView;
	private Marker centerMarker;
	private ImageView locateButton;
	private com.valsano.smartbus.ui.LocationHelper mapController;
	/**
	 * True until the first camera move finishes.
	 */
	private boolean firstLoad = true;
	private boolean mapReady = false;
	private LocationHelper locator;
    private TextView addressText;
    private TextView coordText;
    private LinearLayout confirmLayout;
    private LatLng currentLatLng;
    private String address = "";
    private BitmapDescriptor markerIcon;
    private LinearLayout backLayout;
    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightIcon;
    private String sort;
    /**
     * Cleared by the locate button, so location fixes after that move the camera without adding
     * another marker.
     */
    private boolean showMarker=true;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapaddress);// 设置布局
		initViews(savedInstanceState);
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);
		mapController = com.valsano.smartbus.ui.LocationHelper.getInstance(getApplicationContext());
		mapController.setListener(this);
		mapController.startLocation();
		locator = new LocationHelper(getApplicationContext());
	}

	/**
	 * 初始化各个控件
	 */
	private void initViews(Bundle savedInstanceState) {
		Bundle bundle =this.getIntent().getExtras();
		// Precondition: the launching intent must carry extras with a "sort" string. Without any
		// extras, getExtras returns null and this line throws.
		this.sort = bundle.getString("sort");
		
		backLayout = (LinearLayout) findViewById(R.id.backButton);
		titleLayout = (LinearLayout) findViewById(R.id.topLayout);
		titleText = (TextView) findViewById(R.id.title);
		rightText = (TextView) findViewById(R.id.subTitle);
		rightIcon = (ImageView) findViewById(R.id.imageButton);
		titleText.setText("地图选点");
		rightText.setText("");
        backLayout.setVisibility(View.VISIBLE);

		addressText = (TextView) findViewById(R.id.map_txt_address);
		coordText = (TextView) findViewById(R.id.map_txt_coord);
        confirmLayout = (LinearLayout) findViewById(R.id.confirmLayout);
        
		mapView = (MapView) findViewById(R.id.mymap);
		// The MapView must get onCreate before getMap is used; the saved state restores the map.
		mapView.onCreate(savedInstanceState);// 必须要写
		// aMap is null on the first pass, so the listeners and follow mode are set once.
		if (aMap == null) {
			aMap = mapView.getMap();// 初始化地图控制器对象
			uiSettings = aMap.getUiSettings();
			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.setOnMapLoadedListener(this);
			aMap.setOnCameraChangeListener(this);
			aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);
		}
		
		uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
		uiSettings.setScaleControlsEnabled(true);
        uiSettings.setZoomControlsEnabled(true);
		uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示定位层
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        
		locateButton = (ImageView) findViewById(R.id.btn_locate);
		locateButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
	}

	@Override
	public void onPositionSelected(PositionEntity positionEntity) {
		// The animated move is followed by two immediate moves that put the target on the fix and
		// the zoom at 16. A draggable marker is added only while showMarker is true, so every fix
		// before the locate button is pressed adds one more marker.
		currentLatLng = new LatLng(positionEntity.latitue,
				positionEntity.longitude);
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentLatLng,
				aMap.getCameraPosition().zoom);
		aMap.animateCamera(update);

		aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(currentLatLng);
		markerOption.draggable(true);
		markerOption.icon(markerIcon);
		markerOption.setFlat(false);
		
		if (showMarker) {
			aMap.addMarker(markerOption);
		}
		
	}

	@Override
	public void onPositionDeselected(PositionEntity positionEntity) {
		// Relies on currentLatLng already being set by onPositionSelected or onCameraChangeFinish.
		// Latitude comes first; for example, 39.9 and 116.4 give "39.9,116.4". The same
		// coordinates are then written back into positionEntity.
		address = positionEntity.address;
		addressText.setText(address);
		position = currentLatLng.latitude + "," + currentLatLng.longitude; 
		coordText.setText(position);
		positionEntity.latitue = currentLatLng.latitude;
		positionEntity.longitude = currentLatLng.longitude;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		try {
			// Blocks the calling thread for 200 ms before the final camera position is read.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The final camera target becomes the chosen point and is sent for address lookup, with
		// this activity receiving the result.
		currentLatLng = position.target;
		locator.setAddressListener(this);
		locator.searchAddress(currentLatLng.latitude,
				currentLatLng.longitude);
		// On the first finished move only, the center marker, if it exists yet, is raised above
		// the other markers.
		if (firstLoad) {
			if (centerMarker != null) {
				centerMarker.setToTop();
			}
			firstLoad = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_locate:
			// Later fixes stop adding markers, and the shared helper is asked for a fresh
			// position.
			showMarker = false;
			mapController.startLocation();
			break;
		case R.id.confirmLayout:
			Intent returnIntent = new Intent();
			Bundle returnBundle = new Bundle();
			// Both "name" and "pos" stay "" if no address lookup has finished yet.
			returnBundle.putString("name", address);
			returnBundle.putString("pos", position);
            returnBundle.putString("sort", sort);
			returnIntent.putExtras(returnBundle);
			setResult(1, returnIntent);
			this.finish();
			break;
        case R.id.backButton:
            this.finish();
            break;
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// The helper is an application-wide singleton, so it is stopped here rather than left
		// running after the screen closes.
		mapController.stopLocation();
	}

	@Override
	public void onMapLoaded() {
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.setFlat(true);
		markerOption.anchor(0.5f, 0.5f);
		markerOption.position(new LatLng(0.0, 0.0));
		markerOption.icon(BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.marker_blue_center)));
		// setPositionByPixels pins the marker to the view's center pixel, for example (540, 800)
		// on a 1080×1600 map. The marker then holds still while the map pans and always sits over
		// the camera target.
		centerMarker = aMap.addMarker(markerOption);
		centerMarker.setPositionByPixels(mapView.getWidth() / 2,
				mapView.getHeight() / 2);

		centerMarker.setToTop();
		// Requests a fix once the map has loaded, in addition to the request made in onCreate.
		mapController.startLocation();
	}

}
