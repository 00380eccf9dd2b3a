/*
 * Hosts a payment screen that shows the amount passed in the launching intent, wires four option
 * views to one click listener and builds payment requests for two channels. For WeChat Pay, signed
 * name/value lists become an XML prepay body; parseXmlResult turns an XML reply into a map, and
 * setupPayRequest reads prepay_id from prepayResult to fill and sign payReq before sendPayRequest
 * hands it to the IWXAPI. For Alipay, buildAlipayOrderInfo emits a quoted key="value" string that
 * signAlipayContent signs with the partner key in payData. Helper threads and a PayHandler share
 * this activity's fields; a broadcast receiver registered in onCreate and removed in onDestroy
 * reports results as dialogs.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.alipay.AlipaySigner;
import com.valsano.smartbus.entity.AlipayMessage;
import com.valsano.smartbus.entity.Amount;
import com.valsano.smartbus.entity.Order;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.widget.DialogHelper;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class MyCashActivity extends BaseActivity
{  
	private LinearLayout secondOptionLayout;
	private TextView titleText;
	TextView hintText;
	private RelativeLayout thirdOptionLayout,fourthOptionLayout;
	TextView amountText;
	protected String amount;
	private LinearLayout firstOptionLayout;
	AppContext appContext;
	User.Data userData;
	/**
	 * Starts empty; both the WeChat prepay body and the Alipay order string embed whatever value
	 * it holds when they are built.
	 */
	String outTradeNo = "";
	Order.OrderModel order;
	private ScrollView scrollView;
	/**
	 * showOptionsDialog passes this array straight to the list dialog, so it must be filled before
	 * that call.
	 */
	String[] options;
	protected AlipayMessage.PayData payData;
	PayReq payReq;
	/**
	 * Accumulates each signing string and its signature in turn; nothing here clears it.
	 */
	StringBuffer signLog;
	IWXAPI wxApi;
	List<Amount.Amounts> amounts = new ArrayList<Amount.Amounts>();
	Map<String,String> prepayResult;
	MyCashActivity$MyBroadcast receiver=null;
	
	/**
	 * The handler gets a reference to this activity so messages posted from worker threads can act
	 * on its fields on the main thread.
	 */
	final Handler handler = new PayHandler(this);
	
	final void showOptionsDialog(String title, String positiveButtonText) {
		DialogHelper.showListDialog(this, "", this.options, new OptionSelectListener(
				this, title, positiveButtonText));
	}

	final void showAlertDialog(String message, String title,
			String positiveButtonText) {
		DialogHelper.showPromptDialog(this, title, message, positiveButtonText, new AlertDismissListener(this));
	}

	/**
	 * The second and third arguments reach RequestThread in swapped order (first, third, second).
	 */
	final void startRequestThread(String first, String second, String third) {
		new RequestThread(this, first, third, second).start();
	}

	final void startLoadAmountsThread() {
		new LoadAmountsThread(this).start();
	}
	private void startPrepayThread(String position) {
		new PrepayThread(this,position).start();
	}
	/**
	 * Joins the pairs in list order as name=value&, then ends with the key= entry; e.g.
	 * [(a,1),(b,2)] starts "a=1&b=2&key=". No sorting happens here, so callers must add parameters
	 * in the order the signature expects.
	 */
	private String buildSign(List<NameValuePair> local) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		int length = local.size();
		while (true) {
			if (i >= length) {
				sb.append("key=").append("");
				String str = sb.toString();
				// The platform-default bytes of the joined text go to the external helper, and its
				// result is upper-cased before return.
				str = net.sourceforge.simcpux.a.a(str.getBytes()).toUpperCase();
				Logger.info(str);
				return str;
			}
			sb.append(((NameValuePair) local.get(i)).getName()).append('=')
					.append(((NameValuePair) local.get(i)).getValue())
					.append('&');
			i += 1;
		}
	}

	final void startQueryOrderThread() {
		new QueryOrderThread(this).start();
	}

	/**
	 * Same joining and hashing as buildSign, but the unhashed string is also appended to signLog
	 * first, so the log shows exactly what was signed.
	 */
	private String buildSignWithLog(List<NameValuePair> local) {
		StringBuilder localStringBuilder = new StringBuilder();
		int i = 0;
		int j = local.size();
		while (true) {
			if (i >= j) {
				localStringBuilder.append("key=");
				localStringBuilder.append("");
				signLog.append("sign str\n"
								+ localStringBuilder.toString() + "\n\n");
				String str1 = localStringBuilder.toString();
				str1 = net.sourceforge.simcpux.a.a(str1.getBytes()).toUpperCase();
				Logger.info(str1);
				return str1;
			}
			localStringBuilder.append(((NameValuePair) local.get(i)).getName())
					.append('=')
					.append(((NameValuePair) local.get(i)).getValue())
					.append('&');
			i += 1;
		}
	}

	/**
	 * True only when the app is installed and reports API support; the context argument is not
	 * read.
	 */
	static boolean isWxPayAvailable(Context ctx, IWXAPI api) {
		boolean availiable = (api.isWXAppInstalled()) && (api.isWXAppSupportAPI());
		Logger.info(availiable + "");
		return availiable;
	}

	/**
	 * The sign is computed over the list before the sign pair is appended, so it never covers
	 * itself. Any exception yields null; e.g. a non-numeric getPayMoney() or a null order ends in
	 * the catch.
	 */
	final String buildWxPrepayXml() {
		StringBuffer sb = new StringBuffer();
		String ip = NetworkUtils.getLocalIpAddress();
		try {
			String nonceStr = generateNonceStr();
			sb.append("</xml>");

			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("appid", ""));
			packageParams.add(new BasicNameValuePair("body", ""));
			packageParams.add(new BasicNameValuePair("",""));
			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
			packageParams.add(new BasicNameValuePair("notify_url",
					"http://notify.example/Order/WeiXinResultNotify.aspx"));
			packageParams.add(new BasicNameValuePair("out_trade_no", outTradeNo));
			packageParams.add(new BasicNameValuePair("spbill_create_ip", ip));
			// amount in cents, rounded to avoid float truncation
			packageParams.add(new BasicNameValuePair("total_fee",
					String.valueOf(Math.round(Float.parseFloat(order.getPayMoney()) * 100f))));
			packageParams.add(new BasicNameValuePair("trade_type", "APP"));
			String sign = buildSign(packageParams);

			packageParams.add(new BasicNameValuePair("sign", sign));
			String xmlstring = toXml(packageParams);

			// Re-decodes the default-charset bytes as ISO-8859-1, one char per byte; ASCII-only
			// content comes back unchanged.
			return new String(xmlstring.toString().getBytes(), "ISO8859-1");

		} catch (Exception e) {
			Logger.info("genProductArgs fail, ex = " + e.getMessage());
			return null;
		}
	}

	/**
	 * A random integer from 0 to 9999, as decimal text, is passed through the external helper; the
	 * nonce is that helper's output.
	 */
	private String generateNonceStr() {
		String nonce = new StringBuilder(String.valueOf(new Random()
				.nextInt(10000))).toString();
		return net.sourceforge.simcpux.a.a(nonce.getBytes());
	}

	private long getTimeStamp() {
		// Integer division keeps whole seconds only, e.g. 1234567 ms gives 1234.
		return System.currentTimeMillis() / 1000L;
	}

	/**
	 * Wraps each pair as <name>value</name> inside <xml>…</xml>, in list order; e.g. [(a,1)] gives
	 * <xml><a>1</a></xml>. Values are written as given.
	 */
	private String toXml(List<NameValuePair> local) {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("<xml>");
		int i = 0;
		int j = local.size();
		while (true) {
			if (i >= j) {
				localStringBuilder.append("</xml>");
				String str1 = localStringBuilder.toString();
				Logger.info(str1);
				return str1;
			}
			localStringBuilder.append("<"
					+ ((NameValuePair) local.get(i)).getName() + ">");
			localStringBuilder.append(((NameValuePair) local.get(i)).getValue());
			localStringBuilder.append("</"
					+ ((NameValuePair) local.get(i)).getName() + ">");
			i += 1;
		}
	}

	/**
	 * Requires prepayResult to be set; if it is null, the get below throws. The six signed keys
	 * are added in alphabetical order because buildSignWithLog keeps list order. Must run before
	 * sendPayRequest.
	 */
	final void setupPayRequest() {
		payReq.appId = "";
		payReq.partnerId = "";
		payReq.prepayId = prepayResult.get("prepay_id");
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = generateNonceStr();
		payReq.timeStamp = String.valueOf(getTimeStamp());

		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));
		payReq.sign = buildSignWithLog(signParams);
		signLog.append("sign\n" + payReq.sign + "\n\n");

		Logger.info(signParams.toString());
	}

	final void sendPayRequest() {
		// Registers again before sending, so sending does not depend on initWxApi's registration
		// still holding; payReq must already be filled by setupPayRequest.
		wxApi.registerApp("");
		wxApi.sendReq(payReq);
	}

	/**
	 * Same quoted name="value" form that buildAlipayOrderInfo uses for its fields.
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public String signAlipayContent(String content) {
		// Needs payData to be set first, or the field access throws.
		return AlipaySigner.sign(content, payData.PartnerPrivKey);
	}

	/**
	 * total_fee is getPayMoney() text as is, unlike the WeChat body, which converts it to cents.
	 * Both URLs go through the single-argument URLEncoder.encode, which uses the platform default
	 * charset. Requires payData and order to be non-null.
	 */
	final String buildAlipayOrderInfo() {
		return new String("partner=\"" + payData.PartnerID + "\""
				+ "&out_trade_no=\"" + outTradeNo
				+ "\""
				+ "&subject=\""
				+ ""
				+ "\""
				+ "&body=\""
				+ ""
				+ "\""
				+ "&total_fee=\""
				+ order.getPayMoney()
				+ "\""
				+ "&notify_url=\""
				+ URLEncoder.encode(payData.Addrres)
				+ "\""
				+ "&service=\"mobile.securitypay.pay"
				+ "\""
				+ "&_input_charset=\"UTF-8"
				+ "\""
				+ "&return_url=\""
				+ URLEncoder
						.encode("http://shop.example/Order/backaccept.ashx")
				+ "\"" + "&payment_type=\"1" + "\"" + "&seller_id=\""
				+ payData.Seller + "\"" + "&it_b_pay=\"1m" + "\"");
	}
	
	/**
	 * Builds a flat map from each child element's text, skipping the root <xml>; e.g.
	 * <xml><prepay_id>wx1</prepay_id></xml> gives {prepay_id=wx1}. A repeated tag keeps its last
	 * value. Null input, malformed XML or a child holding nested elements makes nextText or the
	 * parser throw, and the method returns null instead of a partial map.
	 */
	public Map<String, String> parseXmlResult(String xml) {
		Map<String,String> xmlResult = null;
		try {
			xmlResult = new HashMap<String,String>();
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(new StringReader(xml));		
			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for non-tag events, but it is only used on START_TAG.
				String nodeName = pullParser.getName();
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if (!"xml".equals(nodeName)) {
							// nextText leaves the parser on the matching END_TAG, so the next()
							// below moves past the whole element.
							xmlResult.put(nodeName, pullParser.nextText());
						}
						break;
				}
				eventType = pullParser.next();
			}
		} catch (Exception e) {
			Logger.info(e.toString());
			xmlResult = null;
		}
		return xmlResult;
	}
	
	private void initViews(){
		// getExtras() is null when the activity is started without extras, which throws here; a
		// missing MyAmount key gives null, shown as "null" below.
		amount = this.getIntent().getExtras().getString("MyAmount");
		firstOptionLayout = (LinearLayout) this
				.findViewById(R.id.first_option_layout);
		secondOptionLayout = (LinearLayout) this
				.findViewById(R.id.second_option_layout);
		titleText = (TextView) this.findViewById(R.id.title);
		hintText = (TextView) this.findViewById(R.id.hint_text_view);
		titleText.setText("");
		hintText.setText("");
		hintText.setVisibility(View.VISIBLE);
		scrollView = (ScrollView) this.findViewById(R.id.scrollView);
		scrollView.smoothScrollTo(0, 0);
		thirdOptionLayout=(RelativeLayout) this
				.findViewById(R.id.third_option_layout);
		fourthOptionLayout=(RelativeLayout) this
				.findViewById(R.id.fourth_option_layout);
		amountText = (TextView) this.findViewById(R.id.amount_view);
		amountText.setText(amount+"");
		
		// One listener instance serves all four option views.
		ViewClickListener viewClickListener = new ViewClickListener(this);
		firstOptionLayout.setOnClickListener(viewClickListener);
		secondOptionLayout.setOnClickListener(viewClickListener);
		thirdOptionLayout.setOnClickListener(viewClickListener);
		fourthOptionLayout.setOnClickListener(viewClickListener);
	}
	
	private void initWxApi() {
		wxApi = WXAPIFactory.createWXAPI(this, "",
				true);
		wxApi.registerApp("");
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_cash);
        appContext=(AppContext)getApplication();
        userData=appContext.getLoginInfo();
        // payReq and signLog are created before any worker thread starts, because setupPayRequest
        // and buildSignWithLog write to them without null checks.
        payReq = new PayReq();
		signLog = new StringBuffer();
        initWxApi();
        initViews();
        startLoadAmountsThread();
        // The prepay request starts right away with position "1", in parallel with the amounts
        // load.
        startPrepayThread("1");
		
		receiver=new MyCashActivity$MyBroadcast(this);
		IntentFilter filter = new IntentFilter("");
		registerReceiver(receiver, filter);
       
    }
    
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy(); the receiver is non-null because onCreate always
        // assigns it.
        unregisterReceiver(receiver);
        super.onDestroy();
    } 
   
}
