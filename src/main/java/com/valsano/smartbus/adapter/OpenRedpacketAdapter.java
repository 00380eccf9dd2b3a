/*
 * Feeds a ListViewForScrollView on ShowRedpacketInfoActivity with one row per person who opened a
 * red packet, taken from the caller's list. getView recycles or inflates item_open_redpacket
 * through a holder in the view tag. It shows the opener's photo or a sex-based default avatar,
 * plus nickname, time and money. The best_layout container is shown only for entries marked best.
 * InsertData and AddMoreData change the shared list and call notifyDataSetChanged.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.BusLineConcern;
import com.valsano.smartbus.entity.OpenRedPacket;
import com.valsano.smartbus.ui.ShowRedpacketInfoActivity;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.valsano.smartbus.widget.ListViewForScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OpenRedpacketAdapter extends BaseAdapter {

	private ListViewForScrollView listView;
	public List<OpenRedPacket.OpenRedPacketList> list;
	/**
	 * The activity doubles as the Context that supplies the layout inflater.
	 */
	private ShowRedpacketInfoActivity currentContext;
	private LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public OpenRedpacketAdapter(ShowRedpacketInfoActivity context,
			List<OpenRedPacket.OpenRedPacketList> list,
			ListViewForScrollView listview) {
		currentContext = context;
		listView = listview;
		this.list = list;
		mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void RemoveData(BusLineConcern busC) {
	}

	/**
	 * Prepends the batch in its order, e.g. [C] plus [A, B] gives [A, B, C]; position-based ids of
	 * older rows shift accordingly.
	 */
	public void InsertData(List<OpenRedPacket.OpenRedPacketList> array) {
		list.addAll(0, array);
		notifyDataSetChanged();
	}

	public List<OpenRedPacket.OpenRedPacketList> GetData() {
		return list;
	}

	public void AddMoreData(List<OpenRedPacket.OpenRedPacketList> array) {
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
		OpenRedpacketViewHolder holder;

		// ewm is shown while loading and on failure, and ImageDisplayer performs the final
		// display. Bitmaps are cached in memory and on disk as RGB_565.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ewm)
				.showImageOnFail(R.drawable.ewm).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ImageDisplayer()).build();

		OpenRedPacket.OpenRedPacketList item = list.get(position);

		// Only a view whose id is open_redpacket_holder is reused; any other view gets a fresh
		// item_open_redpacket and a new holder.
		if (convertView == null || convertView.getId() != R.id.open_redpacket_holder) {
			holder = new OpenRedpacketViewHolder(this);
			convertView = mInflater.inflate(R.layout.item_open_redpacket, null);

			holder.avatar = ((ImageView) convertView.findViewById(R.id.avatar));
			holder.sender = ((TextView) convertView.findViewById(R.id.sender));
			holder.amount = ((TextView) convertView.findViewById(R.id.open_amount));
			holder.message = ((TextView) convertView
					.findViewById(R.id.open_message));
			holder.container = ((LinearLayout) convertView.findViewById(R.id.best_layout));

		} else {
			holder = (OpenRedpacketViewHolder) convertView.getTag();
		}
		// A blank photo falls back to boy_default for sex "1" and to girl_default otherwise, so
		// getSex must then be non-null. A non-blank photo is loaded asynchronously with the
		// options above.
		if (TextHelper.isBlank(item.getPhoto())) {
			if (item.getSex().equals("1")) {
				holder.avatar.setImageResource(R.drawable.boy_default);
			} else {
				holder.avatar.setImageResource(R.drawable.girl_default);
			}
		} else {
			imageLoader.displayImage(item.getPhoto(), holder.avatar, options);
		}

		holder.sender.setText(item.getNickName());
		holder.message.setText(item.getMoney());
		holder.amount.setText(item.getTime());
		
		// Best "1" shows best_layout and any other value hides it, so a reused row never carries
		// the mark over. getBest must not be null.
		if(item.getBest().equals("1")){
			holder.container.setVisibility(View.VISIBLE);
		}else{
			holder.container.setVisibility(View.GONE);
		}

		convertView.setTag(holder);
		return convertView;
	}
}
