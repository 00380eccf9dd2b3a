/*
 * Handles taps on the red-packet form: switching packet type, going back, opening the help page,
 * and validating then sending. With redPacketType 1 the amount field holds the total, and with 2
 * it holds the amount per packet. Send checks run in a fixed order and stop at the first failure
 * with a toast or dialog. Only when all checks pass is the button disabled and publishRedpacket
 * called; AddRedpacketHandler re-enables the button when the reply arrives.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;

import java.io.UnsupportedEncodingException;

class RedpacketClickListener implements View.OnClickListener {
    
    final ShowAddRedpacketActivity activity;

    RedpacketClickListener(ShowAddRedpacketActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent data;
        Bundle bundle;
        data = new Intent();
        bundle = new Bundle();
        switch (v.getId()) {
        // The amount field is converted so the packets keep about the same total: going from type
        // 1 to 2 divides by the count, and going back multiplies.
        case R.id.layout_selTypePic:
            String money = activity.amountEdit.getText().toString();
            String num = activity.countEdit.getText().toString();
            // 由拼手气变成普通红包
            if (activity.redPacketType == 1) {
                activity.coverImage.setVisibility(View.GONE);
                activity.amountEdit.setHint("单个金额");
                activity.hintLabel.setText("当前为普通红包，");
                activity.titleLabel.setText("改为拼手气红包");
                activity.redPacketType = 2;
                // Conversion runs only when both fields are non-empty and non-zero, which also
                // keeps the divisor from being zero.
                if (money.length() > 0 && num.length() > 0
                        && Long.parseLong(money + "") != 0L
                        && Long.parseLong(num + "") != 0L) {
                    // Integer division drops the remainder, so a total of 10 over 3 packets gives
                    // 3 per packet.
                    long singleMoney = Long.parseLong(money + "")
                            / Long.parseLong(num + "");
                    long sumMoney = Long.parseLong(num + "") * singleMoney;
                    activity.amountEdit.setText(new StringBuilder(String.valueOf(singleMoney))
                            .toString());
                }
            } else {
                // 由普通变成手气红包
                activity.coverImage.setVisibility(View.VISIBLE);
                activity.amountEdit.setHint("总金额");
                activity.hintLabel.setText("当前为拼手气红包，");
                activity.titleLabel.setText("改为普通红包");
                activity.redPacketType = 1;
                if (money.length() > 0 && num.length() > 0
                        && Long.parseLong(money + "") != 0L
                        && Long.parseLong(num + "") != 0L) {
                    // For example, 3 per packet with 3 packets becomes a total of 9.
                    long sumMoney = Long.parseLong(money + "")
                            * Long.parseLong(num + "");
                    activity.amountEdit.setText(new StringBuilder(String.valueOf(sumMoney))
                            .toString());
                }
            }
            break;
        case R.id.layout_back:
            activity.finish();
            break;
        // Opens the coin red-packet help page in WebActivity, with a title and isClose "1".
        case R.id.layout_menu:
            Logger.error("http://push.busapp.example:9999/UserCenter/question_redpacket.html");
            data.setClass(activity, WebActivity.class);
            bundle.putString("url",
                    "http://push.busapp.example:9999/UserCenter/question_redpacket.html");
            bundle.putString("name", "金币红包");
            bundle.putString("isClose", "1");
            data.putExtras(bundle);
            activity.startActivity(data);
            break;

        case R.id.button_send:
            
            // An empty city stops sending before login is even checked.
            if (activity.city.equals("")) {
                ToastUtils.showToast(activity.getApplication(),
                        "城市不能为空,请选择城市!");
                return;
            }
            if (!activity.appContext.isLogin()) {
                ToastUtils.showToast(activity.getApplication(),
                        R.string.not_login);
                return;
            }
            // cost is read from amountLabel, not amountEdit, so for a normal packet it is the
            // product the text watcher computed, for example 5 per packet × 4 = 20.
            activity.cost = activity.amountLabel.getText().toString().trim();

            // A blank nickname skips every check and only shows the set-nickname dialog.
            if (!TextHelper.isBlank(activity.currentUser.getNickname())) {
                activity.redPacketPrice = activity.amountEdit.getText().toString().trim();
                activity.redPacketNum = activity.countEdit.getText().toString().trim();
                activity.redPacketContent = activity.messageEdit.getText().toString().trim();

                if (TextHelper.isBlank(activity.redPacketPrice)) {
                    activity.amountEdit.requestFocus();
                    ToastUtils.showToast(activity.getBaseContext(), "金币不能为空！");
                    return;
                } else if (TextHelper.isBlank(activity.redPacketNum)) {
                    activity.countEdit.requestFocus();
                    ToastUtils.showToast(activity.getBaseContext(), "红包个数不能为空！");
                    return;
                } else if (Long.parseLong(activity.redPacketNum) <= 0) {
                    activity.countEdit.requestFocus();
                    ToastUtils.showToast(activity.getBaseContext(), "红包个数不能为0！");
                    return;
                } else if (Integer.parseInt(activity.redPacketNum) > activity.maxCount) {
                    activity.countEdit.requestFocus();
                    ToastUtils.showToast(activity, "一次最多发" +
                            activity.maxCount + "个红包");
                    return;
                }
                // In a lucky packet every packet needs at least one coin, so a total of 5 for 6
                // packets is rejected.
                if (activity.redPacketType == 1) {
                    if (Long.parseLong(activity.cost) < Long
                            .parseLong(activity.redPacketNum)) {
                        activity.amountEdit.requestFocus();
                        ToastUtils.showToast(activity, "总金额不能低于红包个数");
                        return;
                    }
                    if (Long.parseLong(activity.cost) <= 0) {
                        activity.amountEdit.requestFocus();
                        ToastUtils.showToast(activity, "总金额不能为0");
                        return;
                    }

                } else {
                    if (Long.parseLong(activity.cost) <= 0) {
                        activity.amountEdit.requestFocus();
                        ToastUtils.showToast(activity, "金额不能为0");
                        return;
                    }
                }
                // maxTotal comes from the limits request. The next check compares cost with the
                // coin balance in score and offers the exchange dialog instead of a plain toast.
                if (Long.parseLong(activity.cost) > activity.maxTotal) {
                    activity.amountEdit.requestFocus();
                    ToastUtils.showToast(activity, "总金额不能高于" +
                            activity.maxTotal);
                    return;
                }
                if (Long.parseLong(activity.cost) > Long
                        .parseLong(activity.score)) {
                    DialogHelper.showDetailDialog(activity, "", "金币不足，请修改红包金额或兑换足够金币。", "去兑换", "知道了",
                            new ExchangeDialogListener(this));
                    return;
                }
                // An empty greeting is replaced with the default blessing before the length check.
                if (TextHelper.isBlank(activity.redPacketContent)) {
                    activity.redPacketContent = "恭喜发财，大吉大利";
                }
                // Length is counted in GB2312 bytes, where a Chinese character takes two bytes and
                // ASCII one. The 40-byte cap therefore allows 20 Chinese characters or 40 ASCII
                // letters, and len stays 0 if the encoding is unavailable.
                int len = 0;
                try {
                    len = activity.redPacketContent
                            .toString().getBytes("GB2312").length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (len > 40) {
                    ToastUtils.showToast(activity.appContext,
                            "文字不能超过20个");
                    return;
                }

                // 防止用户点击2次发送按钮
                activity.sendButton.setEnabled(false);

                // 发送红包
                activity.publishRedpacket(String.valueOf(activity.redPacketType),
                        activity.cost,
                        activity.redPacketNum, activity.redPacketContent);
            } else {
                // 弹出询问框提示setNickName
                DialogHelper.showDetailDialog(activity, "提示", "请先设置昵称！", "去设置", "取消",
                        new NicknameDialogListener(this));
            }
            break;
        }
    }
}
