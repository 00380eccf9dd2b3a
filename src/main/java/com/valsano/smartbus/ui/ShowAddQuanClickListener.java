/*
 * Handles clicks on the ShowAddQuanActivity screen by view id. The ll_showing_empty case is the
 * publish path. It checks the city, then the nickname, then the mode-specific range data, then the
 * content. Only after all of these pass does it disable bottomPanel and call activity.publish;
 * ShowAddQuanHandler decides when the panel comes back.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;

class ShowAddQuanClickListener implements View.OnClickListener {

	final ShowAddQuanActivity activity;
	ShowAddQuanClickListener(ShowAddQuanActivity activity) {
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
		case R.id.ll_showing_add_showType: // 选择预设模板
			intent.setClass(activity, ShowModelAddActivity.class);
			bundle.putString("CommonTempGuid", activity.guid);
			intent.putExtra("strGold", String.valueOf(activity.cost));
			intent.putExtra("strName", activity.typeNameText);
			intent.putExtra("strDesc", activity.typeDescText);
			intent.putExtra("strTypeImage", activity.typeImageUrl);
			intent.putExtra("strTypePic", activity.typePic);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, activity.requestCode);
			break;
		// The line row and the range row both open the bus list.
		case R.id.ll_showing_add_line:
		case R.id.ll_showing_add_showRangeType: // 预设列表
			intent.setClass(activity, ShowBusAddActivity.class);
			activity.startActivityForResult(intent, activity.requestCode);
			break;
		// -----------------------发送公交秀内容--------------------------
		case R.id.ll_showing_empty:
			if (activity.city.equals("")) {
				ToastUtils.showToast(activity.getApplication(),
						"城市不能为空,请选择城市!");
				break;
			}
			// A blank nickname stops publishing and shows a dialog; its confirm action, through
			// NicknameRequiredCallback, leads to the nickname screen.
			if (TextHelper.isBlank(activity.user.getNickname())) {
				DialogHelper.showDetailDialog(activity, "", "", "",
						"", new NicknameRequiredCallback(ShowAddQuanClickListener.this));
				break;
			}
			// Content is read here but validated only after the mode checks, so range errors are
			// reported first.
			activity.content = activity.contentEdit.getText().toString().trim();
			// Mode "1" targets the whole city at no cost; every check under mode "2" breaks out of
			// the switch on failure and leaves bottomPanel enabled.
			if (activity.showType2.equals("1")) {
				activity.rangeDesc = activity.city + "所有公交路线";
				activity.danmuCost = 0;
			} else if (activity.showType2.equals("2")) {
				if (activity.guid.equals("")) {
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
				// The charged amount is the template cost plus costValue; for example, a cost of 5
				// and a costValue of 3 give 8.
				activity.danmuCost = activity.cost
						+ activity.costValue;
			}

			if (activity.content.equals("")) {
				activity.contentEdit.requestFocus();
				ToastUtils.showToast(activity.getBaseContext(),
						"内容不能为空！");
				break;
			}
			// Disabling the panel blocks repeat submits while the request runs.
			activity.bottomPanel.setEnabled(false);
			// Unlike ShowAddClickListener, the sixth argument here is typeImageText, which
			// ShowAddQuanHandler also stores as the message's range type.
			activity.publish(activity.guid, activity.showType2, activity.content,
					activity.typePic, activity.screenCount, activity.typeImageText,
					activity.pkRangeGuids, activity.rangeDesc,
					String.valueOf(activity.danmuCost), activity.pkRangeGuidsTo,
					activity.city);
			break;
		default:
			break;
		}
	}
}
