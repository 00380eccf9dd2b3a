/*
 * Loads the user's diamond records in the background behind a loading dialog, then showGroups
 * turns them into an expandable list. Records are grouped by month, in order of first appearance.
 * Within a month, records are merged by source into one row that holds a count and a summed
 * amount.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.MyExpandableListAdapter;
import com.valsano.smartbus.entity.Diamond;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 钻石明细（按月分组，每组按来源汇总）
public class MyDiamondsListNewActivity extends BaseActivity {
	LoadingDialog progressDialog;
	private ExpandableListView listView;
	private User.Data user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diamonds_list_new);
		user = ((AppContext) getApplication()).getLoginInfo();
		findViewById(R.id.ll_top_back).setOnClickListener(new NewDiamondListClickListener(this));
		listView = (ExpandableListView) findViewById(R.id.expandableListView);
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("加载中");
		progressDialog.show();
		new NewDiamondListFetchThread(this, user.getUserGuid(), user.getToken(), new NewDiamondListHandler(this)).start();
	}

	final void showGroups(List<Diamond.DiamondsNew> diamonds) {
		List<String> groups = new ArrayList<String>();
		HashMap<Object, List<Diamond.DiamondModel>> children = new HashMap<Object, List<Diamond.DiamondModel>>();
		for (Diamond.DiamondsNew item : diamonds) {
			String time = item.getCreateTime();
			// The month key is the first seven characters of the create time; shorter strings are
			// used whole.
			String month = time.length() >= 7 ? time.substring(0, 7) : time;
			int group = groups.indexOf(month);
			if (group < 0) {
				groups.add(month);
				group = groups.size() - 1;
				// Child lists are keyed by the boxed Integer group index, not by the month text.
				children.put(group, new ArrayList<Diamond.DiamondModel>());
			}
			Diamond.DiamondModel model = null;
			for (Diamond.DiamondModel m : children.get(group)) {
				if (m.getSource().equals(item.getSource())) {
					model = m;
				}
			}
			if (model == null) {
				model = new Diamond.DiamondModel();
				model.setSource(item.getSource());
				model.setNum("0");
				model.setTotal("0");
				children.get(group).add(model);
			}
			// num counts records and total sums amounts as a double string. For example, two
			// records of one source with "3" and "2.5" give num "2" and total "5.5".
			model.setNum(String.valueOf(Integer.parseInt(model.getNum()) + 1));
			model.setTotal(String.valueOf(Double.parseDouble(model.getTotal()) + Double.parseDouble(item.getDiamonds())));
		}
		listView.setAdapter(new MyExpandableListAdapter(this, groups, children));
		// Every group is expanded right after the adapter is set.
		for (int i = 0; i < groups.size(); i++) {
			listView.expandGroup(i);
		}
	}
}
