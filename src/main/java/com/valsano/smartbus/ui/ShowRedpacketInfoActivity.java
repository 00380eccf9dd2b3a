/*
 * Shows one red packet's details and the list of people who opened it, taken from an OpenRedPacket
 * passed as the Serializable extra "OpenRedPacket". onCreate prepares the image options, the
 * logged-in user, the JPush id, a ChatMessageDao and the city, then initView fills the header,
 * avatar, texts and list. Clicks go to one shared RedpacketInfoClickListener. sendRedPacket shows
 * a loading dialog and starts RedpacketSendThread, and handler is a RedpacketInfoHandler bound to
 * this screen.
 */
package com.valsano.smartbus.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.OpenRedpacketAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.database.ChatMessageDao;
import com.valsano.smartbus.entity.OpenRedPacket;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.valsano.smartbus.widget.ListViewForScrollView;
import com.valsano.smartbus.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShowRedpacketInfoActivity extends BaseActivity {

	private LinearLayout backLayout;
	private LinearLayout titleRightLayout;
	private TextView titleText;
	private TextView rightText;
	String fromActivity;// 从哪个页面来
	private ScrollView scrollView;
	private ListViewForScrollView redPacketListView;
	private OpenRedpacketAdapter adapter;
	private ImageView avatarImage;
	private TextView remarkText;
	private TextView nickNameText;
	private TextView moneyText;
	private TextView msgText;
	private LinearLayout openButton;
	private LinearLayout moneyLayout;
	private AppContext appContext;
	ChatMessageDao localStore;
	User.Data user;
	OpenRedPacket.ReceiveData receiveData;
	private List<OpenRedPacket.OpenRedPacketList> redPacketList;
	LoadingDialog progressDialog;
	private String guid;
	private DisplayImageOptions displayOptions;
	public ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton
																// instance

	public String city = "";
	String jpushRegId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rp_info);
		// The logo serves as both the loading and the failure image. Images are cached in memory
		// and on disk and decoded as RGB_565, which uses two bytes per pixel instead of four.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ImageDisplayer()).build();
		appContext = (AppContext) getApplication();
		// user must be non-null for initView, which compares guids with it and reads its photo and
		// sex.
		user = appContext.getLoginInfo();
		jpushRegId = appContext.getProperty("user.JPushRegId");
		// jpushRegId ends up as "" whenever TextHelper.isBlank reports the stored property as
		// blank.
		if (TextHelper.isBlank(jpushRegId)) {
			jpushRegId = "";
		}
		localStore = new ChatMessageDao(getApplicationContext());
		city = CityStore.getCity(this.getApplicationContext(), "city");
		// When CityStore gives an empty city or the network-error text, the value stored under
		// "City" in the "position" preferences is used, with the CityStore value as the default.
		if (city.equals("") || city.equals("网络异常")) {
			city = (String) PrefsUtils.getPref(this.getApplication(),
					"position", "City", city);
		}
		// initView runs last because it needs user and displayOptions, both set above.
		initView();
	}

	private void initView() {
		Bundle extras = getIntent().getExtras();
		OpenRedPacket openRedPacket = (OpenRedPacket) extras
				.getSerializable("OpenRedPacket");
		// receiveData drives every text and visibility set below, and data becomes the adapter's
		// list.
		receiveData = openRedPacket.receiveData;
		redPacketList = openRedPacket.data;
		fromActivity = extras.getString("activity");
		guid = receiveData.getRguid();
		backLayout = (LinearLayout) findViewById(R.id.header_back_layout);
		titleRightLayout = (LinearLayout) findViewById(R.id.header_right_layout);
		titleText = (TextView) findViewById(R.id.header_title_name);
		rightText = (TextView) findViewById(R.id.header_right_text);

		titleText.setText("上屏红包");
		rightText.setText("");

		avatarImage = (ImageView) findViewById(R.id.rpa_avatar_img);
		remarkText = (TextView) findViewById(R.id.rpa_remark_txt);
		nickNameText = (TextView) findViewById(R.id.rpa_nickname_txt);
		moneyText = (TextView) findViewById(R.id.rpa_money_txt);
		msgText = (TextView) findViewById(R.id.rpa_msg_txt);
		openButton = (LinearLayout) findViewById(R.id.rpa_open_layout);
		moneyLayout = (LinearLayout) findViewById(R.id.rpa_opened_layout);
		scrollView = (ScrollView) findViewById(R.id.sv_main);
		scrollView.smoothScrollTo(0, 0);
		// The avatar comes from the logged-in user when that user gave the packet, and otherwise
		// from the giver fields in receiveData.
		if (receiveData.getGiveGuid().equals(user.getUserGuid())) {
			// 是我的
			if (TextHelper.isBlank(user.getPhoto())) {
				// With no photo, sex "1" picks the boy drawable; any other value, including an
				// empty one, picks the girl drawable.
				if (user.getSex().equals("1")) {
					avatarImage.setImageResource(R.drawable.img_boy);
				} else {
					avatarImage.setImageResource(R.drawable.img_girl);
				}
			} else {
				imageLoader.displayImage(user.getPhoto(), avatarImage,
						displayOptions);

			}
		} else {
			if (TextHelper.isBlank(receiveData.getGivePhoto())) {
				if (receiveData.getGiveSex().equals("1")) {
					avatarImage.setImageResource(R.drawable.img_boy);
				} else {
					avatarImage.setImageResource(R.drawable.img_girl);
				}
			} else {
				imageLoader.displayImage(receiveData.getGivePhoto(),
						avatarImage, displayOptions);

			}
		}
		remarkText.setText(receiveData.getRemark());
		nickNameText.setText(receiveData.getGiveNickName());
		msgText.setText(receiveData.getMsg());
		// A money value of exactly "0" hides the amount row with INVISIBLE, so the row still takes
		// its space. Any other value is shown as received.
		if (receiveData.getMoney().equals("0")) {
			moneyLayout.setVisibility(View.INVISIBLE);
		} else {
			moneyText.setText(receiveData.getMoney());
		}
		// The open button is shown only to the giver while the state is "0"; otherwise it keeps
		// the visibility set in the layout.
		if (receiveData.getGiveGuid().equals(user.getUserGuid())
				&& receiveData.getState().equals("0")) {
			openButton.setVisibility(View.VISIBLE);
		}
		// One listener instance handles the back, right header and open clicks.
		OnClickListener clickListener = new RedpacketInfoClickListener(this);
		backLayout.setOnClickListener(clickListener);
		titleRightLayout.setOnClickListener(clickListener);
		openButton.setOnClickListener(clickListener);
		redPacketListView = (ListViewForScrollView) findViewById(R.id.rpa_red_packet_list);
		// The adapter receives the list view as well as redPacketList from the intent.
		adapter = new OpenRedpacketAdapter(this, redPacketList,
				redPacketListView);
		redPacketListView.setAdapter(adapter);
	}

	/**
	 * The handler is created with the activity instance, before onCreate runs.
	 */
	final Handler handler = new RedpacketInfoHandler(this);

	/**
	 * 上屏红包
	 */
	final void sendRedPacket(String fromType, String money, String remark,
			String nickName, String photo, String msg) {
		// Each call builds a new LoadingDialog; progressDialog holds only the latest one.
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("发布中...");
		progressDialog.show();
		// The send runs on RedpacketSendThread with all six arguments, so this method returns at
		// once while the dialog stays up.
		new RedpacketSendThread(this, fromType, money, remark,nickName, photo, msg)
				.start();

	}

}
