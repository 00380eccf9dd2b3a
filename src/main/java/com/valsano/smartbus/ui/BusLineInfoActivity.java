/*
 * Shows one bus line in detail: start and end stations, fare, first and last bus times, a map, and
 * an expandable station list marking where live buses are and how many stops away the nearest ones
 * are from a chosen station. onCreate reads BusLineName, CityName, StationName and latlng from the
 * intent extras, and then searchLine queries the AMap bus line service by name. onBusLineSearched
 * picks the first or second returned line, loads any saved reminder for it from BusLineConcernDao,
 * and calls showLineInfo. showLineInfo fills the header and starts a BusLineInfoLoader from the
 * first station's coordinates. computeNearbyBuses takes the buses on the way plus the route,
 * assigns each bus to a station, and buildStationGroups turns that into groupData and childData
 * for a BusLineInfoAdapter.
 */
package com.valsano.smartbus.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.database.BusLineConcernDao;
import com.valsano.smartbus.entity.BusLineConcern;
import com.valsano.smartbus.entity.CurBus;
import com.valsano.smartbus.entity.OnWayBus;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.MapHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 路线详情页面
 */
public class BusLineInfoActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,BusLineSearch.OnBusLineSearchListener{
    /**模块1**/
    private LinearLayout llTop;
    /**
     * Station named in the intent; buildStationGroups selects the group whose name equals it and
     * computes arrival rows only for that station.
     */
    String stationName;
    private TextView remindText;
    private ImageView warnImage;
    private TextView startStationText;
    private TextView endStationText;
    private TextView timeText;
    private TextView priceText;
    String lineName;

    /**模块2**/
    private LinearLayout llBack;
    private LinearLayout llRemind;
    private TextView titleText;
    private ImageView lineImage;
    RelativeLayout rlRemind;
    private ImageView remindImage;

    /**模块3**/
    private BusLineConcernDao concernDao;
    BusLineInfoAdapter stationAdapter;
    ExpandableListView stationListView;

    /**other**/
    AppContext appContext;
    MapHelper coordinateUtil;
    private ProgressDialog progressDialog = null;
    String cityName = "";
    /**
     * First station of the current route; every bus distance in computeNearbyBuses is measured
     * from this point.
     */
    private LatLng stationLatLng;
    private AMap aMap;
    private MapView mapView;
    private String latlng;

    /**线路查询变量**/
    private BusLineQuery lineQuery;
    private BusLineSearch lineSearch;
    private BusLineResult searchResult;
    private int pageNumber = 0;
    List<BusLineItem> busLines = null;
    List<BusStationItem> stations;
    private ArrayList<CurBus> stationDistances;
    private ArrayList<CurBus> allBuses;
    private ArrayList<CurBus> stationBuses;
    private ArrayList<CurBus> passedBuses;

    /**
     * One map per station, keyed group_images_index, group_warn, group_text and group_poi.
     * childData holds one single-row list per station, in the same order.
     */
    List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
    List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();

    public List<BusStationItem> busStations = new ArrayList<BusStationItem>();
    public List<BusStationItem> otherStations = new ArrayList<BusStationItem>();

    BusLineItem currentLine = new BusLineItem();
    /**
     * Chooses which of the up to two lines returned by the name search is shown: true takes index
     * 0, false takes index 1.
     */
    boolean useFirstLine = true;
    String lineId = "";
    /**
     * Name of the station with an alighting reminder; a station whose name matches it gets
     * group_warn "1". Set from the saved concern, or to "" when none exists.
     */
    String stationWarn = "";
    protected List<OnWayBus.WayBus> wayBuses;
    public int searchPageSize = 1;
    String lineOther = "";
    int selectedIndex;
    /**
     * When 1, the selected station's group is expanded after the list is rebuilt, and onResume
     * repeats the search.
     */
    int expandOnStart = 0;
    int hasJitBus;
    View noticeView;

    final Handler handler = new BusLineInfoHandler(this);

