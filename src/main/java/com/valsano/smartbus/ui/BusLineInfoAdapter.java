/*
 * Binds the station data held on BusLineInfoActivity to an expandable list. Each group is a
 * station row drawn from a groupData map, and each child row comes from the matching childData
 * list of maps. Values are read by string key and converted with toString, so every key read must
 * be present and non-null. Group rows are styled from activity state (stationName, lineOther) and
 * from the expanded flag. Child rows also carry the parent station's name and poi, which
 * BusLineChildClickListener reads back on a tap.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;

/**
 * 适配器 .
 *
 */
class BusLineInfoAdapter extends BaseExpandableListAdapter {

    BusLineInfoActivity parentActivity;
    final BusLineInfoActivity activity;

    public BusLineInfoAdapter(BusLineInfoActivity activity, BusLineInfoActivity paramBusLineInfoActivity) {
        this.activity = activity;
        this.parentActivity = paramBusLineInfoActivity;
    }

    /**
     * This is the group_poi of the station at groupPosition, shown in group rows and copied into
     * each child row's child_lng view.
     */
    public Object getGroupPoi(int groupPosition) {
        return activity.groupData.get(groupPosition).get("group_poi").toString();
    }

    public Object getChildText2(int groupPosition, int childPosition) {
        return activity.childData.get(groupPosition).get(childPosition)
                .get("child_text2").toString();
    }

    public Object getGroupWarn(int groupPosition) {
        return activity.groupData.get(groupPosition).get("group_warn").toString();
    }

    public Object getChildText3(int groupPosition, int childPosition) {
        return activity.childData.get(groupPosition).get(childPosition)
                .get("child_text3").toString();
    }

    /**
     * This flag decides group_images visibility; only the string "1" shows the image.
     */
    public Object getGroupImagesIndex(int groupPosition) {
        return activity.groupData.get(groupPosition).get("group_images_index").toString();
    }

    public Object getChildText4(int groupPosition, int childPosition) {
        return activity.childData.get(groupPosition).get(childPosition)
                .get("child_text4").toString();
    }

    public Object getChildText5(int groupPosition, int childPosition) {
        return activity.childData.get(groupPosition).get(childPosition)
                .get("child_text5").toString();
    }

    public Object getChildText6(int groupPosition, int childPosition) {
        return activity.childData.get(groupPosition).get(childPosition)
                .get("child_text6").toString();
    }

    /**
     * Reads key child_text1; together with getChildText2 to getChildText6 it supplies the six text
     * values of one child row.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return activity.childData.get(groupPosition).get(childPosition)
                .get("child_text1").toString();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so with hasStableIds true they stay stable only while the data
        // order is unchanged.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A view is inflated only when the list has none to recycle, and every text below is
        // overwritten so a reused row shows no old values.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child, null);
        }
        // child item 安排几个TextView
        TextView textView1 = (TextView) convertView
                .findViewById(R.id.child_text2);
        // Keys and view ids are offset by one: child_text1 fills view child_text2, child_text2
        // fills child_text3, and so on up to child_text6 in view child_text7.
        textView1.setText(getChild(groupPosition, childPosition).toString());
        // child item 安排几个TextView
        TextView textView2 = (TextView) convertView
                .findViewById(R.id.child_text3);
        textView2.setText(getChildText2(groupPosition, childPosition)
                .toString());
        // child item 安排几个TextView
        TextView textView3 = (TextView) convertView
                .findViewById(R.id.child_text4);
        textView3.setText(getChildText3(groupPosition, childPosition)
                .toString());
        // child item 安排几个TextView
        TextView textView4 = (TextView) convertView
                .findViewById(R.id.child_text5);
        textView4.setText(getChildText4(groupPosition, childPosition)
                .toString());
        // child item 安排几个TextView
        TextView textView5 = (TextView) convertView
                .findViewById(R.id.child_text6);
        textView5.setText(getChildText5(groupPosition, childPosition)
                .toString());
        // child item 安排几个TextView
        TextView textView6 = (TextView) convertView
                .findViewById(R.id.child_text7);
        textView6.setText(getChildText6(groupPosition, childPosition)
                .toString());
        // child item 安排几个TextView
        TextView textView7 = (TextView) convertView
                .findViewById(R.id.child_lat);
        // child_lat and child_lng receive the parent station's name and poi rather than
        // coordinates; BusLineChildClickListener reads them back as stationName and stationPoi.
        textView7.setText(getGroup(groupPosition).toString());
        // child item 安排几个TextView
        TextView textView8 = (TextView) convertView
                .findViewById(R.id.child_lng);
        textView8.setText(getGroupPoi(groupPosition).toString());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If childData has no usable entry for this group (out of range or null), the exception is
        // swallowed and 1 is reported.
        int count = 1;
        try {
            count = activity.childData.get(groupPosition).size();
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.groupData.get(groupPosition).get("group_text").toString();
    }

    @Override
    public int getGroupCount() {
        // The station count is the size of groupData; getChildrenCount looks up childData with the
        // same positions.
        return activity.groupData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.group_images);
        TextView textView = (TextView) convertView.findViewById(R.id.group_text);
        String group_text = getGroup(groupPosition).toString();
        textView.setText(group_text);
        TextView label = (TextView) convertView.findViewById(R.id.group_lable);
        TextView textView1 = (TextView) convertView.findViewById(R.id.group_poi);
        String group_poi = getGroupPoi(groupPosition).toString();
        textView1.setText(group_poi);
        // The label shows a 1-based stop number, so groupPosition 0 displays "1".
        label.setText(String.valueOf(groupPosition + 1));

        if (getGroupImagesIndex(groupPosition).toString().equals("1")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space, so text in rows with and without the image stays
            // aligned.
            imageView.setVisibility(View.INVISIBLE);
        }
        TextView indicator = (TextView) convertView
                .findViewById(R.id.group_indicator);
        Drawable leftDrawable = activity.getResources().getDrawable(
                R.drawable.isalarm);
        // setCompoundDrawables draws with the drawable's own bounds, so both drawables get 30 by
        // 30 pixel bounds first.
        leftDrawable
                .setBounds(0, 0, 30, 30);
        Drawable leftDrawable1 = activity.getResources().getDrawable(
                R.drawable.isalarm1);
        leftDrawable1.setBounds(0, 0, 30,
                30);
        // A lineOther of "1" picks isalarm with the default text colour, and any other value picks
        // isalarm1 with a muted text colour. lineOther must be non-null.
        if (activity.lineOther.equals("1")) {
            indicator.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            indicator.setCompoundDrawables(leftDrawable1, null, null, null);
            indicator.setTextColor(Color.parseColor("#949494"));
        }

        if (getGroupWarn(groupPosition).toString().equals("1")) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        // An expanded group gets the highlight colour and a selected label. A collapsed group is
        // still highlighted when its text equals activity.stationName, which
        // BusLineGroupClickListener sets. Every other row gets the muted colours and an unselected
        // label, which also resets recycled views.
        if (isExpanded) {
            textView.setTextColor(Color.parseColor("#1da259"));
            label.setSelected(true);
            textView.getFocusables(groupPosition);
            label.setTextColor(Color.parseColor("#ffffff"));
        } else {
            if (activity.stationName.equals(group_text)) {
                textView.setTextColor(Color.parseColor("#1da259"));
                label.setTextColor(Color.parseColor("#ffffff"));
                label.setSelected(true);
            } else {
                label.setSelected(false);
                textView.setTextColor(Color.parseColor("#585858"));
                label.setTextColor(Color.parseColor("#a6a6a6"));
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true keeps child rows enabled, so taps on them reach the child click listener.
        return true;
    }
}
