/*
 * Runs on the UI thread and applies each result from the red packet worker threads to
 * MyRedpacketActivity, keyed on msg.what. Values 1 and 0 are for the received list, 3 and 2 for
 * the sent list, 11 and 12 for opening a packet, and -1 for a request error. Successful list pages
 * set redPacketTotal, which the load-more listeners compare against, and are appended to
 * receivedList or givenList. The three if chains are independent, but each what value matches at
 * most one branch.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.GiveRedPacktet;
import com.valsano.smartbus.entity.GiveRedPacktet.GiveRedPacktetModel;
import com.valsano.smartbus.entity.OpenRedPacket;
import com.valsano.smartbus.entity.ReceivedRedPacktet;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

		class MyRedpacketHandler extends Handler {
			final MyRedpacketActivity activity;

			MyRedpacketHandler(MyRedpacketActivity activity) {
				this.activity = activity;
			}

			@Override
			public void handleMessage(Message msg) {
				// The progress dialog is dismissed before any branch runs, so it closes on
				// success, server error and exception alike.
				if (activity.progressDialog != null)
					activity.progressDialog.dismiss();
				if (msg.what == 1 && msg.obj != null) {
					ReceivedRedPacktet receivedRedPacktet = (ReceivedRedPacktet) msg.obj;
					if (receivedRedPacktet.getCode() == 100) {
						activity.receivedData = receivedRedPacktet.data;
						// redPacketTotal is shared by both tabs, so it holds the total from the
						// most recent successful list response of either kind.
						activity.redPacketTotal = activity.receivedData.getRedPackettotal();
						activity.receivedData.getSumMoney();
						activity.receivedItems = activity.receivedData.myRedPacket;
						
						// 用户头像为空时，使用默认的头像
						if (TextHelper.isBlank(activity.user.getPhoto())) {
							// getSex() must be non-null here; "1" picks the male default picture
							// and any other value picks the female one.
							if (activity.user.getSex().equals("1")) {
								activity.photoView
										.setImageResource(R.drawable.male);
							} else {
								activity.photoView
										.setImageResource(R.drawable.female);
							}
						} else {
							activity.imageLoader.displayImage(
									activity.user.getPhoto(), activity.photoView,
									activity.imageOptions);
						}
						
						activity.redPacketTotalText.setText(""
								+ activity.receivedData.getRedPackettotal()
								+ "");
						activity.sumMoneyText.setText(activity.receivedData
								.getSumMoney());

						// Pages are appended, so switching tabs must clear receivedList first, as
						// MyRedpacketClickListener does.
						activity.receivedList.addAll(activity.receivedItems);

					}
					
					// updateReceivedView runs for every message 1, even if the code check above
					// did not pass.
					activity.updateReceivedView();

				} else if (msg.what == 0 && msg.obj != null) {
					ReceivedRedPacktet receivedRedPacktet = (ReceivedRedPacktet) msg.obj;

					if (receivedRedPacktet.getCode() >= 101) {
						ToastUtils.showToast(activity.getBaseContext(),
								receivedRedPacktet.getMsg());
					}
				}

				if (msg.what == 3 && msg.obj != null) {
					GiveRedPacktet giveRedPacktet = (GiveRedPacktet) msg.obj;
					if (giveRedPacktet.getCode() == 100) {
						activity.givenData = giveRedPacktet.data;
						activity.redPacketTotal = activity.givenData
								.getRedPackettotal();
						activity.givenData.getSumMoney();
						activity.redPacketTotalText.setText(""
								+ activity.givenData.getRedPackettotal() + "");
						activity.sumMoneyText.setText(activity.givenData
								.getSumMoney());
						List<GiveRedPacktetModel.MyGive> items = activity.givenData.myGiveRedPacket;
						
						// 用户头像为空时，使用默认的头像
						if (TextHelper.isBlank(activity.user.getPhoto())) {
							if (activity.user.getSex().equals("1")) {
								activity.photoView
										.setImageResource(R.drawable.male);
							} else {
								activity.photoView
										.setImageResource(R.drawable.female);
							}
						} else {
							activity.imageLoader.displayImage(
									activity.user.getPhoto(), activity.photoView,
									activity.imageOptions);
						}

						activity.givenList.addAll(items);
						activity.updateGivenView();
						// resetFooter hides the load-more footer once the sent page is shown.
						activity.listView.resetFooter();
					}
				} else if (msg.what == 2 && msg.obj != null) {
					GiveRedPacktet giveRedPacktet = (GiveRedPacktet) msg.obj;

					if (giveRedPacktet.getCode() >= 101) {
						ToastUtils.showToast(activity.getBaseContext(),
								giveRedPacktet.getMsg());
					}
				}
				// On code 100 the opened packet is passed to ShowRedpacketInfoActivity as a
				// Serializable extra, with the origin screen's name under the key activity.
				if (msg.what == 11 && msg.obj != null) {
					OpenRedPacket openRedPacket = (OpenRedPacket) msg.obj;
					if (openRedPacket.getCode() == 100) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(activity,
								ShowRedpacketInfoActivity.class);
						bundle.putSerializable("OpenRedPacket", openRedPacket);
						bundle.putString("activity", "MyRedpacketActivity");
						intent.putExtras(bundle);
						activity.startActivity(intent);

					}

				} else if (msg.what == 12 && msg.obj != null) {
					OpenRedPacket openRedPacket = (OpenRedPacket) msg.obj;
					// A code above 100 shows the server message; OpenRedpacketThread sends code
					// 100 as message 11, never as 12.
					if (openRedPacket.getCode() > 100) {
						ToastUtils.showToast(activity.getApplicationContext(),
								openRedPacket.getMsg());
					}

				} else if (msg.what == -1 && msg.obj != null) {
					((AppException) msg.obj).makeToast(activity);
					// After an exception both lists are emptied, and the adapter is refreshed if
					// it exists, so no stale rows remain.
					activity.givenList.clear();
					activity.receivedList.clear();
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					}
				}
			}
		};
