/*
 * Tapping a gold package records its diamond and gold amounts on MyDiamondsNewActivity and opens
 * the pay-channel dialog.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.entity.GoldRule;

// 积分商城：点金币套餐，选择支付方式
class GridItemClickListener implements AdapterView.OnItemClickListener {
	final MyDiamondsNewActivity activity;

	GridItemClickListener(MyDiamondsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes goldRules directly, so the grid must have no header row.
		GoldRule.GoldRuleList rule = activity.goldRules.get(position);
		activity.goldAmount = rule.getDiamonds();
		activity.goldCount = rule.getGold();
		// The dialog is given gold first and diamonds second, the reverse of the order of the
		// fields set above.
		activity.showChoiceDialog(rule.getGold(), rule.getDiamonds());
	}
}
