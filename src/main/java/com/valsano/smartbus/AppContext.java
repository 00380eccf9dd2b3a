/*
 * Holds application-wide state: the instance set in onCreate, the login user rebuilt from
 * AppConfig properties, and helpers for serialized cache files, network status, package and device
 * details. saveUser writes each user field to properties and then calls initLoginInfo, so
 * getLoginInfo and isLogin are taken from the stored values; Logout removes those keys and
 * rebuilds the same way. After saving, the user's guid serves as both name and password to
 * register with the JMessage chat client, and login is tried in the callback whatever the
 * registration result. The order-list methods cast the given context to MyOrderActivity and
 * forward to it.
 */
package com.valsano.smartbus;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.ui.MyOrderActivity;
import com.valsano.smartbus.util.TextHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

/**
 * 全局应用程序类：保存登录信息、配置和缓存
 */
public class AppContext extends Application {

	/**
	 * Set in onCreate; getInstance returns null before the application object has been created.
	 */
	private static AppContext instance;

	public int mainTabIndex = 0;
	public int iType = 0;
	public int startType = 0;
	public String currentOrderSate = "";

	private boolean login = false;
	/**
	 * Starts as an empty user and is replaced, not updated, by each initLoginInfo call, so a
	 * reference taken earlier from getLoginInfo keeps the old data.
	 */
	private User.Data loginUser = new User.Data();

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		init();
		initLoginInfo();
	}

	/**
	 * 初始化图片加载器
	 */
	public void init() {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	/**
	 * 从配置文件读取登录信息
	 */
	public void initLoginInfo() {
		// Missing properties are turned into empty strings by nvl before being stored in the new
		// user.
		User.Data user = new User.Data();
		user.UserGuid = nvl(getProperty("user.uid"));
		user.Token = nvl(getProperty("user.token"));
		user.setMobile(nvl(getProperty("user.mobile")));
		user.setNickname(nvl(getProperty("user.nickname")));
		user.setPhoto(nvl(getProperty("user.photo")));
		user.setSex(nvl(getProperty("user.sex")));
		user.setInviteCode(nvl(getProperty("user.invitecode")));
		user.setRememberMe(TextHelper.toBoolean(getProperty("user.isRememberMe")));
		loginUser = user;
		// Logged in means a non-blank stored user id; the token is not checked.
		login = !TextHelper.isBlank(user.UserGuid);
	}

	private static String nvl(String s) {
		return s == null ? "" : s;
	}

	/**
	 * 保存登录信息
	 */
	public void saveUser(User.Data user, String userName) {
		// setProperty stores null as an empty string, so a user field left null is saved as empty.
		setProperty("user.uid", user.getUserGuid());
		setProperty("user.token", user.getToken());
		setProperty("user.mobile", user.getMobile());
		setProperty("user.nickname", user.getNickname());
		setProperty("user.photo", user.getPhoto());
		setProperty("user.sex", user.getSex());
		setProperty("user.invitecode", user.getInviteCode());
		setProperty("user.isRememberMe", String.valueOf(user.isRememberMe()));
		setProperty("user.name", userName);
		// Rebuilding from the properties just written keeps loginUser and login in step with
		// storage.
		initLoginInfo();
		final String chatName = user.getUserGuid();
		// The guid is both chat user name and password, and login is attempted in the callback
		// whatever status registration returns.
		JMessageClient.register(chatName, chatName, new BasicCallback() {
			@Override
			public void gotResult(int status, String desc) {
				JMessageClient.login(chatName, chatName, null);
			}
		});
	}

	public String getSavedUserName() {
		// Survives Logout, which does not remove user.name.
		return getProperty("user.name");
	}

	public boolean isLogin() {
		return login;
	}

	public boolean isLoggedIn() {
		return isLogin();
	}

	public User.Data getLoginInfo() {
		return loginUser;
	}

	/**
	 * getUserData and getLoginUser return the same object as getLoginInfo.
	 */
	public User.Data getUserData() {
		return getLoginInfo();
	}

	public User.Data getLoginUser() {
		return getLoginInfo();
	}

	/**
	 * 注销：清除登录信息
	 */
	public void Logout() {
		// Clears the stored user fields plus user.age and cookie; user.name and APP_UNIQUEID are
		// kept.
		AppConfig.getInstance(this).removeProperties("user.uid", "user.token", "user.mobile", "user.nickname",
				"user.photo", "user.sex", "user.invitecode", "user.isRememberMe", "user.age", "cookie");
		// The cached UserCenter object goes too, so readObject no longer returns it.
		new File(getCacheDir(), "UserCenter").delete();
		// With user.uid removed, the rebuilt user is empty and isLogin turns false.
		initLoginInfo();
	}

	public void clearSession() {
		Logout();
	}

	public String getProperty(String key) {
		return AppConfig.getInstance(this).getProperty(key);
	}

	public void setProperty(String key, String value) {
		AppConfig.getInstance(this).setProperty(key, value == null ? "" : value);
	}

	/**
	 * saveProperty, putProperty and ModifyProperty all pass straight to setProperty.
	 */
	public void saveProperty(String key, String value) {
		setProperty(key, value);
	}

	public void putProperty(String key, String value) {
		setProperty(key, value);
	}

	public void ModifyProperty(String key, String value) {
		setProperty(key, value);
	}

	/**
	 * 保存对象到缓存文件
	 */
	public boolean saveObject(Serializable ser, String file) {
		// Writes into the app cache directory under the given name, replacing any earlier file;
		// returns false on any failure after printing the stack trace.
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(new File(getCacheDir(), file)));
			oos.writeObject(ser);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				oos.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 读取缓存对象，没有或读取失败时为null
	 */
	public Serializable readObject(String file) {
		File data = new File(getCacheDir(), file);
		// A missing file gives null without opening anything.
		if (!data.exists()) {
			return null;
		}
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(data));
			return (Serializable) ois.readObject();
		} catch (Exception e) {
			// Any read failure deletes the file, so the next call returns null at once.
			data.delete();
			return null;
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
			}
		}
	}

	public void clearAppCache() {
		// Deletes only the direct entries of the cache directory; File.delete does not remove a
		// non-empty subdirectory, which stays.
		File[] files = getCacheDir().listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A connection still being set up counts as connected.
		return ni != null && ni.isConnectedOrConnecting();
	}

	public PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty PackageInfo rather than null.
			return new PackageInfo();
		}
	}

	public String getMobileIMEI() {
		// Returns the Settings.Secure ANDROID_ID value, or an empty string when it is null.
		return nvl(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	/**
	 * 本机唯一标识，首次使用时生成
	 */
	public String getClientId() {
		// Made once from a random UUID and stored under APP_UNIQUEID; Logout does not remove it,
		// so it stays the same across logins.
		String id = getProperty("APP_UNIQUEID");
		if (TextHelper.isBlank(id)) {
			id = UUID.randomUUID().toString();
			setProperty("APP_UNIQUEID", id);
		}
		return id;
	}

	/**
	 * 订单列表：打开订单详情
	 */
	public void showGoodsDetailActivity(Context context, String orderId) {
		((MyOrderActivity) context).openOrderInfo(orderId, "", 0);
	}

	/**
	 * 订单列表：免单/返款说明页
	 */
	public void showPrizeActivity(Context context, String orderId, String orderState, String freeText) {
		((MyOrderActivity) context).openOrderWebPage(orderId, freeText);
	}

	/**
	 * 订单列表：按钮（付款、晒单、确认收货、凭证）
	 */
	public void checkLottery(Context context, String orderId, String skuName, String skuPic, String orderState,
			String listState, String buttonText) {
		((MyOrderActivity) context).handleOrderClick(orderId, skuName, skuPic, buttonText, 0);
	}

	public String getDevice() {
		// Manufacturer, model and release joined with spaces, in the form "maker model Android
		// release".
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}
}
