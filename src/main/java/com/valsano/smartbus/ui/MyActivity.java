/*
 * Shows the "my" profile page: avatar, nickname with a sex icon, location, counters, sign-in state
 * and many entry layouts that share one MyActivityClickListener. When the user is logged in,
 * refreshUserCenter first binds a cached UserCenter read from appContext under "UserCenter", so
 * something shows at once. It then starts a MyActivityLoadThread, with a MyActivityHandler bound
 * to this activity. bindUserCenter fills the views and writes the photo, sex, nickname and invite
 * code to app properties and preferences. onResume rebuilds the views, refreshes again and
 * reapplies the city from CityStore. A result code of 2 from a child activity sets the city label
 * from its "city" extra.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.entity.UserCenter;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyActivity extends BaseActivity {

	private LinearLayout backLayout;
	private LinearLayout rightLayout;
	private TextView titleText;
	private TextView rightText;
	private ImageView rightIcon;

	private LinearLayout headerLayout;

	private LinearLayout messageLayout;

	private LinearLayout favoriteLayout;
	private LinearLayout accountLayout;

	private RelativeLayout walletLayout;
	private RelativeLayout couponsLayout;
	private RelativeLayout userInfoLayout;

	private RelativeLayout ordersLayout;

	private RelativeLayout inviteLayout;

	private RelativeLayout couponLayout;

	private RelativeLayout settingsLayout;

	User.Data user;
	private TextView cityText;

	String token;
	String userGuid;

	private UserCenter centerModel;
	private UserCenter.Center userCenterData;

	private DisplayImageOptions avatarOptions;

	TextView nicknameText;
	/**
	 * Default shown until a user centre is bound; it holds only the part before the first ".".
	 */
	private String score = "0";

	AppContext appContext;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	private String cityName = "";

	private TextView signBadge;

	private TextView activeCountText;
	private TextView scoreText;
	private TextView adBadge;
	private TextView diamondText;
	private TextView signButton;
	private ImageView avatarImage;
	private TextView locationText;
	private TextView cardText;

	private TextView couponText;
	private TextView adScoreText;

	private String signScore = "";
	/**
	 * Set to the signed or unsigned label according to isSign; left unchanged when isSign is null.
	 */
	String signState = "";
	private String adScore = "";

	/**
	 * Keeps its previous value when the server returns no diamonds, and is cut at the first "."
	 * before display.
	 */
	protected String diamonds = "0";

	protected String address;

	protected String photoUrl;

	public String inviteCode;

	/**
	 * The cached model's data list must not be empty, because element 0 is read without a check;
	 * the network request is started whether or not a cache exists.
	 */
	private void refreshUserCenter() {
		centerModel = (UserCenter) appContext.readObject("UserCenter");
		if (centerModel != null) {
			userCenterData = centerModel.data.get(0);
			if (userCenterData != null) {
				bindUserCenter(userCenterData);
			}
		}
		requestUserCenter();
	}

	/**
	 * A blank photo shows the boy drawable for sex "1", the girl drawable for any other sex, and
	 * leaves the avatar unchanged when sex is blank. A non-blank photo is loaded asynchronously by
	 * the image loader with avatarOptions.
	 */
	final void bindUserCenter(UserCenter.Center center) {

		if (TextHelper.isBlank(center.getUserPhoto())) {
			if (!TextHelper.isBlank(center.getSex())) {
				if (center.getSex().equals("1")) {
					avatarImage.setImageResource(R.drawable.unlogin_boy);
				} else {
					avatarImage.setImageResource(R.drawable.unlogin_girl);
				}
			}

		} else {
			imageLoader.displayImage(center.getUserPhoto(), avatarImage,
					avatarOptions);
		}
		
		// The photo is written to the "position" preferences under "myhead" as it is, while the
		// properties below store "" in place of null.
		PrefsUtils.putPref(getApplication(), "position", "myhead", center.getUserPhoto());
		appContext.setProperty("user.photo", center.getUserPhoto() == null ? "" : center.getUserPhoto());
		appContext.setProperty("user.sex", center.getSex() == null ? "" : center.getSex());

		activeCountText.setText(String.valueOf(center.getActiveCount()));

		// Only the first piece after splitting the score on "." is shown, so a score such as
		// "120.50" appears as "120".
		score = TextHelper.splitAll(center.getScore(), ".")[0];
		scoreText.setText(score);
		if (center.getADCount().equals("0")) {
			// 8 is the value of View.GONE; this method hides the badge when the count is "0" and
			// never shows it again.
			adBadge.setVisibility(8);
		}

		if (TextHelper.isBlank(center.getUserNickNmae())) {
			nicknameText.setText("请设置昵称");
		} else {
			nicknameText.setText(center.getUserNickNmae() + "");
		}

		if (!TextHelper.isBlank(center.getSex())) {
			if (center.getSex().equals("1")) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.boy_icon_small);
				// setCompoundDrawables uses the drawable's own bounds, so they must be set first
				// or the icon would not be sized; here they are 30 by 30 pixels.
				drawable.setBounds(0, 0, 30, 30);
				nicknameText.setCompoundDrawables(null, null, drawable, null);
				nicknameText.setCompoundDrawablePadding(10);
			} else {
				Drawable drawable = getResources().getDrawable(
						R.drawable.girl_icon_small);
				drawable.setBounds(0, 0, 30, 30);
				nicknameText.setCompoundDrawables(null, null, drawable, null);
				nicknameText.setCompoundDrawablePadding(10);
			}
		} else {
			nicknameText.setCompoundDrawables(null, null, null, null);
		}

		locationText.setText(center.getProvinceName() + center.getCityName());
		adScoreText.setText("奖励" + center.getAdScore() + "金币");

		if (center.getDiamonds() != null) {
			diamonds = center.getDiamonds();
		}
		// For example, "12.0" becomes "12" before it is shown.
		this.diamonds = TextHelper.substringBefore(diamonds, ".");
		diamondText.setText(diamonds);
		
		adScore = center.getAdScore();
		signScore = center.getSignScore();

		// When isSign is "1", the badge is hidden and the button gets its grey text and signed
		// background. Any other value shows the badge and the unsigned text. The unsigned colours
		// and background are set in onResume's logged-out path.
		if (center.getIsSign() != null) {
			if (center.getIsSign().equals("1")) {
				signBadge.setVisibility(View.GONE);
				signButton.setText("已签到");
				signButton.setTextColor(Color.parseColor("#999999"));
				signButton.setBackgroundResource(R.drawable.sign_bg_nor);
				signState = "已签到";
			} else {
				signBadge.setVisibility(View.VISIBLE);
				signButton.setText("签到");
				signState = "签到";
			}
		} else {
			signBadge.setVisibility(View.VISIBLE);
			signButton.setText("签到");
		}

		address = center.getProvinceName() + center.getCityName();
		inviteCode = center.getInviteCode();
		photoUrl = center.getUserPhoto();
		// The invite code is saved to preferences only when it is not null.
		if (inviteCode != null) {
			PrefsUtils.putPref(getApplication(), "position", "MyInvite", inviteCode);
		}
		appContext.saveProperty("user.nickname", center.getUserNickNmae() == null ? "" : center.getUserNickNmae().toString());
	}

	/**
	 * 初始化各控件
	 */
	private void initViews() {
		headerLayout = (LinearLayout) findViewById(R.id.header);
		backLayout = (LinearLayout) findViewById(R.id.header_layout_leftview_container);
		rightLayout = (LinearLayout) findViewById(R.id.header_layout_rightview_container);
		titleText = (TextView) findViewById(R.id.header_layout_titleview);
		rightText = (TextView) findViewById(R.id.header_layout_txt_view);

		rightIcon = (ImageView) findViewById(R.id.header_layout_rightview_imageview);

		titleText.setText("我的");
		rightText.setVisibility(View.GONE);
		backLayout.setVisibility(View.INVISIBLE);
		rightIcon.setVisibility(View.VISIBLE);
		avatarImage = (ImageView) findViewById(R.id.main_user_avatar);

		accountLayout = (LinearLayout) findViewById(R.id.account_layout);
		favoriteLayout = (LinearLayout) findViewById(R.id.favorite_layout);
		messageLayout = (LinearLayout) findViewById(R.id.message_layout);
		walletLayout = (RelativeLayout) findViewById(R.id.wallet_layout);
		couponsLayout = (RelativeLayout) findViewById(R.id.dealer_layout);
		userInfoLayout = (RelativeLayout) findViewById(R.id.user_info_layout);
		ordersLayout = (RelativeLayout) findViewById(R.id.my_order_layout);
		inviteLayout = (RelativeLayout) findViewById(R.id.my_invite_layout);
		couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);
		
		settingsLayout = (RelativeLayout) findViewById(R.id.app_settings_layout);
		cityText = (TextView) findViewById(R.id.app_user_city);

		activeCountText = (TextView) findViewById(R.id.myActivityCount);
		scoreText = (TextView) findViewById(R.id.userAccountScore);
		adBadge = (TextView) findViewById(R.id.adBadge);

		diamondText = (TextView) findViewById(R.id.userDiamond);
		signButton = (TextView) findViewById(R.id.myInvite);
		locationText = (TextView) findViewById(R.id.userLocation);

		nicknameText = (TextView) findViewById(R.id.user_nickname);

		signBadge = (TextView) findViewById(R.id.signBadge);
		cardText = (TextView) findViewById(R.id.cardCount);

		couponText = (TextView) findViewById(R.id.couponsCount);
		adScoreText = (TextView) findViewById(R.id.adScoreCount);

		MyActivityClickListener clickListener = new MyActivityClickListener(this);

		// 绑定控件事件监听器
		rightLayout.setOnClickListener(clickListener);
		headerLayout.setOnClickListener(clickListener);

		accountLayout.setOnClickListener(clickListener);
		favoriteLayout.setOnClickListener(clickListener);
		messageLayout.setOnClickListener(clickListener);
		walletLayout.setOnClickListener(clickListener);

		signButton.setOnClickListener(clickListener);

		couponsLayout.setOnClickListener(clickListener);
		ordersLayout.setOnClickListener(clickListener);
		inviteLayout.setOnClickListener(clickListener);
		couponLayout.setOnClickListener(clickListener);
		settingsLayout.setOnClickListener(clickListener);
		
		userInfoLayout.setOnClickListener(clickListener);

		nicknameText.setOnClickListener(clickListener);

		// Logged-out users see placeholder values and the default avatar, with no sex icon.
		if (!appContext.isLogin()) {
			nicknameText.setText("立即登录");
			locationText.setText("");
			activeCountText.setText("0");
			diamondText.setText("0");
			scoreText.setText("0");
			avatarImage.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_avatar_default));
			nicknameText.setCompoundDrawables(null, null, null, null);
		} else {
			headerLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each call makes its own handler and thread; nothing stops two requests from running at the
	 * same time.
	 */
	private void requestUserCenter() {
		MyActivityHandler centerHandler = new MyActivityHandler(this);
		MyActivityLoadThread userCenterThread = new MyActivityLoadThread(this,
				centerHandler);
		userCenterThread.start();
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		// The request code is not checked; only a result code of 2 with non-null data updates the
		// city label.
		if (data != null) {
			switch (resultCode) {
			case 2:
				cityText.setText(data.getStringExtra("city"));
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_main);

		appContext = (AppContext) this.getApplication();
		appContext.initLoginInfo();
		user = appContext.getLoginUser();
		
		// Shows the default avatar while loading and on failure, caches in memory and on disk, and
		// decodes as RGB_565. It must be built before refreshUserCenter, because bindUserCenter
		// uses it.
		avatarOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.icon_avatar_default)
		.showImageOnFail(R.drawable.icon_avatar_default).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new ImageDisplayer(5)).build();
		
		initViews();

		if (appContext.isLogin()) {
			// userGuid and token are copied from the login user before the refresh starts.
			userGuid = user.getUserGuid();
			token = user.getToken();
			refreshUserCenter();
		}

		cityName = CityStore.getValue(getApplicationContext(), "city");
		cityText.setText(cityName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.error("start onDestroy~~~");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.error("start onPause~~~");
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		Logger.error("start onRestart~~~");
	}

	/**
	 * onResume follows onCreate on first display, so a logged-in user triggers refreshUserCenter
	 * twice when the screen opens.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (appContext.isLogin()) {
			user = appContext.getLoginUser();
			userGuid = user.getUserGuid();
			token = user.getToken();
			initViews();
			refreshUserCenter();
			Logger.error("start onResume islogin");
		} else {
			initViews();
			signButton.setText("签到");
			signButton.setTextColor(Color.parseColor("#16af5a"));
			signButton.setBackgroundResource(R.drawable.sign_bg);
			Logger.error("start onResume nologin");
		}
		cityName = CityStore.getValue(getApplicationContext(), "city");
		// An empty stored city leaves the label as it was.
		if (!cityName.equals("")) {
			cityText.setText(cityName);
		}
		Logger.error("start onResume~~~");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.error("start onStart~~~");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.error("start onStop~~~");
	}
}
