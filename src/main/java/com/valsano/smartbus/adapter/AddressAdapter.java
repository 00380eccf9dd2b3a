/*
 * Lists delivery addresses for MyAddressActivity, with edit, delete and set-default controls on
 * every row. The shared list is changed through InsertData, AddMoreData and RemoveData, each
 * followed by notifyDataSetChanged. getView fills a row from an Addresses entry and records in the
 * states map, by position, whether that entry is the default. It also creates fresh click
 * listeners that hold this adapter plus the address, the holder, or the holder and position, so
 * clicks route back through the adapter.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Address.Addresses;
import com.valsano.smartbus.ui.MyAddressActivity;

import java.util.HashMap;
import java.util.List;

public class AddressAdapter extends BaseAdapter {

	private int checkedIndex = -1;
	MyAddressActivity currentContext;
	public List<Addresses> list;
	private ListView listView;
	// Checked state of the default radio button, keyed by position
	HashMap<String, Boolean> states = new HashMap<String, Boolean>();
	private LayoutInflater mInflater;

	public AddressAdapter(MyAddressActivity context, List<Addresses> list,
			ListView listView) {
		this.currentContext = context;
		this.listView = listView;
		this.list = list;
		this.mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Addresses> GetData() {
		return list;
	}

	public void InsertData(List<Addresses> list) {
		this.list.addAll(0, list);
		this.notifyDataSetChanged();
	}

	public void AddMoreData(List<Addresses> list) {
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void RemoveData(Addresses address) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			// equals is called on each listed GUID, so every listed address needs a non-null GUID.
			// Only the first match is removed before the loop stops.
			if (list.get(i).getGUID().equals(address.getGUID())) {
				list.remove(i);
				this.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Addresses address = list.get(position);
		AddressViewHolder holder = null;
		// A row is inflated, and all of its child views looked up, whenever the passed view is
		// null or its id differs from the address list's id.
		if (view == null || view.getId() != R.id.lv_address) {
			holder = new AddressViewHolder(this);
			view = mInflater.inflate(R.layout.ezg_item_address, null);
			holder.postalView = ((TextView) view.findViewById(R.id.Tv_Default));
			holder.addressView = ((TextView) view.findViewById(R.id.Tv_Direc));
			holder.nameView = ((TextView) view.findViewById(R.id.Tv_Name));
			holder.phoneView = ((TextView) view.findViewById(R.id.Tv_Phone));
			holder.titleView = ((TextView) view.findViewById(R.id.Tv_GUID));
			holder.editIcon = ((ImageView) view.findViewById(R.id.img_setDefault_off));
			holder.defaultIcon = ((ImageView) view
					.findViewById(R.id.img_setDefault_on));
			holder.editLayout = ((LinearLayout) view
					.findViewById(R.id.Layout_address_modify));
			holder.deleteLayout = ((LinearLayout) view
					.findViewById(R.id.Layout_address_delete));
			holder.setDefaultLayout = ((LinearLayout) view
					.findViewById(R.id.Layout_address_setDefault));
			holder.checkBox = (RadioButton) view.findViewById(R.id.rb_check);
		}
		// Joins province, a province suffix, city, a city suffix, county and street with no
		// spaces; province A, city B, county C and street D give A省B市CD.
		holder.addressView.setText(address.getProvinceName() + "省"
				+ address.getCityName() + "市" + address.getCountyName()
				+ address.getAddress());
		holder.nameView.setText(address.getRName());
		holder.phoneView.setText(address.getRTel());
		holder.titleView.setText(address.getGUID());
		// State "1" marks the default address: the label is shown and states records true. Any
		// other state hides the label with INVISIBLE, so it still takes up space, and records
		// false.
		if (address.getState().equals("1")) {
			holder.postalView.setText("[默认]");
			holder.postalView.setVisibility(View.VISIBLE);
			states.put(String.valueOf(position), true);
		} else {
			holder.postalView.setVisibility(View.INVISIBLE);
			states.put(String.valueOf(position), false);
		}
		holder.editLayout
				.setOnClickListener(new AddressEditClickListener(this, address));
		holder.deleteLayout.setOnClickListener(new AddressDeleteClickListener(this, holder));
		// The button is not focusable, so the row can still receive list item clicks, but it stays
		// clickable so taps reach the set-default listener.
		holder.checkBox.setFocusable(false);
		holder.checkBox.setClickable(true);
		// The radio button's id is replaced by the row position, so the position can be read back
		// from the button itself.
		holder.checkBox.setId(position);
		holder.checkBox.setOnClickListener(new AddressSetDefaultClickListener(this, holder,
				position));
		// states was just written for this position above, so res simply mirrors whether this
		// address is the default.
		boolean res = false;
		if (states.get(String.valueOf(position)) != null
				&& states.get(String.valueOf(position)).booleanValue()) {
			res = true;
		} else {
			states.put(String.valueOf(position), false);
		}
		holder.checkBox.setChecked(res);
		view.setTag(holder);
		return view;
	}
}
