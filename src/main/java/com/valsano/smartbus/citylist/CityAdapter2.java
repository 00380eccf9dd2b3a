/*
 * Backs the city list with CityItem rows and marks where each run of equal initials begins. The
 * constructor scans the list once and writes two lookups onto the shared CityList: letterPositions
 * maps an initial to its first row, and letters holds that initial at the same index.
 * LetterIndexListener reads both to jump the list. getView repeats the same previous-row
 * comparison to decide which rows show a letter header.
 */
package com.valsano.smartbus.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsano.smartbus.R;

import java.util.HashMap;
import java.util.List;

class CityAdapter2 extends BaseAdapter {
	final CityList cityList;
	private LayoutInflater inflater;
	private List<CityItem> cities;

	public CityAdapter2(CityList cityList, Context context, List cities) {
		super();
		this.cityList = cityList;
		inflater = LayoutInflater.from(context);
		this.cities = cities;

		// remember the first position of each initial letter
		cityList.letterPositions = new HashMap<String, Integer>();
		// Sized to the whole list, but only the rows that start a section are filled. For initials
		// A, A, B the array is [A, null, B] and letterPositions is {A=0, B=2}. A later run of an
		// initial already seen overwrites that initial's position.
		cityList.letters = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			String currentCity = ((CityItem) cities.get(i)).getInitial();
			// Row 0 is compared with a single space, so it opens a section whenever its initial is
			// anything else.
			String previousCity = i - 1 >= 0 ? ((CityItem) cities.get(i - 1))
					.getInitial() : " ";
			if (!previousCity.equals(currentCity)) {
				String header = ((CityItem) cities.get(i)).getInitial();
				cityList.letterPositions.put(header, i);
				cityList.letters[i] = header;
			}
		}
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.chagecity_item, null);
			holder = new ViewHolder(this);
			holder.letterView = ((TextView) convertView
					.findViewById(R.id.list_item_header));
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.item_text));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(((CityItem) this.cities.get(position))
				.getCityName());

		String currentCity = ((CityItem) this.cities.get(position))
				.getInitial();
		String previousCity = position - 1 >= 0 ? ((CityItem) this.cities
				.get(position - 1)).getInitial() : " ";
		if (!previousCity.equals(currentCity)) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(currentCity);
		} else {
			// Must be hidden explicitly because a recycled view may still show the header from the
			// row it held before.
			holder.letterView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
