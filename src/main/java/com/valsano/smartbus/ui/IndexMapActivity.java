/*
 * Main map screen: it shows the user's position on an AMap map, finds bus stops within 3000 m of
 * the first location fix and lists the routes of the selected stop, while tracking the network
 * type. onCreate wires the views and map listeners, classifies the connection into the wifiState
 * string and starts LocationHelper. onPositionSelected moves the camera and, on the first fix
 * only, calls searchBusStops, whose asynchronous answer reaches onPoiSearched to fill the info
 * panel and add markers. onMarkerClick and onCameraChangeFinish later rework those markers, and
 * Wi-Fi broadcasts return through wifiHandler as numbered messages.
 */
package com.valsano.smartbus.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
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
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.entity.AroundStation;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.MapHelper;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于高德地图的主界面：
 * 1、检测当前WiFi连接状态并提示
 * 2、定位当前城市并显示附近公交站点信息
 */

public class IndexMapActivity extends BaseActivity implements
        InfoWindowAdapter, OnInfoWindowClickListener, OnMapClickListener,
        OnMarkerClickListener, OnPoiSearchListener, LocationCallback,
        OnCameraChangeListener {
    private AMap aMap;
    private MapView mapView;
    private UiSettings uiSettings;
    private PoiSearch.Query searchQuery;// Poi查询条件类
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    private List<PoiItem> poiItems;// poi数据
    private ProgressDialog progressDialog = null;
    private int pageNum = 0;// 页码

    /**
     * Search centre for searchBusStops; every fix in onPositionSelected replaces it before a
     * search is issued.
     */
    private LatLonPoint centerPoint = new LatLonPoint(39.908127, 116.375257);
    /**
     * City of the latest fix, used in the stop query and compared with savedCity for the
     * city-switch prompt.
     */
    String currentCity = "长沙市";
    private List<ScanResult> scanResults = new ArrayList<ScanResult>();
    boolean wifiVerified = false;// 是否已验证wifi

    /**
     * Holds the location-fix marker; emptied and refilled on each fix and redrawn when zooming
     * out.
     */
    private List<Marker> busMarkers = new ArrayList<Marker>();// 定位位置的图标
    /**
     * Stop markers, index-aligned with poiItems: onMarkerClick walks poiItems.size() entries of
     * this list.
     */
    private List<Marker> poiMarkers = new ArrayList<Marker>();// 搜索结果图标

    /**
     * True until searchBusStops runs; while true the next fix clears the map and starts the stop
     * search. onActivityResult sets it again for result code 3.
     */
    boolean firstLocate = true;// 首次定位
    public List<AroundStation> aroundStations = new ArrayList<AroundStation>();
    String routeStops = "";

    private String savedCity = "";// 用户手动选择或以前定位的城市
    /**
     * Cleared the first time onPoiSearched checks for a city mismatch, so the prompt is considered
     * at most once per activity instance.
     */
    boolean cityChecked = true;// 是否尚未提示切换城市
    /**
     * After checkWifiState one of "zhgjWifi", "otherWifi", "mobile" or "wifiClose", or still empty
     * if no branch applied; showWifiDialog picks its message from it.
     */
    String wifiState = "";
    private String wifiSsid = "";
    public Handler wifiHandler = new IndexMapHandler(this);
    final Handler searchHandler = new IndexMapResultHandler(this);
    /**
     * True while the zoomed-out state built by onCameraChangeFinish is active, with stop markers
     * removed from the map.
     */
    private boolean clustered = false;

    AppContext app;
    TextView titleText;// 中部公交名称
    private TextView routeCountText;// 中部经过的公交条数
    private TextView stationsText;// 中部具体经过的公交集合
    TextView positionText;// 所选中公交对应的位置信息
    private TextView stopsText;
    TextView cityText;
    private ImageView refreshButton;
    private ImageView expandButton;
    private ImageView detailButton;
    RelativeLayout emptyView;
    ImageView wifiIcon;

    private BitmapDescriptor normalIcon;
    private BitmapDescriptor selectedIcon;
    private LinearLayout infoLayout;
    private RelativeLayout infoPanel;
    private LinearLayout routeLayout;
    private EditText searchEdit;// 地图搜索框

    private LatLng currentLatLng;// 当前位置
    private ArrayList<MarkerOptions> markerOptionsList;
    String markerTitle;
    String markerPosition;
    String routeSummary;

    LocationHelper authManager;
    private WifiManager wifiManager;
    private User.Data userData;

    private MapHelper latLngConverter;
    private BitmapDescriptor defaultMarkerIcon;

    public String locationText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_indexmap);
        mapView = (MapView) findViewById(R.id.indexmap_gdmap);
        // MapView needs this call before initViews asks it for the map; the other lifecycle
        // methods below forward their matching calls.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        app = (AppContext) getApplication();
        // Must precede checkWifiState, which sets the wifiIcon background.
        initViews();
        checkWifiState();

        userData = app.getLoginUser();
        authManager = LocationHelper.getInstance(this);
        authManager.setListener(this);
        // Fixes go to onPositionSelected, which uses defaultMarkerIcon and, through onPoiSearched,
        // the selected and normal icons loaded below.
        authManager.startLocation();// 开启定位
        latLngConverter = new MapHelper();
        defaultMarkerIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.poi_marker_default_location);
        selectedIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.poi_marker_selected_icon);
        normalIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.poi_marker_normal_icon);
        // Offline, the info panel is hidden; onPoiSearched shows it again when stops are found.
        if (!app.isNetworkConnected()) {
            infoPanel.setVisibility(View.GONE);
            ToastUtils.showToast(getApplication(), R.string.noconnectionmessage);
        }

        final IndexMapActivity$WifiStateReceiver wifiReceiver = new IndexMapActivity$WifiStateReceiver(this);
        Handler handler = new Handler();
        // The receiver goes to ReceiverRegisterTask2, which this Handler, created on the main
        // thread, runs 3000 ms after onCreate.
        handler.postDelayed(new ReceiverRegisterTask2(this, wifiReceiver), 3000);
    }

	/* (non Javadoc)
     * @Title: initViews
	 * @Description: 初始化界面控件
	 */

    private void initViews() {
        infoLayout = (LinearLayout) findViewById(R.id.indxmap_info_layout);
        routeLayout = (LinearLayout) findViewById(R.id.info_route_layout);
        cityText = (TextView) findViewById(R.id.indexmap_city_text);
        routeCountText = (TextView) findViewById(R.id.indexinfo_route_count_text);
        titleText = (TextView) findViewById(R.id.indexinfo_title_text);
        stationsText = (TextView) findViewById(R.id.indexinfo_route_stations_text);
        positionText = (TextView) findViewById(R.id.indexinfo_position_text);
        stopsText = (TextView) findViewById(R.id.indexmap_stops_text);
        searchEdit = (EditText) findViewById(R.id.indexmap_searchview_edit);
        infoPanel = (RelativeLayout) findViewById(R.id.indexmap_info_panel);
        emptyView = (RelativeLayout) findViewById(R.id.indexmap_empty_view);
        refreshButton = (ImageView) findViewById(R.id.indexmap_empty_refrshbutton);
        wifiIcon = (ImageView) findViewById(R.id.indexmap_wifiIcon);
        expandButton = (ImageView) findViewById(R.id.info_expand_button);
        detailButton = (ImageView) findViewById(R.id.indexinfo_detail_icon);

        // One listener, given this activity, serves the clicks of all nine views below.
        IndexMapClickListener indexMapClickListener = new IndexMapClickListener(
                this);
        expandButton.setOnClickListener(indexMapClickListener);
        refreshButton.setOnClickListener(indexMapClickListener);
        searchEdit.setOnClickListener(indexMapClickListener);
        infoLayout.setOnClickListener(indexMapClickListener);
        detailButton.setOnClickListener(indexMapClickListener);
        wifiIcon.setOnClickListener(indexMapClickListener);
        infoPanel.setOnClickListener(indexMapClickListener);
        routeLayout.setOnClickListener(indexMapClickListener);
        cityText.setOnClickListener(indexMapClickListener);
        // Only the first call fetches the map and its UiSettings; the settings below are applied
        // on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            aMap.setMyLocationType(2);
        }
        uiSettings.setLogoPosition(0);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        // An empty stored city means none is saved yet, so the label keeps its layout text.
        savedCity = CityStore.getString(getApplicationContext(), "city");
        if (!savedCity.equals("")) {
            cityText.setText(savedCity);
        }

        // Bound last, once aMap is known to be set.
        bindMapListeners();
    }

    private void bindMapListeners() {

        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnCameraChangeListener(this);
    }

    /* (non Javadoc)
	 * @Title: showWifiDialog
	 * @Description: 选中wifi图标后，弹窗提示wifi连接状态和是否需要连接
	 */

    final void showWifiDialog() {
        String message = "";
        // Only a verified bus-Wi-Fi connection gets a plain toast; every other state opens the
        // confirmation dialog, answered through WifiFloatCallback.
        if (wifiState.equals("zhgjWifi") && wifiVerified) {
            ToastUtils.showToast(getApplicationContext(), "已连接到智慧公交WiFi并已验证");
        } else {
            if (wifiState.equals("otherWifi")) {
                message = "您已连接其他WiFi:" + wifiSsid + ",可正常访问互联网。\n确认要切换到智慧公交WiFi网络？";
            } else if (wifiState.equals("mobile")) {
                message = "当前为移动网络。\n确认要连接到智慧公交WiFi网络？";
            } else if (wifiState.equals("wifiClose")) {
                message = "当前WLAN已关闭,\n确认打开WLAN并连接智慧公交WiFi网络？";
            } else if (wifiState.equals("zhgjWifi") && !wifiVerified) {
                message = "已连接到智慧公交WiFi,\n确认验证";
            }
            // If wifiState matched none of the branches, for example while still empty, the dialog
            // opens with an empty message.
            DialogHelper.showTwoLineDialog(this,
                    "温馨提示",
                    message,
                    new WifiFloatCallback(this));
        }
    }

    /* (non Javadoc)
         * @Title: startWifiCheck
         * @Description: 启动wifi处理线程
         */

    final void startWifiCheck() {
        // Each call starts a new IndexMapWifiThread; earlier threads are neither kept nor stopped
        // here.
        IndexMapWifiThread wifiThread = new IndexMapWifiThread(this);
        wifiThread.start();
    }

	/*
     * (non Javadoc)
	 * @Title: checkWifiState
	 * @Description: 检测当前网络情况，wifi和移动网络处理不一样
	 */

    public void checkWifiState() {
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // Only an enabled or enabling radio leads to a look at the active network; otherwise
        // wifiState becomes "wifiClose".
        int state = wifiManager.getWifiState();
        if (state == WifiManager.WIFI_STATE_ENABLED
                || state == WifiManager.WIFI_STATE_ENABLING) {
            int networkType = 0;
            // A failure leaves networkType at 0, which is then handled like mobile.
            try {
                networkType = NetworkUtils.getNetworkType(this);
            } catch (Exception e) {

            }
            // Type 1 is treated as Wi-Fi and classified by SSID without restarting location; types
            // 2 and 0 give "mobile", and any other value leaves wifiState unchanged.
            if (networkType == 1) {
                checkWifiConnection(false);
            } else if (networkType == 2) {
                Logger.error(networkType + "");
                wifiState = "mobile";
            } else if (networkType == 0) {
                Logger.error(networkType + "");
                wifiState = "mobile";
            }

        } else {
            wifiState = "wifiClose";
            Logger.error("WLAN已关闭");
            // This branch sets the unchecked icon and checkWifiConnection sets the checked one;
            // the mobile branches leave the icon as it was.
            wifiIcon.setBackgroundResource(R.drawable.indexmap_wifi_icon);

        }
    }

	/* (non Javadoc)
     * @Title: fillInfoWindow
	 * @Description: infowindow填写内容
	 */

    public void fillInfoWindow(Marker marker, View infoWindow) {
        // The "(公交站)" label is removed from the title; a marker without a title shows an empty
        // line.
        String title = marker.getTitle() == null ? null : marker.getTitle().replace("(公交站)", "");

        TextView textTv = ((TextView) infoWindow
                .findViewById(R.id.infowindow_title));
        if (title != null) {
            SpannableString titleText = new SpannableString(title);

            textTv.setText(titleText);

        } else {
            textTv.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetTv = ((TextView) infoWindow
                .findViewById(R.id.infowindow_info));
        if (snippet != null) {
            SpannableString snippetText = new SpannableString(snippet);
            // The whole snippet, the stop's route list, is coloured green at text size 20 sp.
            snippetText.setSpan(new ForegroundColorSpan(Color.GREEN), 0,
                    snippetText.length(), 0);
            snippetTv.setTextSize(20f);
            snippetTv.setText(snippetText);
        } else {
            snippetTv.setText("");
        }
    }

	/* (non Javadoc)
	 * @Title: onPositionSelected
	 * @Description: 定位监听器接口方法
	 */

    @Override
    public void onPositionSelected(PositionEntity positionEntity) {
        // LocationHelper reports failure through the city field: null, "网络异常" (which also hides
        // the panel) and "授予定位权限" each only show a toast and leave the map untouched.
        if (positionEntity.city == null) {
            ToastUtils.showToast(getApplication(), "定位失败,请重试..");
        } else if (positionEntity.city.equals("网络异常")) {
            infoPanel.setVisibility(View.GONE);
            ToastUtils.showToast(getApplication(), "定位失败,请重试..");
        } else if (positionEntity.city.equals("授予定位权限")) {
            ToastUtils.showToast(getApplication(), "没有获取到定位权限，导致定位失败，请授予定位权限");
        } else {
            if (firstLocate) {
                // The first fix clears every overlay on the map; later fixes only swap the
                // location marker.
                aMap.clear();
            }
            // 先清除以前的定位图标
            if (busMarkers != null) {
                // Old location markers are removed from both the map and the list, so only the
                // newest fix is drawn.
                for (int i = 0; i < busMarkers.size(); i++) {

                    busMarkers.get(i).remove();
                }
                busMarkers.clear();
            }
            centerPoint = new LatLonPoint(positionEntity.latitue,
                    positionEntity.longitude);
            currentCity = positionEntity.city;
            savedCity = CityStore.getString(getApplicationContext(), "city");
            // The detected city is stored only when none is stored yet, so a city the user chose
            // is kept.
            if (savedCity.equals("")) {
                CityStore.putString(this, "city", currentCity);
                cityText.setText(currentCity);

            }
            String cityS = (String) PrefsUtils.getPref(getBaseContext(),
                    "position", "lastPositionCity", "");
            Logger.error(cityS);
            // When the fix lands in a different city than the last recorded one, that city is
            // saved and "cancel" is reset to "0"; onPoiSearched only offers the city switch while
            // "cancel" is "0".
            if (!currentCity.equals(cityS)) {
                PrefsUtils.putPref(getApplication(), "position",
                        "lastPositionCity", currentCity);
                PrefsUtils.putPref(getApplication(), "position", "cancel", "0");
            }
            locationText = centerPoint.toString();
            Logger.error(currentCity);

            // 地图变更到当前位置
            LatLng curLatLng = new LatLng(positionEntity.latitue,
                    positionEntity.longitude);
            currentLatLng = curLatLng;
            // The animation aims at the fix at the current zoom; the two moveCamera calls then set
            // the centre and zoom 16 directly.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    curLatLng, aMap.getCameraPosition().zoom);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(curLatLng);
            markerOption.draggable(true);
            markerOption.icon(defaultMarkerIcon);
            markerOption.setFlat(true);// 设置marker覆盖物为平面的
            Marker marker = aMap.addMarker(markerOption);
            busMarkers.add(marker);
            aMap.animateCamera(cameraUpdate);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(curLatLng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

            // 首次定位时自动搜索当前位置的可用公交
            if (firstLocate) {
                // Only the first fix searches, using the centerPoint and currentCity set above.
                searchBusStops(currentCity);
            }
        }
    }

	/**
	 * @param city
     * @Title: searchBusStops
     * @Description: 当前位置3000米范围内可用公交车站查询
     */

    protected void searchBusStops(String city) {
        // 公交车站显示时固定显示该逻辑，不能点击地图取消选中
        firstLocate = false;
        aMap.setOnMapClickListener(null);
        // 开始搜索
        pageNum = 0;
        // The keyword is empty, so the category alone selects stops; one page (pageNum 0) of at
        // most 30 results is requested.
        String type = "公交车站";
        searchQuery = new PoiSearch.Query("", type, city);
        searchQuery.setPageSize(30);// 设置一页返回30条数据
        searchQuery.setPageNum(pageNum);

        if (centerPoint != null) {
            // The answer arrives in onPoiSearched, which drops it if searchQuery has since been
            // replaced by a newer query.
            poiSearch = new PoiSearch(this, searchQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 3000,
                    true));
            // 设置搜索区域为以中心点为圆心，其周围3000米范围

            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * Sets wifiState from the SSID and marks the Wi-Fi icon as checked; with require set and a
     * network present it restarts location, which only searches again if firstLocate is true.
     */
    public void checkWifiConnection(boolean require) {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        wifiSsid = "";
        // A null SSID or the placeholders "<unknown ssid>" and "0x" count as no SSID; otherwise
        // Android's surrounding quotes are stripped, so "\"abc\"" becomes abc.
        if (wifiInfo.getSSID() == null
                || wifiInfo.getSSID().equals("<unknown ssid>")
                || wifiInfo.getSSID().equals("0x")) {
            wifiSsid = "";
        } else {
            wifiSsid = wifiInfo.getSSID().replaceAll("\"", "");

        }
        Logger.error(wifiSsid);
        wifiIcon.setBackgroundResource(R.drawable.indexmap_wifi_icon_checked);

        // Only an exact match with one of these three names counts as bus Wi-Fi; everything else,
        // an empty SSID included, becomes "otherWifi".
        if (wifiSsid.equals("EZAGOO_ZHGJ") || wifiSsid.equals("伊宅购智慧公交")
                || wifiSsid.equals("e宅购智慧公交")) {
            Logger.error("智慧公交wifi");
            wifiState = "zhgjWifi";

        } else {
            Logger.error("其他wifi");
            wifiState = "otherWifi";
        }
        if (app.isNetworkConnected() )
        {
            if (require)
            {
                authManager.setListener(this);
                authManager.startLocation();// 开启定位
            }
        }

    }

	/* (non Javadoc)
	 * @Title: onPositionDeselected
	 * @Description: 定位监听器接口方法
	 */

    @Override
    public void onPositionDeselected(PositionEntity positionEntity) {
    }

	/* (non Javadoc)
	 * @Title: showCityChangeDialog
	 * @Description: 提示城市变更，是否需要切换城市
	 */

    public void showCityChangeDialog(String newCity) {
        // CityPickerCallback receives newCity and handles the user's answer.
        DialogHelper.showMessageDialog(this,
                "当前定位城市为" + newCity + "，是否切换？",
                new CityPickerCallback(this, newCity));
    }

    /**
     * 选择城市返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored, code 3 included.
        if (data != null) {
            switch (resultCode) {
                // Code 2 brings a picked city in the "city" extra; onResume, which runs next, sets
                // the label again from the stored city if one exists.
                case 2:
                    if (data != null) {
                        String RETURN_CAR_NAME = data.getStringExtra("city");
                        cityText.setText(RETURN_CAR_NAME);

                        String cityS = (String) PrefsUtils.getPref(
                                getBaseContext(), "position",
                                "lastPositionCity", "");

                    }
                    break;
                // Code 3 sets firstLocate and restarts location, so the next fix clears the map
                // and searches stops again.
                case 3:
                    firstLocate = true;
                    authManager.startLocation();
                    break;
            }

        }
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {
        float c = arg0.zoom;
        Logger.error(c + "" + clustered);
        // Zoom 13 or less counts as zoomed out, and clustered makes each crossing rebuild markers
        // only once: at 12.5 the map is cleared and only location markers come back; back at 15
        // the stop markers are recreated.
        if (c <= 13) {
            if (!clustered && poiMarkers != null) {
                // clear removes every marker, so location markers are re-added and busMarkers
                // points at the new objects; poiMarkers is kept so the zoom-in branch can copy
                // each marker's position, title and snippet.
                aMap.clear();
                if (busMarkers != null) {
                    List<Marker> redrawn = new ArrayList<Marker>();
                    for (int i = 0; i < busMarkers.size(); i++) {
                        Marker markerSelected = busMarkers.get(i);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(markerSelected.getPosition());
                        markerOptions.icon(defaultMarkerIcon);
                        redrawn.add(aMap.addMarker(markerOptions));
                    }
                    busMarkers = redrawn;
                }
                clustered = true;
            }
        } else if (clustered) {
            if (poiMarkers != null) {
                List<Marker> redrawn = new ArrayList<Marker>();
                for (int i = 0; i < poiMarkers.size(); i++) {
                    Marker markerSelected = poiMarkers.get(i);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(markerSelected.getPosition());
                    markerOptions.snippet(markerSelected.getSnippet());
                    markerOptions.title(markerSelected.getTitle());
                    markerOptions.setFlat(true);// 设置marker覆盖物为平面的
                    markerOptions.draggable(true);
                    // The first stop becomes selected again and gets its info window, whichever
                    // stop was selected before.
                    if (i == 0) {
                        markerOptions.icon(selectedIcon);
                    } else {
                        markerOptions.icon(normalIcon);
                    }
                    Marker added = aMap.addMarker(markerOptions);
                    if (i == 0) {
                        getInfoWindow(added);
                        added.showInfoWindow();

                    }
                    redrawn.add(added);
                }
                // The new markers keep the index alignment with poiItems that onMarkerClick relies
                // on.
                poiMarkers = redrawn;
            }
            clustered = false;
        }
    }

	/* (non Javadoc)
	 * @Title: getInfoContents
	 * @Description: infowindow部分不修改
	 */

    @Override
    public View getInfoContents(Marker arg0) {
        // Unused for content: getInfoWindow always returns a full window view.
        return null;
    }

	/* (non Javadoc)
	 * @Title: getInfoWindow
	 * @Description: infowindow设置界面
	 */

    @Override
    public View getInfoWindow(Marker arg0) {
        // A fresh view is inflated on each call and filled from the marker's title and snippet.
        View infoWindow = getLayoutInflater().inflate(
                R.layout.custom_infowindow, null);
        fillInfoWindow(arg0, infoWindow);
        return infoWindow;
    }

	/* (non Javadoc)
	 * @Title: onInfoWindowClick
	 * @Description: infowindow点击事件处理
	 */

    @Override
    public void onInfoWindowClick(Marker arg0) {
    }

	/* (non Javadoc)
	 * @Title: onMapClick
	 * @Description: 点击地图事件处理
	 */

    @Override
    public void onMapClick(LatLng arg0) {

    }

	/* (non Javadoc)
	 * @Title: onMarkerClick
	 * @Description: 点击poi图标事件处理，显示公交条数和经过的公交，
	 *               选中的图标置顶并显示为选中图标，其他为普通图标
	 */

    @Override
    public boolean onMarkerClick(Marker arg0) {
        // 点击地图图标更新该图标的背景，选中态为选中图标，其余改为普通图标
        if (poiItems != null && poiItems.size() > 0 && arg0.getSnippet() != null) {
            // Only stop markers carry a snippet, so the location marker, or any click before
            // results exist, falls to the plain false return.
            markerTitle = arg0.getTitle();
            // Routes are separated by semicolons and may end in "...": "1路;2路..." gives a count of
            // 2 and the text "1路,2路". An empty snippet still counts as one route.
            String stopsStr = arg0.getSnippet().replace("...", "");
            String[] stops = stopsStr.split(";");
            int stopCount = stops.length;
            Logger.error(arg0.getTitle());
            String mi = arg0.getId();
            // Only the clicked marker loses its draggable flag; the others keep it.
            arg0.setDraggable(false);
            routeSummary = "途经" + stopCount + "条公交：";
            markerPosition = arg0.getPosition().latitude + "," + arg0.getPosition().longitude;
            titleText.setText(markerTitle);
            routeCountText.setText(routeSummary);
            Logger.error(markerPosition);
            positionText.setText(markerPosition);
            int count = poiItems.size();
            Logger.error(count + "");
            Marker poi;
            // The bound comes from poiItems while poiMarkers is indexed, so both lists must be the
            // same length; the marker with the same id is selected and raised, all others go back
            // to normal.
            for (int i = 0; i < count; i++) {
                poi = poiMarkers.get(i);
                String cmi = poi.getId();
                if (mi.equals(cmi)) {
                    poi.setIcon(selectedIcon);
                    poi.setToTop();

                } else {
                    poi.setIcon(normalIcon);
                }
            }

            routeStops = "";
            // Joins the parts with commas and no trailing comma.
            for (int i = 0; i < stops.length; i++) {
                if (i == stops.length - 1) {
                    routeStops += stops[i];
                } else {
                    routeStops += stops[i] + ",";

                }
            }

            stationsText.setText(routeStops);
            // Returning false keeps the map's default click handling, such as opening the info
            // window.
            return false;
        } else {
            return false;
        }
    }

	/* (non Javadoc)
	 * @Title: onPause
	 * @Description: 暂停地图绘制
	 */

    @Override
    public void onPause() {
        super.onPause();
        Logger.error("onPause:IndexMapActivity");
        mapView.onPause();
    }

	/* (non Javadoc)
	 * @Title: onPoiItemDetailSearched
	 * @Description: poi详情查询接口方法
	 */

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

    }

	/* (non Javadoc)
	 * @Title: onPoiSearched
	 * @Description: poi搜索结果接口方法，处理如下：
	 *               1、有公交站点则填充数据，否则显示展示图
	 *               2、地图添加新poi图标，并将第一个显示为选中状态 3、填充中部和infowindow内容
	 */

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The progress indicator is dismissed whatever the outcome.
        latLngConverter.dismissProgress();

        // 0 means success; 27 and 32 show the network and key error messages, and any other code
        // is appended to the generic error text.
        if (rCode == 0) {

            if (result != null && result.getQuery() != null
                    && result.getPois() != null) {// 搜索poi的结果
                // An answer to an older query changes no views; the city check below still runs.
                if (result.getQuery().equals(searchQuery)) {// 是否是同一条

                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得搜索到的poiitems有分页的信息数据

                    // The first stop fills the panel: for snippet "1路;2路" the count reads
                    // "途经2条公交：" and the route line "1路,2路".
                    if (poiItems.size() > 0) {
                        expandButton.setVisibility(View.VISIBLE);
                        infoPanel.setVisibility(View.VISIBLE);
                        detailButton.setVisibility(View.VISIBLE);
                        // 获取第一个poi信息填充到信息列表中部内容

                        Logger.error(poiItems.get(0).getTitle() + "--"
                                + poiItems.get(0).getSnippet());
                        String stopsStr = poiItems.get(0).getSnippet()
                                .replace("...", "");
                        String[] stops = stopsStr.split(";");
                        int stopCount = stops.length;
                        markerTitle = poiItems.get(0).getTitle();
                        routeSummary = "途经" + stopCount + "条公交：";
                        titleText.setText(markerTitle);
                        // Here the position is the LatLonPoint's own string form, while
                        // onMarkerClick writes "lat,lng".
                        markerPosition = poiItems.get(0).getLatLonPoint()
                                .toString();
                        positionText.setText(markerPosition);
                        routeCountText.setText(routeSummary);
                        routeStops = "";
                        for (int i = 0; i < stops.length; i++) {
                            if (i == stops.length - 1) {
                                routeStops += stops[i];
                            } else {
                                routeStops += stops[i] + ",";

                            }
                        }
                        stationsText.setText(routeStops);

                        List<SuggestionCity> suggestionCities = poiResult
                                .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索结果的建议城市
                        Logger.error(poiItems.toString());
                        if (poiItems != null && poiItems.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            // 开始添加marker到地图中
                            markerOptionsList = new ArrayList<MarkerOptions>();
                            // Markers are added over what the map already shows, and poiMarkers
                            // becomes a new list index-aligned with poiItems; the first marker
                            // gets the selected icon and an open info window.
                            poiMarkers = new ArrayList<Marker>();
                            for (int i = 0; i < poiItems.size(); i++) {
                                MarkerOptions poiMarker = new MarkerOptions();
                                poiMarker.position(MapHelper
                                        .toLatLng(poiItems.get(i)
                                                .getLatLonPoint()));
                                poiMarker.snippet(poiItems.get(i).getSnippet());
                                poiMarker.title(poiItems.get(i).getTitle());
                                poiMarker.draggable(true);
                                if (i == 0) {
                                    poiMarker.icon(selectedIcon);
                                } else {
                                    poiMarker.icon(normalIcon);
                                }
                                poiMarker.setFlat(true);// 设置marker覆盖物为平面的
                                markerOptionsList.add(poiMarker);
                                Marker marker = aMap.addMarker(poiMarker);
                                if (i == 0) {
                                    getInfoWindow(marker);
                                    marker.showInfoWindow();

                                }
                                poiMarkers.add(marker);// 添加到list集合中
                            }
                        } else if (suggestionCities == null
                                || suggestionCities.size() <= 0) {
                            ToastUtils.showToast(this, R.string.noresultmsg);
                        }
                    } else {
                        // An empty result hides the panel and expand button and shows the empty
                        // view, as does a null result or query below.
                        infoPanel.setVisibility(View.GONE);
                        expandButton.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                infoPanel.setVisibility(View.GONE);
                expandButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            String cityS = (String) PrefsUtils.getPref(getBaseContext(),
                    "position", "lastPositionCity", "");
            String isCancel = (String) PrefsUtils.getPref(getBaseContext(),
                    "position", "cancel", "");
            // Needs a stored city that differs from the located one; cityChecked is cleared even
            // when "cancel" is not "0" and no dialog opens. Stored "北京市", located "长沙市" and cancel
            // "0" open the dialog.
            if (!savedCity.equals(currentCity) && !savedCity.equals("")
                    && cityChecked) {
                cityChecked = false;
                if (isCancel.equals("0")) {
                    showCityChangeDialog(currentCity);
                }
            }
        } else if (rCode == 27) {
            ToastUtils.showToast(this, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtils.showToast(this, R.string.error_key);
        } else {
            ToastUtils.showToast(this, getString(R.string.error_other) + rCode);

        }
    }

	/* (non Javadoc)
     * @Title: onResume
	 * @Description: 重新获得焦点时刷新城市并恢复地图
	 */

    @Override
    public void onResume() {
        super.onResume();
        Logger.error("onResume:IndexMapActivity");
        // The stored city may have changed on another screen, so savedCity and the label are
        // refreshed; an empty value leaves the label unchanged.
        savedCity = CityStore.getString(getApplicationContext(), "city");

        if (!savedCity.equals("")) {
            cityText.setText(savedCity);

        }
        mapView.onResume();
    }

	/* (non Javadoc)
     * @Title: onSaveInstanceState
	 * @Description: 保存地图状态
	 */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the MapView's state in the same bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

	/* (non Javadoc)
     * @Title: onDestroy
	 * @Description: 地图销毁
	 */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.error("onDestroy:IndexMapActivity");
        mapView.onDestroy();
        // Location updates stop here because this activity is the helper's listener.
        authManager.stopLocation();

    }
}
