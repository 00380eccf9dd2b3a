package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.widget.DialogHelper;

/**
 * Item-click listener for the diamonds grid. Depending on the item type it
 * either lets the user enter a diamond count via a dialog or forwards the
 * item's diamonds and gold to {@link MyDiamondsActivity}'s
 * {@code exchangeDiamonds(diamonds, gold)}.
 */
class DiamondsItemClickListener implements AdapterView.OnItemClickListener {

    final MyDiamondsActivity activity;

    DiamondsItemClickListener(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {

        activity.gold = activity.goldRules.get(position).getGold();
        activity.diamonds = activity.goldRules.get(position).getDiamonds();
        String type = activity.goldRules.get(position).getType();

        try {
            activity.diamondCount = Long.parseLong(activity.diamonds);
            activity.balanceCount = Long.parseLong(activity.diamondBalance);
        } catch (Exception e) {
        }

        if (type.equals("")) {
            DialogHelper
                    .showInputDialog(activity, "", "", "", "", "", 2,
                            new DiamondsDialogCallback(this));
        } else {
            activity.showChoiceDialog(activity.diamonds, activity.gold);
        }

    }

}
