/*
 * Shows ShowStyles records as selectable rows with name, description, cost, a label and a remotely
 * loaded image, and keeps one radio selection by position in checkedIndex. The first drawn row
 * whose guid equals CommonTempGuid becomes the initial selection; later, ShowModelCheckListener
 * updates checkedIndex and unchecks the old button. Each radio button's view id is set to its row
 * position, which is how the listener finds the old button again. The list is held by reference,
 * so the add, insert and remove methods edit the caller's list and then redraw.
 */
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Show.Shows;
import com.valsano.smartbus.entity.ShowStyle.ShowStyles;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 广告适配器
 */
public class ShowModelAdapter extends BaseAdapter {
	ListView listView;
	private LayoutInflater mInflater;
	public List<ShowStyles> list;
	private Context currentContext;
	/**
	 * Guid of the style to preselect; rows are compared against it only while checkedIndex is -1.
	 */
	private String CommonTempGuid;
	/**
	 * Universal Image Loader's shared singleton.
	 */
	public ImageLoader imageLoader=ImageLoader.getInstance();
	public ShowModelAdapter(Context _cxt, List<ShowStyles> data,ListView listView,String CommonTempGuid) {
		currentContext = _cxt;
		this.listView=listView;
		list=data;
		this.CommonTempGuid=CommonTempGuid;
		mInflater = (LayoutInflater) currentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * 添加更多数据
	 * @param data
	 */
	public void AddMoreData(List<ShowStyles> data){
		list.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * 获取集合
	 * @return
	 */
	public List<ShowStyles> GetData(){
		return list;
	}
	
	/**
	 * 插入数据
	 * @param data
	 */
	public void InsertData(List<ShowStyles> data){
		list.addAll(0, data);
		notifyDataSetChanged();
	}
	
	/**
	 * 根据对象删除指定项
	 * @param obj
	 */
	public void RemoveData(Shows obj){
		// Matches the given Shows guid against each ShowStyles guid with TextUtils.equals and
		// removes only the first match.
		int count=list.size();
		ShowStyles temp;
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
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ShowStyles s=list.get(position);
		 // Built on every call: a fixed-resource placeholder while loading and on failure, memory
		 // and disk caching, and RGB_565 bitmaps at two bytes per pixel instead of four.
		 DisplayImageOptions options=  new DisplayImageOptions.Builder()
		 .showImageOnLoading(2130838018).showImageOnFail(2130838018)
		 .cacheInMemory(true).cacheOnDisk(true)
		 .bitmapConfig(Bitmap.Config.RGB_565).displayer(new  ImageDisplayer()).build();
		ShowModelViewHolder holder;
		// 判断将要显示的行号position是否已经存在缓存中
		if (convertView != null && convertView.getId() == 2131296673) {
			// 存在convertView为缓存的view
			holder = (ShowModelViewHolder) convertView.getTag();// 从缓存中取出ViewHolder
		} else {
			// 不存在,要新创建view
			holder = new ShowModelViewHolder(this);
			convertView = mInflater.inflate(R.layout.fragment_showchooselist, null);
			holder.guid = (TextView) convertView.findViewById(2131296844);
			holder.typeName = (TextView) convertView.findViewById(R.id.showchooselist_typename);
			holder.picTemp= (RelativeLayout) convertView.findViewById(R.id.showchooselist_temp);
			holder.typeDesc= (TextView) convertView.findViewById(R.id.showchooselist_typedesc);
			holder.hotType= (TextView) convertView.findViewById(R.id.showchooselist_typestatus);
			holder.typeImage= (ImageView) convertView.findViewById(R.id.showchooselist_image);
			holder.picUrl= (TextView) convertView.findViewById(R.id.showchooselist_picurl);
			holder.typeImageUrl= (TextView) convertView.findViewById(R.id.showchooselist_typeimageurl);
			holder.cost= (TextView) convertView.findViewById(R.id.showchooselist_cost);
			holder.typecheck= (RadioButton) convertView.findViewById(R.id.showchooselist_check);
		}

		// 设置TextView显示的内容，即我们存放在动态数组中的数据
		holder.guid.setText(s.getGuid());
		holder.typeName.setText(s.getTypeName());
		holder.typeDesc.setText(s.getTypeDesc());
		holder.cost.setText(s.getCost());
	    // HotType "0" shows the hot label; any other value, and a value TextHelper.isBlank treats
	    // as blank, shows the recommend label.
	    if(!TextHelper.isBlank(s.getHotType())){
	    	if(s.getHotType().equals("0")){
	    		holder.hotType.setText("热门");	
			}
			else {
				holder.hotType.setText("推荐");
			}
	    }else{
	    	holder.hotType.setText("推荐");	
	    }
		holder.picUrl.setText(s.getPicUrl());
		holder.typeImageUrl.setText(s.getTypeImage());
		imageLoader.displayImage(s.getTypeImage(), holder.typeImage,options);
		// With focus and clicks off, the button leaves touches to the list row, and its state
		// changes only through setChecked.
		holder.typecheck.setFocusable(false);
		holder.typecheck.setClickable(false);
		
		// s.getGuid() must not be null here. While nothing is checked, the matching row's position
		// is stored as the current selection.
		if(checkedIndex==-1 && s.getGuid().equals(CommonTempGuid)){
			Logger.error(checkedIndex+"checkedIndex");
			Logger.error(CommonTempGuid+"CommonTempGuid");
			checkedIndex=position;
		}
		// setChecked runs while a reused button still has its previous id and listener; the new id
		// and a fresh listener come after. Row 4 shows checked only when checkedIndex is 4.
		holder.typecheck.setChecked(checkedIndex==position);
		holder.typecheck.setId(position);
		holder.typecheck.setOnCheckedChangeListener(new ShowModelCheckListener(this));
		convertView.setTag(holder);// 绑定ViewHolder对象
		
		return convertView;
	}
	
	/**
	 * Package-private so ShowModelCheckListener can read and replace it; -1 means nothing is
	 * selected yet.
	 */
	int checkedIndex=-1;
	
	
}
