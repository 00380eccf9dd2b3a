/*
 * Fills the rows of the user's show-order list for MyShowOrderActivity. Each row shows the
 * logged-in user's avatar, the entry's nickname, date, period, text and shipconame, and a nested
 * grid of its images through a fresh GridViewAdapter. Tapping the delete icon hands the row's guid
 * to the activity's confirmDelete.
 */
package com.valsano.smartbus.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.ShowOrder$Results$ShowOrderList;
import com.valsano.smartbus.entity.ShowOrder$Results$ShowOrderList$ImgModel;
import com.valsano.smartbus.ui.MyShowOrderActivity;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {

	/**
	 * May be null; getCount then reports 0 rows and getItem returns null.
	 */
	List<ShowOrder$Results$ShowOrderList> oList;
	private ArrayList<ArrayList<HashMap<String, Object>>> mList;
	MyShowOrderActivity mContext;
	private AppContext appContext;

	public ImageLoader imageLoader = ImageLoader.getInstance();
	public ListViewAdapter(AppContext appContext,
			List<ShowOrder$Results$ShowOrderList> oList, MyShowOrderActivity mContext) {
		super();
		this.oList = oList;
		this.mContext = mContext;
		this.appContext = appContext;
	}

	/**
	 * Only imgguid reaches confirmDelete; the orderGUID argument is not used.
	 */
	private void DelDialog(String orderGUID, String imgguid) {
		mContext.confirmDelete(imgguid);
	}

	@Override
	public int getCount() {
		return oList == null ? 0 : oList.size();
	}

	@Override
	public Object getItem(int position) {

		return oList == null ? null : oList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Built again on every getView call. The same drawable id serves as the placeholder while
		// loading and on failure, and RGB_565 stores two bytes per pixel instead of four.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130838211)
				.showImageOnFail(2130838211)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ImageDisplayer()) // 设置成圆角图片
				.build();
		ViewHolder holder;

		// Inflates and looks up the child views only when no recycled view is offered; a recycled
		// view must carry the ViewHolder set as its tag below.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.my_show_order_item, null, false);
			holder.ivHead = (ImageView) convertView
					.findViewById(R.id.iv_avatar_header);
			holder.tvGoodsName = (TextView) convertView
					.findViewById(R.id.tv_goodsName);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tvPeriod = (TextView) convertView
					.findViewById(R.id.tv_period);
			holder.tvShowContext = (TextView) convertView
					.findViewById(R.id.tv_showcontext);
			holder.ivDel = (ImageView) convertView
					.findViewById(R.id.iv_del_show);
			holder.gvShow = (GridView) convertView
					.findViewById(R.id.gv_myrefltList_imgshow);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 获取本地头像地址
		String picURL = appContext.getProperty("user.photo");
		// The avatar comes from the app's stored user properties, so every row shows the same
		// picture. With an empty photo URL, sex "1" picks one built-in image and any other value
		// picks the other.
		String gender = appContext.getProperty("user.sex");

		if (oList != null) {
			if (holder.ivHead != null) {
				 if(picURL.equals(""))
				 {
					 if(gender.equals("1"))
					 {
						 holder.ivHead.setImageResource(2130837914);
					 }
					 else
					 {
						 holder.ivHead.setImageResource(2130837912);
					 }
				 }
				 else
				 {
					imageLoader.displayImage(picURL, holder.ivHead, options);
				 }
			}
			holder.tvGoodsName.setText(oList.get(position).getNickname());
			holder.tvDate.setText(oList.get(position).getCreatedate());
			holder.tvPeriod.setText("期号：" + oList.get(position).getPeriods());
			holder.tvShowContext.setText(oList.get(position)
					.getSuggestcontent());
			holder.tvMoney.setText(oList.get(position).getShipconame());

			// A new listener is set on each bind and looks the row up by position when tapped, so
			// a recycled view deletes the entry it currently shows.
			holder.ivDel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DelDialog(oList.get(position).getOid(),oList.get(position).getGuid());
				}
			});

			if (holder.gvShow != null) {
				// The row's imgmodellist is handed to the grid as is.
				List<ShowOrder$Results$ShowOrderList$ImgModel> img = oList.get(position).imgmodellist;
				GridViewAdapter adapter = new GridViewAdapter(mContext, img);
				holder.gvShow.setAdapter(adapter);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView ivHead;
		ImageView ivDel;
		TextView tvGoodsName;
		TextView tvDate;
		TextView tvPeriod;
		TextView tvShowContext;
		TextView tvMoney;
		GridView gvShow;
	}

}
