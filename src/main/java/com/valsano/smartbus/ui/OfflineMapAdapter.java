/*
 * Expandable list adapter for the offline-map download screen. Group rows come from the activity's
 * provinceList, and child rows come from cityMap, indexed by group then child. cityMap needs an
 * entry for every group index. Each child row looks up its live download state and progress in the
 * offline map manager. It writes the numeric state into a hidden view, shows a matching label,
 * button and progress bar, and binds fresh delete and download listeners that carry its positions.
 * Group rows show the province name and an arrow chosen from the activity's groupExpanded flags.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.valsano.smartbus.R;

import java.text.DecimalFormat;

class OfflineMapAdapter extends BaseExpandableListAdapter {
	/**
	 * The activity whose lists, manager and flags every method reads; the row listeners reach it
	 * through this field.
	 */
	final OfflineMapActivity activity;

	OfflineMapAdapter(OfflineMapActivity paramOfflineMapActivity) {
		this.activity = paramOfflineMapActivity;
	}

	@Override
	public Object getChild(int paramInt1, int paramInt2) {
		// Children are exposed as city names, not OfflineMapCity objects.
		return this.activity.cityMap.get(paramInt1).get(paramInt2).getCity();
	}

	@Override
	public long getChildId(int paramInt1, int paramInt2) {
		// Ids are plain positions: the child index here and the group index in getGroupId.
		return paramInt2;
	}

	@Override
	public View getChildView(int paramInt1, int paramInt2,
			boolean paramBoolean, View paramView, ViewGroup paramViewGroup) {
		CityViewHolder localCityViewHolder;
		// A null convertView means a new row: inflate the layout, find each view once and store
		// them in a holder tag. Recycled rows take the holder back from the tag.
		if (paramView == null) {
			localCityViewHolder = new CityViewHolder(this);
			LinearLayout localLinearLayout = (LinearLayout) RelativeLayout
					.inflate(this.activity.getBaseContext(),
							R.layout.offlinemap_download_city_item, null);
			localCityViewHolder.cityNameView = ((TextView) localLinearLayout
					.findViewById(R.id.city_name));
			localCityViewHolder.sizeView = ((TextView) localLinearLayout
					.findViewById(R.id.city_size));
			localCityViewHolder.statusView = ((TextView) localLinearLayout
					.findViewById(R.id.city_download_status));
			localCityViewHolder.stateView = ((TextView) localLinearLayout
					.findViewById(R.id.city_status_code));
			localCityViewHolder.actionButton = ((Button) localLinearLayout
					.findViewById(R.id.download_btn));
			localCityViewHolder.progressBar = ((ProgressBar) localLinearLayout
					.findViewById(R.id.down_pb));
			localCityViewHolder.actionIcon = ((ImageView) localLinearLayout
					.findViewById(R.id.delete_iv));
			localLinearLayout.setTag(localCityViewHolder);
			paramView = localLinearLayout;
		} else {
			localCityViewHolder = (CityViewHolder) paramView.getTag();
		}
		// Shows the size in megabytes with two decimals: 5,242,880 bytes / 1,048,576 = 5.0,
		// printed as 5.00. "#.00" drops the leading zero, so 0.5 MB prints as .50.
		DecimalFormat localDecimalFormat = new DecimalFormat("#.00");
		String str = localDecimalFormat.format(this.activity.cityMap
				.get(Integer.valueOf(paramInt1)).get(paramInt2).getSize() / 1048576.0F);
		localCityViewHolder.cityNameView.setText(this.activity.cityMap.get(paramInt1)
				.get(paramInt2).getCity());
		localCityViewHolder.sizeView.setText("(" + str + "MB)");
		OfflineMapCity localOfflineMapCity1 = this.activity.cityMap.get(paramInt1)
				.get(paramInt2);
		OfflineMapCity localOfflineMapCity2;
		// Groups 0 to 3 always look the row up as a city. In later groups, child 0 is a province
		// row, fetched by province name and converted with provinceToCity; the other children are
		// cities.
		if ((paramInt1 == 0) || (paramInt1 == 1) || (paramInt1 == 2)
				|| (paramInt1 == 3))
			localOfflineMapCity2 = this.activity.offlineMapManager
					.getItemByCityName(localOfflineMapCity1.getCity());
		else if (paramInt2 == 0)
			localOfflineMapCity2 = this.activity.provinceToCity(this.activity.offlineMapManager
					.getItemByProvinceName(localOfflineMapCity1.getCity()));
		else
			localOfflineMapCity2 = this.activity.offlineMapManager
					.getItemByCityName(localOfflineMapCity1.getCity());
		// State defaults to 6 and progress to 0 when the lookup gives no usable result, because
		// the catch absorbs the exception from the call.
		int i = 6;
		try {
			i = localOfflineMapCity2.getState();
		} catch (Exception localException) {
		}
		// ChildClickListener later parses this text back into the state number.
		localCityViewHolder.stateView.setText(new StringBuilder(String.valueOf(i))
				.toString());
		int j = 0;
		try {
			j = localOfflineMapCity2.getcompleteCode();
		} catch (Exception localException1) {
		}
		// getcompleteCode() gives a 0 to 100 percentage, drawn as both primary and secondary
		// progress.
		localCityViewHolder.progressBar.setMax(100);
		localCityViewHolder.progressBar.incrementProgressBy(1);
		localCityViewHolder.progressBar.setProgress(j);
		localCityViewHolder.progressBar.setSecondaryProgress(j);
		// Each state sets the label, button and background. Because rows are recycled, a branch
		// that sets no visibility, such as state 1, keeps whatever the reused view had.
		if (i == 4){ // 下载完成
			localCityViewHolder.statusView.setText("安装完成");
			localCityViewHolder.actionButton.setText("已下载");
			localCityViewHolder.statusView.setVisibility(View.GONE);
			localCityViewHolder.progressBar.setVisibility(View.GONE);
			localCityViewHolder.actionIcon.setVisibility(View.GONE);
			localCityViewHolder.actionButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.option_undownload_iv));
		}else if (i == 0){//正在下载
			// Example: state 0 with completeCode 42 shows 正在下载42% with a pause button, progress
			// bar and delete icon visible.
			localCityViewHolder.statusView.setText("正在下载" + j + "%");
			localCityViewHolder.actionButton.setText("暂停");
			localCityViewHolder.statusView.setVisibility(View.VISIBLE);
			localCityViewHolder.progressBar.setVisibility(View.VISIBLE);
			localCityViewHolder.actionIcon.setVisibility(View.VISIBLE);
			localCityViewHolder.actionButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.option_download_iv));
		}else if(i == 2){//等待中
			localCityViewHolder.statusView.setText("等待中");
			localCityViewHolder.statusView.setVisibility(View.VISIBLE);
			localCityViewHolder.actionButton.setText("等待中");
			localCityViewHolder.progressBar.setVisibility(View.VISIBLE);
			localCityViewHolder.actionIcon.setVisibility(View.VISIBLE);
			localCityViewHolder.actionButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.option_download_iv));
		}else if (i == 1){//正在解压
			localCityViewHolder.statusView.setText("正在解压" + j + "%");
			localCityViewHolder.actionButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.option_download_iv));
		}else if(i == 0){//下载
			localCityViewHolder.statusView.setText("下载");
			localCityViewHolder.actionButton.setText("下载");
			localCityViewHolder.actionIcon.setVisibility(View.GONE);
			localCityViewHolder.actionButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.option_download_iv));
		}else if (i == 3){//暂停
			localCityViewHolder.statusView.setText("暂停中" + j + "%");
			localCityViewHolder.actionButton.setText("继续");
			localCityViewHolder.statusView.setVisibility(View.VISIBLE);
			localCityViewHolder.progressBar.setVisibility(View.VISIBLE);
			localCityViewHolder.actionIcon.setVisibility(View.VISIBLE);
			localCityViewHolder.actionButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.option_download_iv));
		}else{
			localCityViewHolder.statusView.setText("未下载");
			localCityViewHolder.actionButton.setText("下载");
			localCityViewHolder.statusView.setVisibility(View.GONE);
			localCityViewHolder.progressBar.setVisibility(View.GONE);
			localCityViewHolder.actionIcon.setVisibility(View.GONE);
			localCityViewHolder.actionButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.option_download_iv));
		}
		// New listeners are bound on every call, so a recycled row's controls act on its current
		// positions.
		localCityViewHolder.actionIcon.setOnClickListener(new CityDeleteClickListener(this,paramInt1,paramInt2));
		localCityViewHolder.actionButton.setOnClickListener(new DownloadClickListener(this,paramInt1,paramInt2));
		return paramView;
	}

	@Override
	public int getChildrenCount(int paramInt) {
		// cityMap must hold an entry for each group index that provinceList yields.
		return this.activity.cityMap.get(paramInt).size();
	}

	@Override
	public Object getGroup(int paramInt) {
		return this.activity.provinceList.get(paramInt).getProvinceName();
	}

	@Override
	public int getGroupCount() {
		return this.activity.provinceList.size();
	}

	@Override
	public long getGroupId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getGroupView(int paramInt, boolean paramBoolean,
			View paramView, ViewGroup paramViewGroup) {
		View localRelativeLayout;
		// Group headers are recycled too, but without a holder, so their views are found on every
		// call.
		if (paramView == null)
			localRelativeLayout = (RelativeLayout) RelativeLayout.inflate(this.activity.getBaseContext(), R.layout.offlinemap_download_head_item, null);
		else
			localRelativeLayout = paramView;
		TextView localTextView = (TextView) localRelativeLayout
				.findViewById(R.id.head_tv);
		ImageView locaImageView = (ImageView) localRelativeLayout
				.findViewById(R.id.group_icon_iv);
		String str = this.activity.provinceList.get(paramInt).getProvinceName();
		localTextView.setText(str);
		// GroupExpandListener and GroupCollapseListener maintain groupExpanded; it must be at
		// least as long as provinceList.
		if (this.activity.groupExpanded[paramInt]) {
			locaImageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.head_item_up_icon));
		} else {
			locaImageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.head_item_down_icon));
		} 
		return localRelativeLayout;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int paramInt1, int paramInt2) {
		// Children must be selectable for the list to deliver child clicks to ChildClickListener.
		return true;
	}
}
