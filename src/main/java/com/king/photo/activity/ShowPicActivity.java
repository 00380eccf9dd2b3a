/*
 * Lets a logged-in user pick a photo, add a caption of at most 30 width units, and submit it as a
 * paid picture-on-screen post. onCreate loads the login info and city, and Init binds the views,
 * click listener and caption counter. Tapping the picture launches PhotoSelectorActivity, whose
 * result is scaled, saved and recorded in imagesPath. The send button calls SubmitShowOrder, which
 * runs ApiUserCenter.ShowSubmitNew on a worker thread and posts the outcome to handler. On success
 * handler stores a ChatMessage through MessageDalHelper and returns it with result code 5; back
 * asks for confirmation once caption or picture is set.
 */
package com.king.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.dal.MessageDalHelper;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.BaseData;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.ui.BaseActivity;
import com.valsano.smartbus.ui.MyNicknameActivity;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogCallback;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.LoadingDialog;
import com.king.photo.util.Bimp;
import com.king.photo.util.FileUtils;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 上屏活动
 * 
 */
public class ShowPicActivity extends BaseActivity {

	private User.Data user;// 用户
	/**
	 * Stays null until a photo comes back in onActivityResult; blank means no picture, which
	 * blocks sending and lets back exit without asking.
	 */
	private String imagesPath;// 上屏图片路径

	private LoadingDialog loading;// 加载
	/**
	 * Overwritten in onCreate by the stored city, with a fallback to preferences; sent with the
	 * post and copied into the saved ChatMessage.
	 */
	private String CityName="长沙市";
	private InputMethodManager imm;// 软件盘管理

	private MessageDalHelper dbHelper;
	// 顶部栏
	private LinearLayout ll_top_back;
	private LinearLayout ll_top_sure;
	private TextView tv_top_title;
	private TextView tv_top_sure;

	/**
	 * Limit in width units, where two GB2312 bytes make one unit, so 30 allows 30 Chinese
	 * characters or 60 ASCII ones.
	 */
	private int iQnum = 30; // 当前支持的最大字数
	/**
	 * Trimmed caption, refreshed on back and on send; handler reads it after a successful submit
	 * to fill the saved message.
	 */
	public String strContent = "";
	// 上屏内容显示
	private ImageView iv_show_pic;
	private EditText et_show_order_add;
	private TextView tv_pic_gold;// 图片上屏金额
	private TextView tv_pic_num;// 字数剩余

