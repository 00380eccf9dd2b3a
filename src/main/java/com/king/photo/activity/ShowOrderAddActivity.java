// The app's missing "post 晒单" screen for an order, kept beside the photo helpers: text plus picked photos sent by ApiUserCenter.PostSuggestProductsData; views built in code.
package com.king.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.king.photo.util.Bimp;
import com.king.photo.util.FileUtils;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.photoselector.util.CommonUtils;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShowOrderAddActivity extends Activity {
	private AppContext appContext;
	private String orderNo;
	private String periods;
	private String shipconame;
	private final List<String> picPaths = new ArrayList<String>();
	private EditText contentEdit;
	private TextView picCountText;
	private ImageView picView;
	private Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = (AppContext) getApplication();
		orderNo = getIntent().getStringExtra("");
		periods = getIntent().getStringExtra("periods");
		shipconame = getIntent().getStringExtra("shipconame");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(20, 20, 20, 20);
		TextView title = new TextView(this);
		title.setText("晒单");
		title.setTextSize(18);
		root.addView(title);
		TextView product = new TextView(this);
		product.setText((shipconame == null ? "" : shipconame) + (periods == null ? "" : " 第" + periods + "期"));
		root.addView(product);
		contentEdit = new EditText(this);
		contentEdit.setHint("说说你的收获吧");
		contentEdit.setMinLines(3);
		root.addView(contentEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Button addPic = new Button(this);
		addPic.setText("添加图片");
		addPic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommonUtils.launchActivityForResult(ShowOrderAddActivity.this, PhotoSelectorActivity.class, 0);
			}
		});
		root.addView(addPic);
		picCountText = new TextView(this);
		picCountText.setText("已选0张图片");
		root.addView(picCountText);
		picView = new ImageView(this);
		picView.setAdjustViewBounds(true);
		picView.setMaxHeight(400);
		root.addView(picView);
		sendButton = new Button(this);
		sendButton.setText("发布");
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				send();
			}
		});
		root.addView(sendButton);
		setContentView(root);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 0 || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
			return;
		}
		List<PhotoModel> list = (List<PhotoModel>) data.getExtras().getSerializable("photos");
		if (list == null) {
			return;
		}
		for (PhotoModel photo : list) {
			try {
				Bitmap bmp = Bimp.revitionImageSize(photo.getOriginalPath());
				picPaths.add(FileUtils.saveBitmap(bmp, System.currentTimeMillis() + "_" + picPaths.size()));
				picView.setImageBitmap(bmp);
			} catch (IOException e) {
				Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			}
		}
		Bimp.max = picPaths.size();
		picCountText.setText("已选" + picPaths.size() + "张图片");
	}

	private void send() {
		final User.Data user = appContext.getLoginInfo();
		if (user.getNickname() == null || user.getNickname().length() == 0) {
			Toast.makeText(this, "请先设置昵称！", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setClassName(this, "com.valsano.smartbus.ui.MyNicknameActivity");
			intent.putExtra("Activity", "ShowOrderAddActivity");
			intent.putExtra("nickname", "");
			startActivity(intent);
			return;
		}
		final String content = contentEdit.getText().toString().trim();
		if (content.length() == 0) {
			Toast.makeText(this, "请输入晒单内容", Toast.LENGTH_SHORT).show();
			return;
		}
		if (picPaths.isEmpty()) {
			Toast.makeText(this, "请添加晒单图片", Toast.LENGTH_SHORT).show();
			return;
		}
		sendButton.setEnabled(false);
		final String[] files = picPaths.toArray(new String[picPaths.size()]);
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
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

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			sendButton.setEnabled(true);
			if (msg.what == -1) {
				((AppException) msg.obj).makeToast(ShowOrderAddActivity.this);
				return;
			}
			Base base = (Base) msg.obj;
			if (base.getCode() == 100) {
				Toast.makeText(ShowOrderAddActivity.this, "晒单成功", Toast.LENGTH_SHORT).show();
				Bimp.max = 0;
				finish();
			} else if (base.getCode() >= 101) {
				Toast.makeText(ShowOrderAddActivity.this, base.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
