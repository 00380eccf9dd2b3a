/*
 * City search screen that binds the search layout, sets the title and hides the hint. It then
 * wires back navigation, result taps, and a text watcher that fills the list from
 * CitySearchManager.searchResults.
 */
package com.valsano.smartbus.citylist;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.core.CitySearchManager;

public class searchactivity extends Activity {
	private SQLiteDatabase database;
	private TextView hintView;
	private LinearLayout hintLayout;
	private LinearLayout backLayout;
	private TextView titleView;
	ListView resultList;
	private EditText searchInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactsearch);
		resultList = ((ListView) findViewById(R.id.list));
		searchInput = ((EditText) findViewById(R.id.search_input));
		backLayout = ((LinearLayout) findViewById(R.id.back_layout));
		hintLayout = ((LinearLayout) findViewById(R.id.hint_container));
		titleView = ((TextView) findViewById(R.id.title));
		hintView = ((TextView) findViewById(R.id.hint));
		titleView.setText("更换城市");
		hintView.setText("");
		// 8 is View.GONE, so the hint takes no space.
		hintView.setVisibility(8);

		backLayout.setOnClickListener(new SearchBackClickListener(this));
		// Same path CityDatabase.open uses; openOrCreateDatabase creates a new file here if the
		// bundled copy is not there yet.
		String databasePath = CityDatabase.databaseDir + "/"
				+ "china_city_name.db";
		database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
		// The same adapter instance goes to the watcher, which reattaches it after a no-results
		// adapter has replaced it.
		CitysearchAdapter citysearchadapter = new CitysearchAdapter(
				CitySearchManager.searchResults, this);
		resultList.setAdapter(citysearchadapter);
		resultList.setOnItemClickListener(new SearchResultClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this,
				citysearchadapter));
	}
}
