/*
 * Shows VIP recharge plans as ListView rows with a discount note, the number of months and the
 * price, and passes the plan's months, price and guid to MemberCardActivity.DoAction when the
 * price is tapped. The adapter keeps the caller's list itself, so its insert, append and remove
 * methods edit that list and then trigger a redraw. Rows are reused through a ViewHolder kept in
 * the view's tag.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.VipRechargeRule.VipRechargeRuleModel;
import com.valsano.smartbus.ui.MemberCardActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 会员卡_充值套餐
 * 
 */
public class MemberCardAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private MemberCardActivity currentContext;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private List<VipRechargeRuleModel> list;
	private ListView listView;
	public MemberCardAdapter(MemberCardActivity context, List<VipRechargeRuleModel> al,
			ListView listView) {
		super();
		this.currentContext = context;
		this.listView = listView;
		this.list = al;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.show_model_loading)
		.showImageOnFail(R.drawable.show_model_loading)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		VipRechargeRuleModel entity = list.get(position);
		ViewHolder viewHolder;
		// A new row is inflated when no view is offered for reuse or the offered view's id differs
		// from R.id.lv_myad; otherwise its tagged holder is reused.
		if (convertView == null || convertView.getId() != R.id.lv_myad) {

			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.items_member_card, null);
			viewHolder.tv_items_member_card_discount = (TextView) convertView.findViewById(R.id.tv_items_member_card_discount);
			viewHolder.tv_items_member_card_month = (TextView) convertView.findViewById(R.id.tv_items_member_card_month);
			viewHolder.tv_items_member_card_price = (TextView) convertView.findViewById(R.id.tv_items_member_card_price);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		//优惠
		if(entity.getDiscount().equals("0"))
		{
			// A discount of exactly "0" clears the text, so a reused row keeps no earlier note;
			// any other value, for example "5", is shown as "(已优惠5)".
			viewHolder.tv_items_member_card_discount.setText("");
		}else
		{
			viewHolder.tv_items_member_card_discount.setText("(已优惠" + entity.getDiscount() + ")");
		}
		//月份
		viewHolder.tv_items_member_card_month.setText(entity.getMonths() + "个月");
		//价格
		viewHolder.tv_items_member_card_price.setText("¥" + entity.getPrice());
		//点击
		viewHolder.tv_items_member_card_price.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The entry is read again from the list at the captured position, so the values
				// sent are those of the row as it was bound.
				currentContext.DoAction(list.get(position).getMonths(),list.get(position).getPrice(),list.get(position).getGuid());
			}
		});
		
		// Setting the tag after binding lets the next getView call recover this holder from the
		// reused view.
		convertView.setTag(viewHolder);
		
		return convertView;
	}

	public List<VipRechargeRuleModel> GetData() {

		return list;
	}

	public void InsertData(List<VipRechargeRuleModel> entityList) {

		// Puts the new plans ahead of the current ones, keeping their given order.
		list.addAll(0, entityList);
		notifyDataSetChanged();
	}

	public void AddMoreData(List<VipRechargeRuleModel> entityList) {

		list.addAll(entityList);
		notifyDataSetChanged();
	}

	/**
	 * Removes only the first plan with a matching guid, null guids counting as equal, and breaks
	 * at once so the loop never reads past the shortened list.
	 */
	public void RemoveData(VipRechargeRuleModel entity) {

		int len = list.size();
		for (int i = 0; i < len; i++) {
			if (TextUtils.equals(list.get(i).getGuid(), entity.getGuid())) {
				list.remove(i);
				notifyDataSetChanged();
				break;
			}
		}
	}


	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Ids are list positions and change when plans are added or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {

		TextView tv_items_member_card_discount;
		TextView tv_items_member_card_month;
		TextView tv_items_member_card_price;
	}
}
