/*
 * Lets a logged-in user fill in their profile: avatar, nickname, sex and birth date, then submit
 * it to continue to ShowNewActivity. The profile is read from the app context's login info and
 * stored properties. Edits go back into those properties, either from child-activity results or
 * from server replies handled on the main thread. An avatar change runs as a chain of activity
 * results: camera (11) or gallery (12), then crop (10), then a background upload. The crop step
 * fills shared fields (origUri, protraitPath, protraitFile) that later steps read. The birth date
 * is sent from a background thread, and the reply is applied through the shared handler.
 */
package com.valsano.smartbus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.core.UIHelper;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.BaseData;
import com.valsano.smartbus.entity.BaseNotice;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.AssetLoader;
import com.valsano.smartbus.util.ImageUtils;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.valsano.smartbus.widget.LoadingDialog;
import com.valsano.smartbus.widget.PayChannelCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ywanhzy.pickerview.TimePickerView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyPerfectInfoActivity extends BaseActivity {

	/**
	 * Used for both the nickname and the sex screens; onActivityResult tells their replies apart
	 * by result code (2 for nickname, 5 for sex).
	 */
	public int requestCode = 1;

	private ImageView iv_top_set;
	private LinearLayout ll_top_back;
	private TextView tv_top_title;
	private RelativeLayout rl_mydata_submit;
	private RelativeLayout rl_mydata_icon;
	private RelativeLayout rl_mydata_nickname;
	private RelativeLayout rl_mydata_sex;
	private RelativeLayout rl_mydata_age;

	private TextView tv_mydata_nickname;
	private ImageView iv_my_perfectinfo_gravatar;
	private TextView tv_mydata_sex;
	private TextView tv_mydata_age;
	private String strUserPhoto;
	private String strAge;
	private String strSex;
	private String strNickname;
	private User.Data user;
	private LayoutInflater inflater;
	// 时间选择器
	private TimePickerView pvTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_perfect_info);
		// initLoginInfo must run before getLoginInfo, and user must be set before init(), which
		// reads it at once.
		appContext = (AppContext) getApplication();
		// These options are passed to every displayImage call for the avatar, so user_img shows
		// while a photo loads or if it fails.
		options = new DisplayImageOptions.Builder()
		// 设置图片在下载期间显示的图片
				.showImageOnLoading(R.drawable.user_img)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.user_img)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 图片圆形显示
				.displayer(new ImageDisplayer(3))
				.build();

		appContext.initLoginInfo();
		user = appContext.getLoginInfo();

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
		loading = new LoadingDialog(this);
	}

	private void init() {
		// The age comes from the stored "user.age" property, which ModifyAge's reply updates, not
		// from the user object.
		strUserPhoto = user.getPhoto();
		strAge = appContext.getProperty("user.age");
		strSex = user.getSex();
		strNickname = user.getNickname();

		ll_top_back = (LinearLayout) findViewById(R.id.ll_top_back);
		ll_top_sure = (LinearLayout) findViewById(R.id.ll_top_sure);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		tv_top_sure = (TextView) findViewById(R.id.tv_top_sure);
		iv_top_set = (ImageView) findViewById(R.id.iv_top_set);
		tv_top_title.setText("完善资料");
		tv_top_sure.setText("");
		tv_top_sure.setVisibility(View.GONE);

		rl_mydata_submit = (RelativeLayout) findViewById(R.id.rl_mydata_submit);
		tv_mydata_nickname = (TextView) findViewById(R.id.tv_mydata_nickname);
		iv_my_perfectinfo_gravatar = (ImageView) findViewById(R.id.iv_my_perfectinfo_gravatar);
		tv_mydata_sex = (TextView) findViewById(R.id.tv_mydata_sex);
		tv_mydata_age = (TextView) findViewById(R.id.tv_mydata_age);

		rl_mydata_icon = (RelativeLayout) findViewById(R.id.rl_mydata_icon);
		rl_mydata_nickname = (RelativeLayout) findViewById(R.id.rl_mydata_nickname);
		rl_mydata_sex = (RelativeLayout) findViewById(R.id.rl_mydata_sex);
		rl_mydata_age = (RelativeLayout) findViewById(R.id.rl_mydata_age);

		// 监听
		ButtonListener buttonListener = new ButtonListener();
		ll_top_back.setOnClickListener(buttonListener);
		rl_mydata_icon.setOnClickListener(buttonListener);
		rl_mydata_nickname.setOnClickListener(buttonListener);
		rl_mydata_sex.setOnClickListener(buttonListener);
		// For the age row this ButtonListener is replaced later in init() by a listener that opens
		// the date picker, so age taps never reach ButtonListener.
		rl_mydata_age.setOnClickListener(buttonListener);
		rl_mydata_submit.setOnClickListener(buttonListener);
		// 显示数据

		tv_mydata_nickname.setText(strNickname);
		if (!TextHelper.isBlank(strAge)) {
			tv_mydata_age.setText(strAge);

		}
		Logger.error(strUserPhoto);
		imageLoader
				.displayImage(strUserPhoto, iv_my_perfectinfo_gravatar, options);
		
		// With no photo URL, a default icon is chosen by sex: "1" gives the girl icon and any
		// other non-blank value gives the boy icon. A blank sex leaves the image as displayImage
		// set it.
		if (TextHelper.isBlank(strUserPhoto)) {
			if(!TextHelper.isBlank(strSex)){
				if(strSex.equals("1")){
					iv_my_perfectinfo_gravatar.setImageResource(R.drawable.icon_my_girl);
				}else{
					iv_my_perfectinfo_gravatar.setImageResource(R.drawable.icon_my_boy);
				}
			}
			
		} else {
			imageLoader.displayImage(strUserPhoto, iv_my_perfectinfo_gravatar,
					options);
		}
		// Same mapping as the avatar: "1" shows 女, any other non-blank value shows 男, and a blank
		// value leaves the text unchanged.
		if(!TextHelper.isBlank(strSex)){
			if(strSex.equals("1")){
				tv_mydata_sex.setText("女");
			}else{
				tv_mydata_sex.setText("男");
			}
		}
		// 时间选择器
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		Calendar calendar = Calendar.getInstance();
		// Only birth years from 80 years ago up to the current year can be chosen; for a current
		// year Y, the range is Y-80 to Y.
		pvTime.setRange(calendar.get(Calendar.YEAR) - 80,
				calendar.get(Calendar.YEAR));
		// 设置选中时间
		pvTime.setTime(new Date());
		// 是否循环滚动
		pvTime.setCyclic(false);
		// 设置是否可以点击返回键被关闭
		pvTime.setCancelable(true);
		// 设置时间选择回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// The chosen date is formatted by getTime and sent at once to the server. The
				// label changes only when the reply arrives in handler.
				String strAge = getTime(date);
				ModifyAge(strAge);
			}
		});
		// 弹出时间选择器
		rl_mydata_age.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pvTime.show();
			}
		});
	}

	/**
	 * Returns a four-digit year, two-digit month and two-digit day joined by hyphens, using the
	 * default time zone and locale.
	 */
	public static String getTime(Date date) {// 可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == 2) {
				// The new nickname is saved in two places, the "position" preferences and the
				// "user.nickname" property; the submit check reads the property.
				String nickName = data.getExtras().getString("nickName");
				PrefsUtils.putPref(getApplication(), "position",
						"nickName", nickName);
				tv_mydata_nickname.setText(nickName);
				appContext.ModifyProperty("user.nickname", nickName);
			} else if (resultCode == 3) {

			}

			else if (resultCode == 4) {
			} else if (resultCode == 5) {
				// The label shows whatever name came back. Only 女 and 男 update "user.sex", to "1"
				// and "2"; any other name leaves it unchanged.
				String _sexname = data.getExtras().getString("sexname");
				tv_mydata_sex.setText(_sexname);
				if ("女".equals(_sexname)) {
					appContext.ModifyProperty("user.sex", "1");
				} else if ("男".equals(_sexname)) {
					appContext.ModifyProperty("user.sex", "2");
				}
				// The avatar is swapped to the default icon only while no photo URL was loaded in
				// init().
				if (TextHelper.isBlank(strUserPhoto)) {
					if ("女".equals(_sexname)) {
						iv_my_perfectinfo_gravatar.setImageResource(R.drawable.icon_my_girl);
					} else if ("男".equals(_sexname)) {
						iv_my_perfectinfo_gravatar.setImageResource(R.drawable.icon_my_boy);
					}
				}
			}
		} else if (requestCode == 11) {
			// The camera wrote to origUri, which startTakePhoto set before launching it; that file
			// is now sent to the crop tool.
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			startActionCrop(origUri);// 拍照后做裁剪
		} else if (requestCode == 10) {
			// The crop tool has written to protraitFile, which getUploadTempFile prepared in
			// startActionCrop.
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			uploadNewPhoto();
		} else if (requestCode == 12) {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			// The gallery returns the chosen image's URI as the result's data.
			startActionCrop(data.getData());// 选图后做裁剪
		}
		// Reached for every handled request except the early returns above, which skip it when the
		// camera, crop or gallery was cancelled.
		super.onActivityResult(requestCode, resultCode, data);

	}

	private void initImage() {
		// The reply is matched by its exact label text, so these strings must stay in step with
		// the comparisons below.
		final String[] item = new String[] { "拍照", "从手机相册选择" };
		DialogHelper.showListDialog(this, "更换头像", item,
				new PayChannelCallback() {
					@Override
					public void onTextSubmit(String result) {
						if (result.equals("拍照")) {
							goToSelectPicture(ACTION_TYPE_PHOTO);

						} else if (result.equals("从手机相册选择")) {
							goToSelectPicture(ACTION_TYPE_ALBUM);
						}
					}
				});
	}

	/**
	 * Any value other than the two ACTION_TYPE constants does nothing.
	 */
	private void goToSelectPicture(int position) {
		switch (position) {
		case ACTION_TYPE_ALBUM:
			startImagePick();
			break;
		case ACTION_TYPE_PHOTO:
			startTakePhoto();
			break;
		}
	}

	/**
	 * 启动手机相册
	 */
	public static final int ACTION_TYPE_ALBUM = 0;
	/**
	 * 启动相机拍照
	 */
	public static final int ACTION_TYPE_PHOTO = 1;

	private void startImagePick() {
		// Below API 19, a GET_CONTENT chooser is used; otherwise images are picked from external
		// media. Both report back with request code 12.
		if (Build.VERSION.SDK_INT < 19) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, "选择图片"), 12);
		} else {
			Intent intent = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, "选择图片"), 12);
		}
	}

	private void startTakePhoto() {

		// savePath stays empty when external storage is not mounted, which sends control to the
		// toast-and-return below.
		String savePath = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			savePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/SmartBus/Camera/";
			File savedir = new File(savePath);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		}

		// 没有挂载SD卡，无法保存文件
		if (TextHelper.isBlank(savePath)) {
			ToastUtils.showToast(getApplicationContext(), "无法保存照片，请检查SD卡是否挂载");
			return;
		}

		// Names are per second, for example "SmartBus_" plus fourteen timestamp digits plus
		// ".jpg"; two shots in the same second share one name.
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		String fileName = "SmartBus_" + timeStamp + ".jpg";// 照片命名
		File out = new File(savePath, fileName);
		Uri uri = Uri.fromFile(out);
		// Kept in a field because the camera result does not return it, and onActivityResult needs
		// it to start the crop.
		origUri = uri;

		theLarge = savePath + fileName;// 该照片的绝对路径

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 11);
	}

	/**
	 * 裁剪头像的绝对路径
	 */
	private Uri cropUri;
	/**
	 * 拍照的照片的存储位置
	 */
	private Uri origUri;
	// 本地文件保存目录
	private static final String FILE_SAVEPATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/SmartBus/Portrait/";
	// 拍照保存的绝对路径
	private String theLarge;
	// 上传服务器图片路径
	private String protraitPath;
	// 上传服务器的头像文件
	private File protraitFile;
	// 上传服务器的头像 bitmap
	private Bitmap protraitBitmap;
	// 裁剪输出尺寸
	private static final int CROP = 200;

	/**
	 * Returns null after a toast when storage is not mounted. Otherwise it sets protraitPath,
	 * protraitFile and cropUri for the crop output, which uploadNewPhoto later reads.
	 */
	private Uri getUploadTempFile(Uri uri) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File savedir = new File(FILE_SAVEPATH);
			if (!savedir.exists()) {
				savedir.mkdirs();
			}
		} else {
			ToastUtils.showToast(getApplicationContext(), "无法保存上传的头像，请检查SD卡是否挂载");
			return null;
		}

		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date());
		// 先按非标准Uri取路径，取不到再按标准Uri
		String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if (TextHelper.isBlank(thePath)) {
			thePath = ImageUtils.getAbsoluteImagePath(this, uri);
		}
		// The crop file keeps the source extension: a source path ending in ".png" gives a crop
		// file ending in ".png". An unknown extension falls back to "jpg".
		String ext = AssetLoader.getFileFormat(thePath);
		ext = TextHelper.isBlank(ext) ? "jpg" : ext;
		// 照片命名
		String cropFileName = "SmartBus_crop_" + timeStamp + "." + ext;
		// 裁剪头像的绝对路径
		protraitPath = FILE_SAVEPATH + cropFileName;
		protraitFile = new File(protraitPath);

		cropUri = Uri.fromFile(protraitFile);
		return this.cropUri;
	}

	/**
	 * 拉起裁剪工具裁剪图片
	 * 
	 * @param data
	 */
	private void startActionCrop(Uri data) {
		// Asks for a square crop scaled to CROP by CROP pixels, written to the file from
		// getUploadTempFile. The result comes back as request code 10.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra("output", this.getUploadTempFile(data));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", CROP);// 输出图片大小
		intent.putExtra("outputY", CROP);
		intent.putExtra("scale", true);// 去黑边
		intent.putExtra("scaleUpIfNeeded", true);// 去黑边

		startActivityForResult(intent, 10);
	}

	/**
	 * 上传新照片
	 */
	private void uploadNewPhoto() {
		// Created on the calling (main) thread, so handleMessage runs there and may touch views.
		// Message 0 (no bitmap) only dismisses the dialog.
		final Handler uploadNewPhotoHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (loading != null) {
					loading.dismiss();
				}
				// The server's message is shown for any reply. Code 100 also shows the new avatar,
				// stores the returned photo value in "user.photo" and pushes the same file as the
				// JMessage avatar.
				if (msg.what == 1 && msg.obj != null) {
					// 提示信息
					Base res = (Base) msg.obj;
					ToastUtils.showToast(MyPerfectInfoActivity.this,
							res.getMsg());

					if (res.getCode() == 100) {
					// 显示新头像
					Bitmap bmp = ImageUtils
							.toRoundBitmap(protraitBitmap);
					iv_my_perfectinfo_gravatar.setImageBitmap(bmp);
					appContext.ModifyProperty("user.photo", ((BaseData) res).getData().toString());

					JMessageClient.updateUserAvatar(protraitFile,
							new BasicCallback() {
								@Override
								public void gotResult(int status, String desc) {
									if (status == 0) {
										Logger.error("极光上传图像成功");
									}
								}
							});
					}
				} else if (msg.what == -1 && msg.obj != null) {
					((AppException) msg.obj)
							.makeToast(MyPerfectInfoActivity.this);
				}
			}
		};
		// The dialog stays up until the handler dismisses it, so the worker must always post a
		// message.
		if (loading != null) {
			loading.setMessage("正在上传头像···");
			loading.show();
		}

		// Decodes the cropped file, scaled to CROP by CROP, only when its path is set and the file
		// exists. It uploads only when a bitmap is present.
		new Thread() {
			@Override
			public void run() {

				// 获取头像缩略图
				if (!TextHelper.isBlank(protraitPath)
						&& protraitFile.exists()) {
					protraitBitmap = ImageUtils.decodeScaledFile(
							protraitPath, CROP, CROP);
				}
				if (protraitBitmap != null) {
					Message msg = new Message();
					try {
						Base res = ApiUserCenter.updatePortrait(
								appContext, user.UserGuid,
								user.getToken(), protraitFile);
						// On server code 1 the bitmap is also saved locally, under the file name
						// AssetLoader returns.
						if (res != null && res.getCode() == 1) {// 上传成功
							// 保存新头像
							String filename = AssetLoader
									.getFileName("");

							ImageUtils.saveBitmap(
									MyPerfectInfoActivity.this, filename,
									protraitBitmap);
						}
						msg.what = 1;
						msg.obj = res;
					} catch (AppException e) {
						e.printStackTrace();
						// An AppException is forwarded so the handler can show its own toast.
						msg.what = -1;
						msg.obj = e;
					} catch (IOException e) {
						e.printStackTrace();
					}
					uploadNewPhotoHandler.sendMessage(msg);
				} else {
					// With no bitmap nothing is uploaded; the empty message still closes the
					// loading dialog.
					uploadNewPhotoHandler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 按钮监听
	 */
	private class ButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The new Intent and Bundle are only used by the nickname, sex and submit branches.
			switch (v.getId()) {
			// 返回
			case R.id.ll_top_back:
				finish();
				break;

			case R.id.rl_mydata_icon:

				initImage();
				break;

			// The current label text is passed so MyNicknameActivity can start from it; the reply
			// arrives as result code 2.
			case R.id.rl_mydata_nickname:
				intent.setClass(MyPerfectInfoActivity.this,
						MyNicknameActivity.class);
				bundle.putString("nickname",
						tv_mydata_nickname.getText().toString());
				bundle.putString("Activity", "MyDataActivity");
				intent.putExtras(bundle);
				startActivityForResult(intent, requestCode);
				break;
			case R.id.rl_mydata_sex:

				// MySexActivity's reply arrives as result code 5 with a "sexname" extra.
				intent.setClass(MyPerfectInfoActivity.this,
						MySexActivity.class);
				startActivityForResult(intent, requestCode);
				break;

			case R.id.rl_mydata_submit:
				
				
				// Fields are checked in order (photo, nickname, age, sex) against the stored
				// properties, and only the first missing one is reported. An age of "0" counts as
				// unset.
				if(TextHelper.isBlank(appContext.getProperty("user.photo"))){
					ToastUtils.showToast(getApplicationContext(), "请设置头像");
				}else if(TextHelper.isBlank(appContext.getProperty("user.nickname"))){
					ToastUtils.showToast(getApplicationContext(), "请设置昵称");
				}else if(TextHelper.isBlank(appContext.getProperty("user.age"))||appContext.getProperty("user.age").equals("0")){
					ToastUtils.showToast(getApplicationContext(), "请设置年龄");
				}
				else if(TextHelper.isBlank(appContext.getProperty("user.sex"))){
					ToastUtils.showToast(getApplicationContext(), "请设置性别");
				}else{
					// Only when all four properties are set does the screen move on to
					// ShowNewActivity and close itself.
					intent.setClass(MyPerfectInfoActivity.this,
							ShowNewActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
				

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Receives ModifyAge's results on the main thread: what 1 is success, 0 a server refusal, and
	 * anything else is treated as an AppException.
	 */
	final Handler				handler					= new Handler() {

															public void handleMessage(
																	Message msg) {
																if (loading != null) {
																	loading.dismiss();
																}
																if (msg.what == 1
																		&& msg.obj != null) {
																	BaseNotice base = (BaseNotice) msg.obj;
																	if (base.getCode() == 100) {
																		ToastUtils
																				.showToast(
																						getBaseContext(),
																						base.getMsg());
																		tv_mydata_age
																		.setText(base.getData()
																				.toString());
																		// The label and "user.age" take the server's
																		// returned data, not the date string that was sent.
																		appContext.ModifyProperty("user.age", base.getData()
																				.toString());
																		
																	}

																} else if (msg.what == 0
																		&& msg.obj != null) {
																	BaseNotice base = (BaseNotice) msg.obj;
																	// Only codes of 101 and above are shown to the user;
																	// code 300 also logs the user out.
																	if (base.getCode() >= 101) {
																		ToastUtils
																				.showToast(
																						getBaseContext(),
																						base.getMsg());
																		if (base.getCode() == 300) {// token
																									// 过期
																			UIHelper.TimeoutLogout(MyPerfectInfoActivity.this);
																		}
																	}

																} else {
																	((AppException) msg.obj)
																			.makeToast(MyPerfectInfoActivity.this);
																}
															}

														};
	private AppContext			appContext;
	private LoadingDialog		loading;
	public ImageLoader			imageLoader				= ImageLoader
																.getInstance();
	private DisplayImageOptions	options;
	private TextView			tv_top_sure;
	private LinearLayout		ll_top_sure;
	/**
	 * Shows the dialog and then calls the API off the main thread. It sorts the reply by code 100
	 * into a what value and always posts one message to handler.
	 */
	private void ModifyAge(final String strDate) {
		if (loading != null) {
			loading.setMessage("提交中···");
			loading.show();
		}

		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					BaseNotice base = ApiUserCenter.ModifyAge(
							appContext, strDate,user.getUserGuid(),
							user.getToken());
				
					if (base.getCode() == 100) {
						msg.what = 1;
						msg.obj = base;

					} else {
						msg.what = 0;
						msg.obj = base;
					}

				} catch (AppException e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
				}
				// Posted in every case, so the loading dialog is always dismissed.
				handler.sendMessage(msg);
			}
		}.start();
	}
}
