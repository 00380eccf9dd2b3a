/*
 * Handles the result of sending a red packet on the detail screen. On code 100 it records the
 * packet as a type 3 message in the local store and shows the server text. When the screen was
 * opened from ShowNewActivity, it also returns that message with result code 5 and finishes. Codes
 * of 101 and above show the server text, and -1 shows the AppException. Any progress dialog is
 * dismissed first.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.SendRedPacket;
import com.valsano.smartbus.entity.SendRedPacket.SendRedPacketModel;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.ToastUtils;

/**
 * 发送拆红包通知线程
 * */
class RedpacketInfoHandler extends Handler {
	
	@Override
    public void handleMessage(Message msg) {
         if (activity.progressDialog != null){
        	 activity.progressDialog.dismiss();
        }

        if (msg.what == 1 && msg.obj != null){
        	SendRedPacket msgInfo = (SendRedPacket)msg.obj;
        	// The data model is read before the code check, and its fields are used only on the
        	// success path.
        	SendRedPacketModel dataSet = msgInfo.data;
        	if(msgInfo.getCode() == 100){
        		ChatMessage myMessage = new ChatMessage();
        		myMessage.setCreateTime(DateUtils.getCurrentDateTime());
        		myMessage.setSuccessTime(DateUtils.getCurrentDateTime());
        		myMessage.setReceiveNickName(dataSet.getGiveNickName());
        		myMessage.setReceiveTime(dataSet.getTime());
        		myMessage.setReceiveRGuid(dataSet.getRguid());
        		myMessage.setType("3");
        		myMessage.setReceiveContent(dataSet.getRemark());
        		myMessage.setReceivePhoto(dataSet.getGivePhoto());
        		// Amount, count and range type come from the activity's receiveData, not from the
        		// server reply, and the money value is also stored as the cost.
        		myMessage.setShowRangeType(activity.receiveData.getType());
        		myMessage.setRedPacketPrice(activity.receiveData.getMoney());
        		myMessage.setRedPacketNum(activity.receiveData.getNum());
        		myMessage.setReceiveRegisterID(dataSet.getRegistrationId());
        		myMessage.setCost(activity.receiveData.getMoney());
        		myMessage.setSendMemberGuid(activity.user.getUserGuid());
    			myMessage.setCityName(activity.city);
    			myMessage.setStatus("1");
    			myMessage.setSendNickName(activity.user.getNickname());
    			savedGuid = activity.localStore.insertMessage(myMessage);
             	ToastUtils.showToast(activity.getBaseContext(), msgInfo.getMsg());

             	// fromActivity is the receiver of equals, so it must be non-null when the success
             	// path reaches this check.
             	if(activity.fromActivity.equals("ShowNewActivity")){
             		Intent intent = new Intent();
	        		Bundle b = new Bundle();
	            	intent.putExtra("strState", "1");
	        		intent.putExtra("strCost", activity.receiveData.getMoney());
	        		b.putSerializable("showsAll", myMessage);
	        		intent.putExtras(b);
	        		// strCost carries the money string as given, and the message goes under
	        		// showsAll for the calling screen to read.
	        		activity.setResult(5, intent);
	        		activity.finish();
             	}
        	}
        }else if(msg.what == 0 && msg.obj != null) {
        	SendRedPacket msgInfo = (SendRedPacket)msg.obj;
        	SendRedPacketModel dataSet = msgInfo.data;
        	if(msgInfo.getCode() >= 101){
             	ToastUtils.showToast(activity.getBaseContext(), msgInfo.getMsg());
            }    	
         }else if(msg.what == -1  && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		 }
    }

	/**
	 * 本地保存消息的返回结果
	 * */
	private String savedGuid;


	/**构造函数*/
	private final ShowRedpacketInfoActivity activity;
	RedpacketInfoHandler(ShowRedpacketInfoActivity activity) {
		this.activity = activity;
	}

}
