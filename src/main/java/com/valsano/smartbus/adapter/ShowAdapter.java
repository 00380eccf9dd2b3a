/*
 * Feeds a list of Shows records into an AdapterView, one row per record with its fields and a
 * status label and icon. The list is held by reference, so AddMoreData, InsertData and RemoveData
 * edit the caller's list and then call notifyDataSetChanged. getView reuses a recycled row only
 * when its id equals a fixed numeric id; otherwise it inflates a new row and looks up each child
 * once into a ShowViewHolder kept as the row's tag.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Show.Shows;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.EmojiTextView;
import com.valsano.smartbus.widget.RefreshListView;

import java.util.List;

/**
 * 广告适配器
 */
public class ShowAdapter extends BaseAdapter {
	private RefreshListView listView;
	private LayoutInflater mInflater;
	/**
	 * The same list GetData returns; edits made from outside appear only after
	 * notifyDataSetChanged.
	 */
	public List<Shows> list;
	private Context currentContext;

	public ShowAdapter(Context _cxt, List<Shows> data,RefreshListView listView) {
		currentContext = _cxt;
		this.listView=listView;
		list=data;
		mInflater = (LayoutInflater) currentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * 添加更多数据
	 * @param data
	 */
	public void AddMoreData(List<Shows> data){
		list.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * 获取集合
	 * @return
	 */
	public List<Shows> GetData(){
		return list;
	}
	
	/**
	 * 插入数据
	 * @param data
	 */
	public void InsertData(List<Shows> data){
		// Index 0 puts the whole batch ahead of existing rows in its own order: [a, b] inserted
		// into [c] gives [a, b, c].
		list.addAll(0, data);
		notifyDataSetChanged();
	}
	
	/**
	 * 根据对象删除指定项
	 * @param obj
	 */
	public void RemoveData(Shows obj){
		// Matches by guid with TextUtils.equals, so two null guids count as equal; only the first
		// match is removed, and the break stops the loop before the stale count is reused. With no
		// match nothing changes and no redraw is asked for.
		int count=list.size();
		Shows temp;
		for(int m=0;m<count;m++){
			temp=list.get(m);
			if(TextUtils.equals(temp.getGuid(), obj.getGuid())){
				list.remove(m);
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
		// Ids are positions, so a row's id changes when rows are inserted or removed before it.
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Shows s=list.get(position);
		ShowViewHolder holder;
		// 判断将要显示的行号position是否已经存在缓存中
		if (convertView != null && convertView.getId() == 2131296592) {
			// 存在convertView为缓存的view
			holder = (ShowViewHolder) convertView.getTag();// 从缓存中取出ViewHolder
		} else {
			// 不存在,要新创建view
			holder = new ShowViewHolder(this);
			// A null parent means the layout's root layout_ attributes are not applied.
			convertView = mInflater.inflate(R.layout.fragment_showlist, null);
			holder.guid = (TextView) convertView.findViewById(R.id.showlist_id);
			holder.rangeDesc= (TextView) convertView.findViewById(R.id.showlist_city);
			holder.cost= (TextView) convertView.findViewById(R.id.showlist_price);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.showlist_createtime);
			holder.statusText= (TextView) convertView.findViewById(R.id.showlist_status);
			holder.statusIcon= (ImageView) convertView.findViewById(R.id.showlist_statusicon);
			holder.typeIcon=  (ImageView)  convertView.findViewById(R.id.showlist_typeicon);
			holder.screenCount= (TextView) convertView.findViewById(R.id.showlist_screencount);
			holder.showType= (TextView) convertView.findViewById(R.id.showlist_showstype);
			holder.content= (EmojiTextView) convertView.findViewById(R.id.showlist_content);
			holder.contentText= (TextView) convertView.findViewById(R.id.showlist_cont);
			holder.showUrl= (TextView) convertView.findViewById(R.id.showlist_showurl);
			holder.successTime= (TextView) convertView.findViewById(R.id.showlist_successtime);
		}

		// 设置TextView显示的内容，即我们存放在动态数组中的数据
		holder.guid.setText(s.getGuid());
		holder.rangeDesc.setText(s.getRangeDesc());
		holder.content.setEmojiText(s.getShowContent());
		holder.contentText.setText(s.getShowContent());
		int cost =TextHelper.toInt(s.getCost());
		holder.cost.setText(cost+"");
		holder.successTime.setText(s.getSuccessTime());
		holder.createTime.setText(s.getCreateTime());
		holder.screenCount.setText(s.getScreenCount());
		holder.showType.setText(s.getShowType());
		holder.showUrl.setText(s.getShowUrl());
		// Status "1" gives the success text and icon, "2" the failure pair, any other value, null
		// included, the under-review pair; calling equals on the literal keeps a null status from
		// throwing.
		if ("1".equals(s.getStatus())) {
			holder.statusText.setText("成功");
			holder.statusIcon.setImageResource(R.drawable.ico_single_success);
		}else if ("2".equals(s.getStatus())) {
			holder.statusText.setText("失败");
			holder.statusIcon.setImageResource(R.drawable.ico_single_fail);
		} else {
			holder.statusText.setText("审核中");
			holder.statusIcon.setImageResource(R.drawable.ico_single_verify);
		}
		//广告类型图标
		if ("1".equals(s.getShowType())) {
			holder.typeIcon.setBackgroundResource(R.drawable.qb_txt_ico);
		}else{
			holder.typeIcon.setBackgroundResource(2130838018);
		}
		// Set on every call, reused rows included, so the tag always holds the holder just filled.
		convertView.setTag(holder);// 绑定ViewHolder对象
		
		return convertView;
	}
	
	
}
