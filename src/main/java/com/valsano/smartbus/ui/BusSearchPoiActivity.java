/*
 * Lets the user search places by keyword within the city passed in the launch extras, showing
 * saved history first and search results after. onCreate registers the activity for location
 * updates, which keep currentLatLng, then initView reads the extras, wires the start, end, header
 * and footer click listeners and loads history rows with PoiSearchType '2'. searchPoi sends one
 * asynchronous query, and onPoiSearched replaces poiList with the places found. A result for
 * request 5 that carries data is passed back to the caller and closes this screen.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.SearchPoiAdapter;
import com.valsano.smartbus.database.SearchPoiDao;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.entity.SearchPoiInfo;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:搜索地址
 */
public class BusSearchPoiActivity
    extends BaseActivity
    implements OnPoiSearchListener, LocationCallback {

    private LinearLayout footerLayout;
    private LinearLayout headerLayout;
    private String title;
    Query poiQuery = null;

    LinearLayout emptyLayout = null;
    TextView emptyText = null;
    ImageView emptyImage = null;
    LinearLayout emptyContainer = null;
    TextView hintText = null;

    ClearEditText searchEdit = null;
    ListView resultList = null;
    SearchPoiAdapter searchAdapter = null;

    String keyword = "";
    String searchKeyword = "";
    boolean searching = false;
    String cityName;
    SearchPoiDao searchPoiDao;
    /**
     * Rows bound to resultList: history from loadHistory, replaced by a new list when a search
     * finds places.
     */
    List<SearchPoiInfo> poiList;

    /**
     * 搜索POI
     * @param paramString
     */
    void searchPoi(String paramString) {
        // Only the first page of up to 20 places in cityName is requested; the answer arrives in
        // onPoiSearched.
        searching = true;
        searchKeyword = paramString;
        poiQuery = new PoiSearch.Query(paramString, "", cityName);
        poiQuery.setPageNum(0);
        poiQuery.setPageSize(20);

        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    AppContext appContext;
    private LocationHelper locationHelper;
    /**
     * Text form of the last accepted location; empty until onPositionSelected accepts one.
     */
    String currentLatLng = "";
    private LatLonPoint latLonPoint;

    private LinearLayout startLayout;
    private LinearLayout endLayout;
    private String type;
    String sort;
    View footerView;

    /**
     * 初始化view对象
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.foot_list_view, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.listFoot);

        // The extras must exist and hold title and sort, since both are compared with equals
        // below.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        cityName = bundle.getString("CityName");
        type = bundle.getString("type");
        sort = bundle.getString("sort");
        headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
        searchEdit = (ClearEditText) findViewById(R.id.etSearch);
        Drawable drawable = getResources().getDrawable(R.drawable.stationinputsearch);
        drawable.setBounds(0, 0, 35, 35);
        searchEdit.setCompoundDrawables(drawable, null, null, null);

        startLayout = (LinearLayout) findViewById(R.id.startLayout);
        endLayout = (LinearLayout) findViewById(R.id.endLayout);
        BusSearchPoiClickListener clickListener = new BusSearchPoiClickListener(this);
        startLayout.setOnClickListener(clickListener);
        endLayout.setOnClickListener(clickListener);
        headerLayout.setOnClickListener(clickListener);
        footerLayout.setOnClickListener(clickListener);

        // An empty or "我的位置" (my location) title shows a hint, the start-search hint for sort
        // "201" and the end-search hint for any other sort; any other title fills the box with the
        // cursor at its end.
        if (title.equals("我的位置") || title.equals("")) {
            if (sort.equals("201")) {
                searchEdit.setHint("起点搜索");
            } else {
                searchEdit.setHint("终点搜索");
            }

            searchEdit.setSelection(0);
        } else {
            searchEdit.setText(title);
            searchEdit.setSelection(title.length());
        }

        // 设置输入框监听事件
        searchEdit.addTextChangedListener(new BusSearchPoiTextWatcher(this));

        resultList = (ListView) findViewById(R.id.lvSearch);
        resultList.setOnItemClickListener(new BusSearchPoiItemClickListener(this));
        // History is loaded after resultList is found, because loadHistory binds its adapter to
        // it.
        loadHistory();
    }

    public void loadHistory() {
        if (poiList != null) {
            poiList.clear();
        }

        String query = "";
        // The city is escaped as an SQL literal; only rows with PoiSearchType '2' are read, newest
        // first.
        query = "SELECT * FROM SearchPoi where PoiCity=" +
            DatabaseUtils.sqlEscapeString(String.valueOf(cityName)) +
            " and PoiSearchType='2' order by CreateTime desc";
        poiList = SearchPoiDao.queryByRawSql(query);

        // With no history, whatever adapter is bound stays and the footer is not added.
        if (poiList.size() > 0) {
            //给ListView绑定数据  
            searchAdapter = new SearchPoiAdapter(getApplicationContext(),
                    poiList, resultList);

            if (footerView != null) {
                try {
                    // Removing first keeps the footer from being added twice on reload; any
                    // exception from either call is ignored.
                    resultList.removeFooterView(footerView);
                    resultList.addFooterView(footerView);
                } catch (Exception ex) {
                }
            }

            resultList.setAdapter(searchAdapter);
        }
    }

    @Override
    public void onPositionSelected(PositionEntity position) {
        // Positions whose city is null or one of the two status texts, network error or grant
        // location permission, are ignored, so currentLatLng keeps its last accepted value.
        if ((position.city != null) &&
                !position.city.equals("网络异常") &&
                !position.city.equals("授予定位权限")) {
            latLonPoint = new LatLonPoint(position.latitue, position.longitude);
            currentLatLng = latLonPoint.toString();
        }
    }

    @Override
    public void onPositionDeselected(PositionEntity position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        // A result with data for request 5 is passed on as RESULT_OK, and this screen closes.
        if (requestCode == 5) {
            // Without data the screen stays open; super is called in both cases.
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_search_poi);
        appContext = (AppContext) getApplication();
        searchPoiDao = new SearchPoiDao(this.getApplicationContext());
        // Registers this activity as the LocationCallback before starting location, then builds
        // the views.
        locationHelper = LocationHelper.getInstance(this);
        locationHelper.setListener(this);
        locationHelper.startLocation();
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail arg0, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 0) {
            if ((result != null) && (result.getQuery() != null) &&
                    (result.getPois() != null) && (result.getPois().size() > 0)) {
                List tempPoiList = result.getPois();
                // A search that finds places replaces poiList with a new list instead of
                // appending, so history rows are dropped.
                poiList = new ArrayList<SearchPoiInfo>();

                for (int index = 0; index < tempPoiList.size(); index++) {
                    Logger.error(tempPoiList.get(index).toString());
                    SearchPoiInfo poi = new SearchPoiInfo();
                    poi.setPoiID(((PoiItem) tempPoiList.get(index)).getPoiId());
                    poi.setPoiName(((PoiItem) tempPoiList.get(index)).getTitle());
                    poi.setPoiInfo(((PoiItem) tempPoiList.get(index)).getSnippet());
                    poi.setPoiLatLng(((PoiItem) tempPoiList.get(index))
                                     .getLatLonPoint().toString());
                    poi.setPoiType("1");
                    poi.setPoiOther(((PoiItem) tempPoiList.get(index)).getCityCode());
                    poiList.add(poi);
                }
            } else {
                // A successful but empty search only shows a no-results message and leaves poiList
                // unchanged.
                ToastUtils.showToast(this.getApplication(), "搜索无结果,请修改关键字重试!");
            }
        }

        Logger.error(poiList.size() + "");

        // The adapter is replaced only when rows exist, so a failed or empty search leaves the
        // previous list on screen; the footer is removed when results are shown.
        if (poiList.size() > 0) {
            searchAdapter = new SearchPoiAdapter(getApplicationContext(),
                    poiList, resultList);
            resultList.removeFooterView(footerView);
            resultList.setAdapter(searchAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
