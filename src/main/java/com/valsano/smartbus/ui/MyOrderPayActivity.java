/*
 * Shows an order awaiting payment, drives its payment through Alipay or WeChat Pay, and hands the
 * paid order to MyOrderPayResultActivity. onCreate inflates the views and reads the order id and
 * type from the launching intent. It also registers the WeChat API and a broadcast receiver, and
 * starts background threads that load the order. Those threads, the receiver and the click and
 * dialog listener objects each receive this activity and work through its package-visible fields.
 * For Alipay, buildAlipayOrderInfo assembles an order string from payData, orderModel and
 * totalFee, and signAlipayContent signs it. For WeChat, buildWxPayArgs produces signed XML,
 * parseXmlToMap turns an XML reply into a map, and buildWxPayRequest, which reads prepayParams,
 * must run before sendWxPayRequest.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.alipay.AlipaySigner;
import com.valsano.smartbus.entity.AlipayMessage;
import com.valsano.smartbus.entity.FreePayOrder.FreePayOrderModel;
import com.valsano.smartbus.entity.PayType$PayTypeModel;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class MyOrderPayActivity extends BaseActivity {

	/**
	 * Created and registered in onCreate and unregistered in onDestroy; it calls back into this
	 * activity's package-visible members.
	 */
	MyOrderPayActivity$MyBroadcast broadcastReceiver = null;

	/**
	 * Read from the launching intent's extras in initViews. It is used as out_trade_no in both
	 * payment requests and is passed on to the result screen.
	 */
	String orderId;
	/**
	 * Also read from the extras, under "type". Every check calls equals on it, so it must be
	 * non-null once initViews has run.
	 */
	String orderType;
	AppContext appContext;
	User.Data userData;
	private TextView headerView;
	private TextView headerSubView;
	TextView timeView;
	TextView nameView;
	ImageView logoView;

	TextView priceView;
	TextView discountView;
	TextView skuNameView;
	TextView statusView;
	TextView feeView;
	TextView titleView;
	TextView subtitleView;
	TextView consigneeView;
	TextView phoneView;
	TextView addressView;

	TextView countView;
	TextView sellerView;
	TextView expireView;
	LinearLayout addressRowLayout;
	LinearLayout feeRowLayout;
	LinearLayout discountRowLayout;
	RelativeLayout skuLayout;
	RelativeLayout addressLayout;
	RelativeLayout phoneLayout;
	private RelativeLayout couponLayout;

	private RelativeLayout timeLayout;
	View dividerView;

	/**
	 * Order total as a Float. It goes into the Alipay total_fee as written, and WeChat's total_fee
	 * receives it times 100 rounded, so 12.5 becomes 1250.
	 */
	Float totalFee = 0.0f;
	protected String productName;
	protected String productDesc;
	/**
	 * Supplies the Alipay partner id, seller, notify address and private key. It must be set
	 * before buildAlipayOrderInfo or signAlipayContent runs.
	 */
	protected AlipayMessage.PayData payData;

	protected FreePayOrderModel orderModel;
	protected List<PayType$PayTypeModel> payTypes;

	// for WXPay

	PayReq payReq;
	/**
	 * Collects the string that was signed and the resulting signature for each WeChat request.
	 * onCreate creates it before anything can append to it.
	 */
	StringBuffer signLog;
	IWXAPI wxApi;
	/**
	 * Holds the parsed prepay reply. buildWxPayRequest reads its prepay_id, so it must be filled
	 * first.
	 */
	Map<String, String> prepayParams;

	CheckBox agreeCheckBox;
	private TextView confirmView;
	RadioButton alipayRadio;
	RadioButton wechatRadio;
	RadioButton unionRadio;

	LoadingDialog loadingDialog;

	private com.jungly.gridpasswordview.a.a passwordView;
	CountdownView countdownView;
	private LinearLayout titleBarLayout;
	private LinearLayout buttonLayout;
	private ScrollView scrollView;
	private RelativeLayout countdownLayout;

	/**
	 * 签名字符串
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String signAlipayContent(String content) {
		String sign = "";
		// A signature covers the exact string signed, so the content from buildAlipayOrderInfo
		// must not change after this call.
		sign = AlipaySigner.sign(content, payData.PartnerPrivKey);
		return sign;
	}

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Only message 0 is handled; any other what value is ignored.
			switch (msg.what) {
			case 0: {

				// submitPayment is called with "2" and "0" on every message 0. When obj is the "1"
				// string the result screen opens next; otherwise the activity simply closes.
				submitPayment("2", "0");

				if(msg.obj == "1"){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.setClass(MyOrderPayActivity.this, MyOrderPayResultActivity.class);
					bundle.putSerializable("FreePayOrderModel", orderModel);
					bundle.putString("", (String) orderId);
					intent.putExtras(bundle);
					if (orderType.equals("")) {
						startActivityForResult(intent, 22); // 启动另一个活动
						return; // stays open for the request-22 result, which onActivityResult passes on
					}else {
						startActivity(intent);
						finish();
					} 
				}
				
				
				// Reached when obj is not "1", and also after the startActivity-and-finish branch
				// above.
				finish();
			}
			
			}

		}

	};

	public void remove(View v) {
		passwordView.remove();
	}

	public void add(View v) {
		passwordView.b();
	}
 
	public void showConfirmDialog() {
		DialogHelper.showDetailDialog(MyOrderPayActivity.this, "", "", "", "",
				new ConfirmDialogListener(this));
	}

	public void showExpiredDialog() {
		DialogHelper.showDetailDialog(this, "",
				"\u8ba2\u5355\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u4e0b\u5355\uff1f", "", "",
				new ExpiredDialogListener(this));
	}

	/**
	 * Each call starts a new thread, so repeated calls run in parallel.
	 */
	final void loadPayStatus() {
		new LoadPayStatusThread(this).start();
	}

	final void checkPayResult() {
		new CheckPayResultThread(this).start();
	}

	/**
	 * Returns a map of child tag names to their text, or null if parsing fails.
	 */
	public Map<String, String> parseXmlToMap(String xml) {
		Map<String, String> xmlMap = null;
		try {
			xmlMap = new HashMap<String, String>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml)); // 设置解析资源
			int event = parser.getEventType(); // 产生第一个事件
			// Walks every pull event until the document ends; only START_TAG events are acted on.
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName(); // 获得当前节点的名称
				switch (event) {
				case XmlPullParser.START_TAG:
					// Skips the root element and stores each child's text under its tag name, so
					// <xml><prepay_id>p1</prepay_id></xml> gives {prepay_id=p1}. A repeated tag
					// keeps its last value.
					if (!"xml".equals(nodeName)) {
						xmlMap.put(nodeName, parser.nextText());
					}
					break;
				}
				event = parser.next(); // 获得当前事件
			}
		} catch (Exception e) {
			Logger.info(e.toString());
			xmlMap = null;
		}
		return xmlMap;
	}

	/**
	 * The app is registered again before each send, and buildWxPayRequest must have filled payReq
	 * first.
	 */
	final void sendWxPayRequest() {
		wxApi.registerApp(""); // 提交wxid到微信
		wxApi.sendReq(payReq); // 发送请求
	}

	/**
	 * Precondition: prepayParams holds the prepay reply and signLog exists, or this throws.
	 */
	final void buildWxPayRequest() {

		payReq.appId = "";
		payReq.partnerId = "";
		payReq.prepayId = prepayParams.get("prepay_id");
		payReq.packageValue = "Sign=WXPay";
		// A fresh nonce and timestamp are used on every build, so a rebuilt request carries a new
		// signature.
		payReq.nonceStr = createNonceStr();

		payReq.timeStamp = String.valueOf(currentTimeSeconds());

		// The six fields are added in alphabetical key order. signWxParams joins them in list
		// order, so this order is exactly what gets signed.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

		payReq.sign = signWxParams(signParams);
		signLog.append("sign\n" + payReq.sign + "\n\n");
		Logger.info(signParams.toString());
	}

	/**
	 * Whole seconds since the epoch: 1700000000999 ms becomes 1700000000.
	 */
	private long currentTimeSeconds() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * The nonce is the MD5 digest of a random integer from 0 to 9999 in decimal, for example the
	 * digest of "42". At most 10000 distinct nonces can occur.
	 */
	private String createNonceStr() {
		Random random = new Random();
		return net.sourceforge.simcpux.MD5.getMessageDigest(String.valueOf(
				random.nextInt(10000)).getBytes());
	}

	final String buildAlipayOrderInfo() {
		// Builds key="value" pairs joined by &, with every value wrapped in double quotes.
		StringBuilder orderInfoBuilder = new StringBuilder();
		orderInfoBuilder.append("partner=\"").append(payData.PartnerID)
				.append("\"");
		orderInfoBuilder.append("&out_trade_no=\"").append(orderId).append("\"");
		orderInfoBuilder.append("&subject=\"").append(orderModel.getSkuname())
				.append("\"");

		orderInfoBuilder.append("&body=\"").append(orderModel.getAttributevalue()).append("\"");
		// Uses Float's string form, so 12.5 is written as 12.5 and zero as 0.0.
		orderInfoBuilder.append("&total_fee=\"").append(totalFee).append("\"");
		// notify_url is URL-encoded before quoting; the other values are inserted as they are.
		orderInfoBuilder.append("&notify_url=\"")
				.append(URLEncoder.encode(payData.Addrres)).append("\"");

		// From here on each append opens a value and the next append starts with its closing
		// quote. These lines must therefore stay in this order, or a quote goes missing.
		orderInfoBuilder.append("&service=\"mobile.securitypay.pay");
		orderInfoBuilder.append("\"&_input_charset=\"UTF-8");
		 orderInfoBuilder.append("\"&return_url=\"").append(URLEncoder
		 .encode("http://shop.example/Order/backaccept.ashx"));
		orderInfoBuilder.append("\"&payment_type=\"1");
		orderInfoBuilder.append("\"&seller_id=\"").append(payData.Seller)
				.append("\"");

		// it_b_pay comes out as "1m".
		orderInfoBuilder.append("&it_b_pay=\"").append(1).append('m')
				.append("\"");

		return new String(orderInfoBuilder);
	}

	/**
	 * The sign_type pair that goes with the signature; its RSA setting must match the algorithm
	 * AlipaySigner uses.
	 */
	public String getAlipaySignType() {
		return "sign_type=\"RSA\"";
	}

	final String buildWxPayArgs() {
		String xmlArgs = null;
		StringBuffer parameters = new StringBuffer();
		// The device's local IP is sent as spbill_create_ip and is taken once per call.
		String ip = NetworkUtils.getLocalIpAddress();

		try {
			String nonce_str = createNonceStr();
			parameters.append("</xml>");
			List<NameValuePair> signParams = new LinkedList<NameValuePair>();
			signParams.add(new BasicNameValuePair("appid", ""));
			signParams.add(new BasicNameValuePair("body", orderModel
					.getSkuname()));
			signParams.add(new BasicNameValuePair("", ""));
			signParams.add(new BasicNameValuePair("nonce_str", nonce_str));
			signParams.add(new BasicNameValuePair("notify_url",
					"http://api.example/Order/WeiXinResultNotify.aspx"));

			signParams.add(new BasicNameValuePair("out_trade_no", orderId));
			signParams.add(new BasicNameValuePair("spbill_create_ip", ip));
			// Converts the total to cents: Math.round(12.34f * 100) gives 1234, which absorbs
			// float error such as 1233.9999.
			int amount = Math.round(totalFee * 100);
			signParams.add(new BasicNameValuePair("total_fee", String
					.valueOf(amount)));
			signParams.add(new BasicNameValuePair("trade_type", "APP"));

			// Signing happens before the sign pair is appended, so the signature never covers
			// itself.
			String sign = signParams(signParams);

			signParams.add(new BasicNameValuePair("sign", sign));
			xmlArgs = toXml(signParams);
			// Reinterprets the default-charset bytes as ISO-8859-1, which maps each byte to
			// exactly one char.
			xmlArgs = new String(xmlArgs.toString().getBytes(), "ISO8859-1");
		} catch (Exception e) {
			// Any failure returns null rather than partial XML.
			Logger.info("genProductArgs fail, ex = " + e.getMessage());
			xmlArgs = null;
		}
		return xmlArgs;
	}

	static boolean isWechatAvailable(Context c, IWXAPI w) {
		boolean ret = true;
		// Returns false when WeChat is not installed or the installed version does not support the
		// API.
		if (!w.isWXAppInstalled() || !w.isWXAppSupportAPI()) {
			ret = false;
		}
		Logger.info(ret + "");
		return ret;
	}

	/**
	 * Joins the pairs as name=value& in list order, appends key= and the key text, then
	 * upper-cases the MD5 digest. For example, [a=1, b=2] signs "a=1&b=2&key=" followed by the
	 * key.
	 */
	private String signParams(List<NameValuePair> params) {
		StringBuilder content = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			content.append(params.get(i).getName());
			content.append('=');
			content.append(params.get(i).getValue());
			content.append('&');
		}
		content.append("key=").append("");
		String sign = net.sourceforge.simcpux.MD5.getMessageDigest(content.toString()
				.getBytes()).toUpperCase();
		Logger.info(sign);
		return sign;
	}

	/**
	 * Uses the same algorithm as signParams, but also records the exact signed string in signLog.
	 */
	private String signWxParams(List<NameValuePair> params) {
		StringBuilder content = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			content.append(params.get(i).getName());
			content.append('=');
			content.append(params.get(i).getValue());

			content.append('&');
		}
		content.append("key=");
		content.append("");
		signLog.append("sign str\n" + content.toString() + "\n\n");
		String sign = net.sourceforge.simcpux.MD5.getMessageDigest(content
				.toString().getBytes()).toUpperCase();
		Logger.info(sign);

		return sign;
	}

	/**
	 * Wraps each pair as <name>value</name> inside a root xml element, in list order: [appid=x]
	 * gives <xml><appid>x</appid></xml>.
	 */
	private String toXml(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		sb.append("<" + "xml" + ">");
		for (int i = 0; i < params.size(); i++) {
			sb.append("<" + params.get(i).getName() + ">");

			sb.append(params.get(i).getValue());
			sb.append("</" + params.get(i).getName() + ">");
		}
		sb.append("</" + "xml" + ">");
		Logger.info(sb.toString());
		return sb.toString();
	}

	/**
	 * Creates the WeChat API handle that sendWxPayRequest uses; onCreate calls this before any
	 * request can be sent.
	 */
	private void registerWxApi() {
		wxApi = WXAPIFactory.createWXAPI(this, "", true);
		wxApi.registerApp("");
	}

	private void fetchOrderDetail(final String pageId) {
		new FetchOrderDetailThread(this, pageId).start();
	}
 

	final void showCancelDialog() {
		DialogHelper.showDetailDialog(MyOrderPayActivity.this,
				"", "", "", "", new CancelDialogListener(this));
	}

	/**
	 * Runs on its own thread. The handler's message 0 calls this with "2" and "0".
	 */
	private void submitPayment(final String pid, final String paytype) {
		new SubmitPaymentThread(this, pid, paytype).start();
	}

	/**
	 * This prompt dialog is what the broadcast receiver shows for each errCode outcome.
	 */
	final void showMessageDialog(String title, String message, String button) {
		DialogHelper.showPromptDialog(this, title, message, button, new TipDialogListener(this));
	}

	private void submitOrderInfo(final String pid, final String pname,
			final String pphone, final String paddress, final String premarks) {
		new SubmitAddressThread(this, pid, pname, pphone, paddress, premarks).start();
	}

	/**
	 * The loading dialog is kept in a field so it can be dismissed later. With showDialog false no
	 * dialog is created, and loadingDialog keeps any earlier value.
	 */
	private void loadOrderInfo(final String pageId, final boolean showDialog) {		
		if (showDialog) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage("");
			loadingDialog.show();
		}
		new LoadOrderThread(this, pageId).start();
	}
 

	private void queryOrderStatus(String orderId2) {
		new QueryOrderStatusThread(this, orderId2).start();
	}

	/**
	 * Must run before loadOrderInfo, because it sets orderId and orderType from the launching
	 * intent. It must also run before any thread touches the view fields.
	 */
	private void initViews() {
		
		Bundle bundle = this.getIntent().getExtras();
		orderId = bundle.getString("");
		orderType = bundle.getString("type");

		titleBarLayout = (LinearLayout) findViewById(R.id.ll_header_back);
		buttonLayout = (LinearLayout) findViewById(R.id.ll_header_button);
		headerView = (TextView) findViewById(R.id.tv_header_content);
		headerSubView = (TextView) findViewById(R.id.tv_header_sub_content);

		headerView.setText("");
		headerSubView.setText("");
		headerSubView.setVisibility(View.VISIBLE);

		scrollView = (ScrollView) findViewById(R.id.sv_myorder);
		scrollView.smoothScrollTo(0, 0);
		
		countdownLayout = (RelativeLayout) findViewById(R.id.rl_order_countdown);
		countdownView = (CountdownView) findViewById(R.id.countdown);
		nameView = (TextView) findViewById(R.id.tv_myorder_name);
		timeView = (TextView) findViewById(R.id.tv_myorder_payTime);
		expireView = (TextView) findViewById(R.id.tv_myorder_expire);
		sellerView = (TextView) findViewById(R.id.tv_myorder_seller);
		logoView = (ImageView) findViewById(R.id.iv_myorder_logo);

		priceView = (TextView) findViewById(R.id.tv_myorder_price);

		discountView = (TextView) findViewById(R.id.tv_myorder_discount);
		skuNameView = (TextView) findViewById(R.id.tv_myorder_skuname);
		statusView = (TextView) findViewById(R.id.tv_myorder_status);
		feeView = (TextView) findViewById(R.id.tv_myorder_fee);
		titleView = (TextView) findViewById(R.id.tv_myorder_title);
		subtitleView = (TextView) findViewById(R.id.tv_myorder_subtitle);
		couponLayout = (RelativeLayout) findViewById(R.id.rl_myorder_coupon);
		countView = (TextView) findViewById(R.id.tv_myorder_count);
		consigneeView = (TextView) findViewById(R.id.tv_myorder_contact);
		phoneView = (TextView) findViewById(R.id.tv_myorder_mobilephone);
		addressView = (TextView) findViewById(R.id.tv_myorder_address);

		feeRowLayout = (LinearLayout) findViewById(R.id.ll_myorder_fee);
		discountRowLayout = (LinearLayout) findViewById(R.id.ll_myorder_discount);
		skuLayout = (RelativeLayout) findViewById(R.id.rl_myorder_skuname);
		addressLayout = (RelativeLayout) findViewById(R.id.ll_myorder_address);
		phoneLayout = (RelativeLayout) findViewById(R.id.ll_myorder_phone);
		timeLayout = (RelativeLayout) findViewById(R.id.ll_header_time);
		dividerView = findViewById(R.id.view_pay_divider);
		addressRowLayout = (LinearLayout) findViewById(R.id.ll_myorder_address_info);

		alipayRadio = (RadioButton) findViewById(R.id.rb_payway_alipay);
		unionRadio = (RadioButton) findViewById(R.id.rb_payway_unionpay);
		wechatRadio = (RadioButton) findViewById(R.id.rb_payway_wechat);

		agreeCheckBox = (CheckBox) findViewById(R.id.cb_payway_agree);
		confirmView = (TextView) findViewById(R.id.tv_payway_confirm);

		// A single listener object handles every clickable area; it receives the activity so it
		// can reach its fields.
		OnClickListenerHolder clickListener = new OnClickListenerHolder(this);
		titleBarLayout.setOnClickListener(clickListener);
		buttonLayout.setOnClickListener(clickListener);

		countdownLayout.setOnClickListener(clickListener);
		skuLayout.setOnClickListener(clickListener);
		addressLayout.setOnClickListener(clickListener);
		phoneLayout.setOnClickListener(clickListener);
		couponLayout.setOnClickListener(clickListener);
		timeLayout.setOnClickListener(clickListener);
		confirmView.setOnClickListener(clickListener);

		countdownView.setOnCountdownEndListener(new CountdownEndListener(this));

	}

	public ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Request 1 with result 2 carries the chosen address, name and phone.
			if (resultCode == 2) {

				String stradd = data.getExtras().getString("strAddress");
				String strname = data.getExtras().getString("strCName");
				String strphone = data.getExtras().getString("strCTel");

				// An empty address leaves both the order and the views unchanged.
				if (!stradd.equals("")) {
					addressRowLayout.setVisibility(View.VISIBLE);

					orderModel.setAddress(stradd);
					orderModel.setPhone(strphone);
					orderModel.setConsignee(strname);
					addressView.setText(stradd);
					phoneView.setText(TextHelper.maskPhoneNumber(strphone));
					consigneeView.setText(strname);

					// setCompoundDrawables draws a drawable only within its bounds, so the bounds
					// are first set to its minimum size.
					Drawable drawable = getResources().getDrawable(
							R.drawable.bg_address);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					consigneeView.setCompoundDrawables(drawable, null, null,
							null);

					consigneeView.setCompoundDrawablePadding(10);
					// Passes the new delivery details, with empty remarks, to submitOrderInfo's
					// background thread.
					submitOrderInfo(orderId, strname, strphone, stradd, "");
				}
			}

			break;
		// Request 22 is the result screen launched by the handler or the broadcast receiver. Its
		// data is passed to this activity's caller with result code 2.
		case 22:
			this.setResult(2, data);
			// With no data the screen stays open, and leaving later through the back key sets its
			// own result.
			if (data != null) {
				finish();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_pay);
		appContext = (AppContext) getApplication();
		userData = appContext.getUserData();
		
		// Images show default_header while loading or on failure and are cached in memory and on
		// disk. They decode as RGB_565, which uses half the memory per pixel of ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_header)
				.showImageOnFail(R.drawable.default_header)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// payReq and signLog must exist before any WeChat request is built.
		payReq = new PayReq();
		signLog = new StringBuffer();
		registerWxApi();
		initViews();
		// The payment guide shows until the isGuidedPay preference is true. Posting it defers the
		// guide until onCreate has returned.
		boolean isGuided = (Boolean) PrefsUtils.getPref(getApplication(),
				"position", "isGuidedPay", false);
		if (!isGuided) {
			new Handler().post(new PayGuideRunnable(this));
		}

		// loadOrderInfo depends on the orderId that initViews set above, and it shows a loading
		// dialog.
		loadOrderInfo(orderId, true);
		fetchOrderDetail("2");

		// 注册消息广播接收器
		broadcastReceiver = new MyOrderPayActivity$MyBroadcast(MyOrderPayActivity.this);
		// 创建过滤器
		IntentFilter filter = new IntentFilter("");
		// 注册广播接收器
		registerReceiver(broadcastReceiver, filter);

	}

	/**
	 * Returns true for every key, so no key reaches the default handling. Back closes the screen,
	 * and depending on orderType it first sets result code 2 with the launching intent.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (orderType.equals("")) {
				Intent i = getIntent();
				this.setResult(2, i);
			}

			finish();
		}

		return true;
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver that onCreate registered, so it does not outlive the activity.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
