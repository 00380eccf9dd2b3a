/*
 * Reacts to a tap on the diamond-rules grid by copying that rule's diamonds and gold into
 * MyDiamondsActivity's shared fields. A rule of type "2" opens an input dialog prefilled with the
 * current diamond balance, handled by RechargeAmountListener. Any other type opens a detail dialog
 * handled by DetailToggleListener, whose text depends on whether the balance covers the rule's
 * diamonds.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.widget.DialogHelper;

class GoldItemClickListener implements AdapterView.OnItemClickListener {

    final MyDiamondsActivity activity;

    GoldItemClickListener(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        activity.diamonds = activity.diamondRules.get(position).getDiamonds();
        activity.gold = activity.diamondRules.get(position).getGold();
        String type = activity.diamondRules.get(position).getType();

        // A parse failure is swallowed and also skips the balance parse, so the comparison below
        // then uses whatever counts were left from earlier.
        try {
            activity.diamondCount = Long.parseLong(activity.diamonds);
            activity.balanceCount = Long.parseLong(activity.diamondBalance);
        } catch (Exception e) {
        }

        if (type.equals("2")) {

            DialogHelper.showInputDialog(activity,
                    "请输入需兑换成金币的钻石数量", "当前剩余钻石" + activity.diamondBalance, "", activity.diamondBalance,
                    "", 1, new RechargeAmountListener(this));

        } else {

            String txt = "", footer = "", content = "";

            if (activity.balanceCount < activity.diamondCount) {
                txt = "";
                footer = "";
                content = "";
            } else {
                txt = "钻石可兑换为金币，\n金币不可转化为钻石。确认兑换？";
                footer = "";
                content = "";
            }

            DialogHelper.showDetailDialog(activity, "", txt, footer,
                    content, new DetailToggleListener(this));
        }
    }
}
