/*
 * Shows one order's details: onCreate binds the layout, reads the order number and state from the
 * launching intent and asks the location client for a single high-accuracy fix. Details are
 * fetched by a worker thread behind a loading dialog each time the screen resumes. One click
 * listener serves every tappable view. The reloadedOnResult flag links onActivityResult and
 * onResume so that returning from a child screen loads only once. The location client lives from
 * onCreate to onDestroy.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * MyOrderInfoActivity
 * 功能：订单详情
 */
public class MyOrderInfoActivity extends BaseActivity implements AMapLocationListener {

	/**
	 * Header views: a back area, a right-hand action area whose text is cleared, and the title,
	 * all bound in initViews.
	 */
	private LinearLayout backLayout;
	private LinearLayout actionLayout;
	private TextView titleText;
	private TextView rightText;

	private ScrollView scrollView;
	
	ImageView statusIcon;
	ImageView photoImage;
	TextView driverText;
	TextView carText;
	TextView orderNumberText;
	TextView serviceText;
	TextView noteText;
	
	TextView passengerText;
	TextView phoneText;
	TextView nameText;
	TextView payText;
	TextView refundText;
	TextView cancelText;
	TextView remarkText;
	
	TextView createTimeText;
	TextView payTimeText;
	TextView stateText;
	TextView fareText;
	TextView discountText;
	TextView totalText;
	
	TextView startAddressText;
	TextView endAddressText;
	TextView priceText;
	TextView seatText;
	TextView dateText;
	TextView contactText;
	TextView vehicleText;

	/**
	 * 线路
	 */
	TextView routeText;
	Button primaryButton;
	Button secondaryButton;
	Button confirmButton;
	TextView tipText;
	TextView noticeText;

	private RelativeLayout receiptLayout;
	private LinearLayout bottomLayout;
	LinearLayout payLayout;	
	LinearLayout routeLayout;
	LinearLayout contactLayout;
	LinearLayout extraLayout;
	RelativeLayout mapLayout;
	private RelativeLayout trackLayout;
	RelativeLayout footerLayout;	

	TextView extraTitleText;
	TextView extraValueText;
		
	LoadingDialog loadingDialog;
	AppContext appContext;
	User.Data userData;

	/**
	 * These four strings and pageNumber are never read or written in this class.
	 */
	protected String label;
	protected String tempValue;
	public String displayText;
	public String infoText;


	/**
	 * ImageLoader's process-wide singleton; displayOptions holds the display settings for its
	 * requests.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	public int pageNumber=1;

	/**
	 * Order number from the "osn" extra; every load and receipt confirmation goes through it.
	 */
	String orderSn;
	/**
	 * Order state from the "orderState" extra; onActivityResult calls equals on it, so it must be
	 * present.
	 */
	private String orderState;
	
	String cityName;
	
	/**
	 * Must run after setContentView, since every findViewById here looks in the activity_orderinfo
	 * layout.
	 */
	private void initViews()
	{
		// The launching intent has to carry extras, because both keys are read straight from this
		// bundle.
		Bundle bundle = this.getIntent().getExtras();
		orderSn=bundle.getString("osn");
		orderState=bundle.getString("orderState");
		cityName =CityStore.getString(getApplicationContext(), "city");
		// If the stored city is blank or holds the "网络异常" (network error) marker, the value saved
		// under "position"/"City" is used. The current value is passed as the default when that
		// preference is missing.
		if (TextHelper.isBlank(cityName)||cityName.equals("网络异常")) {
			cityName=(String) PrefsUtils.getPref(getApplication(), "position", "City", cityName);
		}
		backLayout=(LinearLayout)findViewById(R.id.header_left_layout);
		actionLayout=(LinearLayout)findViewById(R.id.header_right_layout);
		titleText=(TextView)findViewById(R.id.header_title_text);
		rightText=(TextView)findViewById(R.id.action_text);

		titleText.setText("订单详情");
		rightText.setText("");
		rightText.setVisibility(View.VISIBLE);
		
		scrollView=(ScrollView)findViewById(R.id.order_content);
		// Starts the content at the top instead of wherever the layout left it.
		scrollView.smoothScrollTo(0, 0);
		
		statusIcon=(ImageView)findViewById(R.id.order_status_icon);
		
		photoImage=(ImageView)findViewById(R.id.order_user_photo);
		
		startAddressText=(TextView)findViewById(R.id.order_route_start_text);
		endAddressText=(TextView)findViewById(R.id.order_route_end_text);
		priceText=(TextView)findViewById(R.id.order_price_text);
		seatText=(TextView)findViewById(R.id.order_seat_text);
		dateText=(TextView)findViewById(R.id.order_date_text);
	
		driverText=(TextView)findViewById(R.id.order_driver_text);
		carText=(TextView)findViewById(R.id.order_car_text);
		orderNumberText=(TextView)findViewById(R.id.order_number_text);
		serviceText=(TextView)findViewById(R.id.order_service_text);
		noteText=(TextView)findViewById(R.id.order_memo_text);
	
		passengerText=(TextView)findViewById(R.id.order_passengers_text);
		phoneText=(TextView)findViewById(R.id.order_phone_text);
		nameText=(TextView)findViewById(R.id.order_name_text);
		payText=(TextView)findViewById(R.id.order_pay_text);
		refundText=(TextView)findViewById(R.id.order_refund_text);
		cancelText=(TextView)findViewById(R.id.order_cancel_text);
		remarkText=(TextView)findViewById(R.id.order_note_text);
		
		createTimeText=(TextView)findViewById(R.id.order_ct_text);
		payTimeText=(TextView)findViewById(R.id.order_pt_text);
		stateText=(TextView)findViewById(R.id.order_state_text);
		fareText=(TextView)findViewById(R.id.order_fare_text);
		discountText=(TextView)findViewById(R.id.order_discount_text);		
		totalText=(TextView)findViewById(R.id.order_total_fee_text);
		contactText=(TextView)findViewById(R.id.order_contact_text);
		vehicleText=(TextView)findViewById(R.id.order_vehicle_text);
		routeText=(TextView)findViewById(R.id.order_route_text);
		
		primaryButton=(Button)findViewById(R.id.order_more_btn);
		secondaryButton=(Button)findViewById(R.id.order_cancel_btn);
		confirmButton=(Button)findViewById(R.id.order_confirm_btn);
		tipText=(TextView)findViewById(R.id.order_tip_text);
		noticeText=(TextView)findViewById(R.id.order_notice_text);
		
		receiptLayout=(RelativeLayout)findViewById(R.id.receipt_check_layout);
		bottomLayout=(LinearLayout)findViewById(R.id.order_bottom_layout);
		payLayout = (LinearLayout) findViewById(R.id.order_pay_layout);
		routeLayout=(LinearLayout)findViewById(R.id.order_route_layout);
		contactLayout=(LinearLayout)findViewById(R.id.contact_layout);
		extraLayout = (LinearLayout) findViewById(R.id.order_extra_layout);

		extraTitleText = (TextView) findViewById(R.id.extra_text_label);
		extraValueText = (TextView) findViewById(R.id.extra_text_value);
		
		trackLayout=(RelativeLayout)findViewById(R.id.order_mapImage);
		mapLayout=(RelativeLayout)findViewById(R.id.order_actionbar);
		footerLayout=(RelativeLayout)findViewById(R.id.order_footer);
		
		// A single listener instance is shared by every clickable view below, so it must tell them
		// apart by the view it receives.
		OrderInfoClickListener clickListener = new OrderInfoClickListener(this);
		backLayout.setOnClickListener(clickListener);
		actionLayout.setOnClickListener(clickListener);
	
		receiptLayout.setOnClickListener(clickListener);
		primaryButton.setOnClickListener(clickListener);
		secondaryButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		mapLayout.setOnClickListener(clickListener);
		trackLayout.setOnClickListener(clickListener);
		bottomLayout.setOnClickListener(clickListener);
	}

