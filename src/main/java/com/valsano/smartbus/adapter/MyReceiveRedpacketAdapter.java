/*
 * Feeds a RefreshListViewNoScroll with one row per received red packet from the caller's list,
 * using the item_send_redpacket layout. getView recycles or inflates the row with a holder in its
 * tag and fills in the time, giver nickname and money. For type "1" it adds a right-hand drawable
 * to the nickname, and it always hides the message line. The avatar is either the giver's photo
 * via ImageLoader or a default chosen by sex. InsertData and AddMoreData change the shared list
 * and call notifyDataSetChanged.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.ReceivedRedPacktet;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.valsano.smartbus.widget.RefreshListViewNoScroll;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyReceiveRedpacketAdapter extends BaseAdapter {

	private RefreshListViewNoScroll listView;
	/**
	 * Same object as the caller's list and GetData's result, so edits through any of them change
	 * the rows.
	 */
	public List<ReceivedRedPacktet.ReceivedRedPacktetModel.MyReceived> list;
	private Context currentContext;
	private LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public MyReceiveRedpacketAdapter(
			Context context,
			List<ReceivedRedPacktet.ReceivedRedPacktetModel.MyReceived> list,
			RefreshListViewNoScroll listview) {
		currentContext = context;
		listView = listview;
		this.list = list;
		mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Prepends in the batch's own order, e.g. [C] plus [A, B] gives [A, B, C]. Position-based ids
	 * of older rows shift by the batch size.
	 */
	public void InsertData(
			List<ReceivedRedPacktet.ReceivedRedPacktetModel.MyReceived> array) {
		list.addAll(0, array);
		notifyDataSetChanged();
	}

	public List<ReceivedRedPacktet.ReceivedRedPacktetModel.MyReceived> GetData() {
		return list;
	}

	public void AddMoreData(
			List<ReceivedRedPacktet.ReceivedRedPacktetModel.MyReceived> array) {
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
		MyReceiveRedpacketViewHolder holder;

		ReceivedRedPacktet.ReceivedRedPacktetModel.MyReceived item = list.get(position);

		// ewm is shown while loading and on failure, ImageDisplayer performs the final display,
		// and bitmaps are cached in memory and on disk as RGB_565.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ewm)
				.showImageOnFail(R.drawable.ewm).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ImageDisplayer()).build();

		// Recycling requires the id diamond_holder; any other view gets a fresh
		// item_send_redpacket and a new holder.
		if (convertView == null || convertView.getId() != R.id.diamond_holder) {
			holder = new MyReceiveRedpacketViewHolder(this);
			convertView = mInflater.inflate(R.layout.item_send_redpacket, null);

			holder.sender = ((TextView) convertView
					.findViewById(R.id.recipient));
			holder.amount = ((TextView) convertView.findViewById(R.id.amount));
			holder.time = ((TextView) convertView.findViewById(R.id.time));
			holder.message = ((TextView) convertView.findViewById(R.id.message));
			holder.icon = ((ImageView) convertView.findViewById(R.id.redpacket_icon));

		} else {
			holder = (MyReceiveRedpacketViewHolder) convertView.getTag();
		}

		holder.sender.setText(item.getTime());
		holder.amount.setText(item.getGiveNickName());
		
		// setCompoundDrawables draws only within bounds set beforehand, so the drawable is first
		// sized to its minimum width and height, with 10 px between it and the text. Other types
		// clear all four drawables so a recycled row does not keep the icon. getType must not be
		// null.
		if (item.getType().equals("1")) {
			Drawable sex = currentContext.getResources().getDrawable(
					R.drawable.redpacket_girl);
			sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());
			holder.amount.setCompoundDrawables(null, null, sex, null); // 设置右图标
			holder.amount.setCompoundDrawablePadding(10);
		}else{
			holder.amount.setCompoundDrawables(null, null, null, null);
		}
		
		holder.time.setText(item.getMoney());
		// The layout's message view is hidden for every received packet.
		holder.message.setVisibility(View.GONE);
		
		// A blank photo URL falls back to boy_default for sex "1" and to girl_default for any
		// other value, so getGiveSex must then be non-null. Otherwise the URL is loaded with the
		// options above.
		if(TextHelper.isBlank(item.getGivePhoto())){
			if(item.getGiveSex().equals("1")){
				holder.icon.setImageResource(R.drawable.boy_default);
			}else{
				holder.icon.setImageResource(R.drawable.girl_default);
			}
		}else{
			imageLoader.displayImage(item.getGivePhoto(),
					holder.icon, options);
		}

		convertView.setTag(holder);
		return convertView;
	}
}
