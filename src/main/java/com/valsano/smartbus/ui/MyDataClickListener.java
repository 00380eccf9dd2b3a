/*
 * One OnClickListener serves every row of the profile screen and dispatches on the clicked view's
 * id. Nickname, sex, province/city, mobile and signature are launched with startActivityForResult
 * using the activity's single requestCode, so every one of those results returns under the same
 * code. Address and account screens are started without expecting a result, and the portrait, back
 * and invite rows stay on this screen.
 */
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
 * entry, stores the position before calling {@link AppSessionHelper#showConfirmDialog}.
 */
class MyDataClickListener implements View.OnClickListener {

    final MyDataActivity activity;

    MyDataClickListener(MyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Made fresh on each click and filled only by the branches that launch a screen; the other
        // branches leave them unused.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (v.getId()) {
        case R.id.page_submit:
            // The "position" preference is written before the confirm dialog is shown, so it is
            // already stored when the dialog appears.
            PrefsUtils.putPref(activity.getApplication(), "position", "MyInvite", "");
            AppSessionHelper.showConfirmDialog(activity);
            break;
        case R.id.btn_title_go_before:
            activity.finish();
            break;
        case R.id.ll_user_portrait:
            activity.showAvatarChooser();
            break;
        case R.id.ll_user_nickname:
            intent.setClass(activity, MyNicknameActivity.class);
            // Sends the nickname as currently displayed in the text view, together with the
            // caller's name under the "Activity" key.
            bundle.putString("nickname", activity.nicknameText.getText().toString());
            bundle.putString("Activity", "MyDataActivity");
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, activity.requestCode);
            break;
        case R.id.ll_user_sex:
            intent.setClass(activity, MySexActivity.class);
            activity.startActivityForResult(intent, activity.requestCode);
            break;
        case R.id.ll_user_province_city:
            intent.setClass(activity, MyProvinceActivity.class);
            activity.startActivityForResult(intent, activity.requestCode);
            break;
        case R.id.ll_user_phonenumber:
            intent.setClass(activity, MyMobileActivity.class);
            activity.startActivityForResult(intent, activity.requestCode);
            break;
        case R.id.ll_user_address:
            intent.setClass(activity, MyAddressActivity.class);
            bundle.putString("shake", "");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            break;
        case R.id.ll_user_account:
            intent.setClass(activity, MyPasswordActivity.class);
            activity.startActivity(intent);
            break;
        case R.id.ll_user_signature:
            intent.setClass(activity, PersonalitySignActivity.class);
            intent.putExtra("sign", "");
            activity.startActivityForResult(intent, activity.requestCode);
            break;
        case R.id.ll_user_invite:
            // A blank invite code does nothing, with neither a copy nor a toast.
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
