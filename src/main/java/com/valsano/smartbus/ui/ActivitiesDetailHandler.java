/*
 * Runs on the UI thread and fills the activity-detail screen from a message carrying an
 * ActivityDetail result. Message 1 copies the image URLs into the gallery arrays and sets the
 * title, time range, descriptions, state header and the two counts. Message 0 toasts the server
 * message, and message -1 toasts an AppException. Whatever the message, initGallery is called
 * last, so the gallery is rebuilt from imageUrls after they may have changed.
 */
package com.valsano.smartbus.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.ActivityDetail;
import com.valsano.smartbus.entity.ActivityDetail.ActivityDetails.StoreProduct;
import com.valsano.smartbus.entity.ActivityDetail.ActivityDetails.StoreProductImg;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

	class ActivitiesDetailHandler extends Handler {

		final ActivitiesDetailActivity activity;

		ActivitiesDetailHandler(ActivitiesDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && msg.obj != null) {
				ActivityDetail info = (ActivityDetail) msg.obj;
				final StoreProduct detail = info.data.StoreProductModel;
				final List<StoreProductImg> images = info.data.StoreProductImgModel;
				// The gallery arrays are replaced only when the response has images; a null or
				// empty list leaves the previous imageUrls and galleryTitles in place for
				// initGallery.
				if (images != null && images.size() > 0) {
					activity.imageUrls = new String[images.size()];
					activity.galleryTitles = new String[images.size()];
					for (int i = 0; i < images.size(); i++) {
						activity.imageUrls[i] = images.get(i).getImgUrl();
						activity.galleryTitles[i] = "";
					}
				}

				// 标题名称
				activity.nameText.setText(detail.getActiveTitle());
				// Shows the range as begin - end; the + "" turns the begin time into a string, so
				// a null begin time shows as null.
				activity.timeText.setText(detail.getBeginTime() + "");
				activity.timeText.append(" - " + detail.getEndTime());
				activity.introText.setText(detail.getActiveDesc());
				activity.rulesText.setText(detail.getRuleDesc());
				activity.noticeText.setText(TextHelper
						.htmlToText(detail.getProductDesc()));
				// 根据抢购的状态设置对应的状态文字和图标
				if ("1".equals(detail.getState())) {
					// State "1" is the open sale: a remaining count of "0" shows the sold-out text
					// and any other count clears the header; both cases use orange and show the
					// action button.
					if ("0".equals(detail.getRemainedCount())) {
						activity.headerText.setText("太火爆,已经被抢光了");
					} else {
						activity.headerText.setText("");
					}
					activity.headerText.setTextColor(Color.parseColor("#ff7800"));
					activity.headerImage.setBackgroundResource(R.drawable.ico_lable_qianggou);
					activity.actionButton.setVisibility(View.VISIBLE);
				} else if ("2".equals(detail.getState())) {
					activity.headerText.setText("");
					activity.headerImage.setBackgroundResource(R.drawable.ico_lable_timeout);
				} else {
					// Any state other than "1" or "2" shows the begin time in the header.
					activity.headerText.setText(detail.getBeginTime() + "");
					activity.headerImage.setBackgroundResource(R.drawable.ico_lable_timeout);
				}

				// 设置具体的数量
				Spanned numberText = Html.fromHtml("<font color='#1ea256'>"
						+ detail.getNumber() + "</font>份");
				// Example: number 50 and remaining 3 show 50份 in green in priceText and 3份 in
				// orange in phoneText.
				Spanned remainedText = Html.fromHtml("<font color='#ff7800'>"
						+ detail.getRemainedCount() + "</font>份");
				activity.priceText.setText(numberText);
				activity.phoneText.setText(remainedText);
			} else if (msg.what == 0 && msg.obj != null) {
				ActivityDetail info = (ActivityDetail) msg.obj;

				if (info.getCode() >= 101) {
					ToastUtils.showToast(activity.getBaseContext(),
							info.getMsg());
				}
			} else if (msg.what == -1 && msg.obj != null) {
				((AppException) msg.obj).makeToast(activity);
			}

			activity.initGallery();
		}
	}
