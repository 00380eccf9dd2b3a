/*
 * Dispatches each click on the ShowAddActivity screen by view id, reading and writing that
 * activity's fields directly. Besides navigation and editor chores it holds two publish paths. The
 * quick submit reads contentEdit and disables sendText. The show submit reads danmuEdit, validates
 * the range and screen data when showType2 is "2", and disables submitButton. Both call
 * activity.publish with the same argument order, and ShowAddHandler re-enables the buttons when
 * the request fails.
 */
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
		case R.id.ll_showing_header: // 返回
			activity.finish();
			break;
		case R.id.btn_select_show_mode: // 展现方式
			// Swaps between the full and normal panels by showType2. Either branch leaves
			// showType2 as the empty string, so a further click matches neither branch until
			// showType2 is "1" or "2" again.
			if (activity.showType2.equals("1")) {
				activity.backgroundImage.setBackgroundResource(R.drawable.ic_checkbox_unchecked_holo_light);
				
				activity.showType2 = "";
				activity.normalPanel.setVisibility(View.GONE);
				activity.fullPanel.setVisibility(View.VISIBLE);
				activity.titleText.setText("发布上屏内容(全幕)");

			} else if (activity.showType2.equals("2")) {
				activity.backgroundImage.setBackgroundResource(R.drawable.ic_checkbox_checked_holo_light);
				
				activity.showType2 = "";
				activity.fullPanel.setVisibility(View.GONE);
				activity.normalPanel.setVisibility(View.VISIBLE);
				activity.titleText.setText("发布上屏内容(弹幕)");

			}
			break;
		// The spinner button and the range row both open the same bus chooser.
		case R.id.btn_show_selspinner:
			activity.chooseBus();
			break;
		case R.id.ll_showing_add_showRangeType:
			activity.chooseBus();
			break;
		case R.id.iv_showing_add_face_toggle:
			activity.toggleFacePanel();
			break;
		case R.id.ll_showing_add_showType: // 选择预设模板
			// Hands the current template guid, cost, name, description and images to the template
			// picker; its result comes back under activity.requestCode.
			intent.setClass(activity, ShowModelAddActivity.class);
			bundle.putString("CommonTempGuid", activity.guid);
			intent.putExtra("strGold", String.valueOf(activity.cost));
			intent.putExtra("strName", activity.typeNameText);
			intent.putExtra("strDesc", activity.typeDescText);
			intent.putExtra("strTypeImage", activity.typeImageText);
			intent.putExtra("strTypePic", activity.typePic);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, activity.requestCode);
			break;
		case R.id.ll_showing_add_line: // 预设列表
			intent.setClass(activity, ShowBusAddActivity.class);
			activity.startActivityForResult(intent, activity.requestCode);
			break;
		case R.id.btn_show_send_type_three: // 清除编辑内容
			activity.contentEdit.setText("");
			activity.contentCountText.setText("0/"+activity.maxLength);
			break;
		case R.id.btn_show_edit_close_keyboard: // 隐藏键盘
			// Uses contentEdit's window token, so the keyboard is hidden for the window that holds
			// the editor; flag 0 means no extra hide conditions.
			activity.inputManager.hideSoftInputFromWindow(activity.contentEdit
					.getWindowToken(), 0);
			break;
		// -----------------------发送快捷内容--------------------------
		case R.id.tv_showing_add_submit:
			// The text is trimmed, so input made only of spaces counts as empty in the check
			// below.
			activity.content = activity.contentEdit.getText().toString().trim();
			// In mode "1" the range becomes the whole city and the cost is zeroed; any other mode
			// keeps the rangeDesc and danmuCost already held.
			if (activity.showType2.equals("1")) {
				activity.rangeDesc = activity.city + "所有公交路线";
				activity.danmuCost = 0;
			}
			if (activity.content.equals("")) {
				activity.contentEdit.requestFocus();
				ToastUtils.showToast(activity.getBaseContext(),
						"内容不能为空！");
			} else {
				// Disabled before publishing so repeated taps cannot send twice; ShowAddHandler
				// turns it back on only after a what=0 reply with code 101 or more, or after an
				// AppException.
				activity.sendText.setEnabled(false);
				activity.publish(activity.guid, activity.showType2, activity.content,
						activity.typePic, activity.screenCount,
						activity.danmuText, activity.pkRangeGuids,
						activity.rangeDesc,
						String.valueOf(activity.danmuCost),
						activity.pkRangeGuidsTo, activity.city);

			}

			break;
		// -----------------------发送公交秀内容--------------------------
		case R.id.bt_showing_add_submit:

			// Same flow as the quick submit, but it reads danmuEdit and adds checks for mode "2".
			activity.content = activity.danmuEdit.getText().toString().trim();
			if (activity.showType2.equals("1")) {
				activity.rangeDesc = activity.city + "所有公交路线";
				activity.danmuCost = 0;
			} else if (activity.showType2.equals("2")) {
				// Each failed check shows a toast and breaks out of the switch, so publish is not
				// reached and submitButton stays enabled for another try.
				if (activity.guid.equals("")) {
					ToastUtils.showToast(activity.getBaseContext(),
							"");
					break;
				}
				// A target is required: at least one of pkRangeGuids or pkRangeGuidsTo must be
				// non-empty.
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
				// The charged amount is the template cost plus costValue; for example, a cost of 5
				// and a costValue of 3 give 8, which is passed to publish through String.valueOf.
				activity.danmuCost = activity.cost
						+ activity.costValue;
			}

			// The content check runs after the mode checks, so a missing range or screen count is
			// reported before missing text.
			if (activity.content.equals("")) {
				activity.danmuEdit.requestFocus();
				ToastUtils.showToast(activity.getBaseContext(),
						"内容不能为空！");
				break;
			}
			// Disabled just before publish; ShowAddHandler re-enables it when the request ends
			// without success.
			activity.submitButton.setEnabled(false);
			activity.publish(activity.guid, activity.showType2, activity.content,
					activity.typePic, activity.screenCount, activity.danmuText,
					activity.pkRangeGuids, activity.rangeDesc,
					String.valueOf(activity.danmuCost), activity.pkRangeGuidsTo,
					activity.city);
			break;
		default:
			break;
		}

	}
}
