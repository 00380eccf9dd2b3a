// Stand-in for the one-key share panel: a dialog of platforms; the chosen share is customised, recorded by ShareStandIn and reported by a toast.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareStandIn;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
	/**
	 * Only these five platforms, minus hidden ones, are offered; the SDK panel lists the platforms
	 * configured for the app.
	 */
	private static final String[] NAMES = {"Wechat", "WechatMoments", QQ.NAME, QZone.NAME, ShortMessage.NAME};
	private static final String[] LABELS = {"微信好友", "微信朋友圈", "QQ", "QQ空间", "短信"};

	private final List<String> hidden = new ArrayList<String>();
	private String title;
	private String titleUrl;
	private String text;
	private String url;
	private String imageUrl;
	private ShareContentCustomizeCallback customizeCallback;

	public void disableSSOWhenAuthorize() {
	}

	public void addHiddenPlatform(String name) {
		hidden.add(name);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Dropped here, as is the site URL, so neither reaches ShareParams; the SDK passes both on for
	 * QZone shares.
	 */
	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void show(final Context context) {
		final List<String> names = new ArrayList<String>();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < NAMES.length; i++) {
			if (!hidden.contains(NAMES[i])) {
				names.add(NAMES[i]);
				labels.add(LABELS[i]);
			}
		}
		new AlertDialog.Builder(context).setTitle("分享到")
				.setItems(labels.toArray(new String[labels.size()]), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						share(context, new Platform(names.get(which)));
					}
				}).setNegativeButton("取消", null).show();
	}

	private void share(Context context, Platform platform) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setTitleUrl(titleUrl);
		params.setText(text);
		params.setUrl(url);
		params.setImageUrl(imageUrl);
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		ShareStandIn.record(platform, params);
		Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
	}
}
