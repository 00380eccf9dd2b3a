package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.core.AppSessionHelper;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

/**
 * Click dispatcher for the profile screen. Routes clicks to the appropriate
 * sub-screen (nickname, sex, province/city, mobile, address, password), copies the
 * invite code to the clipboard, opens the avatar chooser and, for the invite
 * entry, stores the position before calling {@link AppSessionHelper#start}.
 */
class MyDataClickListener implements View.OnClickListener {

    final MyDataActivity activity;

    MyDataClickListener(MyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (v.getId()) {
        case R.id.page_submit:
            PrefsUtils.putPref(activity.getApplication(), "position", "MyInvite", "");
            AppSessionHelper.start(activity);
            break;
        case R.id.header_back:
            activity.finish();
            break;
        case R.id.photo:
            activity.showAvatarChooser();
            break;
        case R.id.mydata_nickname:
            intent.setClass(activity, MyNicknameActivity.class);
            bundle.putString("nickname", activity.nicknameView.getText().toString());
            bundle.putString("Activity", "MyDataActivity");
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, activity.requestCode);
            break;
        case R.id.mydata_sex:
            intent.setClass(activity, MySexActivity.class);
            activity.startActivityForResult(intent, activity.requestCode);
            break;
        case R.id.mydata_pcc:
            intent.setClass(activity, MyProvinceActivity.class);
            activity.startActivityForResult(intent, activity.requestCode);
            break;
        case R.id.mydata_mobile:
            intent.setClass(activity, MyMobileActivity.class);
            activity.startActivityForResult(intent, activity.requestCode);
            break;
        case R.id.mydata_address:
            intent.setClass(activity, MyAddressActivity.class);
            bundle.putString("shake", "");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            break;
        case R.id.mydata_password:
            intent.setClass(activity, MyPasswordActivity.class);
            activity.startActivity(intent);
            break;
        case R.id.mydata_invite_code:
            if (!TextHelper.isBlank(activity.inviteCode)) {
                TextHelper.copyToClipboard(activity.inviteCode, activity);
                ToastUtils.showToast(activity, "邀请码已复制");
                break;
            }
            break;
        default:
            break;
        }

    }
}
