/*
 * Shows the logout confirmation dialog and opens the share sheet. showConfirmDialog hands the
 * confirm button to ConfirmClickListener and the cancel button to DismissListener. shareApp stores
 * the saved invite code, with a label, in the static inviteText field. ShareContentCustomizer
 * later appends that field to the text for each platform, so it uses whatever the most recent
 * shareApp call left there.
 */
package com.valsano.smartbus.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;

public class AppSessionHelper {
  
  /**显示注销确认对话框*/
  public static void showConfirmDialog(Activity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(R.string.operate_confirm);
    builder.setPositiveButton(R.string.common_confirm, new ConfirmClickListener(activity));
    builder.setNegativeButton(R.string.common_cancel, new DismissListener());
    builder.show();
  }
  
  /**分享软件*/
  static String inviteText = "";
  
  public static void shareApp(Context context) {
    // inviteText is static and shared with ShareContentCustomizer, so it is overwritten on every
    // call.
    inviteText = (String) PrefsUtils.getPref(context, "position", "MyInvite", "");
    
    // A blank code becomes the empty string, so the text appended per platform adds nothing.
    if (TextHelper.isBlank(inviteText)) {
      inviteText = "";
    } else {
      inviteText = "邀请码:" + inviteText;
    }
    
    OnekeyShare oks = new OnekeyShare();
    oks.disableSSOWhenAuthorize();
    
    oks.setTitleUrl("http://t.cn/RyBteOC");
    
    // The app name serves as the title when there is no invite code.
    if (TextHelper.isBlank(inviteText)){
      oks.setTitle(context.getString(R.string.app_name));
    } else {
      oks.setTitle(inviteText);
    }
    oks.setText("我正在使用畅行智慧公交，连免费WiFi、查实时公交。你也来试试吧！");
    oks.setUrl("http://t.cn/RyBteOC");
    oks.setSite(context.getString(R.string.app_name));
    oks.setSiteUrl("http://t.cn/RyBteOC");
    oks.setImageUrl("http://api.smartbus.example/smart_share.png");
    oks.setShareContentCustomizeCallback(new ShareContentCustomizer());
    oks.show(context);
  }
}