	public String skin;
	public String[] srcImgFiles;
	public static Bitmap bimap;// 加号的背景图片
	private AppContext appContext;
	private LinearLayout ll_popup;
	private View parentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 绑定背景图片
		bimap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.icon_addpic_unfocused);
		appContext = (AppContext) getApplication();
		// initLoginInfo must run before getLoginInfo so that the user read next is filled.
		appContext.initLoginInfo();

		user = appContext.getLoginInfo();
		dbHelper = new MessageDalHelper(getApplicationContext());
		// The layout must be set before Init, whose findViewById calls would otherwise return
		// null.
		setContentView(parentView=getLayoutInflater().inflate(
				R.layout.plugin_activity_show_pic, null));

		Init();
		if (TextHelper.isBlank(user.getNickname())) {
			// The prompt shows at once on entry, and the send button checks again later, since the
			// user may cancel it.
			initNickName();
		}

		CityName = CityStore.getString(getApplicationContext(), "city");// 获取当前城市信息
		// An empty value or the network-error text means CityStore has no usable city, so the
		// stored preference is used, with the current value as its default.
		if (CityName.equals("") || CityName.equals("网络异常")) {

			CityName = (String) PrefsUtils.getPref(getApplication(),
					"position", "City", CityName);
		}
		
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

	}

	/**
	 * 让用户设置昵称
	 */
	public void initNickName() {
		// Opens MyNicknameActivity without waiting for a result; the send button re-reads the
		// login info, so a nickname set there is seen on the next send.
		DialogHelper.showDetailDialog(ShowPicActivity.this, "提示", "请先设置昵称！", "去设置", "取消",
				new DialogCallback() {
					@Override
					public void onDismiss() {

					}

					@Override
					public void onCancel() {

					}

					@Override
					public void onConfirm(String RangeControl, android.app.Dialog dialog) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(ShowPicActivity.this,
								MyNicknameActivity.class);
						bundle.putString("Activity", "ShowOrderAddActivity");
						bundle.putString("nickname", "");
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
	}

	/**
	 * 界面初始化
	 */
	public void Init() {

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		ll_top_back = (LinearLayout) findViewById(R.id.ll_top_back);// 返回
		ll_top_sure = (LinearLayout) findViewById(R.id.ll_top_sure);// 提交
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);// 标题
		tv_top_sure = (TextView) findViewById(R.id.tv_top_sure);// 提交文字

		tv_top_title.setText("图片上屏");// 标题
		tv_top_sure.setText("发送");// 提交

		iv_show_pic = (ImageView) findViewById(R.id.iv_show_pic);
		tv_pic_gold = (TextView) findViewById(R.id.tv_pic_gold);// 图片上屏金额
		tv_pic_num = (TextView) findViewById(R.id.tv_pic_num);// 剩余字数
		et_show_order_add = (EditText) findViewById(R.id.et_show_order_add);
		
		// The cost shown is read as-is from the user.imgAdScore property, so appContext must be
		// set before Init runs.
		tv_pic_gold.setText(appContext.getProperty("user.imgAdScore"));// 图片上屏需要的金额
	
		ButtonListener buttonListener = new ButtonListener();
		ll_top_back.setOnClickListener(buttonListener);
		ll_top_sure.setOnClickListener(buttonListener);
		iv_show_pic.setOnClickListener(buttonListener);
	
		// 图片上屏输入框
		et_show_order_add.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;// 监听前的文本
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the remaining-units counter in step with the caption and trims input that
				// goes past iQnum.
				int iLength = 0;
				try {
					iLength = s.toString().getBytes("GB2312").length;
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				// Bytes are rounded up to units: "ab中" is 1+1+2 = 4 bytes, so 2 units and 28
				// shown; "abc" is 3 bytes, giving 1 and then rounded up to 2.
				int iLengthC = iLength / 2;
				if (iLength % 2 == 1) {
					iLengthC++;
				}
				final int number = (iQnum - iLengthC);
				tv_pic_num.setText("" + number);
				selectionStart = et_show_order_add.getSelectionStart();
				selectionEnd = et_show_order_add.getSelectionEnd();

				int length = 0;
				try {
					length = temp.toString().getBytes("GB2312").length;

				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				// Over the limit, the text from one before the cursor start to the cursor end is
				// removed and written back; setText fires this watcher again, so trimming repeats
				// until the count fits, then the cursor returns to its old end.
				if (iLengthC > iQnum) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionEnd;
					et_show_order_add.setText(s);
					et_show_order_add.setSelection(tempSelection);// 恢复光标位置
				}

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true for every key keeps all keys from the default handling; back leaves
		// directly only when both caption and picture are blank.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			strContent = et_show_order_add.getText().toString().trim();// 获取上屏内容
			if (TextHelper.isBlank(strContent)
					&& TextHelper.isBlank(imagesPath)) {
				finish();
			} else {
				initExit();
			}
			// Resets Bimp's static max on each back press, whether the activity finishes or the
			// exit dialog is shown.
			Bimp.max = 0;
		}
		return true;
	}

	/**
	 * 询问是否要退出此次编辑
	 */
	public void initExit() {

		DialogHelper.showDetailDialog(this, "", "确认退出此次编辑？", "退出", "取消",
				new DialogCallback() {

					@Override
					public void onDismiss() {

					}

					@Override
					public void onConfirm(String RangeControl, android.app.Dialog dialog) {
						finish();
					}

					@Override
					public void onCancel() {

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the PhotoSelectorActivity launch from the picture view.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				List<PhotoModel> list = (List<PhotoModel>) data.getExtras().getSerializable("photos");
				if (list != null && !list.isEmpty()) {
					// Original paths of all returned photos are joined with no separator, so with
					// one photo the string is exactly that photo's path.
					StringBuffer sb = new StringBuffer();
					for (PhotoModel photoModel : list) {
						sb.append(photoModel.getOriginalPath());
					}
					Bitmap bmp = null;
					try {
						bmp = Bimp.revitionImageSize(sb.toString());
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The current time in milliseconds names the saved bitmap, and imagesPath is
					// built from that same name under external storage.
					String fileName = String.valueOf(System.currentTimeMillis());
					FileUtils.saveBitmap(bmp, fileName);
					imagesPath = Environment.getExternalStorageDirectory()+"/SmartBus/ShowOrderPic/" + fileName + ".jpg";
					iv_show_pic.setImageBitmap(bmp);

				}
			}

		}
	}

	/**
	 * 提交图片上屏
	 * 
	 * @param suggestcontent 上屏文本
	 * @param srcImgFiles 上屏图片
	 * @param skin 皮肤图片
	 */
	private void SubmitShowOrder(final String suggestcontent,
			final String srcImgFiles, final String skin) {
		// The dialog is dismissed in handler for every outcome.
		loading = new LoadingDialog(this);
		loading.setMessage("提交中");
		loading.show();

		// The network call runs off the UI thread, and its outcome travels as a Message: what 3
		// for code 100, 2 for any other code, -1 when AppException is thrown.
		new Thread() {
			public void run() {

				Message msg = new Message();

				try {

					Base base = ApiUserCenter.ShowSubmitNew(appContext, "",
							"3", suggestcontent, "", "", "", "", "", "", "",
							CityName, user.getNickname(), user.getPhoto(),
							user.getUserGuid(), user.getToken(), user.getSex(),
							srcImgFiles, skin);
					
					if (base.getCode() == 100) {

						msg.what = 3;
						msg.obj = base;

					} else {
						msg.what = 2;
						msg.obj = base;
					}

				} catch (AppException e) {
					e.printStackTrace();

					msg.what = -1;
					msg.obj = e;
				}
				handler.sendMessage(msg);

			}
		}.start();

	}

	/**
	 * Created with the activity on the UI thread, so handleMessage runs there and may touch views;
	 * the send button is re-enabled for every outcome.
	 */
	final Handler handler = new Handler() {
		private ChatMessage entity;
		private String strShowID;
		public void handleMessage(Message msg) {
			if (loading != null) {
				loading.dismiss();
			}
			ll_top_sure.setEnabled(true);
			if (msg.what == 3) {

				BaseData base = (BaseData) msg.obj;
				if (base != null) {
					entity = new ChatMessage();
					entity.setCreateTime(DateUtils.getCurrentDateTime());
					entity.setSuccessTime(DateUtils.getCurrentDateTime());
					// The string form of the returned data becomes the message Guid; type "8" and
					// status "1" are fixed for this kind of post.
					entity.setGuid(base.getData().toString());

					entity.setType("8");
					entity.setShowContent(strContent);
					entity.setShowUrl(base.getUrl());
					entity.setScreenCount("");
					entity.setShowRangeType("");
					entity.setPkRangeGuids("");
					entity.setRangeDesc("");
					entity.setCost("");
					entity.setPkRangeGuidsto("");
					entity.setSendMemberGuid(user.getUserGuid());
					entity.setCityName(CityName);
					entity.setStatus("1");
					entity.setSendNickName(user.getNickname());
					
					// Saved locally before returning; the caller receives state "1", the cost from
					// the reply's msg, the local picture path and the saved entity, under result
					// code 5.
					strShowID = dbHelper.save(entity);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.putExtra("strState", "1");
					intent.putExtra("strCost", String.valueOf(base.getMsg()));// 上屏花费金额
					intent.putExtra("picurl", imagesPath);// 本地上屏路径
					bundle.putSerializable("showsAll", entity);// 插入数据库的消息
					intent.putExtras(bundle);
					setResult(5, intent);
					finish();
				}
			} else if (msg.what == 2 && msg.obj != null) {

				Base base = (Base) msg.obj;
				// Only codes of 101 and above show the server message as a toast; lower codes
				// other than 100 end silently.
				if (base.getCode() >= 101) {

					ToastUtils.showToast(getBaseContext(), base.getMsg());
				}
			} else if (msg.what == -1 && msg.obj != null) {

				((AppException) msg.obj).makeToast(ShowPicActivity.this);
			}
		}
	};

	/**
	 * 监听对象
	 * 
	 * 
	 */
	private class ButtonListener implements View.OnClickListener {
		/**
		 * Back, send and picture taps are told apart by view id.
		 */
		public void onClick(View v) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.ll_top_back:
				// 获取编辑框的文字
				strContent = et_show_order_add.getText().toString().trim();
				if (TextHelper.isBlank(strContent)
						&& TextHelper.isBlank(imagesPath)) {
					finish();
				} else {
					initExit();
				}
				break;
			case R.id.ll_top_sure:// 发送图片上屏

				// Login info is re-read so a nickname just set in MyNicknameActivity is seen.
				user = appContext.getLoginInfo();
				// 如果没有昵称提示设置昵称，有就继续发消息
				if (TextHelper.isBlank(user.getNickname())) {
					initNickName();
				} else {

					// 获取编辑框的文字
					strContent = et_show_order_add.getText().toString().trim();
					
					// 获取内容的长度
					int len = 0;
					try {
						len = strContent.toString().getBytes("GB2312").length;

					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					if (TextHelper.isBlank(imagesPath)) {
						ToastUtils.showToast(appContext, "请添加上屏图片");
					} else {

						// Disabled until handler answers, which keeps a second tap from starting
						// another submit.
						ll_top_sure.setEnabled(false);
						if (!TextHelper.isBlank(appContext
								.getProperty("user.bubble"))) {
							// The ".9.png" suffix is stripped from the bubble property, so
							// "a.9.png" is sent as "a"; if the property is blank, skin keeps its
							// earlier value.
							skin = appContext.getProperty("user.bubble")
									.replace(".9.png", "");
						}
						SubmitShowOrder(strContent, imagesPath, skin);

					}
				}

				break;
			case R.id.iv_show_pic:// 添加图片上屏
				CommonUtils.launchActivityForResult(ShowPicActivity.this, PhotoSelectorActivity.class, 0);
				break;
			default:
				break;
			}
		}
	}

}
