/*
 * The share sheet calls this for each target platform to rewrite the content prepared in shareApp,
 * appending AppSessionHelper.inviteText. WeChat Moments uses the short text as both text and
 * title. WeChat, QQ and QZone use the longer text, and QQ and QZone also get a fixed image and
 * title link. SMS gets the text with a portal link and no image. Other platforms keep shareApp's
 * content.
 */
package com.valsano.smartbus.core;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareContentCustomizer implements ShareContentCustomizeCallback {
  
  @Override
  public void onShare(Platform platform, ShareParams paramsToShare) {
    // inviteText is empty when no invite code is stored, so each text then ends with the sentence
    // itself.
    String text1 = "我正在使用畅行智慧公交，你也来试试吧！" + AppSessionHelper.inviteText;
    String text2 = "我正在使用畅行智慧公交，连免费WiFi、查实时公交。你也来试试吧！" + AppSessionHelper.inviteText;
    String text3 = "我正在使用畅行智慧公交，连免费WiFi、查实时公交。你也来试试吧！" + AppSessionHelper.inviteText + " http://portal.smartbus.example/portal/web/appex.php";
    if ("WechatMoments".equals(platform.getName())) //分享到微信朋友圈
    {
      paramsToShare.setText(text1);
      paramsToShare.setTitle(text1);
    } else if ("Wechat".equals(platform.getName())) //分享到微信好友
    {
      paramsToShare.setText(text2);
    } else if ("QQ".equals(platform.getName())) //分享到QQ
    {
      paramsToShare.setImageUrl("http://update.smartbus.example/bus/114.png");
      paramsToShare.setTitleUrl("http://t.cn/RyBteOC");
      paramsToShare.setText(text2);
    } else if ("QZone".equals(platform.getName())) //分享到Qzone
    {
      paramsToShare.setImageUrl("http://update.smartbus.example/bus/114.png");
      paramsToShare.setTitleUrl("http://t.cn/RyBteOC");
      paramsToShare.setText(text2);
    } else if ("ShortMessage".equals(platform.getName())) //短信分享
    {
      paramsToShare.setText(text3);
      // Both image fields are cleared so the SMS carries text only.
      paramsToShare.setImageUrl(null);
      paramsToShare.setImagePath(null);
    }
  }
}
