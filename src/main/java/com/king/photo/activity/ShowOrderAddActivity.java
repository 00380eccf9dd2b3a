// Posts a 晒单 for an order from MyOrderActivity: text and picked photos go to ApiUserCenter.PostSuggestProductsData.
package com.king.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.photo.util.Bimp;
import com.king.photo.util.FileUtils;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.ui.BaseActivity;
import com.valsano.smartbus.ui.MyNicknameActivity;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogCallback;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the post text and the saved picture paths, checks them in submit, then uploads on a worker
 * thread whose result comes back to the main thread through handler.
 */
public class ShowOrderAddActivity extends BaseActivity {
	private AppContext appContext;
	private User.Data user;
	private String orderNo;
	private String periods;
	private String shipconame;
	/**
	 * Paths of the resized copies saved by onActivityResult, in pick order; its size also sets
	 * Bimp.max and the count label, and submit sends exactly these files.
	 */
	private List<String> picPaths = new ArrayList<String>();
	private EditText et_show_order_add;
	private TextView tv_pic_num;
	private LinearLayout ll_show_order_pics;
	private LinearLayout ll_top_sure;
	private LoadingDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_order_add);
		appContext = (AppContext) getApplication();
		user = appContext.getLoginInfo();
		// The intent must carry extras, since getExtras returns null when there are none and the
		// next lines would then throw.
		Bundle bundle = getIntent().getExtras();
		orderNo = bundle.getString("");
		periods = bundle.getString("periods");
		shipconame = bundle.getString("shipconame");

		((TextView) findViewById(R.id.tv_show_order_goods)).setText(shipconame + "  期号：" + periods);
		et_show_order_add = (EditText) findViewById(R.id.et_show_order_add);
		tv_pic_num = (TextView) findViewById(R.id.tv_pic_num);
		ll_show_order_pics = (LinearLayout) findViewById(R.id.ll_show_order_pics);
		ll_top_sure = (LinearLayout) findViewById(R.id.ll_top_sure);
		ButtonListener listener = new ButtonListener();
		findViewById(R.id.ll_top_back).setOnClickListener(listener);
		ll_top_sure.setOnClickListener(listener);
		findViewById(R.id.iv_show_pic).setOnClickListener(listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the picker opened by the iv_show_pic button; a cancelled pick or
		// a result without a photos list leaves the screen unchanged.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			List<PhotoModel> list = (List<PhotoModel>) data.getExtras().getSerializable("photos");
			if (list == null) {
				return;
			}
			for (PhotoModel photoModel : list) {
				try {
					Bitmap bmp = Bimp.revitionImageSize(photoModel.getOriginalPath());
					// The file name is the current time plus the running list size, e.g. a suffix
					// of _2 for the third saved picture, so names in one batch differ even when
					// the clock has not moved.
					picPaths.add(FileUtils.saveBitmap(bmp, System.currentTimeMillis() + "_" + picPaths.size()));
					ImageView imageView = new ImageView(this);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setImageBitmap(bmp);
					// Each new thumbnail copies the size of the row's first child, so
					// ll_show_order_pics must already hold a child from the layout or
					// getChildAt(0) is null.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ll_show_order_pics.getChildAt(0).getLayoutParams().width,
							ll_show_order_pics.getChildAt(0).getLayoutParams().height);
					params.rightMargin = 8;
					// Inserting at childCount - 1 keeps the row's last child at the end; with one
					// child the first thumbnail goes to index 0, before it.
					ll_show_order_pics.addView(imageView, ll_show_order_pics.getChildCount() - 1, params);
				} catch (IOException e) {
					ToastUtils.showToast(this, "图片读取失败");
				}
			}
			// Bimp.max follows the number of saved pictures and is set back to 0 on back or after
			// a successful post.
			Bimp.max = picPaths.size();
			tv_pic_num.setText("已选" + picPaths.size() + "张图片");
		}
	}

	/**
	 * 提交晒单
	 */
	private void submit() {
		// Login info is read again so a nickname saved in MyNicknameActivity after onCreate is
		// seen here.
		user = appContext.getLoginInfo();
		// A blank nickname blocks the post; confirming the dialog opens MyNicknameActivity, and
		// the user taps submit again after returning.
		if (TextHelper.isBlank(user.getNickname())) {
			DialogHelper.showDetailDialog(this, "提示", "请先设置昵称！", "去设置", "取消", new DialogCallback() {
				@Override
				public void onDismiss() {
				}

				@Override
				public void onConfirm(String text, android.app.Dialog dialog) {
					Intent intent = new Intent(ShowOrderAddActivity.this, MyNicknameActivity.class);
					intent.putExtra("Activity", "ShowOrderAddActivity");
					intent.putExtra("nickname", "");
					startActivity(intent);
				}

				@Override
				public void onCancel() {
				}
			});
			return;
		}
		final String content = et_show_order_add.getText().toString().trim();
		if (TextHelper.isBlank(content)) {
			ToastUtils.showToast(this, "请输入晒单内容");
			return;
		}
		if (picPaths.isEmpty()) {
			ToastUtils.showToast(this, "请添加晒单图片");
			return;
		}
		// Submit stays disabled until handler gets the result, so a second tap cannot start a
		// parallel upload.
		ll_top_sure.setEnabled(false);
		loading = new LoadingDialog(this);
		loading.setMessage("提交中");
		loading.show();
		// The array fixes the set of files the worker thread sends, independent of later changes
		// to picPaths.
		final String[] files = picPaths.toArray(new String[picPaths.size()]);
		// The network call runs off the main thread; a returned Base goes in msg.obj with what 1,
		// an AppException with what -1.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					msg.obj = ApiUserCenter.PostSuggestProductsData(appContext, user.getUserGuid(), user.getToken(), content,
							orderNo, periods, user.getNickname(), shipconame, user.getMobile(), user.getPhoto(), files);
					msg.what = 1;
				} catch (AppException e) {
					msg.obj = e;
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Runs on the main thread, closing the loading dialog and re-enabling submit before it looks
	 * at the result.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (loading != null) {
				loading.dismiss();
			}
			ll_top_sure.setEnabled(true);
			if (msg.what == 1) {
				Base base = (Base) msg.obj;
				// Code 100 finishes with RESULT_OK; codes from 101 up show the server message and
				// keep the screen open; codes below 100 show nothing.
				if (base.getCode() == 100) {
					ToastUtils.showToast(ShowOrderAddActivity.this, "晒单成功");
					Bimp.max = 0;
					setResult(RESULT_OK);
					finish();
				} else if (base.getCode() >= 101) {
					ToastUtils.showToast(ShowOrderAddActivity.this, base.getMsg());
				}
			} else if (msg.what == -1) {
				((AppException) msg.obj).makeToast(ShowOrderAddActivity.this);
			}
		}
	};

	/**
	 * Back clears Bimp.max and closes without a result; sure runs submit; the picture button opens
	 * PhotoSelectorActivity with request code 0, answered in onActivityResult.
	 */
	private class ButtonListener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_top_back:
				Bimp.max = 0;
				finish();
				break;
			case R.id.ll_top_sure:
				submit();
				break;
			case R.id.iv_show_pic:
				CommonUtils.launchActivityForResult(ShowOrderAddActivity.this, PhotoSelectorActivity.class, 0);
				break;
			default:
				break;
			}
		}
	}
}
