/*
 * Lists system messages for SysMessageInfoActivity, each row showing HTML content, a relative
 * creation time and, unless the message's urltype is "-1", a tappable area that opens a screen
 * chosen by urltype. Long-pressing the content or the whole row asks the activity for its delete
 * dialog with that message's guid. A null list makes the adapter report no rows and no item. Row
 * views are reused through a ViewHolder stored as the tag when a row is first inflated.
 */
package com.valsano.smartbus.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.SysMessageInfo.SysMessageInfoModel;
import com.valsano.smartbus.ui.MyInviteHistoryActivity;
import com.valsano.smartbus.ui.MyOrderActivity;
import com.valsano.smartbus.ui.MyOrderInfoActivity;
import com.valsano.smartbus.ui.SysMessageInfoActivity;
import com.valsano.smartbus.ui.WebActivity;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 系统消息
 *
 */
public class SysMessageAdapter extends BaseAdapter {
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private List<SysMessageInfoModel> oList;
	private SysMessageInfoActivity mContext;
	private AppContext appContext;

	public SysMessageAdapter(AppContext appContext, List<SysMessageInfoModel> oList,
			SysMessageInfoActivity mContext) {
		super();
		this.oList = oList;
		this.mContext = mContext;
		this.appContext = appContext;
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rebuilt on each call, with user_img while loading and on failure, memory and disk
		// caching, RGB_565 decoding and the app's ImageDisplayer.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.user_img)
		.showImageOnFail(R.drawable.user_img)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ImageDisplayer())
				.build();

		
		ViewHolder holder = null;
		// Reuse depends only on convertView being non-null, and the tag is set once here, at
		// inflation.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.items_system_message, null, false);

			holder.tv_sys_message_title = (TextView) convertView.findViewById(R.id.tv_sys_message_title);
			holder.tv_sys_message_content = (TextView) convertView
					.findViewById(R.id.tv_sys_message_content);

			holder.tv_sys_message_time = (TextView) convertView
					.findViewById(R.id.tv_sys_message_time);

			holder.rl_sys_message_info = (RelativeLayout) convertView
					.findViewById(R.id.rl_sys_message_info);
			holder.ll_system_all = (LinearLayout) convertView
					.findViewById(R.id.ll_system_all);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String strHead = appContext.getProperty("user.photo");
		String strSex = appContext.getProperty("user.sex");
		
		if (oList != null) {
			if (holder.iv_my_show_order_headurl != null) {
				if (strHead.equals("")) {
					//默认头像
					if(strSex.equals("1"))//女
					{
						holder.iv_my_show_order_headurl.setImageResource(R.drawable.icon_show_girl);
					}else
					{
						holder.iv_my_show_order_headurl.setImageResource(R.drawable.icon_show_boy);
					}
				} else {

					imageLoader.displayImage(strHead,
							holder.iv_my_show_order_headurl, options);
				}
			}
			// The movement method lets long content scroll inside its TextView, and the content is
			// parsed as HTML so its markup is rendered instead of shown as text.
			holder.tv_sys_message_content.setMovementMethod(ScrollingMovementMethod.getInstance());
			holder.tv_sys_message_content.setText(Html.fromHtml(oList.get(position).getContext()));
			
			// The time is written only when createtime is not blank, as a relative label produced
			// by DateUtils.formatRelativeDate.
			if (!TextHelper.isBlank(oList.get(position).getCreatetime())) {
				holder.tv_sys_message_time.setText(DateUtils
						.formatRelativeDate(oList.get(position).getCreatetime()));
			}
			
			// Urltype "-1" marks a display-only message, so the link area is hidden; visibility is
			// set in both branches because the row may be a reused one.
			if(oList.get(position).getUrltype().equals("-1"))
			{
				holder.rl_sys_message_info.setVisibility(View.GONE);
			}
			else
			{
				holder.rl_sys_message_info.setVisibility(View.VISIBLE);
			}
			// Urltype is read again at click time; values other than "0" to "3" match no branch,
			// so the shown link area then does nothing.
			holder.rl_sys_message_info.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					//url类型(-1:仅展示 0:网页， 1：我的预约支付页面， 2：行程详情页面,3 邀请历史记录)
					if(oList.get(position).getUrltype().equals("0"))
					{
						intent.setClass(mContext, WebActivity.class);
						// For a web message the url field is the page address, the title becomes
						// the page name and isClose is fixed to "0".
						bundle.putString("url", oList.get(position).getUrl());
						bundle.putString("name", oList.get(position).getTitle());
						bundle.putString("isClose", "0");
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}else if(oList.get(position).getUrltype().equals("1"))
					{//预约支付
						intent.setClass(mContext, MyOrderActivity.class);
						// The order screen always receives the fixed orderstate "300".
						bundle.putString("orderstate", "300");
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					} else if(oList.get(position).getUrltype().equals("2"))
					{//行程详情页面
						intent.setClass(mContext, MyOrderInfoActivity.class);
						// Here the url field carries the order number, passed as osn together with
						// an empty orderState.
						bundle.putString("osn", oList.get(position).getUrl());
						bundle.putString("orderState", "");
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					} else if(oList.get(position).getUrltype().equals("3"))
					{//邀请历史记录
						intent.setClass(mContext, MyInviteHistoryActivity.class);
						mContext.startActivity(intent);
					}
				}
			});
			
			// Long-pressing the content opens the activity's delete dialog for this message's
			// guid; returning false reports the long click as not consumed.
			holder.tv_sys_message_content
				.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						
						mContext.DelDialog(oList.get(position).getGuid());
						return false;
					}
				});
			
			// The same delete dialog is offered for a long press anywhere on the row's outer
			// layout.
			holder.ll_system_all
			.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					mContext.DelDialog(oList.get(position).getGuid());
					return false;
				}
			});
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_my_show_order_headurl;// 头像
		TextView tv_sys_message_title;
		TextView tv_sys_message_content;
		TextView tv_sys_message_time;
		RelativeLayout rl_sys_message_info;
		LinearLayout ll_system_all;
	}
}
