// City rows for MyCityActivity: pinyin initial (shown at the first row of each letter), name and hidden area code.
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Privince;

import java.util.List;

/**
 * Rows must be ordered by spell so equal initials sit together, because the header rule compares
 * each row only with the one before it.
 */
public class CityAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<Privince.Privinces.Citys> list;
	private final ListView listView;

	public CityAdapter(Context context, List<Privince.Privinces.Citys> list, ListView listView) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CityViewHolder holder;
		if (view == null) {
			// Inflating against listView without attaching takes the list's layout params while
			// leaving the row unattached.
			view = inflater.inflate(R.layout.mycity_item, listView, false);
			holder = new CityViewHolder(this);
			holder.cityName = (TextView) view.findViewById(R.id.city_name_text);
			holder.cityInitial = (TextView) view.findViewById(R.id.city_initial_text);
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}
		Privince.Privinces.Citys item = list.get(position);
		holder.cityName.setText(item.getCityName());
		((TextView) view.findViewById(R.id.city_code_text)).setText(item.getAreaCode());
		String initial = item.getSpell();
		// Example: spells A, A, B show the initial on rows 0 and 2 only; getSpell must not return
		// null, or equals throws.
		boolean first = position == 0 || !initial.equals(list.get(position - 1).getSpell());
		holder.cityInitial.setText(initial);
		// An empty spell hides the header even on a first row; GONE frees its space so the row
		// shrinks instead of leaving a gap.
		holder.cityInitial.setVisibility(first && initial.length() > 0 ? View.VISIBLE : View.GONE);
		return view;
	}
}
