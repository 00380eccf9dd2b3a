/*
 * Lists invitation history records, each row showing the diamond reward, a title and icon chosen
 * by invite level, and the invitee's details. The list passed in is kept by reference: AddMoreData
 * appends to it and InsertData prepends to it, and each then calls notifyDataSetChanged so the
 * list view redraws. GetData returns that same list object.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Invite.InviteHistory;
import com.valsano.smartbus.util.TextHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 邀请有礼适配器
 */
public class InviteAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context currentContext;
	public List<InviteHistory> list;
	private ListView listView;
	
	/**
	 * The shared ImageLoader singleton; getView only builds an options object and never calls it.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * 初始化
	 * @param context
	 * @param datas
	 * @param listView
	 */
	public InviteAdapter(Context context, List<InviteHistory> datas,
			ListView listView) {
		// 初始化上下文
		currentContext = context;
		this.listView = listView;
		this.list = datas;
		mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 数据到底插入
	 * @param list
	 */
	public void AddMoreData(List<InviteHistory> list) {
		// Appends to the caller's own list, so that list must be mutable and grows as well.
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	/**
	 * 获得所有数据
	 * @return
	 */
	public List<InviteHistory> GetData() {
		return list;
	}

	/**
	 * 数据最上插入
	 * @param list
	 */
	public void InsertData(List<InviteHistory> list) {
		// Inserted items keep their order at the front; the position-based ids of existing rows
		// shift by the number of items added.
		this.list.addAll(0, list);
		this.notifyDataSetChanged();
	}

	/**
	 * 只遍历列表，不移除任何数据
	 * @param tn
	 */
	public void RemoveData(InviteHistory tn) {
		int i = 0, count = list.size();
		for (; i < count;) {
			i++;
		}

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View mView, ViewGroup parent) {
		InviteHistory inviteHistory = list.get(position);
		View view = mView;
		InviteViewHolder vh = null;	
		new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		// A convertView is reused only when its id is defaultListView, with its holder taken from
		// the tag; any other case inflates and binds a new row.
		if (mView != null && mView.getId() == R.id.defaultListView) {
			vh = (InviteViewHolder) mView.getTag();
		} else {
			vh = new InviteViewHolder(this);
			view = mInflater.inflate(R.layout.chating_item_invite, null);
			vh.titleView = (TextView) view.findViewById(R.id.tvInviteTitle);
			vh.infoView = (TextView) view.findViewById(R.id.tvInviteInfo);
			vh.diamondsView = (TextView) view.findViewById(R.id.tvInviteDiamonds);
			vh.iconView = (ImageView) view.findViewById(R.id.imgInviteIcon);
			String diamonds = "0";
			// TextHelper.substringBefore cuts the amount at "." before it is shown. If that call
			// throws, the displayed reward stays "0".
			try {
				diamonds = TextHelper.substringBefore(inviteHistory.getDiamonds(), ".");
			} catch (Exception e) {
			}
			vh.diamondsView.setText("+" + diamonds);
			// Level "1" is a direct invite and shows the nickname with the full phone number. Any
			// other level, including null, is indirect and shows only the phone number passed
			// through maskPhoneNumber.
			if("1".equals(inviteHistory.getDiamondsLevel())){
				vh.infoView.setText(inviteHistory.getNickName() + " " 
						+ inviteHistory.getInvitePhone());
				vh.titleView.setText("直接邀请");
				vh.iconView.setImageResource(R.drawable.invite_suc_zhijie);
			} else {
				vh.infoView.setText(TextHelper.maskPhoneNumber(inviteHistory.getInvitePhone()));
				vh.titleView.setText("间接邀请");
				vh.iconView.setImageResource(R.drawable.invite_suc_jianjie);
			}
		}
		// The holder is stored on the returned view in both branches, so a later reuse can read
		// it.
		view.setTag(vh);
		return view;
	}

}
