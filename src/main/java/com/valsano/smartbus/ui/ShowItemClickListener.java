/*
 * Opens ShowInfoActivity for a tapped row by copying the text of the row's TextViews into the
 * Intent extras, rather than looking the item up by position or id. The detail screen therefore
 * gets exactly what the row displays, including any formatting applied when the row was filled.
 * Each view id used here must exist in the row layout, because the text is read without null
 * checks. The values are read at tap time, so they match what the row shows at that moment.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valsano.smartbus.R;

class ShowItemClickListener implements AdapterView.OnItemClickListener {
	
	final ShowActivity activity;

	ShowItemClickListener(ShowActivity ra) {
		this.activity = ra;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View row, int position,long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		intent.setClass(activity, ShowInfoActivity.class);
		
		TextView imgTypeView = (TextView)row.findViewById(R.id.showlist_showstype);
		TextView imgTitleView = (TextView)row.findViewById(R.id.showlist_city);
		TextView imgStartView = (TextView)row.findViewById(R.id.show_item_start_num);
		TextView imgContentView = (TextView)row.findViewById(R.id.showlist_cont);
		
		TextView imgStateView = (TextView)row.findViewById(R.id.showlist_status);
		TextView imgGoldView = (TextView)row.findViewById(R.id.showlist_price);
		TextView imgTimeView = (TextView)row.findViewById(R.id.showlist_createtime);
		TextView imgNumView = (TextView)row.findViewById(R.id.showlist_screencount);
		TextView imgURLView = (TextView)row.findViewById(R.id.showlist_showurl);
		TextView imgSuccesstimek = (TextView)row.findViewById(R.id.showlist_successtime);
		
		// Each string is taken with getText().toString(), so styled text reaches the detail screen
		// as plain characters.
		String strImgSuccesstime = imgSuccesstimek.getText().toString();
		
		String strShowType = imgTypeView.getText().toString();
		String strShowTitle = imgTitleView.getText().toString();
		String strShowContent = imgContentView.getText().toString();
		String strShowState = imgStateView.getText().toString();
		String strShowGold = imgGoldView.getText().toString();
		String strShowTime = imgTimeView.getText().toString();
		String strShowNum = imgNumView.getText().toString();
		String strShowUrl = imgURLView.getText().toString();
		
		// Key names do not always match view ids: strShowTitle comes from showlist_city,
		// strShowGold from showlist_price, strShowNum from showlist_screencount and strSuccesstime
		// from showlist_successtime.
		bundle.putString("strShowType", strShowType);
		bundle.putString("strShowTitle", strShowTitle);
		bundle.putString("strShowContent", strShowContent);
		bundle.putString("strShowState", strShowState);
		bundle.putString("strShowGold", strShowGold);
		bundle.putString("strShowTime", strShowTime);
		bundle.putString("strSuccesstime", strImgSuccesstime);
		bundle.putString("strShowNum", strShowNum);
		bundle.putString("strShowUrl", strShowUrl);
		
		intent.putExtras(bundle);
		
		activity.startActivity(intent);
	}
}
