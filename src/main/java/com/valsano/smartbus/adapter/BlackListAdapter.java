/*
 * Binds a list of blacklisted contacts to ListView rows, each showing an avatar, a display name
 * and a clickable text view that passes the row's contact guid to MyBlacklistActivity.DoAction.
 * The adapter holds the caller's list directly, so InsertData, AddMoreData and RemoveData change
 * that same list and then call notifyDataSetChanged to redraw. Row views are reused through a
 * ViewHolder stored in each row's tag.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.BlackList.BlackListModel;
import com.valsano.smartbus.ui.MyBlacklistActivity;
import com.valsano.smartbus.util.TextHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private MyBlacklistActivity currentContext;
	/**
	 * Shared Universal Image Loader singleton that fetches remote avatars into the row image
	 * views.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private List<BlackListModel> list;
	private ListView listView;
	public BlackListAdapter(MyBlacklistActivity context, List<BlackListModel> al,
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
		// Rebuilt on every call: avatars show user_img while loading and on failure, are cached in
		// memory and on disk, are decoded as RGB_565 and are drawn with a corner radius of 10
		// pixels.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.user_img)
		.showImageOnFail(R.drawable.user_img)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(10)).build();
		
		BlackListModel entity = list.get(position);
		ViewHolder viewHolder;
		// A fresh row is inflated when there is nothing to reuse or the offered view's id is not
		// R.id.lv_myad; otherwise the holder kept in its tag is taken back.
		if (convertView == null || convertView.getId() != R.id.lv_myad) {

			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.items_blacklist, null);
			viewHolder.tv_items_blacklist_name = (TextView) convertView.findViewById(R.id.tv_items_blacklist_name);
			viewHolder.tv_items_blacklist = (TextView) convertView.findViewById(R.id.tv_items_blacklist);
			viewHolder.iv_items_blacklist = (ImageView) convertView.findViewById(R.id.iv_items_blacklist);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		//头像处理
		if(TextHelper.isBlank(entity.getPhoto()))
		{
			//默认头像
			if(entity.getSex().equals("1"))//女
			{
				viewHolder.iv_items_blacklist.setImageResource(R.drawable.icon_show_girl);
			}else
			{
				viewHolder.iv_items_blacklist.setImageResource(R.drawable.icon_show_boy);
			}
		}else
		{
			imageLoader.displayImage(entity.getPhoto(), viewHolder.iv_items_blacklist, options);
		}
		
		
		// A non-blank remark takes precedence over the nickname as the shown name.
		if(TextHelper.isBlank(entity.getUsernameremark()))
		{
			viewHolder.tv_items_blacklist_name.setText(entity.getNickname());
		}else
		{
			viewHolder.tv_items_blacklist_name.setText(entity.getUsernameremark());
		}
		
		// The listener is replaced on each bind, so the captured position always matches the row
		// now shown.
		viewHolder.tv_items_blacklist.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				currentContext.DoAction(list.get(position).getContactsguid());
			}
		});
		
		// The tag is set after binding so that a reused row carries its holder to the next getView
		// call.
		convertView.setTag(viewHolder);
		
		return convertView;
	}

	public List<BlackListModel> GetData() {

		return list;
	}

	public void InsertData(List<BlackListModel> entityList) {

		// Puts the new entries, in their given order, ahead of the existing ones.
		list.addAll(0, entityList);
		notifyDataSetChanged();
	}

	public void AddMoreData(List<BlackListModel> entityList) {

		list.addAll(entityList);
		notifyDataSetChanged();
	}

	/**
	 * Removes only the first entry whose contact guid matches, with two null guids counting as
	 * equal; the loop breaks right after the removal, so the shortened list is never indexed past
	 * its end.
	 */
	public void RemoveData(BlackListModel entity) {

		int len = list.size();
		for (int i = 0; i < len; i++) {
			if (TextUtils.equals(list.get(i).getContactsguid(), entity.getContactsguid())) {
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
	 * Ids are plain positions, so they shift whenever entries are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {

		TextView tv_items_blacklist_name;
		TextView tv_items_blacklist;
		ImageView iv_items_blacklist;
	}
}
