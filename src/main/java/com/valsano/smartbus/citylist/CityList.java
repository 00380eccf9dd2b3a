/*
 * Lets the user pick a city. A header holds the located city and a grid of hot cities above a full
 * list that starts empty. A background thread gathers names for cityNames, and buildIndex, which
 * needs cityNames set, looks up each name's pinyin in the local city database, groups by initial
 * and sorts. A single location request fills the located city. A search result returned with
 * request code 2 is passed straight back to the caller.
 */
package com.valsano.smartbus.citylist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.HotCityGridAdapter;
import com.valsano.smartbus.adapter.QuickAlphabeticBar;
import com.valsano.smartbus.entity.PositionEntity;
import com.valsano.smartbus.ui.LocationTask;
import com.valsano.smartbus.ui.OnLocationGetListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市：定位城市、热门城市、全部开通城市（按拼音首字母分组，右侧字母索引），点击搜索框进入城市搜索
 */
public class CityList extends Activity implements OnLocationGetListener {
	HashMap<String, Integer> letterPositions = new HashMap<String, Integer>();
	String[] letters = new String[0];
	String[] cityNames;
	TextView locatedCityView;
	TextView letterOverlay;
	ListView cityListView;
	/**
	 * Counted after addHeaderView, so it includes the city header.
	 */
	int headerCount;
	Handler handler = new Handler();
	Runnable hideOverlayTask = new HideOverlayTask(this);
	private LocationTask locationTask;
	/**
	 * Pinyin per city name; filled by buildIndex and read by the sort comparator through spellOf.
	 */
	private final HashMap<String, String> spells = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);
		CityDatabase cityDatabase = new CityDatabase(this);
		cityDatabase.open();
		cityDatabase.close();

		findViewById(R.id.city_back_layout).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.city_search_edittext).setOnTouchListener(new SearchTouchListener(this));
		letterOverlay = (TextView) findViewById(R.id.city_letter_overlay);
		((QuickAlphabeticBar) findViewById(R.id.cityLetterListView)).setOnLetterChangedListener(new LetterIndexListener(this));

		cityListView = (ListView) findViewById(R.id.public_allcity_list);
		View header = getLayoutInflater().inflate(R.layout.citylist_header, null);
		locatedCityView = (TextView) header.findViewById(R.id.city_current_name);
		header.findViewById(R.id.city_home_layout).setOnClickListener(new ConfirmClickListener(this));
		GridView hotGrid = (GridView) header.findViewById(R.id.public_hotcity_list);
		hotGrid.setAdapter(new HotCityGridAdapter(this, Arrays.asList("北京市", "上海市", "广州市", "深圳市", "长沙市", "武汉市")));
		hotGrid.setOnItemClickListener(new CityItemClickListener(this));
		// The header is added before setAdapter; the empty adapter is replaced once buildIndex
		// runs.
		cityListView.addHeaderView(header);
		headerCount = cityListView.getHeaderViewsCount();
		cityListView.setAdapter(new CityAdapter2(this, this, new ArrayList<CityItem>()));
		cityListView.setOnItemClickListener(new SectionItemClickListener(this));

		// Shared location task: this activity registers as listener and asks for one fix, and
		// onDestroy releases it.
		locationTask = LocationTask.getInstance(getApplicationContext());
		locationTask.setOnLocationGetListener(this);
		locationTask.startSingleLocate();
		new CityFetchThread(this, new CityDataHandler(this)).start();
	}

	/**
	 * 按城市库中的拼音给开通城市分组排序后显示
	 */
	void buildIndex() {
		SQLiteDatabase database = null;
		try {
			database = SQLiteDatabase.openDatabase(CityDatabase.databaseDir + "/" + "china_city_name.db", null,
					SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			for (String name : cityNames) {
				// Prefix match that prefers the shortest stored name, so "长沙市" matches the row
				// named exactly "长沙市" before any longer name that starts with it.
				Cursor cursor = database.rawQuery("select pinyin from city where name like ? order by length(name) limit 1",
						new String[] { name + "%" });
				if (cursor.moveToFirst()) {
					spells.put(name, cursor.getString(0));
				}
				cursor.close();
			}
		} catch (Exception e) {
			// A failed lookup only leaves names without pinyin; the list below is still built.
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		List<CityItem> cities = new ArrayList<CityItem>();
		for (String name : cityNames) {
			String spell = spells.get(name);
			CityItem city = new CityItem();
			city.setCityName(name);
			// The initial is the first pinyin letter upper-cased, or "#" when no pinyin was found;
			// e.g. "changsha" gives "C".
			city.setInitial(spell == null || spell.length() == 0 ? "#" : spell.substring(0, 1).toUpperCase());
			cities.add(city);
		}
		Collections.sort(cities, new Comparator<CityItem>() {
			public int compare(CityItem a, CityItem b) {
				// "#" becomes "{", which sorts after "Z", so cities without pinyin come last;
				// within one letter cities sort by pinyin, or by their own name when none was
				// found.
				String ka = a.getInitial().replace("#", "{") + spellOf(a);
				String kb = b.getInitial().replace("#", "{") + spellOf(b);
				return ka.compareTo(kb);
			}
		});
		cityListView.setAdapter(new CityAdapter2(this, this, cities));
	}

	private String spellOf(CityItem city) {
		String spell = spells.get(city.getCityName());
		return spell == null ? city.getCityName() : spell;
	}

	@Override
	public void onLocationGet(PositionEntity entity) {
		// A null city or either of the two fixed status strings leaves the shown text unchanged.
		if (entity.city != null && !entity.city.equals("网络异常") && !entity.city.equals("授予定位权限")) {
			locatedCityView.setText(entity.city);
		}
	}

	@Override
	public void onRegecodeGet(PositionEntity entity) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK and data is forwarded, also under result code 2, and
		// then the screen closes.
		if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			setResult(2, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending overlay task so it does not run after the activity is gone.
		handler.removeCallbacks(hideOverlayTask);
		locationTask.onDestroy();
	}
}