	/**
	 * Loads the order on a worker thread with no dialog; nothing in this class calls it.
	 */
	final void loadOrderInBackground(String osn) {
		OrderLoadThread thread = new OrderLoadThread(MyOrderInfoActivity.this, osn);
		thread.start();
	}
	
	final void loadOrderWithDialog(String osn) {		
		// The field is overwritten on each call, so it only ever holds the most recent dialog.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("加载中");
		loadingDialog.show();
		LoadingTaskThread thread = new LoadingTaskThread(MyOrderInfoActivity.this, osn);
		thread.start();
	}

	/**
	 * Asks the user to confirm receipt in a dialog with an empty title; the callback is handed the
	 * same order number.
	 */
	public void confirmReceipt(String osn) {
		DialogHelper.showDetailDialog(MyOrderInfoActivity.this, "", "请收到货后再确认收货。确认收货？", "确认", "取消",
				new ConfirmReceiptCallback(this, osn));
	}

	/**
	 * 重新回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only for request code 1 with result code 2, and only if the order's state is not
		// "30". Android delivers the result before onResume, so the flag set here stops onResume
		// from loading a second time. Example: state "10", result 1/2 reloads here, and onResume
		// clears the flag without loading. With state "30" nothing loads here, and onResume loads
		// as usual.
		if (requestCode==1 && resultCode==2 && !orderState.equals("30")) {
			loadOrderWithDialog(orderSn);
			reloadedOnResult = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_orderinfo);			
		appContext = (AppContext)getApplication();
		userData=appContext.getUserData();
		// Images show ic_loading while loading and on failure, and are cached in memory and on
		// disk. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap
		// memory.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_loading)
				.showImageOnFail(R.drawable.ic_loading)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// The image options are built first so they exist before any later load can use them.
		initViews();	
		
	    this.locationClient = new AMapLocationClient(getApplicationContext());	    
	    this.locationOption = new AMapLocationClientOption();	    
	    // 设置定位模式为高精度模式
	    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
	    // The listener and the options are set before startLocation, so the single fix reaches
	    // onLocationChanged.
	    locationClient.setLocationListener(this);	    
	    // 只定位一次
	    this.locationOption.setOnceLocation(true);
	    // 设置定位参数
	    this.locationClient.setLocationOption(locationOption);
	    // 启动定位
	    this.locationClient.startLocation();	    
	}
	
	@Override
	public void onDestroy() {
		// The null check plus nulling the fields makes a repeated teardown a no-op.
		if (locationClient!=null) {
			this.locationClient.onDestroy();
			this.locationClient = null;
			this.locationOption = null;			
		}		
		super.onDestroy();
	}
	
    @Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Stores the fix as "latitude,longitude", for example "30.5,114.3". locationText is
		// written only here.
		this.locationText=amapLocation.getLatitude()+","+amapLocation.getLongitude();
		Logger.info(this.locationText);
	}

	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	
	String orderTime;
	String orderNote;
	String locationText;
	/**
	 * Set by onActivityResult and consumed by the next onResume, so each return from a child
	 * screen triggers exactly one load.
	 */
	private boolean reloadedOnResult = false;
	

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including right after onCreate, so the details
		// are reloaded each time the screen is shown, unless onActivityResult has just reloaded them.
		if (reloadedOnResult) {
			reloadedOnResult = false;
		} else {
			loadOrderWithDialog(orderSn);
		}
	}


	/**
	 * Created along with the activity instance, before onCreate runs.
	 */
	final Handler handler = new OrderInfoHandler(this);

}
