/*
 * Screen for composing a red packet. onCreate binds the application context, the login info, a
 * ChatMessageDao, the input method service, the push registration id and the city, then wires the
 * views and starts an AmountFetchThread. The text watchers, click listener and focus listener all
 * receive this activity and work on its package-visible fields. Publishing goes through
 * publishRedpacket, which shows a loading dialog and hands its parameters to a
 * SendRedpacketThread. The uiHandler is bound to this activity when the object is constructed,
 * before onCreate runs.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.database.ChatMessageDao;
import com.valsano.smartbus.entity.Amount;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.LoadingDialog;

import java.util.List;

public class ShowAddRedpacketActivity extends BaseActivity {
	
	public int amount = 1;
	
	public String city = "", name, content, receiver;
	/**
	 * Default that holds only until initViews replaces it with the intent's ShowType extra, which
	 * is null if that extra is absent.
	 */
	public String showType = "3";

	public String bodyText="", couponCode="", tag="", remark="";
	public String password = "";
	public String avatarUrl="", sendId="", sendName="";
	
	private InputMethodManager inputMethodManager;

	private LinearLayout backLayout, confirmLayout;
	private TextView titleView, rightTitleView;
	TextView amountLabel, sendButton, totalLabel;
	EditText amountEdit, countEdit, messageEdit;
	
	private int minAmount = 0;
	private int maxAmount = 0;
	private int amountStep = 0;
	
	protected String cityName = "";
	
	List<Amount.Amounts> amounts;
	
	int count = 1;
	public String sendType = "0";
	String jpushRegId = "";
	
	/**
	 * Fixed limits and type; nothing in this class changes them, but other classes holding the
	 * activity can read them.
	 */
	int maxTotal = 100000;
	int maxCount = 100;
	int redPacketType = 1;
	String cost = "0", score = "0", redPacketPrice, redPacketNum, redPacketContent;
	protected String status = "0";
	protected ChatMessage chatMessage;

	ChatMessageDao redpacketApi;

	LoadingDialog loadingDialog;
	
	TextView hintLabel;
	RelativeLayout pickerLayout;
	ImageView coverImage;
	TextView titleLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addredpacket);

		appContext = (AppContext) getApplication();
		currentUser = this.appContext.getLoginInfo();
		redpacketApi = new ChatMessageDao(getApplicationContext());
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 

		jpushRegId = this.appContext.getProperty("user.JPushRegId");
		// Any blank id returned by the property store is replaced by an empty string before use.
		if (TextHelper.isBlank(jpushRegId)) {
			jpushRegId = "";
		}
		
		// Fall back to the saved position when the city lookup failed
		city = CityStore.getValue(getApplicationContext(), "city");
		// Both an empty city and the network-error text count as a failed lookup; the failed value
		// is passed as the default to getPref.
		if (city.equals("") || city.equals("网络异常")) {
			city = (String) PrefsUtils.getPref(getApplication(), "position",
					"City", city);
		}
		
		initViews();
		loadUserInfo();
		
	}

	/**
	 * Created during construction, before onCreate runs, and tied to this activity instance.
	 */
	final Handler uiHandler = new AddRedpacketHandler(this);

	AppContext appContext;
	User.Data currentUser;
	

	private void initViews() {

		// The launching intent must carry extras, because getExtras returns null otherwise and
		// this call throws.
		showType = getIntent().getExtras().getString("ShowType");
		
		backLayout = (LinearLayout) findViewById(R.id.layout_back);
		confirmLayout = (LinearLayout) findViewById(R.id.layout_menu);
		
		titleView = (TextView) findViewById(R.id.header_title);
		rightTitleView = (TextView) findViewById(R.id.menu_title);
		
		titleView.setText("上屏红包");
		rightTitleView.setText("");
		
		amountEdit = (EditText) findViewById(R.id.edit_price);
		countEdit = (EditText) findViewById(R.id.edit_count);
		messageEdit = (EditText) findViewById(R.id.edit_words);
		
		amountLabel = (TextView) findViewById(R.id.lab_total);
		sendButton = (TextView) findViewById(R.id.button_send);
		totalLabel = (TextView) findViewById(R.id.textView7);
		hintLabel = (TextView) findViewById(R.id.textbanner);
		
		titleLabel = (TextView) findViewById(R.id.textTitle);
		coverImage = (ImageView) findViewById(R.id.imgCover);
		pickerLayout = (RelativeLayout) findViewById(R.id.layout_selTypePic);

		// The amount field and the count field each get their own watcher, and both watchers point
		// at this activity.
		amountEdit.addTextChangedListener(new RedpacketTextWatcher(this));
		countEdit.addTextChangedListener(new RedpacketTextWatcher(this));

		// One listener serves all four clickable views, so it has to tell them apart by the view
		// it receives.
		RedpacketClickListener listener = new RedpacketClickListener(this);
		backLayout.setOnClickListener(listener);
		pickerLayout.setOnClickListener(listener);
		sendButton.setOnClickListener(listener);
		confirmLayout.setOnClickListener(listener);
		
		amountEdit.setOnFocusChangeListener(new RedpacketFocusListener(this));
	}
	
	final void publishRedpacket(String showtype, String costs, String number, String content) {
		
		// The dialog is stored in loadingDialog and shown before the thread starts, so it is
		// visible for the whole send; a second call replaces the field with a new dialog.
		this.loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("发布中...");
		loadingDialog.show();
		
		new SendRedpacketThread(this, showtype, costs, number, content).start();
	}

	private void loadUserInfo() {
		// Starts an AmountFetchThread bound to this activity; nothing is loaded synchronously
		// here.
		new AmountFetchThread(this).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The login info is read again on each resume, so changes made while this screen was in
		// the background are picked up.
		this.currentUser = this.appContext.getLoginInfo();
	}

}
