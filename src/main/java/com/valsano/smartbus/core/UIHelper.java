/*
 * Static UI helpers for an Android app: confirmation dialogs for logging out and exiting, avatar
 * and image loading with a local file cache, cache clearing, and share panels built on
 * OnekeyShare. Slow work such as image downloads and cache clearing runs on a new Thread and
 * reports back through a Handler created by the caller, so these methods must be called from a
 * thread with a Looper, normally the UI thread. The share methods store the invite code and share
 * text in static fields that the nested callbacks read later, so each show method must run before
 * its callback fires.
 */
package com.valsano.smartbus.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.ActivityManager;
import com.valsano.smartbus.R;
import com.valsano.smartbus.ui.LoginActivity;
import com.valsano.smartbus.ui.MainActivity;
import com.valsano.smartbus.util.AssetLoader;
import com.valsano.smartbus.util.ImageUtils;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

import io.jchat.android.tools.FileHelper;
import io.jchat.android.tools.SharePreferenceManager;

import java.io.File;
import java.io.IOException;

/**
 * 应用程序UI工具包：封装UI相关的一些操作
 * 
 */
public class UIHelper {

	private static final String TAG = "UIHelper";

	/**
	 * Status codes for list footers: more to load, loading, no more data, or empty.
	 */
	public static final int LISTVIEW_DATA_MORE = 0x01;
	public static final int LISTVIEW_DATA_LOADING = 0x02;
	public static final int LISTVIEW_DATA_FULL = 0x03;
	public static final int LISTVIEW_DATA_EMPTY = 0x04;

	/**
	 * Codes telling a list which kind of content it shows.
	 */
	public static final int LISTVIEW_DATATYPE_NEWS = 0x01;
	public static final int LISTVIEW_DATATYPE_BLOG = 0x02;
	public static final int LISTVIEW_DATATYPE_POST = 0x03;
	public static final int LISTVIEW_DATATYPE_TWEET = 0x04;
	public static final int LISTVIEW_DATATYPE_ACTIVE = 0x05;
	public static final int LISTVIEW_DATATYPE_MESSAGE = 0x06;
	public static final int LISTVIEW_DATATYPE_COMMENT = 0x07;

	/**
	 * Codes for why a list is being loaded: first load, refresh, scroll, or catalog switch.
	 */
	public static final int LISTVIEW_ACTION_INIT = 0x01;
	public static final int LISTVIEW_ACTION_REFRESH = 0x02;
	public static final int LISTVIEW_ACTION_SCROLL = 0x03;
	public static final int LISTVIEW_ACTION_CHANGE_CATALOG = 0x04;
	/**
	 * Request codes for startActivityForResult calls.
	 */
	public static final int REQUEST_CODE_FOR_RESULT = 0x01;
	public static final int REQUEST_CODE_FOR_REPLY = 0x02;

