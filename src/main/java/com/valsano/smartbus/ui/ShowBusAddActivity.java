/*
 * Screen for choosing bus screens. onCreate resolves the city and the stored sn value, wires the
 * header, filter and sort controls and the list, then starts a BusFetchThread. The click,
 * item-click and handler helpers all take this activity and change its selection counters and
 * selectedItems. After such a change, refreshList redraws the adapter and calls updateSummary,
 * which derives the totals, the id and summary strings, and the two labels.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ShowBusAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.entity.Bus;
import com.valsano.smartbus.util.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowBusAddActivity extends BaseActivity {
	
	protected int currentIndex;
	protected List<Bus.BusesModel.Buses> buses;
	String cityName = "";
	boolean isAllSelected = false;
	protected String selectedSort = "";
	
	protected String selectedNames;
	protected String sn = "";
	String filterType = "";
	
	private ImageView confirmIcon;
	private TextView filterNearView, filterLineView, selectedCountView, costView;
	TextView filterAllView, sortAllView, sortNearView;
	private RelativeLayout filterLayout, sortLayout;
	private LinearLayout topLayout, confirmLayout;
	private TextView titleView, confirmView;
	
	List<HashMap<String, String>> selectedItems = new ArrayList<HashMap<String, String>>();
	
	protected ShowBusAdapter busAdapter;
	
	ImageView filterIcon, sortIcon;
	ListView busListView;
	
	public String selectedId = "";
	public String selectedIds = "";
	public String selectedSummary = "";
	public boolean hasSelection = false;
	protected int unitPrice = 0;
	protected int extraCount = 0;
	protected int unitCost = 0;
	public int baseCost = 0;
	int totalCount = 0;
	int totalCost = 0;
	String summaryText;
	String busGuid = "";
	String sumMacCount = "";
	int selectedCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selcitybus);

		cityName = CityStore.getValue(getApplicationContext(), "city");
		// Only an empty city triggers the fallback to the stored position.
		if (cityName.equals("")) {
			cityName = (String) PrefsUtils.getPref(getApplication(), "position",
					"City", cityName);
		}

		sn = (String) PrefsUtils.getPref(getApplication(), "position", "sn", "");

		initViews();
		loadBuses();
	}

	final Handler uiHandler = new BusAddHandler(this);
	
	private void initViews() {

		topLayout = (LinearLayout) findViewById(R.id.layout_back);
		confirmLayout = (LinearLayout) findViewById(R.id.layout_menu);
		
		titleView = (TextView) findViewById(R.id.header_title);
		confirmView = (TextView) findViewById(R.id.menu_title);
		confirmIcon = (ImageView) findViewById(R.id.menu_icon);
		
		titleView.setText("选择公交屏");
		confirmView.setText("确定");
		
		filterAllView = (TextView) findViewById(R.id.lab_status0);
		filterNearView = (TextView) findViewById(R.id.labe_status2);
		filterLineView = (TextView) findViewById(R.id.lab_status1);
		filterLayout = (RelativeLayout) findViewById(R.id.layout_filtertype);
		
		sortLayout = (RelativeLayout) findViewById(R.id.layout_sorttype);
		sortIcon = (ImageView) findViewById(R.id.img_sort);

		selectedCountView = (TextView) findViewById(R.id.lab_selectedcount);
		costView = (TextView) findViewById(R.id.lab_selectedgold);
		
		sortAllView = (TextView) findViewById(R.id.lab_sort1);
		sortNearView = (TextView) findViewById(R.id.lab_sort2);
		filterIcon = (ImageView) findViewById(R.id.img_fillter);
		
		ShowBusAddClickListener listener = new ShowBusAddClickListener(this);
		topLayout.setOnClickListener(listener);
		confirmLayout.setOnClickListener(listener);
		
		filterLayout.setOnClickListener(listener);
		sortLayout.setOnClickListener(listener);
		
		busListView = (ListView) findViewById(R.id.lvw_bus);
		// Runs before any data loads; with all counters at 0 and no selection, the labels show 0
		// screens and 0 gold.
		updateSummary();
		busListView.setOnItemClickListener(new BusItemClickListener(this));
	}

	final void onViewClick(View v) {
	}

	/**
	 * busAdapter must already be assigned, because notifyDataSetChanged is called on it directly.
	 */
	final void refreshList() {
		this.busAdapter.notifyDataSetChanged();
		updateSummary();
	}

	// Recomputes the selected screen count and gold cost, then refreshes the summary labels
	final void updateSummary() {
		Spanned str0 = null;
		Spanned str1 = null;
		String sumstr = "";
		if (hasSelection) {
			// With a selection, extraCount is added to the screens and baseCost to the gold. For
			// example, unitPrice 3, extraCount 2, unitCost 10 and baseCost 50 give 5 screens and
			// 3×10+50 = 80 gold.
			totalCount = this.unitPrice + this.extraCount;
			str0 = Html.fromHtml("已选中<font color='#1ea256'>" + totalCount + "</font>屏");

			totalCost = this.unitPrice * unitCost + this.baseCost;
			str1 = Html.fromHtml("花费<font color='#fe9444'>" + totalCost + "</font>金币");

			// selectedNames leads the summary only in this branch; if it is still null, string
			// concatenation inserts the text null.
			sumstr += selectedNames + "|";
		} else {
			// Without a selection only unitPrice counts: unitPrice 3 and unitCost 10 give 3
			// screens and 30 gold.
			totalCount = this.unitPrice;
			totalCost = this.unitPrice * this.unitCost;
			str0 = Html.fromHtml("已选中<font color='#1ea256'>" + totalCount + "</font>屏");
			str1 = Html.fromHtml("花费<font color='#fe9444'>" + totalCost + "</font>金币");
		}

		String idstr = "";
		// Each id is followed by a comma, so ids a and b become "a,b,"; an empty selectedItems
		// leaves selectedIds empty.
		for (int i = 0; i < selectedItems.size(); i++) {
			idstr += selectedItems.get(i).get("id") + ",";
			sumstr += selectedItems.get(i).get("name") + "|";
		}

		// Names are separated by pipes and the total closes the summary, for example "X|a|b|共5屏"
		// for selectedNames X, items a and b, and 5 screens.
		sumstr += "共" + totalCount + "屏";
		selectedSummary = sumstr;
		selectedIds = idstr;
		
		// A tab-separated plain-text form of the same count and cost, kept alongside the HTML
		// labels.
		summaryText = "已选" + totalCount + "屏\t\t需" + totalCost + "金币";
		
		selectedCountView.setText(str0);
		costView.setText(str1);
	}

	private void loadBuses() {
		BusFetchThread busFetchThread = new BusFetchThread(this);
		busFetchThread.start();
	}
	
}
