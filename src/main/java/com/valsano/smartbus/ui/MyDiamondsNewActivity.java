/*
 * Runs the points-store screen. onCreate wires the WeChat API, the views and the gold grid, then
 * starts background threads that load the user's gold, the top-up amounts and the gold rules, and
 * registers a MyBroadcast receiver that onDestroy unregisters. Payment goes through helper classes
 * (dialog callbacks, order and pay-info threads, PayHandler) that call back into the
 * package-private methods here. The shared fields order, outTradeNo, payData and prepayResult must
 * be filled before the builders that read them run. For WeChat, buildWxProductArgs makes a signed
 * XML prepay body, prepareWxPayRequest signs a PayReq from the returned prepay_id, and sendPayReq
 * sends it; for Alipay, buildAlipayOrderString builds the order string and signContent signs it
 * with payData's private key.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.GoldGridAdapter;
import com.valsano.smartbus.alipay.AlipaySigner;
import com.valsano.smartbus.entity.AlipayMessage.PayData;
import com.valsano.smartbus.entity.Amount.Amounts;
import com.valsano.smartbus.entity.GoldRule.GoldRuleList;
import com.valsano.smartbus.entity.Order.OrderModel;
import com.valsano.smartbus.entity.User.Data;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.GridViewForScrollView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.sourceforge.simcpux.MD5;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

// 新积分商城
public class MyDiamondsNewActivity extends BaseActivity {
	GridViewForScrollView goldGrid;
	protected GoldGridAdapter gridAdapter;
	/**
	 * Backing list handed to gridAdapter in setupGrid.
	 */
	protected List<GoldRuleList> goldRules = new ArrayList<GoldRuleList>();
	protected List<GoldRuleList> ruleList = new ArrayList<GoldRuleList>();
	AppContext appContext;
	private ScrollView scrollView;
	Data userData;
	String[] labels;
	TextView myGoldText;
	/**
	 * Collects every signing string and signature built in signParamsLogged and
	 * prepareWxPayRequest, so it grows with each payment made in this activity.
	 */
	StringBuffer signLog;

	protected String goldAmount = "0";
	protected String goldCount = "0";
	/**
	 * Starts as the MyGold extra read in initViews and is shown in myGoldText.
	 */
	String myGold = "0";
	Long lastUpdateTime = 0L;
	private String pageType;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private TextView leftText;
	private TextView rightText;
	private Long startTime = 0L;
	OrderModel order;
	/**
	 * Order number written into both the Alipay order string and the WeChat prepay parameters.
	 */
	String outTradeNo = "";
	List<Amounts> amounts = new ArrayList<Amounts>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// payReq and signLog are created before anything that signs, and initViews must precede
		// setupGrid because setupGrid uses the goldGrid that initViews looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydiamonds_new);
		appContext = (AppContext) getApplication();
		userData = appContext.getUserData();
		payReq = new PayReq();
		signLog = new StringBuffer();
		initWxApi();
		initViews();
		setupGrid();
		loadMyGold();
		loadAmounts();
		requestGoldRules("1");

		// The receiver keeps this activity so that its result handling can call showConfirmDialog
		// and loadMyGold.
		broadcastReceiver = new MyBroadcast(MyDiamondsNewActivity.this);
		IntentFilter intentFilter = new IntentFilter("");
		registerReceiver(broadcastReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		// Relies on onCreate having registered broadcastReceiver, and happens before
		// super.onDestroy.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	MyBroadcast broadcastReceiver = null;

	protected String payType = "0";

	/**
	 * Joins each pair as name=value& in list order, adds the key= entry, and returns the
	 * uppercased MD5 hex. For [(a,1),(b,2)] the input starts "a=1&b=2&key=". Because the list
	 * order is hashed, reordering the parameters changes the signature.
	 */
	private String signParams(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("");

		// getBytes uses the platform default charset.
		String appSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
		Logger.info(appSign);
		return appSign;
	}

	final Handler handler = new PayHandler(this);

	/**
	 * Each call starts its own PayInfoThread.
	 */
	final void startPayRequest(String payType, String outTradeNo) {
		new PayInfoThread(this, payType, outTradeNo).start();
	}

	final void showConfirmDialog(String title, String content, String info) {
		DialogHelper.showPromptDialog(this, title, content, info, new DialogCallback(this));
	}

	/**
	 * Wraps each pair as <name>value</name> inside one <xml> root, in list order; for example
	 * [(appid,x)] gives "<xml><appid>x</appid></xml>".
	 */
	private String toXml(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		sb.append("<xml>");
		for (int i = 0; i < params.size(); i++) {
			sb.append("<" + params.get(i).getName() + ">");

			sb.append(params.get(i).getValue());
			sb.append("</" + params.get(i).getName() + ">");
		}
		sb.append("</xml>");

		Logger.info(sb.toString());
		return sb.toString();
	}

	PayReq payReq;

	IWXAPI wxApi;

	private void initWxApi() {
		// The third argument asks the SDK to check signatures. sendPayReq registers the app again
		// before each send.
		wxApi = WXAPIFactory.createWXAPI(this, "", true);
		wxApi.registerApp("");

	}

	/**
	 * True only when the app is installed and also supports the API.
	 */
	private static boolean isWeChatAvailable(Context context, IWXAPI api) {

		boolean chatAvailable = (api.isWXAppInstalled() && api
				.isWXAppSupportAPI());
		Logger.info(chatAvailable + "");
		return chatAvailable;
	}

	final void showChoiceDialog(String title, String payType) {
		// Shows a three-entry action list; ChoiceCallback receives the payType and the title.
		DialogHelper.showActionList(this, "", new String[] { "", "", "" },
				new ChoiceCallback(this, payType, title));
	}

	final void createOrder(String ruleId, String payType, String amount) {
		// CreateOrderThread takes its arguments as (ruleId, amount, payType), which differs from
		// this method's parameter order.
		new CreateOrderThread(this, ruleId, amount, payType).start();
	}

	private void initViews() {
		// getExtras returns null when the screen is started without extras, and this line would
		// then throw, so callers must pass the type and MyGold entries.
		Bundle extras = this.getIntent().getExtras();
		pageType = extras.getString("type");
		myGold = extras.getString("MyGold");
		leftLayout = (LinearLayout) findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) findViewById(R.id.right_layout);
		leftText = (TextView) findViewById(R.id.txtShoppingCarTitle);
		rightText = (TextView) findViewById(R.id.txtShoppingCartText);
		leftText.setText("");
		rightText.setText("");
		rightText.setVisibility(View.VISIBLE);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		goldGrid = (GridViewForScrollView) findViewById(R.id.goldGrid);
		scrollView.smoothScrollTo(0, 0);

		myGoldText = (TextView) findViewById(R.id.myGoldText);
		myGoldText.setText(myGold);

		// A single listener instance serves both title-bar layouts.
		ClickListener clickListener = new ClickListener(this);
		leftLayout.setOnClickListener(clickListener);
		rightLayout.setOnClickListener(clickListener);
	}

	private void requestGoldRules(String ActiveId) {
		new GoldRuleThread(this, ActiveId).start();
	}

	private void setupGrid() {
		gridAdapter = new GoldGridAdapter(getApplicationContext(), goldRules);
		goldGrid.setAdapter(gridAdapter);
		goldGrid.setOnItemClickListener(new GridItemClickListener(this));
	}

	
	/**
	 * Also called by MyBroadcast after a successful payment, to refresh the balance.
	 */
	final void loadMyGold() {
		new MyGoldThread(this).start();
	}
		
	private void loadAmounts()
	{
		new AmountThread(this).start();
	}
	
	final void loadOrderInfo() {

		new OrderInfoThread(this).start();
	}

	/**
	 * Builds key="value" pairs joined by &. It needs payData, order and outTradeNo to be set
	 * first. With outTradeNo A1 and pay money 12.50, the output contains out_trade_no="A1" and
	 * total_fee="12.50". The notify and return URLs are URL-encoded.
	 */
	final String buildAlipayOrderString() {
		StringBuilder orderInfo = new StringBuilder();
		orderInfo.append("partner=").append("\"").append(payData.PartnerID)
				.append("\"");
		orderInfo.append("&out_trade_no=").append("\"").append(outTradeNo)
				.append("\"");
		orderInfo.append("&subject=").append("\"").append("")
				.append("\"");
		orderInfo.append("&body=").append("\"").append("").append("\"");
		orderInfo.append("&total_fee=").append("\"")
				.append(order.getPayMoney()).append("\"");
		orderInfo.append("&notify_url=").append("\"")
				.append(URLEncoder.encode(payData.Addrres))
				.append("\"");
		// From here on, each append opens with the closing quote of the previous value, as in
		// service="mobile.securitypay.pay followed by "&_input_charset="UTF-8. The quotes only
		// balance if these lines keep this order.
		orderInfo.append("&service=\"mobile.securitypay.pay");
		orderInfo.append("\"&_input_charset=\"UTF-8");
		orderInfo
				.append("\"&return_url=\"")
				.append(URLEncoder
						.encode("http://shop.example/Order/backaccept.ashx"))
				.append("\"");
		orderInfo.append("&payment_type=\"1");
		orderInfo.append("\"&seller_id=\"")
				.append(payData.Seller).append("\"");
		orderInfo.append("&it_b_pay=\"1m").append("\"");
		return new String(orderInfo);
	}

	/**
	 * Fills the prepay parameters, signs them, and renders them as XML. It returns null if any
	 * step throws, for example when order's pay money does not parse as a number.
	 */
	final String buildWxProductArgs() {
		StringBuffer xml = new StringBuffer();
		String resultXml = null;
		String localIp = NetworkUtils.getLocalIpAddress();
		try {
			String nonceStr = createNonceStr();

			xml.append("</xml>");

			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("appid", ""));
			packageParams.add(new BasicNameValuePair("body", ""));
			packageParams
					.add(new BasicNameValuePair("", ""));
			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
			packageParams.add(new BasicNameValuePair("notify_url",
					"http://api.example/Order/WeiXinResultNotify.aspx"));
			packageParams.add(new BasicNameValuePair("out_trade_no",
					outTradeNo));
			packageParams.add(new BasicNameValuePair("spbill_create_ip",
					localIp));

			// Scales the money string by 100 to an integer, so "12.34" gives 1234. Math.round,
			// rather than a cast, stops a float product just under a whole number, such as
			// 1233.9999, from dropping to 1233.
			int totalFee = Math.round(Float.parseFloat(order.getPayMoney()) * 100f);

			packageParams.add(new BasicNameValuePair("total_fee", String
					.valueOf(totalFee)));
			packageParams.add(new BasicNameValuePair("trade_type", "APP"));

			// The signature is taken before the sign pair is added, so sign is not part of its own
			// input and ends up as the last XML element.
			String sign = signParams(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));

			String xmlstring = toXml(packageParams);
			resultXml = new String(xmlstring.toString().getBytes(), "ISO8859-1");

		} catch (Exception e) {
			Logger.info("genProductArgs fail, ex = " + e.getMessage());
			return null;
		}

		return resultXml;
	}

	private String createNonceStr() {
		// MD5 hex of a random integer from 0 to 9999, using a new Random on each call.
		Random random = new Random();
		return MD5
				.getMessageDigest(String.valueOf(random.nextInt(10000))
						.getBytes());
	}

	private long currentTimeSeconds() {
		// Unix time in whole seconds, used as the PayReq timestamp.
		long time = System.currentTimeMillis();
		return time / 1000;

	}

	/**
	 * Read by prepareWxPayRequest, which needs it to be non-null and to hold prepay_id.
	 */
	Map<String, String> prepayResult;

	/**
	 * Fills payReq and signs its six fields, listed in ascending name order (appid, noncestr,
	 * package, partnerid, prepayid, timestamp). It generates a fresh nonce, separate from the one
	 * used in the prepay body.
	 */
	final void prepareWxPayRequest() {
		payReq.appId = "";
		payReq.partnerId = "";
		payReq.prepayId = prepayResult.get("prepay_id");
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = createNonceStr();
		payReq.timeStamp = String.valueOf(currentTimeSeconds());

		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

		payReq.sign = signParamsLogged(signParams);
		signLog.append("sign\n" + payReq.sign + "\n\n");

		Logger.info(signParams.toString());

	}

	/**
	 * Produces the same signature as signParams for the same list, and also records the signing
	 * string in signLog.
	 */
	private String signParamsLogged(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());

			sb.append('&');
		}

		sb.append("key=");
		sb.append("");

		signLog.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString()
				.getBytes());
		appSign = appSign.toUpperCase();

		Logger.info(appSign);
		return appSign;
	}

	final void sendPayReq() {
		// prepareWxPayRequest must have filled payReq before this send.
		wxApi.registerApp("");
		wxApi.sendReq(payReq);
	}

	public String getSignType() {
		// Given in the same quoted key="value" form that buildAlipayOrderString uses.
		return "sign_type=\"RSA\"";
	}

	public String signContent(String content) {
		// Needs payData to be set, since the private key comes from it.
		return AlipaySigner.sign(content, payData.PartnerPrivKey);
	}

	/**
	 * Flattens each non-root element into name to text. For example, <xml><a>1</a><b>2</b></xml>
	 * gives {a=1, b=2}. A repeated name keeps its last value. An element with child elements makes
	 * nextText throw, and then the method returns null, as it does on any parse error.
	 */
	public Map<String, String> parseXmlResult(String result) {

		try {
			Map<String, String> xml = new HashMap<String, String>();
			XmlPullParser pullParser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
			pullParser.setInput(new StringReader(result)); // 设置输入流

			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = pullParser.getName();
				switch (eventType) {
				// 开始元素事件
				case XmlPullParser.START_TAG:
					if (!"xml".equals(nodeName)) {
						// nextText leaves the parser on the matching end tag, and the next() call
						// below moves past it.
						xml.put(nodeName, pullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = pullParser.next();
			}
			return xml;
		} catch (Exception e) {
			Logger.info(e.toString());
		}
		return null;
	}

	/**
	 * Read by signContent and buildAlipayOrderString, so it must be filled before either of them
	 * runs.
	 */
	protected PayData payData;	
}
