/*
 * Searches the current city by keyword for bus lines, bus stations and places, and shows them with
 * saved search history in one list of SearchPoiInfo rows. Opening the screen reads the launch
 * extras and the city, then fills the list from the SearchPoi table. A search runs as a chain of
 * asynchronous callbacks: searchBusLine, then onBusLineSearched starts searchBusStation with the
 * keyword field, then onBusStationSearched starts searchPoi, and onPoiSearched binds the combined
 * list. The three stages share searchPoiInfos in that order, tagged with PoiType "2", "3" and "1".
 * loadingShown and the search button's enabled state are reset when the chain ends or fails.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusLineSearch.OnBusLineSearchListener;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.busline.BusStationQuery;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.busline.BusStationSearch.OnBusStationSearchListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.SearchPoiAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.database.SearchPoiDao;
import com.valsano.smartbus.entity.SearchPoiInfo;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.MapHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 功能:搜索地址
 */
public class BusSearchActivity extends BaseActivity implements
        OnBusLineSearchListener, OnBusStationSearchListener,
        OnPoiSearchListener {

    SearchPoiDao searchPoiDao;
    /**
     * Rows bound to resultList: history after loadHistory, or a new list made by onBusLineSearched
     * to which station and place results are then appended.
     */
    List<SearchPoiInfo> searchPoiInfos;
    InputMethodManager inputMethodManager;
    Query poiQuery = null;

    LinearLayout emptyLayout = null;
    TextView emptyText = null;
    ImageView emptyImage = null;
    LinearLayout emptyContainer = null;

    TextView hintText = null;
    ClearEditText searchEdit;
    ListView resultList = null;
    SearchPoiAdapter searchAdapter = null;

    /**
     * Only cleared by loadHistory; onCreate creates it before initView, because initView calls
     * loadHistory and clearing a null list would throw.
     */
    ArrayList<HashMap<String, Object>> itemList = null;
    Button searchButton;

    /**
     * Text that the callbacks pass on to searchBusStation and searchPoi, so it must hold the
     * search text before searchBusLine starts the chain; the paramString given to searchBusLine is
     * not passed on.
     */
    String keyword = "";
    /**
     * Last text handed to searchPoi.
     */
    String searchKeyword = "";
    boolean searching = false;
    String cityName = "";

    private BusLineResult busLineResult;
    private BusLineQuery busLineQuery;

    /**
     * Private and never changed in this class, so every station search asks for the first page.
     */
    private int pageNumber = 0;

    private List<BusLineItem> busLines = null;
    private List<BusStationItem> busStations;
    private BusLineSearch busLineSearch;
    private BusStationResult stationResult;
    private MapHelper loadingHelper;
    AppContext appContext;
    private String lastQuery = "";
    String type = "";
    String sort = "";
    /**
     * This class only ever sets it to false; it must be true before a search for the progress
     * dialog to appear and later be dismissed.
     */
    public boolean loadingShown = false;
    public String currentText;
    private String title;
    private String currentLatLng;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    /**
     * Inflated once in initView and added to resultList only when history is shown; every binding
     * of search results removes it.
     */
    View footerView;

    /**
     * 初始化view对象
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.foot_list_view, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.listFoot);
        headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
        // The extras must exist and hold title, Type and sort, since those values are later
        // compared with equals.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        currentLatLng = bundle.getString("strCurLatlng");
        type = bundle.getString("Type");
        sort = bundle.getString("sort");
        // The city saved in CityStore wins; the CityName extra is used only when the stored value
        // is empty.
        cityName = CityStore.getValue(getApplicationContext(), "city");

        if (cityName.equals("")) {
            cityName = bundle.getString("CityName");
        }

        searchButton = (Button) findViewById(R.id.btnSearch);
        searchEdit = (ClearEditText) findViewById(R.id.etSearch);
        BusSearchClickListener listener = new BusSearchClickListener(this);
        searchEdit.setOnClickListener(listener);
        searchButton.setOnClickListener(listener);
        footerLayout.setOnClickListener(listener);

        // A real title goes into the box with the cursor at its end; the "我的位置" (my location)
        // title leaves the box empty and shows a start hint for sort "201", a destination hint for
        // sort "202" and no hint for other values.
        if (!title.equals("我的位置")) {
            searchEdit.setText(title);
            searchEdit.setSelection(title.length());
        } else {
            if (sort.equals("201")) {
                searchEdit.setHint("起始地");
            } else if (sort.equals("202")) {
                searchEdit.setHint("目的地");
            }

            searchEdit.setSelection(0);
        }

        Drawable drawable = getResources().getDrawable(R.drawable.stationinputsearch);
        // Bounds must be set before setCompoundDrawables, which draws the icon at this fixed 35 by
        // 35 pixel size.
        drawable.setBounds(0, 0, 35, 35);
        searchEdit.setCompoundDrawables(drawable, null, null, null);

        // 设置输入框监听事件
        searchEdit.addTextChangedListener(new BusSearchTextWatcher(this));

        resultList = (ListView) findViewById(R.id.lvSearch);
        resultList.setOnItemClickListener(new BusSearchItemClickListener(this));

        // A second listener instance serves the header layout.
        BusSearchClickListener listener2 = new BusSearchClickListener(this);
        headerLayout.setOnClickListener(listener2);

        // History is loaded only after resultList is found, because loadHistory binds its adapter
        // to it.
        loadHistory();

        resultList.setOnTouchListener(new BusSearchTouchListener(this));
    }

    /**
     * 搜索Poi
     *
     * @param paramString
     */
    final void searchPoi(final String paramString) {
        // On the index screen the progress dialog is never shown here; elsewhere it appears only
        // while loadingShown is true.
        if (!type.equals("Index") && loadingShown) {
            loadingHelper.showProgress(this);
        }

        searching = true;
        searchKeyword = paramString;

        // Empty category with the current city; only the first page of up to 20 places is
        // requested, and the answer arrives in onPoiSearched.
        poiQuery = new PoiSearch.Query(paramString, "", cityName);
        poiQuery.setPageNum(0);
        poiQuery.setPageSize(20);

        PoiSearch localPoiSearch = new PoiSearch(this, poiQuery);
        localPoiSearch.setOnPoiSearchListener(this);
        localPoiSearch.searchPOIAsyn();
    }

    /**
     * 加载历史
     */
    public void loadHistory() {
        itemList.clear();

        if (searchPoiInfos != null) {
            searchPoiInfos.clear();
        }

        String query = "";
        // The city is quoted and escaped as an SQL string literal before being concatenated, e.g.
        // O'Hare becomes 'O''Hare'.
        String cityLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(cityName));

        // The index screen reads rows with PoiSearchType '1', any other type reads rows with
        // PoiType '1'; both are sorted newest first.
        if (type.equals("Index")) {
            query = "SELECT * FROM SearchPoi where PoiCity=" + cityLiteral +
                " and PoiSearchType='1' order by CreateTime desc";
        } else {
            query = "SELECT * FROM SearchPoi where PoiCity=" + cityLiteral +
                " and PoiType='1' order by CreateTime desc";
        }

        searchPoiInfos = SearchPoiDao.queryByRawSql(query);

        // With no history the previously bound adapter stays and the footer is not added.
        if (searchPoiInfos.size() > 0) {
            //给ListView绑定数据  
            searchAdapter = new SearchPoiAdapter(getApplicationContext(),
                    searchPoiInfos, resultList);

            if (footerView != null) {
                try {
                    // Removing first keeps the footer from being added twice when history is
                    // reloaded; any exception from either call is ignored.
                    resultList.removeFooterView(footerView);
                    resultList.addFooterView(footerView);
                } catch (Exception ex) {
                }
            }

            resultList.setAdapter(searchAdapter);
        }
    }

    public void searchBusLine(String paramString) {
        if (loadingShown) {
            loadingHelper.showProgress(this);
        }

        // Searches by line name in the current city, first page of 10; onBusLineSearched accepts
        // the answer only if its query equals this busLineQuery.
        busLineQuery = new BusLineQuery(paramString,
                BusLineQuery.SearchType.BY_LINE_NAME, cityName);
        busLineQuery.setPageSize(10);
        busLineQuery.setPageNumber(0);

        busLineSearch = new BusLineSearch(this, busLineQuery);
        busLineSearch.setOnBusLineSearchListener(this);
        busLineSearch.searchBusLineAsyn();
    }

    public void searchBusStation(String paramString) {
        // Uses the caller's text with page size 10 and pageNumber; the answer arrives in
        // onBusStationSearched.
        BusStationQuery query = new BusStationQuery(paramString, cityName);
        query.setPageSize(10);
        query.setPageNumber(pageNumber);

        BusStationSearch lineSearch = new BusStationSearch(this, query);
        lineSearch.setOnBusStationSearchListener(this);
        lineSearch.searchBusStationAsyn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        // Only request 1 answered with result 2 is handled; data must then carry a title extra,
        // which fills the box, and the current rows are rebound without the footer.
        if ((requestCode == 1) && (resultCode == 2)) {
            String title = data.getStringExtra("title");
            searchEdit.setText(title);
            searchEdit.setSelection(title.length());

            if (searchPoiInfos != null) {
                searchAdapter = new SearchPoiAdapter(getApplicationContext(),
                        searchPoiInfos, resultList);
                resultList.setAdapter(searchAdapter);
                resultList.removeFooterView(footerView);
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBusLineSearched(BusLineResult result, int rCode) {
        if (rCode == 0) {
            if (result != null) {
                // Results from an older query are ignored, because the returned query must equal
                // the latest busLineQuery.
                if ((result.getQuery() != null)
                        && result.getQuery().equals(busLineQuery)) {
                    if ((result.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME)) {
                        // Starts a fresh list, dropping the history rows, before line results are
                        // added.
                        searchPoiInfos = new ArrayList<SearchPoiInfo>();
                        searchPoiInfos.clear();

                        if ((result.getPageCount() > 0) &&
                                (result.getBusLines() != null) &&
                                (result.getBusLines().size() > 0)) {
                            busLineResult = result;
                            busLines = result.getBusLines();

                            // Steps by two, so only items 0, 2, 4 and so on become rows; e.g. five
                            // lines give three rows.
                            for (int i = 0; i < busLines.size(); i += 2) {
                                SearchPoiInfo poi = new SearchPoiInfo();
                                poi.setPoiID(busLines.get(i).getBusLineId());
                                // Row name is the line name up to the first '(', e.g. 12路(A--B)
                                // gives 12路; the info shows origin--terminal.
                                poi.setPoiName(busLines.get(i).getBusLineName()
                                                       .substring(0,
                                        busLines.get(i).getBusLineName()
                                                .indexOf("(")));
                                poi.setPoiInfo(busLines.get(i)
                                                       .getOriginatingStation() +
                                    "--" + busLines.get(i).getTerminalStation());
                                poi.setPoiType("2");
                                poi.setPoiOther(busLines.get(i).getCityCode());
                                searchPoiInfos.add(poi);
                            }
                        }
                    }
                }
            }

            // Success continues the chain with a station search even when no lines matched, using
            // the keyword field rather than this call's query.
            searchBusStation(keyword);
        } else if (rCode == 27) {
            ToastUtils.showToast(this, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtils.showToast(this, R.string.error_key);
        } else {
            ToastUtils.showToast(this, R.string.error_other);
        }

        // On any failure the chain ends here, so the dialog and the search button are reset.
        if (rCode != 0) {
            stopSearchLoading();
        }
    }

    @Override
    public void onBusStationSearched(BusStationResult result, int rCode) {
        if (rCode == 0) {
            if (result != null) {
                if ((result.getPageCount() > 0) &&
                        (result.getBusStations() != null) &&
                        (result.getBusStations().size() > 0)) {
                    stationResult = result;
                    busStations = result.getBusStations();

                    // Each station becomes one row whose info lists the short names of the lines
                    // stopping there.
                    for (int i = 0; i < busStations.size(); i++) {
                        List<BusLineItem> busLineItems = busStations.get(i).getBusLineItems();

                        String busLineName = "";
                        String locBusLineNameFull = "";

                        // Short names are joined with commas and no trailing comma; full names are
                        // concatenated with no separator and stored in PoiOther.
                        for (int j = 0; j < busLineItems.size(); j++) {
                            String strBusName = busLineItems.get(j)
                                                           .getBusLineName()
                                                           .substring(0,
                                    busLineItems.get(j).getBusLineName()
                                                .indexOf("("));
                            String strBusNameFull = busLineItems.get(j)
                                                               .getBusLineName();

                            if (j == (busLineItems.size() - 1)) {
                                busLineName = busLineName + strBusName;
                                locBusLineNameFull = locBusLineNameFull +
                                    strBusNameFull;
                            } else {
                                busLineName = busLineName + strBusName + ",";
                                locBusLineNameFull = locBusLineNameFull +
                                    strBusNameFull;
                            }
                        }

                        // Duplicate short names are dropped through a HashSet, e.g. 1路,2路,1路 gives
                        // 1路 and 2路, and the joined order then follows the set's iteration order,
                        // not the input.
                        List list = Arrays.asList(busLineName.split(","));
                        HashSet set = new HashSet(list);
                        String[] resultArray = (String[]) set.toArray(new String[0]);

                        //循环数组赋值
                        String strReplaceBusName = "";

                        for (int a = 0; a < resultArray.length; a++) {
                            if (a == (resultArray.length - 1)) {
                                strReplaceBusName = strReplaceBusName +
                                    resultArray[a].toString();
                            } else {
                                strReplaceBusName = strReplaceBusName +
                                    resultArray[a].toString() + ",";
                            }
                        }

                        SearchPoiInfo poi = new SearchPoiInfo();
                        poi.setPoiID(busStations.get(i).getBusStationId());
                        poi.setPoiName(busStations.get(i).getBusStationName());
                        poi.setPoiInfo(strReplaceBusName);
                        poi.setPoiType("3");
                        poi.setPoiOther(locBusLineNameFull);
                        // Coordinates are kept as the LatLonPoint text.
                        poi.setPoiLatLng(busStations.get(i).getLatLonPoint()
                                                    .toString());
                        // Appended after any line rows in the list that onBusLineSearched built.
                        searchPoiInfos.add(poi);
                    }
                }
            }

            // Success goes on to the place search even when no stations matched.
            searchPoi(keyword);
        } else if (rCode == 27) {
            ToastUtils.showToast(this, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtils.showToast(this, R.string.error_key);
        } else {
            ToastUtils.showToast(this, R.string.error_other);
        }

        if (rCode != 0) {
            stopSearchLoading();
        }
    }

    private void stopSearchLoading() {
        // Dismisses only when the dialog was shown, then re-enables the search button so another
        // search can start.
        if (loadingShown) {
            loadingHelper.dismissProgress();
        }

        loadingShown = false;
        searchButton.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_search);
        appContext = ((AppContext) getApplication());
        // The loading helper, itemList and DAO must exist before initView, since initView calls
        // loadHistory, which clears itemList.
        loadingHelper = new MapHelper();
        itemList = new ArrayList<HashMap<String, Object>>();
        searchPoiDao = new SearchPoiDao(this.getApplicationContext());
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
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
        // This is the last step of the chain, so the dialog is closed whatever the result code.
        if (loadingShown) {
            loadingHelper.dismissProgress();
        }

        loadingShown = false;

        if (rCode == 0) {
            if ((result != null) && (result.getQuery() != null) &&
                    (result.getPois() != null) && (result.getPois().size() > 0)) {
                List tempPoiList = result.getPois();

                // Each place becomes a PoiType '1' row appended after the line and station rows.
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
                    searchPoiInfos.add(poi);
                }
            } else {
                // A successful but empty result shows a no-network message when offline and a
                // no-results message otherwise.
                if (!appContext.isNetworkConnected()) {
                    ToastUtils.showToast(this.getApplication(),
                        R.string.no_network);
                } else {
                    ToastUtils.showToast(this.getApplication(),
                        "搜索无结果,请修改关键字重试!");
                }
            }
        }

        searchButton.setEnabled(true);

        Logger.error("" + searchPoiInfos.size());

        // With rows a new adapter is bound; without rows the list is cleared and the previous
        // adapter, possibly null, is bound again; the footer is removed in both cases.
        if (searchPoiInfos.size() > 0) {
            searchAdapter = new SearchPoiAdapter(getApplicationContext(),
                    searchPoiInfos, resultList);
            resultList.setAdapter(searchAdapter);
            resultList.removeFooterView(footerView);
        } else {
            searchPoiInfos.clear();
            resultList.removeFooterView(footerView);
            resultList.setAdapter(searchAdapter);
        }

        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
