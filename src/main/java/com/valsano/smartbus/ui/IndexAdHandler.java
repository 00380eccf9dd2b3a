/*
 * Receives the ad result on the handler's thread and copies ad images, links and names into three
 * parallel arrays on the activity. It shows API or network errors as toasts and calls showAds for
 * every message.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.IndexAd;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class IndexAdHandler extends Handler {
	final IndexActivity activity;
	
	IndexAdHandler(IndexActivity indexActivity){
		super();
		activity=indexActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 调用异步接口成功
		if (msg.what == 1 && msg.obj != null) {
			IndexAd obj = (IndexAd) msg.obj;
			List<IndexAd.Ad> list = obj.data;
			// The arrays are replaced only when the list has entries; a null or empty list leaves
			// any earlier arrays in place. Index i in each array belongs to the same ad.
			if (list != null && list.size() > 0) {
				// 广告数据
				activity.adImages = new String[list.size()];
				activity.adLinkUrls = new String[list.size()];
				activity.adNames = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					activity.adImages[i] = list.get(i).getADImage();
					activity.adLinkUrls[i] = list.get(i).getADLinkUrl();
					activity.adNames[i] = list.get(i).getADName();
				}
			}
			// 接口返回错误码--弹出错误消息
		} else if (msg.what == 0 && msg.obj != null) {
			IndexAd obj = (IndexAd) msg.obj;
			// Only codes of 101 or above produce a toast, so what=0 with a lower code stays
			// silent.
			if (obj.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), obj.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
		// This runs after errors too, so the ad view is shown with whatever arrays exist.
		activity.showAds();
	}

}
