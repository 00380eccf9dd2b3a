// Province rows for MyProvinceActivity: pinyin initial (shown at the first row of each letter), name and hidden area code.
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
 * Rows must be ordered by spell so provinces with the same initial sit together, since the header
 * test only looks at the row before.
 */
public class PrivinceAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<Privince.Privinces> list;
	private final ListView listView;

	public PrivinceAdapter(Context context, List<Privince.Privinces> list, ListView listView) {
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
		PrivinceViewHolder holder;
		if (view == null) {
			// Inflating against listView with attachToRoot false gives the row the list's layout
			// params without adding it to the list.
			view = inflater.inflate(R.layout.myprovince_item, listView, false);
			holder = new PrivinceViewHolder(this);
			holder.provinceName = (TextView) view.findViewById(R.id.province_name_text);
			holder.provinceInitial = (TextView) view.findViewById(R.id.province_initial_text);
			view.setTag(holder);
		} else {
			holder = (PrivinceViewHolder) view.getTag();
		}
		Privince.Privinces item = list.get(position);
		holder.provinceName.setText(item.getProvinceName());
		((TextView) view.findViewById(R.id.province_code_text)).setText(item.getAreaCode());
		String initial = item.getSpell();
		// Example: spells G, G, H, H show the initial on rows 0 and 2 only; a null spell makes
		// equals throw.
		boolean first = position == 0 || !initial.equals(list.get(position - 1).getSpell());
		holder.provinceInitial.setText(initial);
		// An empty spell hides the header even on the first row; GONE removes its space rather
		// than leaving a blank strip.
		holder.provinceInitial.setVisibility(first && initial.length() > 0 ? View.VISIBLE : View.GONE);
		return view;
	}
}
