/*
 * Runs the city-wide danmaku chat screen: it loads stored history from ChatMessageDao into an
 * adapter-backed list, sends new messages, and reacts to push broadcasts, gift taps and red-packet
 * flows. onCreate works in a fixed order: it opens the DAO, resumes and initializes JPush, reads
 * the user, registers the receiver, builds the views, fills the list and starts polling. Network
 * work is handed to helper threads that take this activity, usually after a LoadingDialog is
 * shown. Those helpers, the listeners and the receiver use package-visible fields such as
 * messages, adapter, chatDao, user and cityName. onDestroy unregisters the receiver, stops push
 * and closes the DAO.
 */
package com.valsano.smartbus.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ChatMsgAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.database.ChatMessageDao;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.OpenRedPacket;
import com.valsano.smartbus.entity.OpenRedPacket.OpenRedPacketList;
import com.valsano.smartbus.entity.OpenRedPacket.ReceiveData;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.heartwidget.HeartLayout;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.FaceRelativeLayout;
import com.valsano.smartbus.widget.LoadingDialog;
import com.valsano.smartbus.widget.MyListView;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class ShowNewActivity extends BaseActivity {
	public static boolean isActive = false;
	AppContext appContext;
	/** (弹幕列表)listview **/
	MyListView listView = null;
	/** 消息数据列表 **/
	List<ChatMessage> messages = new ArrayList<ChatMessage>();
	/**
	 * Adapter over messages; every change to messages here is followed by notifyDataSetChanged so
	 * the list redraws.
	 */
	ChatMsgAdapter adapter;
	/**
	 * Current user's data, reloaded from AppContext in onResume and, when lastPaymentText is
	 * empty, in onRestart.
	 */
	User.Data user;
	private int statusOne = 1;
	private int statusTwo = 2;
	ChatMessageDao chatDao;
	/**
	 * Trimmed text of the input box, captured by sendDanmaku.
	 */
	String inputText = "";
	/**
	 * Cleared in onPause; onRestart reloads the user only while this is empty.
	 */
	private String lastPaymentText = "";
	/**
	 * City that scopes stored messages and appears in the title; initViews resolves it from
	 * CityStore and falls back to preferences.
	 */
	String cityName = "";
	/**
	 * Set by sendDanmaku to the city name followed by the all-routes label.
	 */
	String rangeDesc = "";
	LinearLayout tipLayout;
	TextView tipText;
	public String categoryId = "1";
	public String encodedContent = "";// 弹幕转义文字内容
	public String roomGuid = ""; // 弹幕广场guid
	public String busGuid = ""; // 当前公交车的guid
	public String busName = ""; // 当前公交车的名字
	public String lineGuid = "";// 线路guid
	public String lineName = "";// 线路名称
	public String stopName = ""; // 站点名称
	public String stopGuid = ""; // 站点guid
	/**
	 * Sent as text with each publish call.
	 */
	public int messageCount = 0;
	/**
	 * The byte limit in sendDanmaku is twice this value: 30 characters allows 60 GB2312 bytes.
	 */
	private int maxLength = 30; // 文本最大的输入量
	/**
	 * Request code for ShowRedpacketInfoActivity; onActivityResult handles only case 1, which
	 * matches this value.
	 */
	int requestCode = 1;
	private String nickName = "";// 发送的昵称
	private LinearLayout refreshLayout;
	private LinearLayout hintLayout;
	private TextView popText;// 我要上屏
	private TextView popSubText;
	private ImageView popIcon;
	private LinearLayout quickLayout;
	/** 进度对话框 **/
	LoadingDialog progressDialog;
	private LinearLayout popLayout, extraLayout;
	/** 表情面板 **/
	private RelativeLayout faceLayout;
	private LinearLayout moreLayout;
	EditText inputEdit;
	Button sendButton;
	private ImageView faceButton;
	/** More **/
	ImageView moreButton;
	InputMethodManager inputMethodManager;
	/** 红包对象 **/
	protected OpenRedPacket.ReceiveData receivedPacket;
	protected List<OpenRedPacket.OpenRedPacketList> openedPackets;
	/**
	 * Message whose red packet is being opened; openRedPacket sets it before loading.
	 */
	protected ChatMessage pendingMessage;
	private ShowNewActivity$MessageReceiver messageReceiver;
	private Animation clickAnimation;
	/** 屏幕宽度 **/
	private WindowManager windowManager;
	private HeartLayout heartLayout;
	Dialog dialog;
	RelativeLayout heartContainer;
	TextView heartCountView;
	Animation heartAnimation;
	/**
	 * Id returned by the most recent chatDao.insertMessage, whether from this activity or from its
	 * receiver.
	 */
	String lastInsertId;
	ChatMessage currentMessage;
	
	/** 剪贴板 **/
	private ClipboardManager clipboardManager = null;

	protected int pageNumber = 0;
	/** 是否加载 **/
	public boolean isLoading = false;

	final Handler handler = new ShowNewHandler(this);
	private String savedContent = "";
	String tempText = "";
	protected String tempName = "";
	/** 最大存品存储数 **/
	int maxStoredMessages = 300;

	private Random random = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置编辑一个视图的XML的作为所述活动的内容。

		setContentView(R.layout.showchatting);
		/** dao对象 **/
		chatDao = new ChatMessageDao(this.getApplicationContext());
		// JPush is resumed and then initialized before the receiver is registered. The receiver is
		// in turn registered before initList creates the adapter it later notifies.
		JPushInterface.resumePush(this);
		JPushInterface.init(ShowNewActivity.this);
		appContext = (AppContext) getApplication();
		user = appContext.getUserData();
		registerMessageReceiver();

		windowManager = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 初始化视图
		initViews();

		// 初始化聊天消息列表
		initList();

		// Polling starts last, after the views, the list and the adapter exist.
		startPolling();
	}

	private void initViews() {
		clickAnimation = AnimationUtils.loadAnimation(this, 2130968603);
		// If CityStore returns an empty string or the network-error text, the "City" value under
		// the "position" preferences is used, defaulting to the current value.
		cityName = CityStore.getString(this.getApplicationContext(), "city");

		if (cityName.equals("") || cityName.equals("网络异常")) {
			cityName = (String) PrefsUtils.getPref(this.getApplication(), "position", "City", cityName);
		}
		// The nickname comes from the same "position" preferences and keeps "" as its default.
		nickName = (String) PrefsUtils.getPref(this.getApplication(), "position", "nickName", nickName);

		heartAnimation = AnimationUtils.loadAnimation(this, 2130968604);

		refreshLayout = (LinearLayout) findViewById(R.id.layout_back_active);
		hintLayout = (LinearLayout) findViewById(R.id.layout_right);
		popText = (TextView) findViewById(R.id.tv_title);// 我要上屏
		popSubText = (TextView) findViewById(R.id.tv_right);
		popIcon = (ImageView) findViewById(R.id.menu);
		// The title carries the resolved city inside the parentheses.
		popText.setText("我要上屏(" + cityName + ")");
		popSubText.setVisibility(View.INVISIBLE);
		refreshLayout.setVisibility(View.VISIBLE);
		popIcon.setVisibility(View.INVISIBLE);
		popIcon.setBackgroundResource(R.drawable.shuaxin_);
		heartLayout = (HeartLayout) findViewById(R.id.activity_main_heart_layout);

		heartContainer = (RelativeLayout) findViewById(R.id.heart_container);
		heartCountView = (TextView) findViewById(R.id.heart_count);
		// The tip bar is built in code, starts hidden, and is added to heartContainer's parent,
		// which is cast to RelativeLayout.
		tipText = new TextView(this);
		tipText.setTextColor(Color.WHITE);
		tipLayout = new LinearLayout(this);
		tipLayout.setBackgroundColor(Color.parseColor("#cc000000"));
		tipLayout.setPadding(20, 10, 20, 10);
		tipLayout.addView(tipText);
		tipLayout.setVisibility(View.GONE);
		((RelativeLayout) heartContainer.getParent()).addView(tipLayout);

		// Chat Message List
		listView = (MyListView) findViewById(R.id.list);

		// Button to send text message
		sendButton = (Button) findViewById(R.id.btn_send);

		faceButton = (ImageView) findViewById(R.id.btn_face);
		// More
		moreButton = (ImageView) findViewById(R.id.btn_more);
		faceLayout = (RelativeLayout) findViewById(R.id.layout_face);
		moreLayout = (LinearLayout) findViewById(R.id.layout_more);

		// Text Input
		inputEdit = (EditText) findViewById(R.id.editTextRecordingMessage);
		quickLayout = (LinearLayout) findViewById(R.id.layout_quick);
		popLayout = (LinearLayout) findViewById(R.id.layout_pop);
		extraLayout = (LinearLayout) findViewById(R.id.layout_extra);
		faceLayout.addView(new FaceRelativeLayout(this), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// One listener instance serves all eight clickable views below.
		ShowNewClickListener clickListener = new ShowNewClickListener(this);

		sendButton.setOnClickListener(clickListener);
		faceButton.setOnClickListener(clickListener);
		inputEdit.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		quickLayout.setOnClickListener(clickListener);
		refreshLayout.setOnClickListener(clickListener);
		popLayout.setOnClickListener(clickListener);
		extraLayout.setOnClickListener(clickListener);
		inputEdit.addTextChangedListener(new ByteLengthWatcher(this));
	}

	/**
	 * Setting the tag before toggling means toggleFacePanel always takes its else branch: the
	 * panels close, the keyboard is requested and inputEdit is tagged.
	 */
	final void onFaceClick() {
		faceButton.setTag(new Integer(1));
		toggleFacePanel();
	}

	/**
	 * A non-null faceButton tag marks the face panel as open. The more panel is hidden, so only
	 * one panel shows at a time.
	 */
	private void showFacePanel() {
		faceButton.setTag(new Integer(1));
		faceButton.setImageResource(R.drawable.image_button_facesbg_style);
		faceLayout.setVisibility(View.VISIBLE);
		moreLayout.setVisibility(View.GONE);
	}

	/**
	 * Clearing the tag marks the face panel as closed for the next toggleFacePanel call.
	 */
	private void hideFacePanel() {
		faceButton.setTag(null);
		faceButton.setImageResource(R.drawable.image_button_facesbg_style);
		faceLayout.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
	}

	/**
	 * A null faceButton tag means the face panel is closed, so the keyboard is hidden and the
	 * panel opened. Otherwise the panel closes, the keyboard is requested, and inputEdit is tagged
	 * "1". That tag makes the next showHeartAnimation tap only dismiss the keyboard.
	 */
	final void toggleFacePanel() {
		if (faceButton.getTag() == null) {
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			showFacePanel();
		} else {
			hideFacePanel();
			inputMethodManager.showSoftInput(inputEdit, 0);
			inputEdit.setTag("1");
		}
	}

	/**
	 * The moreButton tag works like the face tag: null opens the more panel, non-null closes all
	 * panels and requests the keyboard.
	 */
	final void onMoreClick() {
		if (moreButton.getTag() == null) {
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			showMorePanel();
		} else {
			inputMethodManager.showSoftInput(inputEdit, 0);
			hideAllPanels();
		}
	}

	private void showMorePanel() {
		moreButton.setTag(new Integer(1));
		faceLayout.setVisibility(View.GONE);
		moreLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears the inputEdit and moreButton tags and hides both panels; faceButton's tag is left
	 * unchanged.
	 */
	final void hideAllPanels() {
		inputEdit.setTag(null);

		moreButton.setTag(null);

		faceLayout.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
	}

	/**
	 * 提交点击事件，发送弹幕
	 */
	final void sendDanmaku() {
		// Checks run in order: a city is required, then a nickname. Without a nickname, a dialog
		// offers to set one.
		if (cityName.equals("")) {
			ToastUtils.showToast(this, "城市不能为空,请选择城市!");
		} else if (!TextHelper.isBlank(user.getNickname())) {
			inputText = inputEdit.getText().toString().trim();

			String value = inputText;
			Logger.error(encodedContent);
			// The length check uses this masked copy, while the content that is sent is converted
			// from the unmasked inputText.
			value = TextHelper.maskExpressionNames(value);

			if (inputText.length() > 0) {
				int msgLen = 0;
				try {
					// Length is counted in GB2312 bytes against maxLength * 2 = 60, so 30
					// double-byte characters or 60 ASCII ones pass. If the charset is unsupported,
					// msgLen stays 0 and the check passes.
					msgLen = value.toString().getBytes("GB2312").length;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (msgLen > maxLength * 2) {
					ToastUtils.showToast(appContext, "输入的弹幕文字不能超过30个");
					return;
				}
				encodedContent = TextHelper.expressionNameToCode(inputText);

				// Send is disabled before the publish thread starts, so a second tap cannot launch
				// another send.
				sendButton.setEnabled(false);
				// 发送弹幕
				String examinePKLineGuids = "";

				// The range is always the whole city, for example the city name plus 所有公交路线.
				examinePKLineGuids = cityName + "所有公交路线";
				rangeDesc = examinePKLineGuids;

				hideFacePanel();
				publishMessage(roomGuid, categoryId, encodedContent, busGuid, busName, lineGuid, lineName,
						examinePKLineGuids, messageCount + "", stopGuid, cityName);
			} else {
				ToastUtils.showToast(appContext, "弹幕内容不能为空");
			}
		} else {
			DialogHelper.showDetailDialog(this, "提示", "请先设置昵称！", "去设置", "取消", new NicknameDialogCallback(this));
		}
	}

	private int getHeartColor() {
		return Color.parseColor("#ff7b8b");
	}

	/**
	 * 日期分割线的插入
	 */
	final void addDateSeparator() {
		// Computes local midnight by flooring the current millis to a whole UTC day and
		// subtracting the raw zone offset. Example at UTC+8: 10:00 local is 02:00 UTC, which
		// floors to 00:00 UTC. Subtracting 8 hours gives 16:00 UTC the previous day, which is
		// 00:00 local.
		long zero = System.currentTimeMillis() / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getRawOffset();
		Timestamp stamp = new Timestamp(zero);
		Logger.error(stamp.toString());
		// The midnight timestamp's text is the lower bound for countTodayMessages. A type "6"
		// separator row is stored and shown only when that count is zero.
		long count = chatDao.countTodayMessages(user.getUserGuid(), stamp.toString());
		/** 当天无数据 才显示 **/
		if (count == 0) {
			ChatMessage lastMsg = new ChatMessage();
			lastMsg.setType("6");
			lastMsg.setSendMemberGuid(user.getUserGuid());
			lastMsg.setSendNickName(user.getNickname());
			lastMsg.setCityName(this.cityName);
			lastMsg.setShowContent("");
			lastMsg.setStatus("1");
			lastMsg.setCreateTime(DateUtils.getCurrentDateTime());
			lastMsg.setSuccessTime(DateUtils.getCurrentDateTime());
			lastInsertId = chatDao.insertMessage(lastMsg);
			messages.add(lastMsg);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 轮询请求
	 */
	private void startPolling() {
		new NoticeFetchThread(this).start();
	}

	public void registerMessageReceiver() {
		messageReceiver = new ShowNewActivity$MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Priority 1000 is set on the filter, and only the push message action is added to it.
		filter.setPriority(1000);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

	/**
	 * 赠送的显示
	 * 
	 * @param view
	 */
	@SuppressLint("NewApi")
	public void showHeartAnimation(View view, String type, ChatMessage chatMessage) {

		// While inputEdit is tagged (keyboard opened through toggleFacePanel), a tap only hides
		// the keyboard and clears the tag. A heart is sent only on a tap made with the tag clear.
		if (inputEdit.getTag() != null) {
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
			inputEdit.setTag(null);
		} else {
			hideAllPanels();
			int screenWidth = windowManager.getDefaultDisplay().getWidth();
			int screenHeight = windowManager.getDefaultDisplay().getHeight();
			int[] location = new int[2];
			/** 获取控件在屏幕上的位置 **/
			view.getLocationOnScreen(location);
			view.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// Margins position the heart layout relative to the tapped view. For "left" items the
			// left margin is the view width minus 120; otherwise it is screenWidth minus the view
			// width minus 100. The bottom margin is screenHeight - y - 20, so a 1920-pixel screen
			// with the view at y = 1500 gives 400.
			if (type.equals("left")) {
				lp.setMargins(view.getWidth() - 120, 0, 0, screenHeight - y - 20);
			} else {
				lp.setMargins(screenWidth - view.getWidth() - 100, 0, 0, screenHeight - y - 20);
			}

			/** 飘出来的心 **/
			heartLayout.setLayoutParams(lp);
			heartLayout.addHeart(getHeartColor());// 添加红心

			view.startAnimation(clickAnimation);

			clickAnimation.setAnimationListener(new ClickAnimationListener(this));
			// The status thread starts right away and does not wait for the click animation to
			// finish.
			new ShowNewMessageStatusThread(this, chatMessage).start();
		}
	}

	/**
	 * 给昵称前面加空加@
	 * 
	 * @param view
	 */
	public void insertMention(RelativeLayout view, String nickName) {

		// Inserts "@name " at the cursor only when the text has no "@" yet; any "@", typed or
		// inserted, blocks a new mention.
		if (!inputEdit.getText().toString().contains("@")) {
			int index = inputEdit.getSelectionStart();
			Html.fromHtml("<font color='#ffe36f'>@" + nickName + " </font> ");
			inputEdit.getText().insert(index, "@" + nickName + " ");
		}
	}

	/**
	 * 点击用户第一步点击用户后
	 */
	public void openRedPacket(ChatMessage chatMessage) {
		// Requires a nickname. The message is kept in pendingMessage, then loading starts from its
		// receive rguid and receive time.
		if (!TextHelper.isBlank(user.getNickname())) {
			this.pendingMessage = chatMessage;
			this.loadMessagesAfter(chatMessage.getReceiveRGuid(), chatMessage.getReceiveTime());
		} else {
			DialogHelper.showDetailDialog(this, "提示", "请先设置昵称！", "去设置", "取消", new NicknameDialogCallback(this));
		}
	}

	// 初始化Listview
	public void initList() {
		// The handler calls the object's run() on this thread's looper after a one-second delay.
		new Handler().postDelayed(new RegistrationIdThread(this), 1000);
		// History is loaded before the adapter exists, so the first setAdapter already contains
		// it, and setSelection then scrolls to the last row.
		this.prependHistory(user.getUserGuid(), cityName, 1);
		// Setup ListView
		adapter = new ChatMsgAdapter(appContext, this, messages);
		listView.setAdapter(adapter);
		listView.setSelection(listView.getCount() - 1);

		listView.setOnTouchListener(new HideKeyboardTouchListener(this));
		// 通过滚动到顶部加载历史
		listView.setOnRefreshListener(new LoadMoreListener(this));

		listView.setOnItemClickListener(new NoOpItemClickListener(this));
	}

	/**
	 * Reads the page position from listView.pageIndex and pageSize, and stores the DAO's total in
	 * listView.totalCount. The page is inserted at index 0, so older rows go above the current
	 * ones; notifying the adapter is left to the caller.
	 */
	void prependHistory(String sendGuid, String cityName, int page) {
		listView.totalCount = chatDao.countMessages(sendGuid, cityName);
		List<ChatMessage> newer = chatDao.getMessagesPage(listView.pageIndex, listView.pageSize, sendGuid, cityName);
		newer.size();
		messages.addAll(0, newer);
	}

	/**
	 * 重新加载
	 * 
	 * @param chatMessage
	 */
	public void reloadRedPacket(ChatMessage chatMessage) {
		fetchData(chatMessage.getReceiveRGuid(), chatMessage.getReceiveTime());
	}

	/**
	 * 发送弹幕操作
	 */
	private void publishMessage(String roomGuid, String categoryID, String encodedContent, String currentBusGuid,
			String currentBusName, String currentLineGuid, String currentLineName, String examinePKLineGuids, String messageCount,
			String currentStopGuid, String name) {

		// Each call creates a new LoadingDialog in the shared field. The city is passed to
		// SendShowThread as its last argument.
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("发布中...");
		progressDialog.show();
		new SendShowThread(this, roomGuid, categoryID, encodedContent, currentBusGuid, currentBusName, currentLineGuid, currentLineName,
				examinePKLineGuids, messageCount, currentStopGuid, name).start();
	}

	private void loadMessagesAfter(String receiveRGuid, String receiveTime) {
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("加载中...");
		progressDialog.show();
		new ShowNewSubmitThread(this, receiveRGuid, receiveTime).start();
	}

	void fetchData(final String rguid, String giveTime) {
		if (progressDialog != null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.setMessage("加载中...");
			progressDialog.show();
		}
		new ShowNewRedPacketOpenThread(this, rguid, giveTime).start();
	}

	void startRequest(String first, String second, String third) {
		new ShowNewRequestThread(this, first, second, third).start();
	}

	/**
	 * Records an opened red packet as a type "5" row with sort "1" when the giver's nickname
	 * matches the user's, otherwise "2". The receive time goes into commonTempGuid. After
	 * inserting and refreshing, it opens ShowRedpacketInfoActivity with the packet and this
	 * activity's name, for a result on requestCode.
	 */
	void addRedPacketMessage(OpenRedPacket.ReceiveData receiveData, OpenRedPacket openRedPacket) {
		ChatMessage dto = new ChatMessage();
		dto.setCommonTempGuid(receiveData.getTime());
		dto.setType("5");
		dto.setSendMemberGuid(user.getUserGuid());
		dto.setSendNickName(user.getNickname());
		dto.setCityName(cityName);
		dto.setStatus("1");
		dto.setReceiveRGuid(receiveData.getRguid());
		dto.setTest1(receiveData.getState());
		if(receiveData.getGiveNickName().equals(user.getNickname())){
			dto.setSort("1");
		}else{
			dto.setSort("2");
		}
		dto.setReceiveNickName(receiveData.getGiveNickName());
		dto.setCreateTime(DateUtils.getCurrentDateTime());
		dto.setSuccessTime(DateUtils.getCurrentDateTime());
		lastInsertId = chatDao.insertMessage(dto);
		messages.add(dto);
		adapter.notifyDataSetChanged();

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(ShowNewActivity.this, ShowRedpacketInfoActivity.class);
		bundle.putSerializable("OpenRedPacket", openRedPacket);
		bundle.putString("activity", "ShowNewActivity");
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 发送赠送的 提交操作
	 */
	final void sendBarrage(String rguid, String receiveNickName, String receivePhoto, String type, String giveTime, String registerId) {
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("加载中...");
		progressDialog.show();
		new ShowNewRedPacketSendThread(this, rguid, receiveNickName, receivePhoto, type, giveTime, registerId).start();
	}

	/**
	 * 返回操作
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled. Result codes 2 to 5 with data append the returned
		// "showsAll" message to the list without inserting it, trim stored rows over
		// maxStoredMessages, refresh and scroll to the end.
		switch (requestCode) {
		case 1:
			String strCost = "";
					if ((resultCode == 2 || resultCode == 3 || resultCode == 4 || resultCode == 5) && data != null) {
						ChatMessage chatMessage = (ChatMessage) data.getSerializableExtra("showsAll");
						strCost = data.getExtras().getString("strCost");
						messages.add(chatMessage);
						if (chatDao.countMessages(user.getUserGuid(), cityName) > maxStoredMessages) {
							chatDao.trimMessages(user.getUserGuid(), cityName, maxStoredMessages);
						}
						adapter.notifyDataSetChanged();
						listView.setSelection(messages.size() - 1);

					}
					// Codes 2 and 3 both show the cost toast and differ only in the last argument,
					// 400 versus 250. Without data, strCost stays "" and the toast reads "-".
					if (resultCode == 2) {
						ToastUtils.showCustomToast(this, R.drawable.base_toast_gold, "-" + strCost, 3500, 400);
					} else if (resultCode == 3) {
						ToastUtils.showCustomToast(this, R.drawable.base_toast_gold, "-" + strCost, 3500, 250);
					}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 生存期
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消广播注册
		unregisterReceiver(messageReceiver);
		// Push is stopped through the application context. The DAO closes last, after the receiver
		// that writes to it has been unregistered.
		JPushInterface.stopPush(this.getApplicationContext());
		Logger.error("start onDestroy~~~");
		chatDao.close();
	}

	/**
	 * 暂停
	 */
	@Override
	public void onPause() {
		super.onPause();
		// The keyboard and panels are closed so they are not open when the screen returns.
		// Clearing lastPaymentText makes onRestart reload the user.
		inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
		hideAllPanels();
		Logger.error(lastPaymentText + "-1");
		lastPaymentText = "";
		Logger.error(lastPaymentText + "-2");
	}

	/**
	 * 重新加载
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (lastPaymentText.equals("")) {
			user = appContext.getUserData();
			Logger.error(user.getUserGuid());
		}

		Logger.error("start onRestart~~~");
	}

	/**
	 * 恢复
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reloads the user on every resume, so a nickname changed elsewhere is seen by the next
		// nickname check.
		this.user = appContext.getUserData();
	}
	

	

}
