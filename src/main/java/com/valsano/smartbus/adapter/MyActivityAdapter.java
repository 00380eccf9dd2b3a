/*
 * Feeds a RefreshListView with one row per MyActivityModels entry, using the list the caller
 * passed in. getView either inflates item_my_activity or reuses a recycled row through the holder
 * kept in its tag. It then picks a title prefix, label and icon from the entry's address state and
 * status fields, and starts an ImageLoader request for the entry's image. InsertData and
 * AddMoreData change that same shared list and call notifyDataSetChanged, so the list view asks
 * getView again.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.MyActivityModel;
import com.valsano.smartbus.entity.MyActivityModel.MyActivityModels;
import com.valsano.smartbus.widget.RefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyActivityAdapter extends BaseAdapter {

	private RefreshListView listView;
	/**
	 * Held by reference, not copied: the caller's list, GetData's result and the rows shown are
	 * one object, so any change made through one is a change to the others.
	 */
	public List<MyActivityModel.MyActivityModels> list;
	private Context currentContext;
	private LayoutInflater mInflater;
	/**
	 * ImageLoader.getInstance returns the library's shared loader, which has to be initialised
	 * with a configuration before displayImage is first called.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public MyActivityAdapter(Context context,
			List<MyActivityModel.MyActivityModels> list, RefreshListView listview) {
		currentContext = context;
		listView = listview;
		this.list = list;
		mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Prepends the batch in its given order, e.g. rows [C, D] plus [A, B] give [A, B, C, D].
	 * Because getItemId returns the position, the ids of existing rows grow by the batch size.
	 */
	public void InsertData(List<MyActivityModels> array) {
		list.addAll(0, array);
		notifyDataSetChanged();
	}

	public List<MyActivityModels> GetData() {
		return list;
	}

	/**
	 * Appends after the last row, keeping the positions and ids of existing rows.
	 */
	public void AddMoreData(List<MyActivityModels> array) {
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
		MyActivityViewHolder holder;

		MyActivityModels item = list.get(position);

		// Rebuilt on every call: default_image while loading and on failure, memory and disk
		// caching, and RGB_565 bitmaps, which take two bytes per pixel instead of four.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// A recycled row is reused only when its id is activity_holder; any other view gets a
		// freshly inflated item_my_activity, and its child views are looked up once into a new
		// holder.
		if (convertView == null || convertView.getId() != R.id.activity_holder) {
			holder = new MyActivityViewHolder(this);
			convertView = mInflater.inflate(R.layout.item_my_activity, null);

			holder.title = ((TextView) convertView.findViewById(R.id.title));
			holder.date = ((TextView) convertView.findViewById(R.id.date));
			holder.place = ((TextView) convertView.findViewById(R.id.place));
			holder.status = ((TextView) convertView.findViewById(R.id.status));
			holder.image = ((ImageView) convertView.findViewById(R.id.image));
			holder.price = ((TextView) convertView.findViewById(R.id.price));
			holder.icon = ((ImageView) convertView.findViewById(R.id.activity_icon));
			holder.label = ((TextView) convertView.findViewById(R.id.label));

		} else {
			// A reused row carries the holder stored in its tag at the end of an earlier getView
			// call.
			holder = (MyActivityViewHolder) convertView.getTag();
		}

		// Address state "0" marks a coupon entry (【卡券】) whose label follows getStatus: "1"
		// awaiting redemption, "4" redeemed. State "1" marks a physical item (【实物】) whose label
		// follows getDeliveryStatus: "1" awaiting shipment, "2" shipped, "4" received. Any other
		// code leaves label and icon as the reused row had them. equals is called on each field,
		// so none of them may be null.
		String tag = "";
		if (item.getAddressState().equals("0")) {
			tag = "【卡券】";
			if (item.getStatus().equals("1")) {
				holder.label.setText("待兑换");
				holder.icon
						.setBackgroundResource(R.drawable.my_activity_1);
			} else if (item.getStatus().equals("4")) {
				holder.label.setText("已兑换");
				holder.icon
						.setBackgroundResource(R.drawable.my_activity_2);
			}
		} else if (item.getAddressState().equals("1")) {
			tag = "【实物】";
			if (item.getDeliveryStatus().equals("1")) {
				holder.label.setText("待发货");
				holder.icon
						.setBackgroundResource(R.drawable.delivery_status_1);
			} else if (item.getDeliveryStatus().equals("2")) {
				holder.label.setText("已发货");
				holder.icon
						.setBackgroundResource(R.drawable.delivery_status_2);
			} else if (item.getDeliveryStatus().equals("4")) {
				holder.label.setText("已收货");
				holder.icon
						.setBackgroundResource(R.drawable.delivery_status_4);
			}

		}
		// E.g. state "0" and title "Pass" give <font color='#fe8003'>【卡券】</font><font
		// color='#333333'>Pass</font>. An unmatched state leaves tag empty, so only the coloured
		// title appears.
		Spanned spanned = Html.fromHtml("<font color='#fe8003'>" + tag
				+ "</font><font color='#333333'>" + item.getActiveTitle()
				+ "</font>");

		holder.title.setText(spanned);
		holder.date.setText(item.getActiveDesc());
		holder.place.setText(item.getOrderNo());
		holder.status.setText(item.getActiveGuid());
		holder.price.setText(item.getExchangeEndTime());
		// Loads asynchronously with the options above, so a reused row shows default_image until
		// the new image arrives.
		imageLoader.displayImage(item.getActiveImageUrl(), holder.image,
				options);

		// The tag is set on every return so the holder travels with the view into the next getView
		// that recycles it.
		convertView.setTag(holder);
		return convertView;
	}
}