    void showLineInfo(BusLineItem result, List<BusStationItem> route) {
        //设置线路规划信息
        setLineInfo(result);
        // The route replaces stations; buildStationGroups iterates it and computeNearbyBuses
        // measures its station spacing.
        this.stations = route;
        String latitude = String.valueOf(stations.get(0).getLatLonPoint().getLatitude());
        String longitude = String.valueOf(stations.get(0).getLatLonPoint().getLongitude());
        Logger.error(latitude + "||" + longitude);
        // Kept as a LatLng so computeNearbyBuses can pass it straight to
        // AMapUtils.calculateLineDistance; the same point goes to the loader as strings, longitude
        // first.
        stationLatLng = MapHelper.toLatLng(stations.get(0).getLatLonPoint());
        startRouteThread(longitude, latitude);
    }

    private void setLineInfo(BusLineItem result) {
        Date starTime = null;
        Date endTime = null;

        Logger.error(result.getFirstBusTime() + "-" + result.getLastBusTime());

        // Fallback pattern with a literal zone text, tried only if the standard pattern below
        // fails to parse the service's time strings.
        SimpleDateFormat simpleTime = new SimpleDateFormat(
                "EEE MMM dd HH:mm:ss 格林尼治标准时间+0800 yyyy", Locale.ENGLISH);

        SimpleDateFormat simpleTime2 = new SimpleDateFormat(
                "EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);

        // The zone-aware pattern is tried first. If both patterns throw, starTime and endTime stay
        // null and the time text falls back to "--".
        try {
            starTime = simpleTime2.parse(result.getFirstBusTime().toString());
            endTime = simpleTime2.parse(result.getLastBusTime().toString());
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                starTime = simpleTime.parse(result.getFirstBusTime().toString());
                endTime = simpleTime.parse(result.getLastBusTime().toString());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm");

        Logger.error(starTime == null ? "" : simpleDate.format(starTime));

        int index = result.toString().indexOf("))");
        if (index == -1) {
            index = result.toString().indexOf(")");
        } else {
            index = result.toString().indexOf("))") + 1;
        }

        // Only hour and minute are shown, e.g. first bus 06:30 and last bus 22:00 give
        // "首末车：06:30-22:00".
        String busTime = (starTime == null || endTime == null) ? "--" : simpleDate.format(starTime) + "-"
                + simpleDate.format(endTime);
        float day = result.getTotalPrice();

        startStationText.setText(result.getOriginatingStation());
        endStationText.setText(result.getTerminalStation());

        priceText.setText("票价：" + day + "元");

        timeText.setText("首末车：" + busTime);

    }

    private void startRouteThread(final String longitude,
                                  final String latitude) {
        // Starts a new loader thread on each call, with longitude before latitude.
        new BusLineInfoLoader(BusLineInfoActivity.this, longitude, latitude).start();
    }

    private void initViews() {
        //Step 1
        if (aMap == null) {
            // The map is fetched and listeners bound only once, even if initViews were to run
            // again.
            aMap = mapView.getMap();
            bindMapListeners();
        }

        //Step 2
        Bundle bundle = getIntent().getExtras();
        // Extras are read without a null check on the bundle, so the caller must always start this
        // activity with them.
        lineName = bundle.getString("BusLineName");
        cityName = bundle.getString("CityName");
        stationName = bundle.getString("StationName");
        latlng = bundle.getString("latlng");

        //Step3
        llTop = (LinearLayout) findViewById(R.id.llTop);
        llRemind = (LinearLayout) findViewById(R.id.llRemind);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(lineName);
        lineImage = (ImageView) findViewById(R.id.lineImage);
        startStationText = (TextView) findViewById(R.id.startStationText);
        endStationText = (TextView) findViewById(R.id.endStationText);
        warnImage = (ImageView) findViewById(R.id.warnImage);
        timeText = (TextView) findViewById(R.id.timeText);
        priceText = (TextView) findViewById(R.id.priceText);
        remindText = (TextView) findViewById(R.id.remindText);
        rlRemind = (RelativeLayout) findViewById(R.id.rlRemind);
        remindImage = (ImageView) findViewById(R.id.remindImage);

        // One shared listener handles every header control, the reminder controls and the notice
        // close button.
        BusLineInfoClickListener infoClick = new BusLineInfoClickListener(this);
        //click listener
        llTop.setOnClickListener(infoClick);
        warnImage.setOnClickListener(infoClick);
        remindText.setOnClickListener(infoClick);
        llBack.setOnClickListener(infoClick);
        llRemind.setOnClickListener(infoClick);
        remindImage.setOnClickListener(infoClick);
        noticeView = findViewById(R.id.notice_close);
        noticeView.setOnClickListener(infoClick);

        // The search needs lineName and cityName, so it runs only after the extras above are read.
        searchLine();
    }

    private void bindMapListeners() {
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 reruns the search whatever the result. Only result code 2 carries a new
        // BusStationWarn value, read before the search starts.
        if (requestCode == 1) {
            if (resultCode == 2) {
                Bundle bundle = intent.getExtras();
                stationWarn = bundle.getString("BusStationWarn");
            }
            searchLine();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView must receive the activity lifecycle calls (create, resume, pause, save state,
        // destroy) to manage its own resources.
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Refreshes bus positions on return to the screen only when the group was set to
        // auto-expand.
        if(expandOnStart == 1){
            searchLine();
        }
        Logger.error("start onResume~~~");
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
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Reruns the line search for any view that sends its clicks to this activity.
     */
    @Override
    public void onClick(View v) {
        searchLine();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busline_info);

        appContext = (AppContext) getApplication();
        coordinateUtil = new MapHelper();
        concernDao = new BusLineConcernDao(getApplicationContext());

        // mapView.onCreate receives the saved state before initViews calls getMap on it.
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);

        initViews();
    }

    /**
     * 设置数据信息
     */
    private void buildStationGroups() {
        // Both lists are cleared and rebuilt from scratch on every pass, and selectedIndex resets
        // to -1 so a missing station leaves nothing selected.
        groupData.clear();
        childData.clear();
        selectedIndex = -1;
        for (int i = 0; i < stations.size(); i++) {
            Map<String, String> curGroupMap = new HashMap<String, String>();
            int imageIndex = 1;
            // Marks a station as occupied when any bus in stationBuses carries its index;
            // group_images_index becomes "1" for occupied stations and "0" otherwise.
            for (int ii = 0; ii < stationBuses.size(); ii++) {
                if (i == stationBuses.get(ii).getiIndex()) {
                    imageIndex = 0;
                }
            }
            if (stationWarn.equals(stations.get(i).getBusStationName())) {
            }
            if (imageIndex != 0) {
                curGroupMap.put("group_images_index", "0");
            } else {
                curGroupMap.put("group_images_index", "1");
            }
            if (stationWarn.equals(stations.get(i).getBusStationName())) {
                curGroupMap.put("group_warn", "1");
            } else {
                curGroupMap.put("group_warn", "0");
            }
            curGroupMap.put("group_text", stations.get(i).getBusStationName());
            curGroupMap.put("group_poi", stations.get(i).getLatLonPoint()
                    .toString());
            groupData.add(curGroupMap);

            List<Map<String, String>> childs = new ArrayList<Map<String, String>>();

            //对指定站点进行详细信息赋值
            if (stationName.equals(stations.get(i).getBusStationName())) {
                // Buses with a smaller station index than the chosen one are appended to
                // passedBuses. That list is reset only in computeNearbyBuses, not here.
                selectedIndex = i;
                Logger.error(selectedIndex + "");

                for (int ii = 0; ii < stationBuses.size(); ii++) {
                    if (stationBuses.get(ii).getiIndex() < selectedIndex) {
                        passedBuses.add(stationBuses.get(ii));
                    }
                }

                Logger.error(passedBuses.size() + "");
                // Uses up to the last three entries of passedBuses, with a flat 3 minutes per
                // stop. For example, with selectedIndex 6 and last three entries at indexes 4, 2
                // and 1, the rows read 2站/6分钟, 4站/12分钟 and 5站/15分钟.
                if (passedBuses.size() >= 3) {
                    Map<String, String> curChildMap = new HashMap<String, String>();

                    int busIndex1 = selectedIndex
                            - passedBuses.get(passedBuses.size() - 1).getiIndex();
                    int busIndex2 = selectedIndex
                            - passedBuses.get(passedBuses.size() - 2).getiIndex();
                    int busIndex3 = selectedIndex
                            - passedBuses.get(passedBuses.size() - 3).getiIndex();
                    curChildMap.put("child_text1", busIndex1 + "站");
                    curChildMap.put("child_text2", (busIndex1 * 3) + "分钟");

                    curChildMap.put("child_text3", busIndex2 + "站");
                    curChildMap.put("child_text4", (busIndex2 * 3) + "分钟");

                    curChildMap.put("child_text5", busIndex3 + "站");
                    curChildMap.put("child_text6", (busIndex3 * 3) + "分钟");
                    childs.add(curChildMap);
                    childData.add(childs);
                }
                // With fewer buses, the missing slots are filled with "--" and "暂无信息". Exactly one
                // of these four size branches runs, so the station always gets exactly one child
                // row.
                if (passedBuses.size() == 2) {
                    Map<String, String> curChildMap = new HashMap<String, String>();
                    int busIndex1 = selectedIndex
                            - passedBuses.get(passedBuses.size() - 1).getiIndex();
                    int busIndex2 = selectedIndex
                            - passedBuses.get(passedBuses.size() - 2).getiIndex();
                    curChildMap.put("child_text1", busIndex1 + "站");
                    curChildMap.put("child_text2", (busIndex1 * 3) + "分钟");

                    curChildMap.put("child_text3", busIndex2 + "站");
                    curChildMap.put("child_text4", (busIndex2 * 3) + "分钟");

                    curChildMap.put("child_text5", "--");
                    curChildMap.put("child_text6", "暂无信息");
                    childs.add(curChildMap);
                    childData.add(childs);
                }
                if (passedBuses.size() == 1) {
                    Map<String, String> curChildMap = new HashMap<String, String>();
                    int busIndex1 = selectedIndex
                            - passedBuses.get(passedBuses.size() - 1).getiIndex();
                    curChildMap.put("child_text1", busIndex1 + "站");
                    curChildMap.put("child_text2", (busIndex1 * 3) + "分钟");

                    curChildMap.put("child_text3", "--");
                    curChildMap.put("child_text4", "暂无信息");

                    curChildMap.put("child_text5", "--");
                    curChildMap.put("child_text6", "暂无信息");
                    childs.add(curChildMap);
                    childData.add(childs);
                }
                //添加数据
                if (passedBuses.size() == 0) {
                    Map<String, String> curChildMap = new HashMap<String, String>();
                    curChildMap.put("child_text1", "--");
                    curChildMap.put("child_text2", "暂无信息");

                    curChildMap.put("child_text3", "--");
                    curChildMap.put("child_text4", "暂无信息");

                    curChildMap.put("child_text5", "--");
                    curChildMap.put("child_text6", "暂无信息");
                    childs.add(curChildMap);
                    childData.add(childs);
                }
            } else { //其他站点
                // Every station other than the chosen one gets a placeholder child row, keeping
                // childData aligned index for index with groupData.
                List<Map<String, String>> childss = new ArrayList<Map<String, String>>();
                Map<String, String> curChildMap = new HashMap<String, String>();
                curChildMap.put("child_text1", "--");
                curChildMap.put("child_text2", "暂无信息");

                curChildMap.put("child_text3", "--");
                curChildMap.put("child_text4", "暂无信息");

                curChildMap.put("child_text5", "--");
                curChildMap.put("child_text6", "暂无信息");
                //数据添加
                childss.add(curChildMap);
                childData.add(childss);
            }
        }

        // A new adapter is built on each rebuild, with this activity passed twice, after groupData
        // and childData have been filled.
        stationAdapter = new BusLineInfoAdapter(this, this);
        stationListView = (ExpandableListView) findViewById(R.id.stationListView);
        stationListView.setAdapter(stationAdapter);
        stationAdapter.notifyDataSetChanged();
        // Expands and scrolls only when the requested station was found; -1 skips both.
        if (selectedIndex >= 0) {
            if(expandOnStart == 1){
                stationListView.expandGroup(selectedIndex);
            }
            stationListView.setSelectedGroup(selectedIndex);
        }
        stationListView.setGroupIndicator(null);
        stationListView.setDivider(null);
        stationListView.setOnGroupExpandListener(new BusLineGroupExpandListener(this));

        stationListView.setOnChildClickListener(new BusLineChildClickListener(this));

        // 给listView设置监听
        stationListView.setOnGroupClickListener(new BusLineGroupClickListener(this));
    }

    /**
     * 开始查询公交站点信息函数
     */
    public void searchLine() {
        // Each search restarts at page 0 and shows a progress dialog. Every error branch of
        // onBusLineSearched dismisses that dialog.
        pageNumber = 0;
        coordinateUtil.showProgress(this);
        lineQuery = new BusLineQuery(lineName, BusLineQuery.SearchType.BY_LINE_NAME, cityName);
        // Page size 2 caps the result at two lines, which the useFirstLine switch chooses between.
        lineQuery.setPageSize(2);
        lineQuery.setPageNumber(pageNumber);

        // A new BusLineSearch is created per call, and its asynchronous result arrives in
        // onBusLineSearched.
        lineSearch = new BusLineSearch(this, lineQuery);
        lineSearch.setOnBusLineSearchListener(this);
        lineSearch.searchBusLineAsyn();// 异步查询公交线路名称
    }

    /**
     * 计算TOP的车辆
     *
     * @param buses
     * @param route
     */
    protected void computeNearbyBuses(List<OnWayBus.WayBus> buses, List<BusStationItem> route) {
        // All four lists are recreated here, which also resets passedBuses before
        // buildStationGroups appends to it.
        allBuses = new ArrayList<CurBus>();
        stationDistances = new ArrayList<CurBus>();
        stationBuses = new ArrayList<CurBus>();
        passedBuses = new ArrayList<CurBus>();
        // 计算每个bus到站点的直线距离
        for (int i = 0; i < buses.size(); i++) {
            // Coordinates arrive as strings and are parsed with Double.parseDouble. A bus whose T
            // is "2" is measured as given; any other value is first converted through
            // MapHelper.convertGpsToAMap.
            CurBus curCur = new CurBus();
            float distance = 0;
            LatLng lp = new LatLng(Double.parseDouble(buses.get(i).getLatitude()),
                    Double.parseDouble(buses.get(i).getLongitude()));
            LatLng lps = stationLatLng;
            if (buses.get(i).getT().equals("2")) {
                distance = AMapUtils.calculateLineDistance(lp, lps);
            } else {
                distance = AMapUtils.calculateLineDistance(MapHelper.convertGpsToAMap(lp), lps);
            }
            curCur.setDistance(distance);
            curCur.setLat(buses.get(i).getLatitude());
            curCur.setLng(buses.get(i).getLongitude());
            allBuses.add(curCur);
        }
        // Ordered with CurBusDistanceComparator; this order is the order buses enter stationBuses
        // and passedBuses, which decides which entries count as the last three.
        Collections.sort(allBuses, new CurBusDistanceComparator(this));

        // 计算站点间的距离
        for (int i = 1; i < route.size(); i++) {
            // Builds distance bands from station 0 to each later station, tagged with its index;
            // station 0 itself has no entry, so stationDistances.get(0) is station 1.
            CurBus curCur = new CurBus();
            float distance = AMapUtils.calculateLineDistance(
                    MapHelper.toLatLng(route.get(i).getLatLonPoint()),
                    MapHelper.toLatLng(route.get(0).getLatLonPoint()));
            curCur.setDistance(distance);
            curCur.setLat(String.valueOf(route.get(i).getLatLonPoint()
                    .getLatitude()));
            curCur.setLng(String.valueOf(route.get(i).getLatLonPoint()
                    .getLongitude()));
            curCur.setiIndex(i);
            stationDistances.add(curCur);
        }
        // 依次判断车辆位置
        for (int i = 0; i < allBuses.size(); i++) {
            // A bus between two consecutive band edges takes the lower station's index. For
            // example, with stations 1 to 4 at 400, 900, 1500 and 2100 m, a bus at 1000 m gets
            // index 2.
            CurBus curCur = allBuses.get(i);
            for (int ii = 0; ii < stationDistances.size() - 1; ii++) {
                CurBus sc = stationDistances.get(ii);
                CurBus sc2 = stationDistances.get(ii + 1);
                if (curCur.getDistance() >= sc.getDistance()
                        && curCur.getDistance() < sc2.getDistance()) {
                    curCur.setiIndex(sc.getiIndex());
                    stationBuses.add(curCur);
                }
            }
            // Closer than station 1 places the bus at station 0, e.g. 250 m in the example above.
            if (curCur.getDistance() < stationDistances.get(0).getDistance()) {
                curCur.setiIndex(0);
                stationBuses.add(curCur);
            }
            // At or beyond the last station's distance, the bus takes the last index, e.g. 2300 m
            // gives 4.
            if (curCur.getDistance() >= stationDistances.get(
                    stationDistances.size() - 1).getDistance()) {
                Logger.error("最后一站" + curCur.getDistance());
                curCur.setiIndex(stationDistances.get(stationDistances.size() - 1).getiIndex());
                stationBuses.add(curCur);
            }
        }
        // The station list is rebuilt only after every bus has been placed.
        buildStationGroups();
    }

    /**
     * 线路查询回调
     */
    @Override
    public void onBusLineSearched(BusLineResult result, int rCode) {
        // Code 0 is success; every other code dismisses the progress dialog and shows its own
        // string resource.
        if (rCode == 0) {
            // Requiring the result's query to equal the current lineQuery discards responses from
            // earlier searches that searchLine has since replaced.
            if (result != null && result.getQuery() != null
                    && result.getQuery().equals(lineQuery)) {
                if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
                    if (result.getPageCount() > 0
                            && result.getBusLines() != null
                            && result.getBusLines().size() > 0) {
                        searchResult = result;
                        busLines = searchResult.getBusLines();

                        // With fewer than two lines there is nothing to switch to, so the warn
                        // image is hidden.
                        if (busLines.size() < 2) {
                            warnImage.setVisibility(View.INVISIBLE);
                        }

                        Logger.error(busLines.toString());

                        if (useFirstLine) {
                            currentLine = busLines.get(0);
                            busStations = busLines.get(0).getBusStations();
                            lineId = busLines.get(0).getBusLineId();
                        } else {
                            currentLine = busLines.get(1);
                            busStations = busLines.get(1).getBusStations();
                            lineId = busLines.get(1).getBusLineId();
                        }

                        Logger.error(lineId);

                        // A saved concern for this line id supplies lineOther and the reminder
                        // station; without one, stationWarn is cleared.
                        BusLineConcern busLine =
                            concernDao.queryLine(lineId);
                        if (busLine != null) {
                            lineOther = busLine.getLineOther();
                            stationWarn = busLine.getLineStationWarn();
                        } else {
                            stationWarn = "";
                        }

                        // Hands the chosen line and its stations on, which fills the header and
                        // starts the bus position loader.
                        showLineInfo(currentLine, busStations);
                    } else {
                        coordinateUtil.dismissProgress();
                        ToastUtils.showToast(this, R.string.no_result);
                    }
                } else if (result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_ID) {
                    // A search by line id only clears the map and stores the result; it does not
                    // refresh the header or the station list.
                    aMap.clear();

                    searchResult = result;
                    busLines = searchResult.getBusLines();
                }
            } else {
                coordinateUtil.dismissProgress();
                ToastUtils.showToast(this, R.string.no_result2);
            }
        } else if (rCode == 27) {
            coordinateUtil.dismissProgress();
            ToastUtils.showToast(this, R.string.no_result);
        } else if (rCode == 32) {
            coordinateUtil.dismissProgress();
            ToastUtils.showToast(this, R.string.error_key);
        } else {
            coordinateUtil.dismissProgress();
            ToastUtils.showToast(this, R.string.error_other);
        }
    }

    //amap-InfoWindowAdapter
    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null from both adapter methods lets the map fall back to its default info
        // window.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * marker点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }
}
