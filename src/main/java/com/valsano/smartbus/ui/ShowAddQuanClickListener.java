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
		case R.id.nav_left: // 返回
			activity.finish();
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
		// -----------------------发送公交秀内容--------------------------
		case R.id.btn_show_send:
			if (activity.cityName.equals("")) {
				ToastUtils.showToast(activity.getApplication(),
						"城市不能为空,请选择城市!");
				break;
			}
			if (TextHelper.isBlank(activity.user.getNickname())) {
				DialogHelper.showDetailDialog(activity, "", "", "",
						"", new NicknameRequiredCallback(ShowAddQuanClickListener.this));
				break;
			}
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
