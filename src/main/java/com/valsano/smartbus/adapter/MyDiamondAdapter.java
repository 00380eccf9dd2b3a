/*
 * Feeds a RefreshListView with one row per Diamond.DiamondsNew record from the caller's list.
 * getView builds or recycles item_my_diamond through a holder kept in the view tag. It shows the
 * record's diamond count with a sign and colour, and picks a title and icon from its source code.
 * InsertData and AddMoreData grow that shared list at the front or back and call
 * notifyDataSetChanged.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Diamond;
import com.valsano.smartbus.widget.RefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyDiamondAdapter extends BaseAdapter {

	private RefreshListView listView;
	/**
	 * Shared by reference with the caller and with GetData; the adapter keeps no copy.
	 */
	public List<Diamond.DiamondsNew> list;
	private Context currentContext;
	private LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public MyDiamondAdapter(Context context, List<Diamond.DiamondsNew> list,
			RefreshListView listview) {
		currentContext = context;
		listView = listview;
		this.list = list;
		mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * New records go before existing ones in their given order. Since getItemId is the position,
	 * each earlier row's id grows by the batch size.
	 */
	public void InsertData(List<Diamond.DiamondsNew> array) {
		list.addAll(0, array);
		notifyDataSetChanged();
	}

	public List<Diamond.DiamondsNew> GetData() {
		return list;
	}

	public void AddMoreData(List<Diamond.DiamondsNew> array) {
		list.addAll(array);
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyDiamondViewHolder holder;

		Diamond.DiamondsNew item = list.get(position);

		new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// Rows are reused only when their id is diamond_holder; any other view gets a newly
		// inflated item_my_diamond and a new holder.
		if (convertView == null || convertView.getId() != R.id.diamond_holder) {
			holder = new MyDiamondViewHolder(this);
			convertView = mInflater.inflate(R.layout.item_my_diamond, null);

			holder.title = ((TextView) convertView.findViewById(R.id.diamond_title));
			holder.amount = ((TextView) convertView.findViewById(R.id.diamond_amount));
			holder.date = ((TextView) convertView.findViewById(R.id.diamond_date));
			holder.icon = ((ImageView) convertView.findViewById(R.id.diamond_icon));

		} else {
			holder = (MyDiamondViewHolder) convertView.getTag();
		}

		holder.amount.setText(item.getCreateTime());
		String source = "";
		
		// Positive counts get a plus sign and colour #16af5a, e.g. "12.5" becomes "+12.5". Zero or
		// negative counts are shown as given in #666666, e.g. "-3" stays "-3". A value parseFloat
		// rejects, null included, throws and is caught. The text is then empty and the colour
		// stays as the row last had it.
		try {
			if (Float.parseFloat(item.getDiamonds()) > 0) {
				source = "+" + item.getDiamonds();
				holder.date.setTextColor(Color.parseColor("#16af5a"));		
			} else {
				source = item.getDiamonds();
				holder.date.setTextColor(Color.parseColor("#666666"));
			}
		} catch (Exception e) {
		}
		
		
		holder.date.setText(source);
		// source is reused for the source code. "1" to "5" map to direct invite, indirect invite,
		// purchase, withdrawal and conversion to gold coins, each with its own icon. Any other
		// value, null included, falls back to the direct-invite text and share icon. Putting the
		// constant first in equals keeps a null source from throwing.
		source = item.getSource();
		if ("1".equals(source)) {
			holder.title.setText("直接邀请好友");
			holder.icon.setImageResource(R.drawable.diamond_icon_share);
		} else if ("2".equals(source)) {
			holder.title.setText("间接邀请好友");
			holder.icon.setImageResource(R.drawable.diamond_icon_inshare);
		} else if ("3".equals(source)) {
			holder.title.setText("购买");
			holder.icon.setImageResource(R.drawable.diamond_icon_buy);
		} else if ("4".equals(source)) {
			holder.title.setText("提现");
			holder.icon.setImageResource(R.drawable.diamond_icon_pickup);
		} else if ("5".equals(source)) {
			holder.title.setText("兑换成金币");
			holder.icon.setImageResource(R.drawable.diamond_icon_conver);
		}else{
			holder.title.setText("直接邀请");
			holder.icon.setImageResource(R.drawable.diamond_icon_share);
		}

		convertView.setTag(holder);
		return convertView;
	}
}
