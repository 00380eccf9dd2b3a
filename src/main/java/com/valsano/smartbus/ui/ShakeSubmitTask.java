/*
 * Submits one shake for the current campaign and shows its outcome. onPreExecute shows the loading
 * indicator; doRequest sends activeGuid, contact, snState and the user's guid and token, then maps
 * the reply to a Message (1 for code 100, 0 otherwise, -1 on AppException); handleResult opens the
 * result dialog or a toast on the UI thread.
 */
package com.valsano.smartbus.ui;

import android.os.AsyncTask;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class ShakeSubmitTask extends AsyncTask<Void, Void, Message> {
	final ActivitiesShakeActivity activity;
	
	ShakeSubmitTask(ActivitiesShakeActivity activity) {
		this.activity = activity;
	}
	
	protected Message doRequest(Void... unused) {

		Message message = new Message();
		Base base = new Base();

		try {
			base = SmartbusApi.getShakeNo(this.activity.activeGuid, this.activity.contact,this.activity.snState, this.activity.userData.UserGuid,this.activity.userData.getToken());
			if (base.getCode() == 100) {
				message.what = 1;
				message.obj = base;
			} else {
				message.what = 0;
				message.obj = base;
			}
		} catch (AppException e) {
			message.what = -1;
			message.obj = e;
			e.printStackTrace();
		}
        return message;
    }
	
	protected void handleResult(Message message) {
		super.onPostExecute(message);
		if(message.what == 1 && message.obj != null) {

			Base base = (Base) message.obj;
			if(base != null) {
				// Only the success path calls hideLoading; the failure paths call reset instead.
				this.activity.hideLoading();
				this.activity.showResultDialog(100, base.getMsg());
                activity.startActivitiesTask();
			}
		} else if(message.what == 0 && message.obj != null) {
			// Every failure path calls reset before showing anything.
			this.activity.reset();
			Base base = (Base) message.obj;
			// Codes 101, 102 and 106 get the result dialog with that code; any other failure code
			// only shows a toast.
			if (base.getCode() == 102) {
				this.activity.showResultDialog(102, base.getMsg());
			} else if (base.getCode() == 101) {
				this.activity.showResultDialog(101, base.getMsg());
			} else if (base.getCode() == 106) {
				this.activity.showResultDialog(106, base.getMsg());
			} else {
				ToastUtils.showToast(this.activity.getBaseContext(), base.getMsg());
			}
		} else if(message.what == -1 && message.obj != null) {
			this.activity.reset();
			AppException exception = (AppException) message.obj;
			exception.makeToast(this.activity);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.showLoading();
	}

	@Override
	protected Message doInBackground(Void... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(Message message) {
		handleResult(message);
	}
}
