/*
 * Lists the bus lines the user follows in BusLineAttentionActivity. Each row shows the reminder
 * station and line name, the line id, a reminder status text and a toggle. The list grows through
 * InsertData and AddMoreData, while RemoveData is empty. Every getView call builds new listeners
 * for the slide switch, the toggle and the delete icon, handing them this adapter and the holder
 * (and the BusLineConcern for the toggle), so click handling routes back through the adapter.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.BusLineConcern;
import com.valsano.smartbus.ui.BusLineAttentionActivity;
import com.valsano.smartbus.widget.SlideSwitch;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BusLineAttentionAdapter extends BaseAdapter {

	/**
	 * The activity is typed concretely, not as a plain Context, and is also used to obtain the
	 * layout inflater.
	 */
	BusLineAttentionActivity currentContext;
	public List<BusLineConcern> list;
	private ListView listView;
	private LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public BusLineAttentionAdapter(BusLineAttentionActivity context,
			List<BusLineConcern> list, ListView listView) {
		this.currentContext = context;
		this.listView = listView;
		this.list = list;
		this.mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<BusLineConcern> GetData() {
		return list;
	}

	public void InsertData(List<BusLineConcern> list) {
		// New entries go to the top in their given order, then the list redraws.
		this.list.addAll(0, list);
		this.notifyDataSetChanged();
	}

	public void AddMoreData(List<BusLineConcern> list) {
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	/**
	 * Empty body: calling this neither removes an entry nor refreshes the list.
	 */
	public void RemoveData(BusLineConcern guid) {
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
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final BusLineConcern busItem = list.get(position);
		BusLineAttentionViewHolder holder = null;
		// A row is inflated unless the passed view has the list's own id.
		if (view == null || view.getId() != R.id.listView) {
			holder = new BusLineAttentionViewHolder(this);
			view = mInflater.inflate(R.layout.ezg_item_busline_attention, null);
			holder.lineNameView = ((TextView) view.findViewById(R.id.Tv_lineStation));
			holder.lineTypeView = ((TextView) view.findViewById(R.id.Tv_warning));
			holder.nameView = ((TextView) view.findViewById(R.id.Tv_lineID));
			holder.slideSwitch = ((SlideSwitch) view.findViewById(R.id.toggle));
			holder.toggleView = ((TextView) view.findViewById(R.id.Tv_tip));
			holder.deleteButton = ((ImageView) view.findViewById(R.id.Img_delete));
		}

		// LineOther "1" means the arrival reminder is switched on
		holder.lineTypeView.setText((busItem.getLineOther().equals("1")?"距离200米时提醒":"提醒已关闭"));
		// The same flag selects the on or off toggle background. Any LineOther value other than
		// "1" counts as off, and a null value throws because equals is called on it.
		holder.toggleView.setBackgroundResource(busItem.getLineOther().equals("1")?R.drawable.line_tip:R.drawable.line_tip_off);
		// The warning station and the line name share one TextView, split across two lines by the
		// newline.
		holder.lineNameView
				.setText(busItem.getLineStationWarn() + "\n"
						+ busItem.getLineName());
		holder.nameView.setText(busItem.getLineID());

		// Listener objects are created anew on each bind, so every row's handlers refer to the
		// holder and entry for its current position.
		BusLineAttentionListener listener = new BusLineAttentionListener(this);
		holder.slideSwitch.setSlideListener(listener);
		BusLineAttentionToggleClickListener toggleListener = new BusLineAttentionToggleClickListener(
				this, holder, busItem);
		holder.toggleView.setOnClickListener(toggleListener);

		BusLineAttentionDeleteClickListener deleteListener = new BusLineAttentionDeleteClickListener(
				this, holder);
		holder.deleteButton.setOnClickListener(deleteListener);

		view.setTag(holder);
		return view;
	}
}
