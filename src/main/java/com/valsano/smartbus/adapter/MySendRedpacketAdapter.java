/*
 * Feeds a RefreshListViewNoScroll with one row per red packet the user gave, taken from the
 * caller's list. getView recycles or inflates item_send_redpacket through a holder in the view
 * tag. It writes the time, the money and a message with the claimed count, and picks the
 * packet-kind text and icon from the type. InsertData and AddMoreData prepend or append to the
 * shared list and call notifyDataSetChanged.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.GiveRedPacktet;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.valsano.smartbus.widget.RefreshListViewNoScroll;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MySendRedpacketAdapter extends BaseAdapter {

	private RefreshListViewNoScroll listView;
	/**
	 * Shared by reference with the caller and GetData; the adapter does not copy it.
	 */
	public List<GiveRedPacktet.GiveRedPacktetModel.MyGive> list;
	private Context currentContext;
	private LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public MySendRedpacketAdapter(Context context,
			List<GiveRedPacktet.GiveRedPacktetModel.MyGive> list,
			RefreshListViewNoScroll listview) {
		currentContext = context;
		listView = listview;
		this.list = list;
		mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Prepends in the given order. Because getItemId returns the position, ids of rows already
	 * shown grow by the batch size.
	 */
	public void InsertData(
			List<GiveRedPacktet.GiveRedPacktetModel.MyGive> array) {
		list.addAll(0, array);
		notifyDataSetChanged();
	}

	public List<GiveRedPacktet.GiveRedPacktetModel.MyGive> GetData() {
		return list;
	}

	public void AddMoreData(
			List<GiveRedPacktet.GiveRedPacktetModel.MyGive> array) {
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
		MySendRedpacketViewHolder holder;

		GiveRedPacktet.GiveRedPacktetModel.MyGive item = list.get(position);

		new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ewm)
				.showImageOnFail(R.drawable.ewm).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ImageDisplayer()).build();

		// A view is reused only if its id is diamond_holder; otherwise a new item_send_redpacket
		// is inflated and its views are looked up into a fresh holder.
		if (convertView == null || convertView.getId() != R.id.diamond_holder) {
			holder = new MySendRedpacketViewHolder(this);
			convertView = mInflater.inflate(R.layout.item_send_redpacket, null);

			holder.recipient = ((TextView) convertView
					.findViewById(R.id.recipient));
			holder.amount = ((TextView) convertView.findViewById(R.id.amount));
			holder.time = ((TextView) convertView.findViewById(R.id.time));
			holder.message = ((TextView) convertView.findViewById(R.id.message));
			holder.icon = ((ImageView) convertView.findViewById(R.id.redpacket_icon));

		} else {
			holder = (MySendRedpacketViewHolder) convertView.getTag();
		}

		holder.recipient.setText(item.getTime());
		holder.time.setText(item.getMoney());
		// The message ends in claimed over total, e.g. msg "Hi", get count 3 and num 5 give
		// "Hi3/5个". The values are joined with no separator between msg and count.
		holder.message.setText(item.getMsg() + item.getGetCount() + "/"
				+ item.getNum() + "个");

		// Type "1" is shown as a luck-based packet with redpacket_2, and every other type as an
		// ordinary packet with redpacket_1. Both branches set text and icon, so a reused row never
		// keeps old values. getType must not be null.
		if (item.getType().equals("1")) {
			holder.amount.setText("拼手气红包");
			holder.icon.setImageResource(R.drawable.redpacket_2);
		} else {
			holder.amount.setText("普通红包");
			holder.icon.setImageResource(R.drawable.redpacket_1);
		}

		convertView.setTag(holder);
		return convertView;
	}
}
