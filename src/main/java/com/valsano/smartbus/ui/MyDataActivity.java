/*
 * Shows and edits the user's profile: nickname, phone, city, invite code, sex and portrait.
 * onCreate sets the shared AppContext and the image options before initViews, which fills the rows
 * from intent extras and AppContext properties and sends every row click to one
 * MyDataClickListener. Editor screens opened with request code 1 report back through distinct
 * result codes. The portrait flow runs camera (11) then crop (12), or a gallery pick with inline
 * crop (10), and each successful end starts an upload thread.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.valsano.smartbus.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class MyDataActivity extends BaseActivity {
	private TextView titleText, rightText;
	private LinearLayout backLayout;
	private LinearLayout titleBar;
	String inviteCode, extraValue;
	private ImageView titleIcon;
	User.Data userData;
	TextView nicknameText;
	private TextView mobileText, inviteText, sexText,
			cityText;
	private RelativeLayout nicknameLayout, portraitLayout, cityLayout,
			inviteLayout, mobileLayout, sexLayout, accountLayout, addressLayout,
			signatureLayout;	
	ImageView portraitImage;
	private String cityName;
	private String photoUrl;
	LoadingDialog loadingDialog;

	Uri cameraUri, cropUri;
	File imageFile;
	Bitmap bitmap;
	public int requestCode = 1;
	static final String avatarDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/SmartBus/Portrait/";
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	AppContext appContext;

	/**
	 * The same uri is both the pick data and the output target, and the crop extras ask for a 1:1
	 * square of 200 by 200, so a successful result (code 10) goes straight to upload without a
	 * separate crop step.
	 */
	final void pickImage(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(uri, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// 进行裁剪
        intent.putExtra("crop", "true");
        // 长宽比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后的图片尺寸大小
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 10);
	}
	
	/**
	 * Sends the image at uri to the system crop action and writes a 200 by 200 square to uri2; the
	 * result comes back as request 12.
	 */
	private void cropImage(Uri uri, Uri uri2) {
		Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("output", uri2);
        // 进行裁剪
        intent.putExtra("crop", "true");
        // 长宽比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后的图片尺寸大小
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        startActivityForResult(intent, 12);

	}

	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		cityName = this.getIntent().getStringExtra("city");
		inviteCode = this.getIntent().getStringExtra("invite");
		photoUrl = this.getIntent().getStringExtra("photo");
		backLayout = (LinearLayout) findViewById(R.id.btn_title_go_before);
		titleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
		titleText = (TextView) findViewById(R.id.tv_f_title);
		rightText = (TextView) findViewById(R.id.btn_title_operate);
		titleIcon = (ImageView) findViewById(R.id.btn_title_logo);
		
		// 标题
		titleText.setText("个人资料");

		// 右边按钮
		rightText.setText("");
		rightText.setVisibility(View.GONE);
		
		nicknameText = (TextView) findViewById(R.id.tv_user_nickname);
		mobileText = (TextView) findViewById(R.id.tv_user_phonenumber);
		cityText = (TextView) findViewById(R.id.tv_user_province_city);
		portraitImage = (ImageView) findViewById(R.id.iv_user_portrait);
		inviteText = (TextView) findViewById(R.id.tv_user_invite);
		sexText = (TextView) findViewById(R.id.tv_user_sex);

		nicknameLayout = (RelativeLayout) findViewById(R.id.ll_user_nickname);
		portraitLayout = (RelativeLayout) findViewById(R.id.ll_user_portrait);
		cityLayout = (RelativeLayout) findViewById(R.id.ll_user_province_city);
		inviteLayout = (RelativeLayout) findViewById(R.id.ll_user_invite);
		mobileLayout = (RelativeLayout) findViewById(R.id.ll_user_phonenumber);
		sexLayout = (RelativeLayout) findViewById(R.id.ll_user_sex);
		accountLayout = (RelativeLayout) findViewById(R.id.ll_user_account);
		addressLayout = (RelativeLayout) findViewById(R.id.ll_user_address);
		signatureLayout = (RelativeLayout) findViewById(R.id.ll_user_signature);
		
		MyDataClickListener clickListener = new MyDataClickListener(this);
		
		backLayout.setOnClickListener(clickListener);
		nicknameLayout.setOnClickListener(clickListener);
		portraitLayout.setOnClickListener(clickListener);
		cityLayout.setOnClickListener(clickListener);
		inviteLayout.setOnClickListener(clickListener);
		mobileLayout.setOnClickListener(clickListener);
		accountLayout.setOnClickListener(clickListener);
		sexLayout.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
		signatureLayout.setOnClickListener(clickListener);

		// appContext must already be set, because the nickname, mobile and sex come from its
		// properties rather than from the intent.
		nicknameText.setText(appContext.getProperty("user.nickname"));
		
		String phoneNumber = appContext.getProperty("user.mobile");
		String sex = appContext.getProperty("user.sex");
		
		String newPhoneNumber = TextHelper.maskPhoneNumber(phoneNumber);
		
		mobileText.setText(newPhoneNumber);
		cityText.setText(this.cityName);
		inviteText.setText(this.inviteCode);
		Logger.error(photoUrl);
		
		imageLoader.displayImage(this.photoUrl, portraitImage, displayOptions);		
		
		// With no photo url the default portrait follows the stored sex: "1" shows the female
		// image and any other non-blank value the male one, while a blank sex leaves the image
		// untouched here.
		if (TextHelper.isBlank(this.photoUrl)) {
			if (!TextHelper.isBlank(sex)) {
				if (sex.equals("1")) {
					portraitImage.setImageResource(R.drawable.female);
				} else {
					portraitImage.setImageResource(R.drawable.male);
				}
			}
		} else {
			imageLoader.displayImage(this.photoUrl, portraitImage, displayOptions);
		}

		
		
		if (!TextHelper.isBlank(sex)) {
			if (sex.equals("1")) {
				sexText.setText("女");			
			} else {
				sexText.setText("男");
			}
		}		
	}

	/**
	 * The result arrives as request 11, which crops cameraUri into cropUri, so both fields must be
	 * set before the camera returns, with cameraUri naming the file the camera wrote.
	 */
	final void captureImage(Uri uri) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 11);
	}

	final void showAvatarChooser() {
		// The two options, in order, are taking a photo and choosing from the album;
		// MyDataAvatarSourceCallback receives the choice.
		DialogHelper.showListDialog(this, "更换头像", new String[] { "拍照", "从手机相册选择" }, new MyDataAvatarSourceCallback(this));
	}

	private void uploadPortrait() {
		MyDataAvatarResultHandler handler = new MyDataAvatarResultHandler(this);
		MyDataAvatarUploadThread thread = new MyDataAvatarUploadThread(this, handler);
		
		// The progress dialog is shown only when a LoadingDialog instance already exists;
		// otherwise the upload starts with no dialog.
		if (loadingDialog != null) {
			loadingDialog.setMessage("正在上传头像···");
			loadingDialog.show();
		}

		thread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every profile editor uses request code 1 and is told apart by result code: 2 nickname, 5
		// sex, 1 province and city, 6 mobile, while 3 and 4 change nothing here.
		if (requestCode == 1) {
			// nickName=""是昵称修改之后返回的值和标志
			if (resultCode == 2) {
				String nickName = data.getExtras().getString("nickName");
				// The new nickname is kept in two places, the "position" preferences and the
				// AppContext property that initViews reads.
				PrefsUtils.putPref(getApplication(), "position", "nickName", nickName);

				nicknameText.setText(nickName);
				appContext.setProperty("user.nickname", nickName);
			} else if(resultCode == 3) {

			} else if(resultCode == 4) {

			} else if (resultCode == 5) {
				// sexname是修改性别之后返回的值和标志
				String x = data.getExtras().getString("sexname");
				
				sexText.setText(x);
				// The label text maps back to the stored code, "女" to "1" and "男" to "2", matching
				// the "1" check in initViews; any other text updates the label but not the
				// property.
				if("女".equals(x)){
					appContext.setProperty("user.sex", "1");
				} else if("男".equals(x)){
					appContext.setProperty("user.sex", "2");
				}
				
				// Only the default portrait is swapped, so a photo loaded from a url stays in
				// place when the sex changes.
				if (TextHelper.isBlank(photoUrl)) {					
					if ("女".equals(x)) {
						portraitImage.setImageResource(R.drawable.female);
					} else if("男".equals(x)) {
						portraitImage.setImageResource(R.drawable.male);
					}			
				}
			} else if (resultCode == 1) {
				// 判断省市
				if (data != null) {
					String province = data.getExtras().getString("province");
					String city = data.getExtras().getString("city");
					cityText.setText(province + city);
				}
			} else if (resultCode == 6) {
				// 判断手机
				if (data != null) {
					String mobile = data.getExtras().getString("mobile");
					
					String newPhoneNumber = TextHelper.maskPhoneNumber(mobile);
					
					mobileText.setText(newPhoneNumber);
					// The full number is stored while the label shows the masked form, so the next
					// initViews masks it again from the full value.
					appContext.putProperty("user.mobile", mobile);
				}
			}
		} else if (requestCode == 11) {
			// 相机
			if (resultCode != RESULT_OK) {
				return;
			}			
			
			cropImage(cameraUri,cropUri);
		} else if(requestCode == 10) {
			if (resultCode != RESULT_OK) {
				return;
			}
			
			// The gallery pick already asked for an inline crop, so its result goes directly to
			// upload.
			uploadPortrait();	
		} else if (requestCode == 12) {			
			if (resultCode != RESULT_OK) {
				return;
			}
			
			uploadPortrait();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_data);

		appContext = (AppContext) getApplication();
		
		// These options must exist before initViews passes them to displayImage: nopic shows while
		// loading and on failure, and images are cached in memory and on disk, decoded as RGB_565
		// and drawn through ImageDisplayer(3).
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.nopic).showImageOnFail(R.drawable.nopic)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new ImageDisplayer(3)).build();

		userData = appContext.getUserData();
		
		initViews();	
	}
}
