/*
 * Feeds a RefreshListView with Activitys entries, building each row from one of two layouts chosen
 * by the entry's active type. Callers change the shared list through InsertData (prepend),
 * AddMoreData (append) and RemoveData (by guid), and each of these calls notifyDataSetChanged so
 * the list redraws. getView reads the entry at the given position, inflates a row, fills it, and
 * stores the holder as the view's tag. For ordinary entries, the state field decides which status
 * text, clock icon and count line appear.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Activity.Activitys;
import com.valsano.smartbus.widget.RefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActivityAdapter extends BaseAdapter {

	/**
	 * Backing list shared with the caller: the constructor keeps the reference it receives, so
	 * changes made through either side are visible to the other.
	 */
	public List<Activitys> list;
	/**
	 * Shared image loader singleton, used to load row thumbnails asynchronously.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater mInflater;
	private Context currentContext;
	private RefreshListView listView;

	public ActivityAdapter(Context context, List<Activitys> list,
			RefreshListView listView) {
		this.currentContext = context;
		this.listView = listView;
		this.list = list;
		this.mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Activitys> GetData() {
		return list;
	}

	public void InsertData(List<Activitys> list) {
		// The batch is inserted at index 0 and keeps its own order, so existing [C] plus [A, B]
		// becomes [A, B, C].
		this.list.addAll(0, list);
		this.notifyDataSetChanged();
	}

	public void AddMoreData(List<Activitys> list) {
		// Appends the batch after the current last entry.
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes after any insert or removal
		// above it.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Activitys activdity = list.get(position);
		// Options are rebuilt on every call. The stub drawable shows while loading and on failure,
		// images are cached in memory and on disk, and RGB_565 uses two bytes per pixel instead of
		// four but drops alpha.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ActivityViewHolder holder = null;
		// A new row is inflated unless the passed view's id equals the pull-refresh header id;
		// only that case reads the holder back from the tag.
		if (view == null || view.getId() != R.id.pull_refresh_header) {
			holder = new ActivityViewHolder(this);
			// Merchant entries use their own layout showing only the store name
			if (activdity.getActiveType().equals("1000")) {
				view = mInflater.inflate(R.layout.ezg_item_activity_merchant,
						null);
				holder.tvStoreName = ((TextView) view.findViewById(R.id.storeName));
				holder.tvStoreName.setText(activdity.getStoreName());
			} else {
				view = mInflater.inflate(R.layout.ezg_item_activity, null);
				holder.tvTitle = ((TextView) view.findViewById(R.id.tv_title));
				holder.tvDesc = ((TextView) view.findViewById(R.id.tv_des));
				holder.tvStatus = ((TextView) view.findViewById(R.id.tv_status));
				holder.tvNumber = ((TextView) view.findViewById(R.id.tv_number));
				holder.tvHide = ((TextView) view.findViewById(R.id.tv_hide));
				holder.tvStateCountdown = ((TextView) view
						.findViewById(R.id.tv_state_countdown));
				holder.imgThumb = ((ImageView) view.findViewById(R.id.img_thumb));
				holder.imgStateCountdown = ((ImageView) view
						.findViewById(R.id.img_state_countdown));
				holder.tvTitle.setText(activdity.getActiveTitle());
				holder.tvDesc.setText(activdity.getActiveDesc());
				holder.tvStatus.setText(activdity.getState());
				// The hidden text view carries the entry's guid, so the row holds its own id.
				holder.tvHide.setText(activdity.getGuid());
				holder.tvStateCountdown.setText(activdity.getCreateTime());
				imageLoader.displayImage(activdity.getActiveImageUrl(),
						holder.imgThumb, options);
				// State "1" counts as running. A quantity of "0" selects the sold-out text and any
				// other value the in-progress text, both in orange with the active clock.
				if ("1".equals(activdity.getState())) {
					if ("0".equals(activdity.getQuantity())) {
						holder.tvStateCountdown.setText("太火爆,已经被抢光了");
					} else {
						holder.tvStateCountdown.setText("正在疯抢中..");
					}
					holder.tvStateCountdown.setTextColor(Color.parseColor("#ff7800"));
					holder.imgStateCountdown.setImageResource(R.drawable.clock);
					// fromHtml turns the font tags into colour spans, with the total in green and
					// the remaining count in orange; sumCount 50 and quantity 12 show total 50 and
					// remaining 12, separated by tabs.
					Spanned spanned = Html
							.fromHtml("共<font color='#1ea256'>"
									+ activdity.getSumCount()
									+ "</font>份\t\t\t剩余<font color='#ff7800'>"
									+ activdity.getQuantity() + "</font>份");
					holder.tvNumber.setText(spanned);
				} else if ("2".equals(activdity.getState())) {
					holder.tvStateCountdown.setText("活动结束");
					holder.imgStateCountdown.setImageResource(R.drawable.clock_gray);
				} else {
					holder.tvStateCountdown.setText(activdity.getBeginTime() + "开始");
					holder.imgStateCountdown.setImageResource(R.drawable.clock_gray);
					holder.tvNumber.setText("共" + activdity.getSumCount() + "份");
				}
			}
		} else {
			holder = (ActivityViewHolder) view.getTag();
		}
		// The tag is set on both paths, so a later call taking the reuse branch can read the
		// holder back.
		view.setTag(holder);
		return view;
	}

	public void RemoveData(Activitys guid) {
		// The size is read once, but the loop breaks right after the single removal, so only the
		// first entry with a matching guid is removed.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			// Guids are compared by value, so an equal but distinct string also matches.
			if (TextUtils.equals(list.get(i).getGuid(), guid.getGuid())) {
				list.remove(i);
				this.notifyDataSetChanged();
				break;
			}
		}
	}
}
