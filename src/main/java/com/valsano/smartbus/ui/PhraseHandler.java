/*
 * Runs on the phrase screen's handler and turns worker results into UI changes. Fetch results
 * (what 1 or 0) either fill the phrase list or show the server message. Send results (what 11 or
 * 10) either save the sent phrase locally and return it to the calling screen, or show the server
 * message. A what of -1 shows the carried AppException as a toast.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.adapter.PhraseAdapter;
import com.valsano.smartbus.entity.BaseData;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.Phrase;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.ToastUtils;

/**
 * 获取快捷用语线程
 * */
class PhraseHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		 // The dialog is dismissed before any branch is checked, so a failed or unrecognised
		 // message still clears it.
		 if (activity.progressDialog != null){
			 activity.progressDialog.dismiss();
	        }

		if (msg.what == 1 && msg.obj != null){
			Phrase msgInfo = (Phrase)msg.obj;
			// The code is checked again here, so a what 1 message whose result code is not 100
			// does nothing.
			if(msgInfo.getCode() == 100){
				activity.phrases = msgInfo.data;
				if(activity.phrases != null){
					// A null list and an empty list both lead to the same no-data toast, and the
					// adapter is left unchanged.
					if (activity.phrases.size()>0) {
						activity.phraseAdapter = new PhraseAdapter(activity.getApplicationContext(), activity.phrases, activity.phraseList);
						activity.phraseList.setAdapter(activity.phraseAdapter);
					} else {
						ToastUtils.showToast(activity.getApplicationContext(), "暂无数据");
					}
				} else {
					ToastUtils.showToast(activity.getApplicationContext(), "暂无数据");
				}
				
			}
		}else if(msg.what == 0 && msg.obj  != null){
			Phrase msgInfo = (Phrase)msg.obj;
			// Only codes of 101 and above are shown; a lower code that is not 100 is ignored.
			if(msgInfo.getCode()>=101){
				ToastUtils.showToast(activity.getBaseContext(), msgInfo.getMsg());
			} 
		}
		
		if (msg.what == 11 && msg.obj != null){
			BaseData msgInfo = (BaseData)msg.obj;
			if(msgInfo.getCode() == 100){
    			// The local record is built from values the activity kept when the send began. The
    			// server's data becomes the guid and its msg becomes the cost.
    			activity.selectedMessage = new ChatMessage();
    			activity.selectedMessage.setCreateTime(DateUtils.getCurrentDateTime());
    			activity.selectedMessage.setSuccessTime(DateUtils.getCurrentDateTime());
    			activity.selectedMessage.setGuid(msgInfo.getData());
    			activity.selectedMessage.setType(activity.categoryId);
    			activity.selectedMessage.setShowContent(activity.phraseText);
    			activity.selectedMessage.setShowUrl(activity.showUrl);
    			activity.selectedMessage.setScreenCount(activity.screenCount);
    			activity.selectedMessage.setShowRangeType(activity.showRangeType);
    			activity.selectedMessage.setPkRangeGuids(activity.pkRangeGuids);
    			activity.selectedMessage.setRangeDesc(activity.rangeDesc + "");
    			activity.selectedMessage.setCost(msgInfo.getMsg());
    			activity.selectedMessage.setPkRangeGuidsto(activity.pkRangeGuidsTo);
    			activity.selectedMessage.setSendMemberGuid(activity.user.getUserGuid());
    			activity.selectedMessage.setCityName(activity.cityName);
    			activity.selectedMessage.setStatus("1");
    			activity.selectedMessage.setSendNickName(activity.user.getNickname());
    			activity.selectedText = activity.chatDao.insertMessage(activity.selectedMessage);

    			Intent intent = new Intent();
    			Bundle b = new Bundle();
              	intent.putExtra("strState", "1");
             	intent.putExtra("strCost", String.valueOf(msgInfo.getMsg()));
                b.putSerializable("showsAll", activity.selectedMessage);
                intent.putExtras(b);
                // Result code 3, with the saved message under showsAll, hands the sent phrase back
                // to the screen that started this one before it finishes.
                activity.setResult(3, intent);
                activity.finish();
			}
		}else if(msg.what == 10 && msg.obj != null){
			BaseData msgInfo = (BaseData)msg.obj;
			if(msgInfo.getCode()>=101){
				ToastUtils.showToast(activity.getBaseContext(), msgInfo.getMsg());
			} 
		}else if(msg.what == -1  && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
	}

	/**构造函数*/
	private final ShowPhraseActivity activity;
	PhraseHandler(ShowPhraseActivity activity) {
		this.activity = activity;
	}
}
