/*
 * Lists the bus lines saved as followed, newest first by CreateTime, and lets the user delete one
 * or switch its alighting reminder on or off. onCreate opens a BusLineConcernDao and binds the
 * views, then loadConcerns queries the ConcernLine table and attaches a new
 * BusLineAttentionAdapter. deleteConcern and toggleRemind each write through the DAO and then call
 * loadConcerns again, so the list follows the table. Clicks on the header rows go to
 * BusLineClickListener and clicks on list items go to BusLineItemClickListener; each is given this
 * activity.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.BusLineAttentionAdapter;
import com.valsano.smartbus.database.BusLineConcernDao;
import com.valsano.smartbus.entity.BusLineConcern;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

/**
 * @ClassName: BusLineAttentionActivity
 * @Description: (下车提醒管理页面)
 */
public class BusLineAttentionActivity extends BaseActivity {

    private LinearLayout llAlarmRemind;
    private LinearLayout llBack;

    private TextView titleText;
    private TextView rightText;

    private ListView concernListView;

	private BusLineAttentionAdapter concernAdapter;

    //数据库操作类
    private BusLineConcernDao concernDao;

    /**
     * Rows currently shown; replaced as a whole on every loadConcerns call.
     */
    private List<BusLineConcern> concernList;

    void handleItemClick(View view, int position) {
        Intent intent = new Intent();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buslineattention);

        concernDao = new BusLineConcernDao(getApplicationContext());

        initViews();
    }

    private void initViews(){
        //初始化相关控件
        llBack = (LinearLayout) findViewById(R.id.llBack);
        // The top row is bound to the llTop id and shares one click listener with the back row.
        llAlarmRemind = (LinearLayout) findViewById(R.id.llTop);

        titleText = (TextView) findViewById(R.id.titleText);
        rightText = (TextView) findViewById(R.id.rightText);

        //设置标题和右侧文字内容
        titleText.setText("下车提醒管理");
        rightText.setText("");

        BusLineClickListener listener = new BusLineClickListener(this);

        llBack.setOnClickListener(listener);
        llAlarmRemind.setOnClickListener(listener);

        //初始化listvew控件以及设置监听器
        concernListView = (ListView) findViewById(R.id.concernListView);
        concernListView
            .setOnItemClickListener(new BusLineItemClickListener(this));

        loadConcerns();
    }

    /**
     * 展示收藏线路列表
     */
    public void loadConcerns() {
        // Empties the previous list before the field is reassigned, so an adapter still holding
        // the old list sees it emptied.
        if (concernList != null) {
            concernList.clear();
        }
        concernList = BusLineConcernDao
            .queryLines("SELECT * FROM ConcernLine order by CreateTime desc ");

        // An empty result hides the list and shows a toast instead of attaching an adapter.
        if (concernList.size() > 0) {
            concernAdapter = new BusLineAttentionAdapter(this, concernList, concernListView);
            concernAdapter.notifyDataSetChanged();
            concernListView.setAdapter(concernAdapter);
        } else {
            concernListView.setVisibility(View.GONE);
            ToastUtils.showToast(getApplication(), "暂无数据");
        }

    }

    /**
     * 删除收藏
     */
    public void deleteConcern(String lineId) {
        // Reloads after deleting so the removed line drops out of the displayed list.
        concernDao.deleteLine(lineId);
        ToastUtils.showToast(getApplication(), "删除成功");
        loadConcerns();
    }

    /**
     * 开关提醒
     */
    public void toggleRemind(String lineId, BusLineConcern line)  {
        // Flips both flags together: lineOther "1" pairs with remind "on" and "0" with "off". Any
        // value other than "1" counts as off and is switched on. The change is then saved under
        // lineId and the list reloaded.
        if (line.getLineOther().equals("1")) {
            line.setLineOther("0");
            line.setLineRemind("off");
        } else {
            line.setLineOther("1");
            line.setLineRemind("on");
        }

        concernDao.updateLine(line, lineId);
        loadConcerns();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
