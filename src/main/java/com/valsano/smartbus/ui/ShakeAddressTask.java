/*
 * Fetches the signed-in user's default delivery address in the background and shows it in the
 * shake screen's result area. doRequest maps the API answer to a Message (1 for code 100, 0 for
 * other codes, -1 for an AppException) and handleResult applies it on the UI thread. On success it
 * fills activity.contact, the string ShakeSubmitTask later sends with the shake.
 */
package com.valsano.smartbus.ui;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Address;
import com.valsano.smartbus.entity.Address.Addresses;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class ShakeAddressTask extends AsyncTask<Void, Void, Message> {
	final ActivitiesShakeActivity activity;

	ShakeAddressTask(ActivitiesShakeActivity activity) {
		this.activity = activity;
	}
	
	protected Message doRequest(Void... unused) {

		Message message = new Message();
		Address address=null;

		try {
			// Reads UserGuid and the token from userData, so userData must be set before the task
			// starts.
			address = SmartbusApi.getDefaultLogistics(activity.userData.UserGuid,activity.userData.getToken());
			if (address.getCode() == 100) {
				message.what = 1;
				message.obj = address;
			} else {
				message.what = 0;
				message.obj = address;
			}
		} catch (AppException e) {
			e.printStackTrace();
			message.what = -1;
			message.obj = e;
		}
        return message;
    }

	protected void handleResult(Message message) {
		super.onPostExecute(message);
		
		if(message.what == 1 && message.obj != null) {
			Address address=(Address)message.obj;
			List<Addresses> datas=address.data;
			activity.resultLayout.setVisibility(View.VISIBLE);
			
			if(datas.size()>0){
				Addresses defaultAddr=datas.get(0);
				// A first entry with an empty street address leaves contact and both texts
				// untouched.
				if(!defaultAddr.getAddress().equals("")){
					// contact joins name, phone and full address with "|"; name N, phone T and
					// address parts P, C, X, S give N|T|PCXS.
					activity.contact=defaultAddr.getRName()+"|"+defaultAddr.getRTel()+"|"+defaultAddr.getProvinceName()+defaultAddr.getCityName()+defaultAddr.getCountyName()+defaultAddr.getAddress();
					activity.addressText.setText(defaultAddr.getProvinceName()+defaultAddr.getCityName()+defaultAddr.getCountyName()+defaultAddr.getAddress());
					activity.contactText.setText("修改");
				}

			}
			else{
				// With no saved address the prompt asks the user to add one, and the button reads
				// 添加 instead of 修改.
				activity.addressText.setText("暂无默认地址,请添加");
				activity.contactText.setText("添加");
			}

		} else if(message.what == 0 && message.obj != null) {
			//失败
			Address address=(Address)message.obj;
			if(address.getCode() >= 101) {
				// Failure codes below 101 show nothing.
				ToastUtils.showToast(activity.getBaseContext(), address.getMsg());
			}
		} else if(message.what == -1 && message.obj != null) {
			//此处做静默处理,不提示错误
			activity.resultLayout.setVisibility(View.VISIBLE);
			// Network or parse errors fall back to the same add-address prompt as an empty list,
			// without a toast.
			activity.addressText.setText("暂无默认地址,请添加");
			activity.contactText.setText("添加");

		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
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
