/*
 * Recharge screen for two balance types, selected by the launching intent's "type" extra. onCreate
 * builds the views, fills the gold grid with five fixed rules, starts the rule and balance fetch
 * threads and registers a broadcast receiver that onDestroy removes. A purchase runs through
 * worker threads and helper listeners. Orders are created on threads, a dialog picks the pay
 * channel, and then either an Alipay order string is built and RSA-signed or a WeChat prepay XML
 * is built and signed. After the prepay reply is parsed into prepayResult, a signed PayReq is
 * prepared and sent. outTradeNo, order, payData, prepayResult and payReq are shared state that
 * these steps read, so each step depends on the earlier ones having filled them.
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
import com.valsano.smartbus.adapter.GoldGridAdapter;
import com.valsano.smartbus.entity.AlipayMessage;
import com.valsano.smartbus.entity.Amount;
import com.valsano.smartbus.entity.GoldRule;
import com.valsano.smartbus.entity.Order;
import com.valsano.smartbus.entity.User;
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

import com.valsano.smartbus.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class MyDiamondsActivity extends BaseActivity {	
	//顶部导航
	private LinearLayout backButton; //后退按钮
	private LinearLayout rightButton;
	private TextView titleText; //标题
	TextView rightText; //右上角文字
	//充值区域
	private LinearLayout goldEntry; //金币区域
	private LinearLayout diamondEntry; //钻石区域
	LinearLayout diamondPanel; //钻石区域
	LinearLayout goldPanel; //充值区域
	View goldSection;
	View diamondSection;
	private ScrollView scrollView;
	private GridViewForScrollView goldGrid; //金币充值方案
	GridViewForScrollView diamondGrid; //金币充值方案2
	//app context
	private AppContext appContext;
	//登陆用户信息
	User.Data user;
	//余额
	TextView balanceText;
	String balanceValue = "0";
	//充值金额
	TextView amountText;
	String amountValue = "0";
	//充值方案列表
	protected List<GoldRule.GoldRuleList> diamondRules = new ArrayList<GoldRule.GoldRuleList>();
	protected List<GoldRule.GoldRuleList> goldRules = new ArrayList<GoldRule.GoldRuleList>();
	//充值方案列表适配器
	protected GoldGridAdapter goldAdapter;
	//余额
	protected String goldBalance = "0";
	protected String diamondBalance = "0";
	//参数
	private String payType;
	/**
	 * Counters and string amounts used by the recharge flow, all starting at zero.
	 */
	Long goldCount = 0l;
	Long diamondCount = 0l;
	Long balanceCount = 0l;
	String gold = "0", diamonds = "0";
	/**
	 * Trade number shared by buildAlipayOrder and buildWxPrepayArgs; it must be set before either
	 * is called.
	 */
	String outTradeNo = "";
	List<Amount.Amounts> amounts = new ArrayList<Amount.Amounts>(); //金额方案列表
	/* alipay support */
	protected AlipayMessage.PayData payData;
	MyDiamondsActivity$MyBroadcast receiver = null;
	/* wechat pay support */
	IWXAPI wxApi;
	PayReq payReq;
	/**
	 * Tag-to-text map from the prepay reply; prepareWxPayRequest reads "prepay_id" from it.
	 */
	Map<String, String> prepayResult;
	/**
	 * Accumulates signing strings and signatures for logging; created in onCreate, so
	 * signPayParams must not run before that.
	 */
	StringBuffer signLog;
	Order.OrderModel order;
	/**
	 * handler
	 */
	final Handler handler = new MyDiamondsHandler(this);

	/***
	 * 签名
	 */
	private String signParams(List<NameValuePair> params) {
		// Builds "name=value&" for each pair in list order, then appends "key=" and the key text.
		// For example, [a=1, b=2] gives "a=1&b=2&key=" plus the key. The bytes go to a.a and the
		// result is upper-cased. Because the string follows list order, reordering pairs changes
		// the signature.
		StringBuilder sbParams = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sbParams.append(params.get(i).getName()).append('=')
					.append(params.get(i).getValue()).append('&');
		}
		
		sbParams.append("key=").append("");
        String appSign = net.sourceforge.simcpux.a.a(sbParams.toString().getBytes());
        appSign=appSign.toUpperCase();
		Logger.error(appSign);
		return appSign;
	}

	final void startRequest(String goodsId, String paytype) {
		// Each call starts a new OrderCreateThread; repeated calls are not merged.
		new OrderCreateThread(this, goodsId, paytype).start();
	}
	
	final void showDialog(String title, String message, String button){
		DialogHelper.showPromptDialog(this, title, message, button, new EmptyDialogListener(this));
	}
	
	/**
	 * True only when the app is installed and also reports API support; the result is logged.
	 */
	static boolean isWxAvailable(Context context, IWXAPI api) {
		boolean ret = api.isWXAppInstalled() && api.isWXAppSupportAPI();
		Logger.info(ret + "");
		return ret;
	}
	
	private String buildXml(List<NameValuePair> param){
		// Wraps each pair as <name>value</name> inside <xml> in list order. Values are inserted
		// without escaping, so a value containing '<' or '&' is carried into the markup as is.
		StringBuilder xml = new StringBuilder();
		xml.append("<xml>");
		for(int i=0;i<param.size();i++){
			xml.append("<"+param.get(i).getName()+">");
			xml.append(param.get(i).getValue());
			xml.append("</"+param.get(i).getName()+">");
		}		
		xml.append("</xml>");
		Logger.error(xml.toString());
		return xml.toString();
	}
	
	/**
	 * 初始化微信api
	 */
	private void initWxApi(){
		// The IWXAPI is created with signature checking on and registered; sendWxRequest registers
		// again before each send.
		wxApi = WXAPIFactory.createWXAPI(this, "", true);
		wxApi.registerApp("");
	}
	
	final void showChoiceDialog(String orderNo, String amount){
		// Offers two choices; PayChannelSelectListener receives the selection along with the order
		// number and amount.
		DialogHelper.showActionList(MyDiamondsActivity.this, "", 
				new String[]{"",""}, new PayChannelSelectListener(this, orderNo, amount));
	}
	
	final void startPayRequest(String rechargeCount, String fee, String paytype){
		new CreateOrderThread(this, rechargeCount, paytype, fee).start();
	}
	
	/**
	 * 签名
	 */
	private String signPayParams(List<NameValuePair> params) {
		// Same signing string as signParams, but the full pre-hash string is also appended to
		// signLog.
		StringBuilder sbParams = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sbParams.append(params.get(i).getName()).append('=')
					.append(params.get(i).getValue()).append('&');
		}
		sbParams.append("key=").append("");
		this.signLog.append("sign str\n" + sbParams.toString() + "\n\n");
		String appSign = net.sourceforge.simcpux.a.a(sbParams.toString().getBytes());
		appSign=appSign.toUpperCase();
		Logger.error(appSign);
		return appSign;
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		// Requires the launching intent to carry extras with "type"; a missing Bundle or key
		// throws NullPointerException here or at the equals call below.
		payType =getIntent().getExtras().getString("type");
		this.backButton = (LinearLayout) this.findViewById(R.id.top_btn_back);
		this.rightButton = (LinearLayout) this.findViewById(R.id.top_btn_back_1);
		this.titleText = (TextView) this.findViewById(R.id.top_txt_title);
		this.rightText = (TextView) this.findViewById(R.id.top_txt_right);
		this.titleText.setText("");
		this.rightText.setText("");
		// 0 is View.VISIBLE.
		this.rightText.setVisibility(0);
		this.goldEntry = (LinearLayout)this.findViewById(R.id.diamonds_goldentry_layout);
		diamondEntry = (LinearLayout)findViewById(R.id.diamonds_diamondsentry_layout);
		diamondPanel = (LinearLayout)findViewById(R.id.diamonds_diamondspoints_panel);
		goldPanel = (LinearLayout)findViewById(R.id.diamonds_goldpoints_panel);
		goldSection = findViewById(R.id.diamonds_goldsetcion);
		diamondSection = findViewById(R.id.diamonds_diamondsection);
		scrollView = (ScrollView)findViewById(R.id.diamonds_parent_scrollview);
		diamondGrid = (GridViewForScrollView)findViewById(R.id.diamonds_diamondscard_display_grid);
		goldGrid = (GridViewForScrollView)findViewById(R.id.diamonds_gold_display_grid);
		scrollView.smoothScrollTo(0, 0);
		balanceText = (TextView)findViewById(R.id.diamonds_balance_text);
		amountText = (TextView)findViewById(R.id.diamonds_recharge_text);
		balanceText.setText(this.balanceValue);
		amountText.setText(this.amountValue);
		MyDiamondsClickListener listener = new MyDiamondsClickListener(this);
		this.backButton.setOnClickListener(listener);
		this.rightButton.setOnClickListener(listener);
		goldEntry.setOnClickListener(listener);
		diamondEntry.setOnClickListener(listener);
		// Only the exact value "gold" shows the gold section and panel. Any other value shows the
		// diamond side, and the hidden section stays INVISIBLE so it keeps its layout space, while
		// the hidden panel is GONE.
		if(payType.equals("gold")){
			goldSection.setVisibility(View.VISIBLE);
			diamondSection.setVisibility(View.INVISIBLE);
			goldPanel.setVisibility(View.VISIBLE);
			diamondPanel.setVisibility(View.GONE);
			this.rightText.setText("");
		}
		else{
			this.rightText.setText("");
			goldSection.setVisibility(View.INVISIBLE);
			diamondSection.setVisibility(View.VISIBLE);
			goldPanel.setVisibility(View.GONE);
			diamondPanel.setVisibility(View.VISIBLE);
		}
	}
	
	private void initRules(){
		// Five fixed rules go into goldRules, and the first and fifth have equal amounts but
		// different types. This must run after initViews, because it uses goldGrid and
		// diamondGrid.
		GoldRule.GoldRuleList rule1 = new GoldRule.GoldRuleList();
		rule1.setSort("2");
		rule1.setDiamonds("10");
		rule1.setGold("100");
		rule1.setType("0");
		GoldRule.GoldRuleList rule2 = new GoldRule.GoldRuleList();
		rule2.setSort("2");
		rule2.setDiamonds("20");
		rule2.setGold("200");
		rule2.setType("0");		
		GoldRule.GoldRuleList rule3 = new GoldRule.GoldRuleList();
		rule3.setSort("2");
		rule3.setDiamonds("50");
		rule3.setGold("500");
		rule3.setType("0");	
		GoldRule.GoldRuleList rule4 = new GoldRule.GoldRuleList();
		rule4.setSort("2");
		rule4.setDiamonds("100");
		rule4.setGold("1000");
		rule4.setType("0");	
		GoldRule.GoldRuleList rule5 = new GoldRule.GoldRuleList();
		rule5.setSort("2");
		rule5.setDiamonds("10");
		rule5.setGold("100");
		rule5.setType("2");
		goldRules.add(rule1);
		goldRules.add(rule2);
		goldRules.add(rule3);
		goldRules.add(rule4);
		goldRules.add(rule5);
		goldAdapter = new GoldGridAdapter(getApplicationContext(), goldRules);
		goldGrid.setAdapter(goldAdapter);
		goldGrid.setOnItemClickListener(new DiamondsItemClickListener(this));
		// goldAdapter is reassigned here, so afterwards the field refers to the diamond grid's
		// adapter, which is backed by diamondRules, a list that starts empty.
		goldAdapter = new GoldGridAdapter(getApplicationContext(), diamondRules);
		diamondGrid.setAdapter(goldAdapter);
		// The gold grid uses DiamondsItemClickListener and the diamond grid uses
		// GoldItemClickListener.
		diamondGrid.setOnItemClickListener(new GoldItemClickListener(this));
	}
	
	/**
	 * 加载充值方案
	 */
	final void loadRules(){
		// Starts a DiamondAmountFetchThread bound to this activity; the broadcast receiver also
		// calls this on result code 0.
		new DiamondAmountFetchThread(this).start();
	}
	
	/**
	 * 加载用户资金信息
	 */
	final void loadBalance(){
		// Starts a GoldRuleFetchThread bound to this activity.
		new GoldRuleFetchThread(this).start();
	}
	
	/**
	 * 加载 alipay 信息
	 */
	final void loadAmounts(){
		new AlipayInfoThread(this).start();
	}
	
	/**
	 * Needs payData, order and outTradeNo to be filled in first. It produces key="value" pairs
	 * joined by '&', with notify_url and return_url URL-encoded and a one-minute timeout in
	 * it_b_pay.
	 */
	final String buildAlipayOrder() {
		// 订单
		StringBuilder orderInfo = new StringBuilder();
		orderInfo.append("partner=\"").append(payData.PartnerID).append("\"");
		orderInfo.append("&out_trade_no=\"").append(outTradeNo).append("\"");
		orderInfo.append("&subject=\"").append("").append("\"");
		orderInfo.append("&body=\"").append("").append("\"");
		orderInfo.append("&total_fee=\"").append(order.getPayMoney()).append("\""); 
		orderInfo.append("&notify_url=\"").append(URLEncoder.encode(payData.Addrres)).append("\"");
		orderInfo.append("&service=\"mobile.securitypay.pay\""); 
		orderInfo.append("&_input_charset=\"UTF-8\"");
		orderInfo.append("&return_url=\"").append(URLEncoder.encode("http://o2o.buspay.example/Order/backaccept.ashx")).append("\""); 
		orderInfo.append("&payment_type=\"1\"");
		orderInfo.append("&seller_id=\"").append(payData.Seller).append("\"");
		orderInfo.append("&it_b_pay=\"").append("1m").append("\"");
		return new String(orderInfo);
	}
	
	@SuppressWarnings("unused")
	final String buildWxPrepayArgs(){
		StringBuffer sb = new StringBuffer();
		//本机IP
		String local_ip = NetworkUtils.getLocalIpAddress();
		String xml = null;
		//随机数
		String nonce_str = "";
		//签名
		String sign = "";
		try{
			//随机数
			nonce_str = generateNonce();
			sb.append("</xml>");
			//生成签名的参数
			List<NameValuePair> signParams = new LinkedList<NameValuePair>();
			signParams.add(new BasicNameValuePair("appid", ""));
			signParams.add(new BasicNameValuePair("body", ""));
			signParams.add(new BasicNameValuePair("", ""));
			signParams.add(new BasicNameValuePair("nonce_str", nonce_str));
			signParams.add(new BasicNameValuePair("notify_url", "http://api.buspay.example/Order/WeiXinResultNotify.aspx"));
			signParams.add(new BasicNameValuePair("out_trade_no", outTradeNo));
			signParams.add(new BasicNameValuePair("spbill_create_ip", local_ip));
			Float fee = Float.parseFloat(order.getPayMoney());
			// Converts the decimal amount to integer cents with rounding, so "12.34" becomes 1234.
			// A non-numeric amount or a null order throws, which the catch turns into null.
			int totalFee = Math.round(fee*100);
			signParams.add(new BasicNameValuePair("total_fee", String.valueOf(totalFee)));
			signParams.add(new BasicNameValuePair("trade_type", "APP"));
			//生成签名
			sign = signParams(signParams);
			signParams.add(new BasicNameValuePair("sign", sign));
			//生成XML文档
			xml = buildXml(signParams);
			// Re-decodes the platform-encoded bytes as ISO8859-1 before returning.
			xml = new String(xml.toString().getBytes(), "ISO8859-1");
		}
		catch(Exception ex){
			// Any failure while building returns null, so callers must check for it.
			Logger.error("genProductArgs fail, ex = " + ex.getMessage());
			return null;
		}
		return xml;
	}

	private String generateNonce(){
		Random rand = new Random();
		// Hashes the decimal text of a random int from 0 to 9999 via a.a; a new Random is created
		// on each call.
		return net.sourceforge.simcpux.a.a(String.valueOf(rand.nextInt(10000)).getBytes());
	}

	private long currentTimeSeconds() {
		// Integer division truncates, so 1500 ms gives 1.
		return (System.currentTimeMillis()/1000);
	}

	/**
	 * Requires prepayResult from the parsed prepay reply; if it is null this throws, and a missing
	 * prepay_id leaves prepayId null. Fills payReq and then signs the six fields in ascending name
	 * order with a seconds timestamp.
	 */
	final void prepareWxPayRequest(){
		payReq.appId = "";
		payReq.partnerId = "";
		payReq.prepayId = prepayResult.get("prepay_id");
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = generateNonce();
		payReq.timeStamp = String.valueOf(currentTimeSeconds());
		// 生成签名的参数
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
		// 生成签名
		payReq.sign = signPayParams(signParams);
		signLog.append("sign\n" + payReq.sign + "\n\n");
		Logger.error(signParams.toString());
	}
	
	/**
	 * send request to wx
	 */
	final void sendWxRequest(){
		//向微信平台发送 api
		wxApi.registerApp("");
		wxApi.sendReq(payReq);
	}
	
	/**
	 * get the sign type we use. 获取签名方式
	 */
	public String getSignType() {
		// Returns the fragment as key="value" text, matching the format buildAlipayOrder uses.
		return "sign_type=\"RSA\"";
	}
		
	/**
	 * sign the order info. 对订单信息进行签名 (rsa)
	 * @param content 待签名订单信息
	 */
	public String signAlipay(String content) {
		// Delegates RSA signing to AlipaySigner with payData's private key, so payData must
		// already be loaded.
		return com.valsano.smartbus.alipay.AlipaySigner.sign(content, payData.PartnerPrivKey);
	}
	
	public Map<String, String> parseXml(String xml) {
		Map<String, String> map = null;
		try {
			// Builds a flat map from each element under the root to its text. The root "xml" tag
			// is skipped, and a repeated tag keeps its last value. For example,
			// <xml><prepay_id>X</prepay_id></xml> gives {prepay_id=X}.
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(new StringReader(xml));
			int event = pullParser.getEventType();
			map = new HashMap<String, String>();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String key = pullParser.getName();
					if (key.equals("xml"))
						break;
					// nextText throws if the element holds child tags. The catch then returns null
					// instead of a partial map.
					String value = pullParser.nextText();
					map.put(key, value);
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = pullParser.next();
			}

		} catch (Exception e) {
			Logger.error(e.toString());
			map = null;
		}
		return map;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_diamonds);
		this.appContext = (AppContext)getApplication();
		user = this.appContext.getLoginInfo();
		// payReq and signLog must exist before any signing or request preparation.
		payReq = new PayReq();
		signLog = new StringBuffer();
		this.initWxApi();
		// initViews must come before initRules, which binds adapters to grids found here.
		this.initViews();
		this.initRules();
		this.loadRules();
		this.loadBalance();
		// The receiver holds this activity and is unregistered in onDestroy.
		receiver = new MyDiamondsActivity$MyBroadcast(this);
		IntentFilter filter = new IntentFilter("");
		registerReceiver(receiver, filter);
	}
	
	@Override
	public void onDestroy(){
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
