// Rows of the phone contact list (ContactListActivity): name, number and a check box for contacts that can be invited.
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.ContactBean;

import java.util.HashMap;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {
	/**
	 * Static, so this position-keyed selection map is shared by every instance and outlives the
	 * adapter; callers read and change it through getIsSelected.
	 */
	private static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	private LayoutInflater mInflater;
	private List<ContactBean> list;

	public ContactListAdapter(Context context, List<ContactBean> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		// A new adapter starts with nothing checked, which also drops the selections made under
		// any older adapter.
		isSelected.clear();
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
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
		ContactViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_contact, parent, false);
			holder = new ContactViewHolder();
			holder.idText = (TextView) view.findViewById(R.id.nameText);
			holder.countText = (TextView) view.findViewById(R.id.phoneText);
			holder.checkBox = (CheckBox) view.findViewById(R.id.rb_check);
			view.setTag(holder);
		} else {
			holder = (ContactViewHolder) view.getTag();
		}
		ContactBean contact = list.get(position);
		holder.idText.setText(contact.getDesplayName());
		holder.countText.setText(contact.getPhoneNum());
		// 只有状态为0（未注册）的联系人可以邀请
		holder.checkBox.setVisibility("0".equals(contact.getState()) ? View.VISIBLE : View.INVISIBLE);
		// A position with no entry counts as unchecked, and Boolean.TRUE.equals avoids unboxing a
		// null; the box is reset on every bind because a recycled row would otherwise keep the
		// previous contact's state. INVISIBLE on the line above keeps the box's space so rows stay
		// aligned.
		holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		return view;
	}
}
