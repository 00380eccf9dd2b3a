/*
 * Renders each GoldRule.GoldRuleList entry as a grid cell inflated from icon_text_item: a coin
 * icon, the gold amount, a price or diamond line, and an optional rotated corner label. Sort "2"
 * selects price mode in yuan; any other sort shows diamonds, and only type "1" shows the remark
 * label.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.GoldRule;
import com.valsano.smartbus.widget.RotateTextView;

import java.util.List;

/**
 * 渲染商城适配器
 */
public class GoldGridAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The list is held by reference and is public, so the owner can replace it or change it before
	 * notifying.
	 */
	public List<GoldRule.GoldRuleList> list;
	public GoldGridAdapter(Context context, List<GoldRule.GoldRuleList> list) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// The entry's sort and type must not be null, because equals is called on them.
		GoldRule.GoldRuleList goldRuleList = (GoldRule.GoldRuleList) list.get(position);
		if (mInflater != null) {
	    	view = mInflater.inflate(R.layout.icon_text_item, null);
	    	ImageView imageView = (ImageView) view.findViewById(R.id.imgIcon);
	    	TextView textView2 = (TextView) view.findViewById(R.id.text2);
	    	TextView textView1 = (TextView) view.findViewById(R.id.text1);
	    	RotateTextView rotateTextView = (RotateTextView) view.findViewById(R.id.rotate_text_view);
	    	// Price mode. Type "2" shows only the word 其他, while type "0" shows the coin and gold
	    	// amount, and diamonds "6" reads 售价6元. Any other type keeps the layout's defaults.
	    	if(goldRuleList.getSort().equals("2")){//按售价显示
	    		if(goldRuleList.getType().equals("2")){//为其他类型
		    		imageView.setVisibility(View.GONE);
		    		textView1.setText("其他");
					textView2.setVisibility(View.GONE);
					rotateTextView.setVisibility(View.GONE);
		    	} else if(goldRuleList.getType().equals("0")) {//为正常类型
		    		imageView.setImageResource(R.drawable.goldcion);
		    		textView1.setText(goldRuleList.getGold());
					textView2.setText("售价" + goldRuleList.getDiamonds() + "元");
					rotateTextView.setVisibility(View.GONE);
		    	}
	    	} else {
	    		// Diamond mode. Type "2" shows 其他 with 无优惠, while types "1" and "0" show the coin
	    		// and amount, and diamonds "60" reads 60钻石. Only type "1" shows the remark in the
	    		// rotated corner label.
	    		if(goldRuleList.getType().equals("2")){//为其他类型
		    		imageView.setVisibility(View.GONE);
		    		textView1.setText("其他");
					textView2.setText("无优惠");
					rotateTextView.setVisibility(View.GONE);
		    	} else if(goldRuleList.getType().equals("1")){//显示角标备注
		    		imageView.setVisibility(View.VISIBLE);
					textView1.setText(goldRuleList.getGold());
					textView2.setText(goldRuleList.getDiamonds()+ "钻石"); 
					rotateTextView.setVisibility(View.VISIBLE);
					rotateTextView.setText(goldRuleList.getRemark());
		    	} else if(goldRuleList.getType().equals("0")) {
		    		imageView.setVisibility(View.VISIBLE);
					textView1.setText(goldRuleList.getGold());
					textView2.setText(goldRuleList.getDiamonds()+ "钻石"); 
					rotateTextView.setVisibility(View.GONE);
		    	}
	    	}
		}
		// A new cell is inflated for each call, and convertView is not read.
		return view;
	}
}
