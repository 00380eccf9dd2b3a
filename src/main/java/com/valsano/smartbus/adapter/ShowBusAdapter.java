/*
 * Lists BusesModel.Buses records as rows with an id, store name, screen count and check box, and
 * keeps check states in a static map keyed by row position. Each new instance replaces that map
 * and marks every current position false, so all instances share whichever map was made last.
 * getView reads the check state for each row from the map, and the three getters at the end return
 * fields of the record at a given position.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Bus.BusesModel;
import com.valsano.smartbus.util.TextHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 播放车辆适配器
 */
public class ShowBusAdapter extends BaseAdapter {
    private Context currentContext;
    private ListView listView;
    private LayoutInflater mInflater;
    public List<BusesModel.Buses> list;
    private int checkedIndex=-1;
    /**
     * Static, so it outlives any one adapter; outside code reads and writes it through
     * getIsSelected. Keys are row positions, not bus ids.
     */
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * 传递上下文与列表值
     * @param _cxt
     * @param _data
     * @param listView
     */
    public ShowBusAdapter(Context _cxt, List<BusesModel.Buses> _data,ListView listView) {
        this.currentContext = _cxt;
        this.listView=listView;
        list = _data;
        mInflater = (LayoutInflater) currentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must exist before initDate, which writes into it through getIsSelected.
        isSelected = new HashMap<Integer, Boolean>();  
        initDate();
    }
    
   
    public static HashMap<Integer, Boolean> getIsSelected() {  
        return isSelected;  
    }  
  
    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {  
        ShowBusAdapter.isSelected = isSelected;  
    }  
    
    /**
     * Seeds one false entry per current row: with three buses the map holds keys 0, 1 and 2, each
     * false. Rows added later get no entry until someone puts one.
     */
    private void initDate(){
        for (int i = 0; i < list.size(); i++) { 
             getIsSelected().put(i, false);
       }
    }
    
    /**
     * 添加更多数据
     * @param data
     */
    public void AddMoreData(List<BusesModel.Buses> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 获取集合
     * @return
     */
    public List<BusesModel.Buses> GetData() {
        return list;
    }

    /**
     * 插入数据
     * @param data
     */
    public void InsertData(List<BusesModel.Buses> data) {
        list.addAll(0, data);
        notifyDataSetChanged();
    }

    /**
     * 根据对象删除指定项
     * @param obj
     */
    public void RemoveData(BusesModel.Buses obj) {
        // Removes only the first bus whose ID matches, comparing with the null-tolerant
        // TextUtils.equals, and redraws once; with no match nothing happens.
        int count = list.size();
        BusesModel.Buses temp;
        for (int m = 0; m < count; m++) {
            temp = list.get(m);
            if (TextUtils.equals(temp.getID(), obj.getID())) {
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
        // Ids are positions, so they shift when rows before them are inserted or removed.
        return position;
    }

    @SuppressWarnings("unused")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BusesModel.Buses chatmessage = list.get(position);
        BusItemHolder holder;
        // 判断将要显示的行号position是否已经存在缓存中
        if (convertView != null && convertView.getId() == 2131296659) {
            // 存在convertView为缓存的view,取出ViewHolder
            holder = (BusItemHolder) convertView.getTag();
        } else {
            // 不存在,要新创建view
            holder = new BusItemHolder(this);
            // A null parent means the layout's root layout_ attributes are not applied.
            convertView = mInflater.inflate(R.layout.fragment_showbuslist, null);
            holder.busLineId = (TextView) convertView.findViewById(R.id.showbuslist_id);
            holder.storeName = (TextView) convertView.findViewById(R.id.showbuslist_storename);
            holder.macCount = (TextView) convertView.findViewById(R.id.showbuslist_showmac);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.showbuslist_check);
        }

        // 设置TextView显示的内容，即我们存放在动态数组中的数据
        holder.busLineId.setText(chatmessage.getID());
        holder.storeName.setText(chatmessage.getStoreName());
        // The count is shown with the 屏 suffix appended.
        holder.macCount.setText(chatmessage.getMacCount()+"屏"); 
        // The checked state is read by position. A row with no key in the map is shown unchecked.
        Boolean checked = getIsSelected().get(position);
        holder.checkBox.setChecked(checked != null && checked);  
        convertView.setTag(holder);//绑定ViewHolder对象
       
        return convertView;
    }


    
    public String getBusLineID(int position){
        BusesModel.Buses chatmessage = list.get(position);
       String busid= chatmessage.getID();
        return busid;
    
    }
    public String getBusLineName(int position){
        BusesModel.Buses chatmessage = list.get(position);
       String storeName= chatmessage.getStoreName();
        return storeName;
    
    }
    /**
     * The cast selects TextHelper.toInt's Object overload; like the two getters above, a position
     * outside the list makes list.get throw.
     */
    public int getMacCount(int position){
        BusesModel.Buses chatmessage = list.get(position);
    int   macCount= TextHelper.toInt((Object) chatmessage.getMacCount());
        return macCount;
    
    }
  
    
}
