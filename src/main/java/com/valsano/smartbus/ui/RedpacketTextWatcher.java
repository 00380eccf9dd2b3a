/*
 * Recomputes the total in amountLabel on each text change, reading amountEdit and countEdit
 * directly instead of the changed text s. For type 1 the label copies the amount; for type 2 it
 * shows amount × count. Its warnings are only toasts; the blocking checks live in
 * RedpacketClickListener.
 */
package com.valsano.smartbus.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.valsano.smartbus.util.ToastUtils;

class RedpacketTextWatcher implements TextWatcher {

    final ShowAddRedpacketActivity activity;

    RedpacketTextWatcher(ShowAddRedpacketActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        long sumMoney = 0;
        long singleMoney = 0;
        long moneyCount = 0;
        boolean isMoneyChanged = false;
        boolean isNumChanged = false;
        if (activity.amountEdit.getText().length() > 0) {
            isMoneyChanged = true;
        }
        if (activity.countEdit.getText().length() > 0) {
            isNumChanged = true;
        }
        String money = activity.amountEdit.getText().toString()
                .trim();
        String num = activity.countEdit.getText().toString().trim();
        // Parsing stops at the first failure, so an empty count leaves both values at 0, and an
        // empty amount leaves sumMoney at 0.
        try {
            moneyCount = Long.parseLong(num);
            sumMoney = Long.parseLong(money);
        } catch (Exception e) {
            e.toString();
        }
        if (moneyCount > 100)
            ToastUtils.showToast(activity,
                    "一次最多发100个红包");
        if (activity.redPacketType == 1) {
            if (sumMoney < moneyCount)
                ToastUtils.showToast(activity,
                        "总金额不能低于红包个数");
            if (isMoneyChanged) {
                activity.amountLabel.setText(money);
            } else {
                activity.amountLabel.setText("0");
            }
        } else if (activity.redPacketType == 2) {
            // For example, 5 per packet and 4 packets gives 20; if either field is empty, the
            // label shows 0.
            if (isMoneyChanged & isNumChanged) {
                try {
                    singleMoney = Long.parseLong(money);
                    sumMoney = moneyCount * singleMoney;
                } catch (Exception e) {

                }
                activity.amountLabel.setText(String
                        .valueOf(sumMoney));
            } else {
                activity.amountLabel.setText("0");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