	/**
	 * 退出登录
	 */
	public static void Logout(final Activity activity) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle(R.string.app_menu_surelogout);
		dialog.setPositiveButton(R.string.sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is dismissed before the logout work so it is not left over
						// the screen that gets started below.
						dialog.dismiss();
						
						AppContext ac = (AppContext) activity.getApplication();
						
						// Only a logged-in user clears the stored sign and invite values and is
						// sent to MainActivity with type 1; the chat logout below runs in either
						// case.
						if(ac.isLogin()){
							ac.Logout();
							
							PrefsUtils.putPref(activity, "position",
									"Sign", "");
							PrefsUtils.putPref(activity, "position",
									"MyInvite", "");
							
							Intent intent = new Intent();
							intent.setClass(activity, MainActivity.class);
							

							// The same value 1 is set on the application object and passed as the
							// "type" extra.
							ac.iType = 1;
							Bundle bundle = new Bundle();
							bundle.putInt("type", 1);
							intent.putExtras(bundle);
							activity.startActivity(intent);
						}
						
						Intent intent = new Intent();
						// Before the chat logout, the chat user name and avatar path are cached.
						// The avatar file the chat SDK holds is used if it is a real file;
						// otherwise the path from FileHelper is tried. That fallback path is
						// cached even when no file exists there.
						final UserInfo info = JMessageClient.getMyInfo();
			    		if (info != null) {
			    			intent.putExtra("userName", info.getUserName());
				            File file = info.getAvatarFile();
					         if (file != null && file.isFile()) {
					             intent.putExtra("avatarFilePath", file.getAbsolutePath());
					         } else {
					             final String path = FileHelper.getUserAvatarPath(info.getUserName());
					             file = new File(path);
					             if (file.exists()) {
					                 intent.putExtra("avatarFilePath", file.getAbsolutePath());
					             }
					         }
					         SharePreferenceManager.setCachedUsername(info.getUserName());
					         SharePreferenceManager.setCachedAvatarPath(file.getAbsolutePath());
					         JMessageClient.logout();
			    		} else {
			    			Log.d(TAG, "user info is null!");
			    		}
					}
				});
		dialog.setNegativeButton(R.string.cancle,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.show();

	}

	/**
	 * 登录超时退出
	 */
	public static void TimeoutLogout(final Activity activity) {
		// Unlike Logout, there is no confirmation dialog and no login check. The user goes
		// straight to LoginActivity with the flag passed under the key "iType".
		AppContext ac = (AppContext) activity.getApplication();
		ac.Logout();

		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);

		ac.iType = 1;
		Bundle bundle = new Bundle();
		bundle.putInt("iType", 1);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 退出
	 */
	public static void Exit(final Context cont) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(cont);
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.setTitle(R.string.app_menu_sureexit);
		dialog.setPositiveButton(R.string.sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// ActivityManager does the actual app shutdown with the given context.
						ActivityManager.getInstance().appExit(cont);
					}
				});
		dialog.setNegativeButton(R.string.cancle,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * Same as showLoadImage with a fixed failure message.
	 */
	public static void showUserFace(final ImageView imgFace,
			final String faceURL, final int type) {
		showLoadImage(imgFace, faceURL, "图片加载失败", type);
	}

	/**
	 * 图片加载方法
	 * 
	 * @param imgView
	 *            要显示的视图
	 * @param imgURL
	 *            图片路径
	 * @param errMsg
	 *            错误信息
	 * @param type
	 *            图片类型
	 */
	public static void showLoadImage(final ImageView imgView,
			final String imgURL, String errMsg, final int type) {

		// A blank URL, or one ending in "portrait.gif", falls through to the bundled default
		// avatar at the end of the method.
		if (!TextHelper.isBlank(imgURL) && !imgURL.endsWith("portrait.gif")) {

			final String filename = AssetLoader.getFileName(imgURL);

			// The cache key is the file name taken from the URL, kept under the app's files
			// directory. Two URLs with the same file name share one cached image.
			String filepath = imgView.getContext().getFilesDir()
					+ File.separator + filename;
			File file = new File(filepath);

			if (file.exists()) {
				Bitmap bmp = ImageUtils.getBitmap(imgView.getContext(), filename);

				// type 1 gives rounded corners of radius 14, type 2 a round bitmap, and any other
				// value leaves the bitmap unchanged. The same rule is applied in all three
				// branches.
				if (type == 1) {
					bmp =  ImageUtils.getRoundedCornerBitmap(bmp, 14);
				} else if (type == 2) {
					bmp = ImageUtils.toRoundBitmap(bmp);
				}

				imgView.setImageBitmap(bmp);
			} else {

				// A blank caller message is replaced with a default avatar message, and the result
				// is copied into a final local so the Handler can use it.
				errMsg = TextHelper.isBlank(errMsg) ? "用户头像加载失败" : errMsg;

				final String ErrMsg = errMsg;

				final Handler handler = new Handler() {
					public void handleMessage(Message msg) {
						// The view is set and the bitmap saved only when the worker reports
						// success with a non-null bitmap. A save failure is only printed; the
						// image is still shown. A failed download or a null bitmap shows the toast
						// instead.
						if (msg.what == 1 && msg.obj != null) {
							imgView.setImageBitmap((Bitmap) msg.obj);
							try {
								ImageUtils.saveBitmap(imgView.getContext(),
										filename, (Bitmap) msg.obj);
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							ToastUtils.showToast(imgView.getContext(), ErrMsg);
						}
					}
				};
				new Thread() {
					public void run() {
						Message msg = new Message();
						try {
							// The download and the shaping both run off the UI thread, so the
							// Handler only receives a bitmap that is ready to display.
							Bitmap bmp = ApiClient.getNetBitmap(imgURL);

							if (type == 1) {
								bmp = ImageUtils.getRoundedCornerBitmap(bmp, 14);
							} else if (type == 2) {
								bmp = ImageUtils.toRoundBitmap(bmp);
							}

							msg.what = 1;
							msg.obj = bmp;
						} catch (AppException e) {
							e.printStackTrace();
							msg.what = -1;
							msg.obj = e;
						}
						handler.sendMessage(msg);
					}
				}.start();
			}
		} else {
			Bitmap bmp = BitmapFactory.decodeResource(imgView.getResources(),
					R.drawable.user_img);

			if (type == 1) {
				bmp = ImageUtils.getRoundedCornerBitmap(bmp, 14);
			} else if (type == 2) {
				bmp = ImageUtils.toRoundBitmap(bmp);
			}

			imgView.setImageBitmap(bmp);
		}

	}

	/**
	 * 清除缓存
	 */
	public static void clearAppCache(final Activity activity) {

		// The application object is used as the toast context so the messages do not depend on the
		// activity still being alive.
		final AppContext ac = (AppContext) activity.getApplication();

		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					ToastUtils.showToast(ac, "缓存清除成功");
				} else {
					ToastUtils.showToast(ac, "缓存清除失败");
				}
			}
		};
		new Thread(){
			public void run() {
				Message msg = new Message();
				try {
					// Any exception from clearing the cache is caught and reported as what -1,
					// which shows the failure toast.
					ac.clearAppCache();
					msg.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	 /**
	  * Shared with ShareContentCustomizeDemo, which appends it to the QQ, QZone and SMS texts.
	  * showShare stores it with a prefix, while showShareWeb stores the raw code.
	  */
	 private static String strInviteCode = "";
	public static void showShare(Context context, String url){
		strInviteCode = (String) PrefsUtils.getPref(context,
				"position", "MyInvite", "");
		// When an invite code is present, it gets the "邀请码:" prefix and becomes the share title;
		// otherwise the app name is used.
		if (TextHelper.isBlank(strInviteCode)) {
			strInviteCode = "";
		} else {
			strInviteCode = "邀请码:" + strInviteCode;
		}

  		 OnekeyShare oks = new OnekeyShare();
         //关闭sso授权
         oks.disableSSOWhenAuthorize();

		 oks.setTitleUrl("http://link.example/share");
		 if (TextHelper.isBlank(strInviteCode)) {
			 oks.setTitle(context.getString(R.string.app_name_all));
		 } else {
			 oks.setTitle(strInviteCode);
		 }
		 oks.setText("我正在使用畅行智慧公交，连免费WiFi、查实时公交。你也来试试吧！");
  		 oks.setUrl(url);
  		 oks.setSite(context.getString(R.string.app_name_all));
  		 oks.setSiteUrl("http://link.example/share");
  		 oks.setImageUrl("http://api.example/smart_share.png");

		 // The callback overrides the generic text, title and image for each platform when the
		 // user picks a target.
		 ShareContentCustomizeDemo shareCallback = new ShareContentCustomizeDemo();
		 oks.setShareContentCustomizeCallback(shareCallback);

  		oks.show(context);
	}
	/**
	 * The share text read by ShareContentCustomizeDemoWeb for both WeChat targets.
	 */
	private static String textWechat;
	public static void showShareWeb(Context context, String url, String strContext,String showimg){
		strInviteCode = (String) PrefsUtils.getPref(context,
				"position", "MyInvite", "");

		textWechat = strContext;

		// The invite code is appended as "&ic=", so the caller's url is expected to already
		// contain a query string. For example, "page?id=5" with code "AB1" becomes
		// "page?id=5&ic=AB1".
		String strUrl = url + "&ic=" + strInviteCode;
		 OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // QQ, QZone and SMS are hidden from this panel; the web callback only customizes the two
        // WeChat targets.
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);

 		 oks.setTitleUrl(strUrl);
 		 oks.setText(strContext);
 		 oks.setUrl(strUrl);
		oks.setImageUrl(showimg);

 		ShareContentCustomizeDemoWeb shareCallback = new ShareContentCustomizeDemoWeb();
		oks.setShareContentCustomizeCallback(shareCallback);

 		oks.show(context);
	}
	public static class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			String textW = "我正在使用畅行智慧公交";
			String textMoments = "我正在使用畅行智慧公交。你也来试试吧！" ;
			String textWechat = "连免费WiFi、查实时公交，还能免单购物。你也来试试吧！";
			String textQ = "连免费WiFi、查实时公交，还能免单购物。你也来试试吧！" + strInviteCode;
			String strShortMessage = "连免费WiFi、查实时公交，还能免单购物。你也来试试吧！" + strInviteCode + " http://portal.example/portal/web/appex.php";


			if ("WechatMoments".equals(platform.getName())) {
				paramsToShare.setText(textMoments);
				paramsToShare.setTitle(textMoments);
			} else if ("Wechat".equals(platform.getName())) {
				paramsToShare.setText(textWechat);
				paramsToShare.setTitle(textW);
			} else if ("QQ".equals(platform.getName())) {
				paramsToShare.setImageUrl("http://update.example/bus/114.png");
				paramsToShare.setTitleUrl("http://link.example/share");
				paramsToShare.setText(textQ);
			} else if ("QZone".equals(platform.getName())) {
				paramsToShare.setImageUrl("http://update.example/bus/114.png");
				paramsToShare.setTitleUrl("http://link.example/share");
				paramsToShare.setText(textQ);
			} else if ("ShortMessage".equals(platform.getName())) {
				paramsToShare.setText(strShortMessage);
				// Both the image URL and the image path are cleared so the SMS goes out as plain
				// text.
				paramsToShare.setImageUrl(null);
				paramsToShare.setImagePath(null);
			}
			return;
		}
	}
	public static class ShareContentCustomizeDemoWeb implements ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

			String textW = "畅行智慧公交-我要免单";

			if ("WechatMoments".equals(platform.getName())) {
				paramsToShare.setText(textWechat);
				paramsToShare.setTitle(textWechat);
			} else if ("Wechat".equals(platform.getName())) {
				paramsToShare.setText(textWechat);
				paramsToShare.setTitle(textW);
			}

			return;
		}
	}

}
