/*
 * Expandable list adapter for the line's stations. Groups come from the activity's groupData, one
 * map per station, and children from childData, a list of maps per station. A group row shows the
 * name, the poi, a 1-based number and an optional icon. It is highlighted when expanded or when
 * its name equals the activity's stationName. A child row copies six text values and puts the
 * group's name and poi into child_lat and child_lng, where StationChildClickListener reads them
 * back.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;

// 线路站点列表适配器（BusLineInfoNewActivity）：组为站点，子项为最近三辆车
class StationExpandableAdapter extends BaseExpandableListAdapter {

	final BusLineInfoNewActivity activity;

	StationExpandableAdapter(BusLineInfoNewActivity activity, BusLineInfoNewActivity parentActivity) {
		this.activity = activity;
	}

	/**
	 * Looks up one string by key in the map of that station.
	 */
	private String groupValue(int groupPosition, String key) {
		return activity.groupData.get(groupPosition).get(key);
	}

	private String childValue(int groupPosition, int childPosition, String key) {
		return activity.childData.get(groupPosition).get(childPosition).get(key);
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The station name stands as the group object.
		return groupValue(groupPosition, "group_text");
	}

	@Override
	public int getGroupCount() {
		return activity.groupData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are simply their positions.
		return groupPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childValue(groupPosition, childPosition, "child_text1");
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return activity.childData.get(groupPosition).size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A row is inflated only when the list offers none to reuse. Every field below is set on
		// each call, so a reused row never keeps text from an earlier station.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.group, null);
		}
		String groupText = groupValue(groupPosition, "group_text");
		TextView textView = (TextView) convertView.findViewById(R.id.group_text);
		TextView label = (TextView) convertView.findViewById(R.id.group_lable);
		textView.setText(groupText);
		((TextView) convertView.findViewById(R.id.group_poi)).setText(groupValue(groupPosition, "group_poi"));
		// Positions start at 0, so group 0 is labelled 1.
		label.setText(String.valueOf(groupPosition + 1));
		ImageView imageView = (ImageView) convertView.findViewById(R.id.group_images);
		// The icon is hidden, keeping its space, only when group_images_index is "0". Any other
		// value, null included, shows it.
		imageView.setVisibility("0".equals(groupValue(groupPosition, "group_images_index")) ? View.INVISIBLE : View.VISIBLE);
		convertView.findViewById(R.id.group_indicator).setVisibility(View.GONE);
		// Example: a collapsed group whose name equals stationName still gets green text and a
		// white, selected label.
		boolean selected = isExpanded || activity.stationName.equals(groupText);
		textView.setTextColor(Color.parseColor(selected ? "#1da259" : "#585858"));
		label.setTextColor(Color.parseColor(selected ? "#ffffff" : "#a6a6a6"));
		label.setSelected(selected);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.child, null);
		}
		// The six view ids are matched in order to the keys child_text1 to child_text6. The offset
		// is one: view child_text2 shows key child_text1, and view child_text7 shows key
		// child_text6.
		int[] ids = {R.id.child_text2, R.id.child_text3, R.id.child_text4, R.id.child_text5, R.id.child_text6, R.id.child_text7};
		for (int i = 0; i < ids.length; i++) {
			((TextView) convertView.findViewById(ids[i])).setText(childValue(groupPosition, childPosition, "child_text" + (i + 1)));
		}
		((TextView) convertView.findViewById(R.id.child_lat)).setText(groupValue(groupPosition, "group_text"));
		((TextView) convertView.findViewById(R.id.child_lng)).setText(groupValue(groupPosition, "group_poi"));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// ExpandableListView passes child clicks to its child click listener only for selectable
		// children.
		return true;
	}
}
