package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Ad.AdModel;
import com.valsano.smartbus.entity.Privince.Privinces.Citys;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 广告列表适配器
 */
public class AdAdapter extends BaseAdapter {
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private Context currentContext;
	private ListView listView;
	private List<AdModel> list;
	private List<Citys> citys;
	private LayoutInflater mInflater;

	public AdAdapter(Context context, List<AdModel> alist,ListView lv) {
		currentContext = context;
		listView = lv;
		list = alist;
		citys = citys;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/***
	 * 更多数据添加
	 */
	public void AddMoreData(List<AdModel> mlist) {
		// 合并新的记录
		list.addAll(mlist);
		// 通知数据已经改变
		notifyDataSetChanged();
	}

	/***
	 * 获取合并后的数据
	 * 
	 * @return
	 */
	public List<AdModel> GetData() {
		return list;
	}

	/***
	 * 插入最新数据
	 * 
	 * @param nlist
	 */
	public void InsertData(List<AdModel> nlist) {
		// New items go to the head in their own order, ahead of existing ones.
		list.addAll(0, nlist);
		notifyDataSetChanged();
	}

	/***
	 * 删除数据
	 * 
	 * @param mlist
	 */
	public void RemoveData(AdModel mlist) {
		// Guids are compared by value. The loop breaks after the
		// first removal, so at most one entry goes per call and the later indices are never read
		// after shifting.
		for (int i = 0, j = list.size(); i < j; i++) {
			if (TextUtils.equals(list.get(i).getGuid(), mlist.getGuid())) {
				list.remove(i);
				notifyDataSetChanged();
				break;
			}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130838113) // 设置图片在下载期间显示的图片
				.showImageOnFail(2130838113) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ViewHolder vh;
		final AdModel newsM = (AdModel) list.get(position);

		// A recycled view is reused only when its id is listview_news. Any other view is replaced
		// by a fresh inflate.
		if (convertView == null || convertView.getId() != R.id.listview_news) {
			vh = new ViewHolder();

			convertView = mInflater.inflate(R.layout.gallery_item1, null);

			vh.ivImg = (ImageView) convertView.findViewById(R.id.ivImage);
			vh.ivReadStatus = (TextView) convertView
					.findViewById(R.id.ivNewdot);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		imageLoader.displayImage(newsM.getADImage(), vh.ivImg,
				options);
		// getReadstatus must be non-null. Only "0" shows the unread dot, and every other value
		// hides it.
		if (newsM.getReadstatus().equals("0")) {
			// 未读
			vh.ivReadStatus.setVisibility(View.VISIBLE);
		} else {
			vh.ivReadStatus.setVisibility(View.GONE);
		}
		// The tag is set after every bind, so freshly inflated views carry their holder for later
		// reuse.
		convertView.setTag(vh);

		return convertView;
	}

	private class ViewHolder {
		ImageView ivImg;
		TextView ivReadStatus;
	}

}
