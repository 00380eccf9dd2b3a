/*
 * Feeds an ExpandableListView with diamond history: each group is a heading string and each child
 * is a DiamondModel shown with a source title, icon, count and signed total. Groups come from
 * groupList by index, while children are looked up in childList by that same group index, so both
 * collections must describe the same groups in the same order. Group and child views are inflated
 * anew on every call rather than reusing convertView.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Diamond.DiamondModel;
import com.valsano.smartbus.util.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyExpandableListAdapter extends BaseExpandableListAdapter{
	private List<String> groupList = new ArrayList<String>(); 
	/**
	 * Looked up with an autoboxed int group position, so keys must be Integer values 0, 1, 2 and
	 * so on matching groupList indices; a key of another type, such as a Long or String, is never
	 * found and get returns null.
	 */
	private HashMap<Object,List<DiamondModel>> childList = new HashMap<Object,List<DiamondModel>>();
	
	Context context;
    public MyExpandableListAdapter(Context context, List<String> groupList, HashMap<Object,List<DiamondModel>> childList) { 
    	  this.context=context;
          this.groupList = groupList; 
          this.childList = childList;  
    }

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws a NullPointerException when childList holds no list for this group index.
		return childList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within one group, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		
		convertView=LayoutInflater.from(context).inflate(R.layout.items_diamond_group,null);
		TextView textView = (TextView) convertView.findViewById(R.id.tv_group_diamond);
		
		textView.setText(groupList.get(groupPosition).toString());
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		convertView=LayoutInflater.from(context).inflate(R.layout.items_diamond_child,null);
		TextView tv_items_diamond_title = (TextView) convertView.findViewById(R.id.tv_items_diamond_title);
		TextView tv_items_diamond_num = (TextView) convertView.findViewById(R.id.tv_items_diamond_num);
		TextView tv_items_diamond_gold = (TextView) convertView.findViewById(R.id.tv_items_diamond_gold);
		ImageView iv_items_diamond_type = (ImageView) convertView.findViewById(R.id.iv_items_diamond_type);
		
		// The count is shown with a leading "x", so 3 becomes "x3".
		tv_items_diamond_num.setText("x" + childList.get(groupPosition).get(childPosition).getNum());
		
		String strSource = childList.get(groupPosition).get(childPosition).getSource();
		// Only the part of the total cut at "." is parsed, so it must be an integer string or
		// parseInt throws NumberFormatException; a positive result gets a "+", so "12" shows as
		// "+12", while "-3" and "0" are shown unchanged.
		String strDiamond =  TextHelper.substringBefore(childList.get(groupPosition).get(childPosition).getTotal(),".");
		if(Integer.parseInt(strDiamond) > 0)
		{
			strDiamond = "+" + strDiamond;
		}
		tv_items_diamond_gold.setText(strDiamond);
		// Source codes "1" to "5" pick the title and icon; the "1".equals form also accepts a null
		// source, which drops through to the last branch.
		if("1".equals(strSource))
		{
			tv_items_diamond_title.setText("直接邀请好友");
			iv_items_diamond_type.setImageResource(R.drawable.icon_diamonds_1);
		}else if("2".equals(strSource))
		{
			tv_items_diamond_title.setText("间接邀请好友");
			iv_items_diamond_type.setImageResource(R.drawable.icon_diamonds_2);
		}else if("3".equals(strSource))
		{
			tv_items_diamond_title.setText("充值");
			iv_items_diamond_type.setImageResource(R.drawable.icon_diamonds_3);
		}else if("4".equals(strSource))
		{
			tv_items_diamond_title.setText("提现");
			iv_items_diamond_type.setImageResource(R.drawable.icon_diamonds_4);
		}else if("5".equals(strSource))
		{
			tv_items_diamond_title.setText("转化金币");
			iv_items_diamond_type.setImageResource(R.drawable.icon_diamonds_5);
		}else 
		{
			// Any other source, null included, reuses the first icon with a shorter title.
			tv_items_diamond_title.setText("直接邀请");
			iv_items_diamond_type.setImageResource(R.drawable.icon_diamonds_1);
		}
		
		
		return convertView;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
