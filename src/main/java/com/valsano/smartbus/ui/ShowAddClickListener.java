package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

class ShowAddClickListener implements View.OnClickListener {

	final ShowAddActivity activity;
	ShowAddClickListener(ShowAddActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.nav_left: // 返回
			activity.finish();
			break;
		case R.id.btn_select_show_mode: // 展现方式
			if (activity.showType.equals("1")) {
				activity.btnSelectShowMode.setBackgroundResource(R.drawable.ic_checkbox_unchecked_holo_light);
				
				activity.showType = "";
				activity.barrageLayout.setVisibility(View.GONE);
				activity.fullScreenLayout.setVisibility(View.VISIBLE);
				activity.titleText.setText("发布上屏内容(全幕)");

			} else if (activity.showType.equals("2")) {
				activity.btnSelectShowMode.setBackgroundResource(R.drawable.ic_checkbox_checked_holo_light);
				
				activity.showType = "";
				activity.fullScreenLayout.setVisibility(View.GONE);
				activity.barrageLayout.setVisibility(View.VISIBLE);
				activity.titleText.setText("发布上屏内容(弹幕)");

			}
			break;
		case R.id.btn_show_selspinner:
			activity.showScreenSelector();
			break;
		case R.id.btn_buschoose:
			activity.chooseBus();
			break;
		case R.id.btn_send_type_four: // 选择预设模板
			intent.setClass(activity, ShowModelAddActivity.class);
			bundle.putString("CommonTempGuid", activity.commonTempGuid);
			intent.putExtra("strGold", String.valueOf(activity.templateGold));
			intent.putExtra("strName", activity.templateName);
			intent.putExtra("strDesc", activity.templateDesc);
			intent.putExtra("strTypeImage", activity.templateTypeImage);
			intent.putExtra("strTypePic", activity.showUrl);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, activity.requestCode);
			break;
		case R.id.btn_show_type_four_liebiao: // 预设列表
			intent.setClass(activity, ShowBusAddActivity.class);
			activity.startActivityForResult(intent, activity.requestCode);
			break;
		case R.id.btn_show_send_type_three: // 清除编辑内容
			activity.contentInput.setText("");
			activity.contentNumTip.setText("0/"+activity.maxContentNum);
			break;
		case R.id.btn_show_edit_close_keyboard: // 隐藏键盘
			activity.inputMethodManager.hideSoftInputFromWindow(activity.contentInput
					.getWindowToken(), 0);
			break;
		// -----------------------发送快捷内容--------------------------
		case R.id.btn_show_send_three:
			activity.showContent = activity.contentInput.getText().toString().trim();
			if (activity.showType.equals("1")) {
				activity.rangeDesc = activity.cityName + "所有公交路线";
				activity.cost = 0;
			}
			if (activity.showContent.equals("")) {
				activity.focusView.requestFocus();
				ToastUtils.showToast(activity.getBaseContext(),
						"内容不能为空！");
			} else {
				activity.btnShowSendThree.setEnabled(false);
				activity.submitShow(activity.commonTempGuid, activity.showType, activity.showContent,
						activity.showUrl, activity.screenCount,
						activity.showRangeType, activity.pkRangeGuids,
						activity.rangeDesc,
						String.valueOf(activity.cost),
						activity.pkRangeGuidsTo, activity.cityName);

			}

			break;
		// -----------------------发送公交秀内容--------------------------
		case R.id.btn_show_send:

			activity.showContent = activity.showInput.getText().toString().trim();
			if (activity.showType.equals("1")) {
				activity.rangeDesc = activity.cityName + "所有公交路线";
				activity.cost = 0;
			} else if (activity.showType.equals("2")) {
				if (activity.commonTempGuid.equals("")) {
					ToastUtils.showToast(activity.getBaseContext(),
							"");
					break;
				}
				if (activity.pkRangeGuids.equals("")
						&& activity.pkRangeGuidsTo.equals("")) {
					ToastUtils.showToast(activity.getBaseContext(),
							"请添加发布的公交车屏！");
					break;
				}
				if (activity.screenCount.equals("")) {
					ToastUtils.showToast(activity.getBaseContext(),
							"公交车屏为0！");
					break;
				}
				activity.cost = activity.templateGold
						+ activity.screenGold;
			}

			if (activity.showContent.equals("")) {
				activity.focusView.requestFocus();
				ToastUtils.showToast(activity.getBaseContext(),
						"内容不能为空！");
				break;
			}
			activity.btnShowSend.setEnabled(false);
			activity.submitShow(activity.commonTempGuid, activity.showType, activity.showContent,
					activity.showUrl, activity.screenCount, activity.showRangeType,
					activity.pkRangeGuids, activity.rangeDesc,
					String.valueOf(activity.cost), activity.pkRangeGuidsTo,
					activity.cityName);
			break;
		default:
			break;
		}

	}
}
