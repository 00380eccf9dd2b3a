/*
 * Loads the current shake campaign for the activity's city in the background and fills the shake
 * screen with its first entry. doInBackground delegates to doRequest, which turns the API result
 * into a Message whose what is 1 for code 100, 0 for any other code and -1 for an AppException;
 * onPostExecute hands that Message to handleResult on the UI thread. handleResult writes
 * activeGuid, activeState, sumCount and quantity into ActivitiesShakeActivity, where
 * ShakeAnimationListener and ShakeClickListener later read them, and may start the address lookup.
 */
package com.valsano.smartbus.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Activity;
import com.valsano.smartbus.entity.Activity.Activitys;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class ShakeActivitiesTask extends AsyncTask<Void, Void, Message> {
	final ActivitiesShakeActivity activity;

	ShakeActivitiesTask(ActivitiesShakeActivity activity) {
		this.activity = activity;
	}

	protected Message doRequest(Void... unused) {

		Message message = new Message();
		Activity shakeActive = null;

		try {
			shakeActive = SmartbusApi.getActive(this.activity.city);
			// Only code 100 counts as success; the response object is kept in both branches so
			// handleResult can read its code and message.
			if (shakeActive.getCode() == 100) {
				message.what = 1;
				message.obj = shakeActive;
			} else {
				message.what = 0;
				message.obj = shakeActive;
			}
		} catch (AppException e) {
			e.printStackTrace();
			message.what = -1;
			message.obj = e;
		}
        return message;
    }

	/**
	 * Runs on the UI thread. The loading dialog is dismissed first, whatever the outcome, so an
	 * error path does not leave it on screen.
	 */
	protected void handleResult(Message message) {
		super.onPostExecute(message);
		if (this.activity.loadingDialog != null) {
			this.activity.loadingDialog.dismiss();
		}

		if(message.what == 1 && message.obj != null) {
			Activity activity=(Activity)message.obj;
			
			List<Activitys> datas=activity.data;
			
			// An empty list leaves shakeLayout hidden and the activity fields unchanged; when
			// several entries come back, only the first is shown.
			if(datas.size()>0){
				this.activity.shakeLayout.setVisibility(View.VISIBLE);
				Activitys model=datas.get(0);
				this.activity.activeImage=(ImageView)this.activity.findViewById(R.id.activityImage);
				this.activity.stateImage=(ImageView)this.activity.findViewById(R.id.activityTitleIcon);
				this.activity.titleText=(TextView)this.activity.findViewById(R.id.activityTitle);
				this.activity.descText=(TextView)this.activity.findViewById(R.id.activityDesc);
				this.activity.statusText=(TextView)this.activity.findViewById(R.id.txtState);
				this.activity.countText=(TextView)this.activity.findViewById(R.id.txtSum);
				//设置值
				this.activity.titleText.setText(model.getActiveTitle());
				this.activity.descText.setText(model.getActiveDesc());
				this.activity.activeGuid=model.getActiveGuid();
                this.activity.imageLoader.displayImage(model.getActiveImageUrl(),this.activity.activeImage,this.activity.imageOptions);
                this.activity.activeState=model.getState();
				// State "1" means in progress, "2" means ended, and any other value is treated as
				// not yet started.
				if("1".equals(model.getState())){
					//进行中
					this.activity.statusText.setTextColor(Color.parseColor("#ff7800"));
					this.activity.stateImage.setImageResource(R.drawable.activityico2);
					this.activity.sumCount=model.getSumCount();
					this.activity.quantity=model.getQuantity();
					
					// The counts are built as HTML so each number gets its own color; for sumCount
					// 10 and quantity 3 the text reads 共10份, a tab, then 剩余3份, with 10 green and 3
					// orange.
					Spanned span=Html.fromHtml("共<font color='#1ea256'>"+model.getSumCount()+"</font>份"+"\t剩余<font color='#ff7800'>"+model.getQuantity()+"</font>份");
					
					this.activity.countText.setText(span);
					
					// Quantity is compared as text; only the exact string "0" switches to the
					// sold-out message.
					if(model.getQuantity().equals("0")){
						this.activity.statusText.setText("太火爆,已经被抢光了");
					}
					else{
						this.activity.statusText.setText("正在疯抢中..");
					}
					
				}
				else if("2".equals(model.getState())){
					//结束
					this.activity.statusText.setText("活动结束");
					this.activity.stateImage.setImageResource(R.drawable.activico3);
				}
				else
				{
					// For a campaign that has not started, only the total is shown, and sumCount
					// and quantity on the activity are left as they were.
					this.activity.statusText.setText(model.getBeginTime()+"开始");
					this.activity.stateImage.setImageResource(R.drawable.activico3);
					this.activity.countText.setText("共"+model.getSumCount()+"份");
				}
				
				
				//若有物流，则加载物流信息
				if(model.getIslogistics().equals("1")){
					// Runs only when Islogistics is "1"; ShakeAddressTask stores the default
					// address in contact, which ShakeSubmitTask sends with the shake.
					this.activity.startAddressTask();
				}
				
			}

		} else if(message.what == 0 && message.obj != null) {
			Activity activity=(Activity)message.obj;
			//失败
			if(activity.getCode() >= 101) {
				// Only codes 101 and above produce a toast; any other non-100 code is dropped
				// silently.
				ToastUtils.showToast(this.activity.getBaseContext(), activity.getMsg());
			}
		} else if(message.what == -1 && message.obj != null) {
			AppException exception = (AppException) message.obj;
			// The exception shows its own message through makeToast, using the activity as
			// context.
			exception.makeToast(this.activity);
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
