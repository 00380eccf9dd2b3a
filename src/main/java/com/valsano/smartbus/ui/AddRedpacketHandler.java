/*
 * Turns worker-thread results from the red-packet form into screen changes on the main thread.
 * Each message's what code picks a branch, and every branch also needs a non-null obj. Codes 1 and
 * 0 carry the send reply, 9 and 8 carry the user's limits, and -1 carries an AppException. A
 * successful send builds a ChatMessage from the server reply plus the values the activity
 * collected, then returns it as the activity result and closes the screen. The handler shares
 * state with the activity by reading and writing its fields directly.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Amount;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.SendRedPacket;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.ToastUtils;

class AddRedpacketHandler extends Handler {

    final ShowAddRedpacketActivity activity;

    AddRedpacketHandler(ShowAddRedpacketActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is closed for every message, before any branch runs, so a rejected or
        // failed request also clears it.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (msg.what == 1 && msg.obj != null) {
            SendRedPacket sendRedPacket = (SendRedPacket) msg.obj;
            SendRedPacket.SendRedPacketModel data = sendRedPacket.data;
            // Any send reply re-enables the button that RedpacketClickListener disabled before the
            // request.
            activity.sendButton.setEnabled(true);
            // Code 100 is the success code; SendRedpacketThread posts what 1 only for that code,
            // so this repeats its check.
            if (sendRedPacket.getCode() == 100) {
                // The message mixes the reply's giver nickname, time, rguid, photo and
                // registration id with the form values saved when Send was tapped; for example,
                // redPacketType 1 is stored as showRangeType "1".
                activity.chatMessage = new ChatMessage();
                activity.chatMessage.setCreateTime(DateUtils.getCurrentDateTime());
                activity.chatMessage.setSuccessTime(DateUtils.getCurrentDateTime());
                activity.chatMessage.setReceiveNickName(data.getGiveNickName());
                activity.chatMessage.setReceiveTime(data.getTime());
                activity.chatMessage.setReceiveRGuid(data.getRguid());
                activity.chatMessage.setType(activity.showType);
                activity.chatMessage.setReceiveContent(
                        activity.redPacketContent);
                activity.chatMessage.setReceivePhoto(data.getGivePhoto());
                activity.chatMessage.setShowRangeType(String.valueOf(activity.redPacketType));
                activity.chatMessage.setRedPacketPrice(activity.redPacketPrice);
                activity.chatMessage.setRedPacketNum(activity.redPacketNum);
                activity.chatMessage.setReceiveRegisterID(data.getRegistrationId());
                activity.chatMessage.setCost(activity.cost);
                activity.chatMessage.setSendMemberGuid(activity.currentUser.getUserGuid());
                activity.chatMessage.setCityName(activity.city);
                activity.chatMessage.setStatus("1");
                activity.chatMessage.setSendNickName(activity.currentUser.getNickname());
                activity.chatMessage.setReceiveSex(activity.currentUser
                        .getSex());
                // The built message goes to redpacketApi.insertMessage, and its return value is
                // kept in sendId.
                activity.sendId = activity.redpacketApi
                        .insertMessage(activity.chatMessage);

                // The result carries state "1", the cost string and the whole ChatMessage under
                // "showsAll". setResult with code 4 runs before finish so that the caller receives
                // it.
                Intent data2 = new Intent();
                Bundle bundle = new Bundle();
                data2.putExtra("strState", "1");
                data2.putExtra("strCost", activity.cost);
                bundle.putSerializable("showsAll", activity.chatMessage);
                data2.putExtras(bundle);
                activity.setResult(4, data2);

                activity.finish();
            }
        } else if (msg.what == 0 && msg.obj != null) {
            // Codes 101 and above are server errors: the server's text is toasted and the button
            // is re-enabled so the user can retry. A lower code changes nothing except closing the
            // dialog.
            SendRedPacket sendRedPacket = (SendRedPacket) msg.obj;
            SendRedPacket.SendRedPacketModel data = sendRedPacket.data;
            if (sendRedPacket.getCode() >= 101) {
                ToastUtils.showToast(activity.getBaseContext(),
                        sendRedPacket.getMsg());
                activity.sendButton.setEnabled(true);
            }
        } else if (msg.what == 9 && msg.obj != null) {
            Amount all = (Amount) msg.obj;
            if (all != null) {
                activity.amounts = all.data;
                // Limits come from the first entry only. An empty list leaves maxTotal, maxCount
                // and score unchanged, so the send checks keep their earlier values.
                if (activity.amounts.size() > 0) {
                    // 总金额
                    activity.maxTotal = activity.amounts
                            .get(0).getMaxMoney();
                    // 最大人数
                    activity.maxCount = activity.amounts
                            .get(0).getMaxNum();
                    activity.score = activity.amounts
                            .get(0).getScore();
                    // The score string is inserted as is into the "coins left, this packet sends:"
                    // label.
                    activity.hintLabel.setText("当前剩余"
                            + activity.score + "金币，本红包发出：");
                }
            }
        } else if (msg.what == 8 && msg.obj != null) {
            // Errors from the limits request are only toasted; no field or button changes.
            Amount all = (Amount) msg.obj;
            if (all.getCode() >= 101) {
                ToastUtils.showToast(activity.getBaseContext(),
                        all.getMsg());
            }
        } else if (msg.what == -1 && msg.obj != null) {
            ((AppException) msg.obj).makeToast(activity);
            // An exception from either request shows AppException's own toast and re-enables the
            // send button.
            activity.sendButton.setEnabled(true);
        }
    }
}
