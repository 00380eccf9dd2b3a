/*
 * Shows the outcome of a paid order. It reads the FreePayOrderModel and the order number that
 * MyOrderPayActivity passes in, fills the product, consignee and delivery views, and draws the
 * order number as a QR code. initViews does the reading and drawing, and through fetchOrderDetail
 * it starts LoadResultThread behind a loading dialog, which the handler's message 0 dismisses.
 * Pressing back returns result code 1 to the caller.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.FreePayOrder.FreePayOrderModel;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.LoadingDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class MyOrderPayResultActivity extends BaseActivity {

	AppContext appContext;
	User.Data userData;

	private LinearLayout backLayout;
	private LinearLayout shareLayout;
	private TextView titleView;
	private TextView subtitleView;

	TextView productView;
	TextView payStatusView;
	private TextView skuView;
	private TextView consigneeView;
	private TextView phoneView;
	private TextView addressView;
	private TextView orderNoView;

	private LinearLayout selfPickLayout;
	private LinearLayout expressLayout;
	private RelativeLayout bottomLayout;

	private ImageView qrImageView;
	private Bitmap qrBitmap;

	String orderNo;

	LoadingDialog loadingDialog;

	private FreePayOrderModel orderModel;

	/**
	 * Message 0 dismisses the dialog created in fetchOrderDetail, so it must not arrive before
	 * that method has run.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0: {

				loadingDialog.dismiss();
			}

			}

		}
	};

	private void initViews() {
	
		// Reads the same extras that MyOrderPayActivity puts in: the serialized order model and
		// the order number.
		Bundle bundle = this.getIntent().getExtras();
		orderModel = (FreePayOrderModel) bundle.getSerializable("FreePayOrderModel");
		orderNo = bundle.getString("");

		backLayout = (LinearLayout) findViewById(R.id.ll_header_back);
		shareLayout = (LinearLayout) findViewById(R.id.ll_header_button);
		titleView = (TextView) findViewById(R.id.tv_header_content);
		subtitleView = (TextView) findViewById(R.id.tv_header_sub_content);

		titleView.setText("");
		subtitleView.setText("");
		subtitleView.setVisibility(View.VISIBLE);
		// The back arrow is hidden; the back key is handled in onKeyDown instead.
		backLayout.setVisibility(View.INVISIBLE);

		productView = (TextView) findViewById(R.id.tv_result_productname);
		payStatusView = (TextView) findViewById(R.id.tv_result_status);
		skuView = (TextView) findViewById(R.id.tv_result_name);
		orderNoView = (TextView) findViewById(R.id.tv_result_orderno);

		consigneeView = (TextView) findViewById(R.id.tv_result_consignee);
		phoneView = (TextView) findViewById(R.id.tv_result_mobilephone);
		addressView = (TextView) findViewById(R.id.tv_result_address);
		qrImageView = (ImageView) findViewById(R.id.iv_result_qrcode);
		expressLayout = (LinearLayout) findViewById(R.id.ll_result_postway);
		selfPickLayout = (LinearLayout) findViewById(R.id.ll_result_selfpay);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_result_top);

		btclick clickListener = new btclick(MyOrderPayResultActivity.this);
		backLayout.setOnClickListener(clickListener);

		bottomLayout.setOnClickListener(clickListener);
		shareLayout.setOnClickListener(clickListener);

		fetchOrderDetail(orderNo);
		// The QR code encodes the order number itself.
		showQrCode(orderNo);

		// Buytype 0 shows the self-pickup section and 1 the delivery section; any other value
		// leaves both as laid out. The buytype must be non-null.
		if (orderModel.getBuytype().equals("0")) {
			selfPickLayout.setVisibility(View.VISIBLE);
			expressLayout.setVisibility(View.GONE);
		} else if (orderModel.getBuytype().equals("1")) {
			expressLayout.setVisibility(View.VISIBLE);
			selfPickLayout.setVisibility(View.GONE);
		}
		orderNoView.setText(orderNo);
		skuView.setText(orderModel.getSkuname());
		consigneeView.setText(orderModel.getConsignee());
		phoneView.setText(TextHelper.maskPhoneNumber(orderModel.getPhone()));
		addressView.setText(orderModel.getAddress());

	}

	private void fetchOrderDetail(final String pageId) {
		// The dialog is kept in a field so that the handler's message 0 can dismiss it once
		// LoadResultThread reports back.
		loadingDialog = new LoadingDialog(MyOrderPayResultActivity.this);
		loadingDialog.setMessage("");
		loadingDialog.show();
		new LoadResultThread(this, pageId).start();

	}

	/**
	 * Encodes the text as a 300x300 QR code in UTF-8, with the highest (H) error correction and no
	 * quiet-zone margin.
	 */
	public void showQrCode(String url) {
		try {
			Hashtable hm = new Hashtable();
			hm.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hm.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hm.put(EncodeHintType.MARGIN, 0);
			com.google.zxing.common.BitMatrix matrix = null;

			matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, 300, 300, hm);

			// fixed 300x300 image
			int[] pixels = new int[90000];

			// Pixel (x, y) goes to index y*300+x, so x=5, y=2 lands at 605; the array holds
			// 300*300 = 90000 entries.
			for (int y = 0; y < 300; y++) {
				for (int x = 0; x < 300; x++) {
					// Set modules become opaque black and all other pixels opaque white.
					if (matrix.get(x, y)) {
						pixels[y * 300 + x] = 0xff000000;
					} else {
						pixels[y * 300 + x] = 0xffffffff;
					}
				}
			}

			qrBitmap = Bitmap.createBitmap(300, 300,
					Bitmap.Config.ARGB_8888);

			qrBitmap.setPixels(pixels, 0, 300, 0, 0, 300, 300);
			qrImageView.setImageBitmap(qrBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_paysuccess);
		appContext = (AppContext) getApplication();
		appContext.initLoginInfo();
		userData = appContext.getUserData();

		initViews();
	}

	/**
	 * Consumes every key. Back returns result code 1 with an empty intent and closes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent();
			this.setResult(1, i);
			finish();
		}

		return true;
	}

}
