/*
 * Composes a full-screen message for bus screens. The show-type and range pickers report back
 * under request code 1: result code 2 fills the type, image and cost, and code 3 fills the range,
 * screen count and cost value. publish shows a loading dialog and starts a submit thread whose
 * outcome arrives through ShowAddQuanHandler. The city comes from the city store, with the stored
 * position preference as a fallback. Each resume reads the logged-in user again.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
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
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.valsano.smartbus.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowAddQuanActivity extends BaseActivity {
	private DisplayImageOptions imageOptions;
	private RelativeLayout typeLayout;
	private RelativeLayout rangeLayout;
	private InputMethodManager inputManager;
	private ImageView typeImage;
	private TextView typeName;
	TextView typeDesc;
	private TextView typeHot;
	private LinearLayout topPanel;
	RelativeLayout lineLayout;
	private TextView lineTitle;
	private TextView rangeText;
	EditText contentEdit;
	TextView countText;
	private TextView titleText;
	private TextView hintText;
	private ImageView backgroundImage;
	private RelativeLayout rangeLayout2;
	/**
	 * Shown in the hint at start-up, so it reads "您还可以输入40个文字".
	 */
	int maxLength = 40;// 最大输入字数
	public int showType = 1;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public String city = "";
	public String showType2 = "1";// 1普通 2全屏
	public String content = "";
	LinearLayout bottomPanel;
	public String guid = "";
	public String typePic = "";
	String typeNameText;
	String typeDescText;
	String typeImageUrl;
	public String screenCount = "";
	public String typeImageText = "";
	public String pkRangeGuids = "";
	public String rangeDesc = "";
	public String pkRangeGuidsTo = "";
	private AppContext appContext;
	User.Data user;
	int cost = 0;
	int costValue = 0;
	int danmuCost = 0;
	LoadingDialog loadingDialog;
	/**
	 * Must match the 1 checked in onActivityResult for results to be applied.
	 */
	int requestCode = 1;
	/**
	 * Created in onCreate from the application context.
	 */
	ChatMessageDao chatAdapter;
	protected String emptyText = "";
	protected ChatMessage chatMessage;

	private void initViews() {
		// Requires a ShowType extra on the launching intent.
		this.showType2 = getIntent().getExtras().getString("ShowType");
		this.topPanel = (LinearLayout) findViewById(R.id.ll_showing_header);
		this.bottomPanel = (LinearLayout) findViewById(R.id.ll_showing_empty);
		this.titleText = (TextView) findViewById(R.id.tv_showing_title);
		this.hintText = (TextView) findViewById(R.id.tv_showing_empty_hint);
		this.backgroundImage = (ImageView) findViewById(R.id.iv_showing_empty_bg);
		titleText.setText("发全屏");
		this.hintText.setText("");
		this.backgroundImage.setVisibility(View.GONE);
		this.backgroundImage.setBackgroundResource(R.drawable.ban_quan_top);
		// This full-screen container gets no click listener, unlike rangeLayout2, which opens the
		// range choice through the shared listener.
		this.rangeLayout = (RelativeLayout) findViewById(R.id.rl_show_full_view);
		this.lineLayout = (RelativeLayout) findViewById(R.id.ll_showing_add_line);
		this.typeLayout = (RelativeLayout) findViewById(R.id.ll_showing_add_showType);
		this.rangeLayout2 = (RelativeLayout) findViewById(R.id.ll_showing_add_showRangeType);
		this.typeImage = (ImageView) findViewById(R.id.iv_showing_showType_image);
		this.typeName = (TextView) findViewById(R.id.tv_showing_add_typeName);
		this.typeDesc = (TextView) findViewById(R.id.tv_showing_add_typeDesc);
		this.typeHot = (TextView) findViewById(R.id.tv_showing_add_typeHot);
		this.rangeText = (TextView) findViewById(R.id.tv_showing_add_rangeType);
		this.lineTitle = (TextView) findViewById(R.id.tv_showing_add_lineTitle);
		// One listener serves the header, the empty layout, the line, the type and the range rows.
		ShowAddQuanClickListener gotuClickListener = new ShowAddQuanClickListener(
				this);
		this.bottomPanel.setOnClickListener(gotuClickListener);
		this.topPanel.setOnClickListener(gotuClickListener);
		this.lineLayout.setOnClickListener(gotuClickListener);
		this.typeLayout.setOnClickListener(gotuClickListener);
		this.rangeLayout2.setOnClickListener(gotuClickListener);
		this.contentEdit = (EditText) findViewById(R.id.et_showing_add_content);
		this.countText = (TextView) findViewById(R.id.tv_showing_add_full_count);
		Spanned content2 = Html.fromHtml("您还可以输入<font color='#da4f4f'>"
				+ maxLength + "</font>个文字");
		this.countText.setText(content2);
		this.contentEdit
				.addTextChangedListener(new ShowAddQuanInputWatcher(this));
	}

	/**
	 * Delivers the submit thread's result on the thread that created the activity.
	 */
	final Handler handler = new ShowAddQuanHandler(this);

	final void publish(String strGuid, String strType2, String strContent,
			String strTypePic, String strPic, String strScreenCount,
			String strPkRangeGuids, String strRangeDesc, String strCost,
			String strPkRangeGuids2, String Cityname) {
		// The dialog is shown before the thread starts and stays in a field while the submit runs.
		// All eleven arguments go to the thread unchanged.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("发布中...");
		loadingDialog.show();
		new ShowAddQuanSubmitThread(this, strGuid, strType2, strContent,
				strTypePic, strPic, strScreenCount, strPkRangeGuids,
				strRangeDesc, strCost, strPkRangeGuids2, Cityname).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 2 is a picked show type and result 3 is a picked range. Other results are
		// ignored, and both handled branches need non-null data with extras.
		if (requestCode == 1) {
			if (resultCode == 2) {
				guid = data.getExtras().getString("strGuid");
				// The cost comes from strGold through TextHelper, while costValue below comes from
				// strCost.
				cost = TextHelper.parseMajorVersion(data.getExtras().getString("strGold"));
				typeNameText = data.getExtras().getString("strName");
				typeDescText = data.getExtras().getString("strDesc");
				typePic = data.getExtras().getString("strTypePic");
				typeImageUrl = data.getExtras().getString("strTypeImage");
				typeName.setText(typeNameText);
				typeDesc.setText(typeDescText);
				typeHot.setText(data.getExtras().getString("strHot"));
				imageLoader.displayImage(typeImageUrl, typeImage,
						imageOptions);
			} else if (resultCode == 3) {
				String strBusLineTitle = data.getExtras().getString("strBusLineTitle");
				rangeDesc = data.getExtras().getString("strRangeDesc");
				pkRangeGuidsTo = data.getExtras().getString("strPkRangeGuidsto");
				pkRangeGuids = data.getExtras().getString("strPkRangeGuids");
				costValue = TextHelper.toInt(data.getExtras().getString("strCost"));
				screenCount = data.getExtras().getString("strScreenCount");
				Logger.error(costValue + "ee" + cost);
				lineTitle.setText(strBusLineTitle);
				rangeText.setText(rangeDesc);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showing_add_quan_new);
		// Stub image while loading, error image on failure, memory and disk caching, and RGB_565
		// pixels to save memory.
		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ImageDisplayer()).build();
		appContext = (AppContext) getApplication();
		user = appContext.getLoginInfo();
		chatAdapter = new ChatMessageDao(getApplicationContext());
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The stored preference is used when the store returns an empty city or the "网络异常" marker.
		// In that case the current value is passed as the default, so the city can stay empty.
		city = CityStore.getCity(getApplicationContext(), "city");
		if (city.equals("") || city.equals("网络异常")) {
			city = (String) PrefsUtils.getPref(getApplication(), "position", 
					"City", city);
		}
		// Runs after the image options, user, DAO, input manager and city are ready.
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The user is read again on every resume so a login made on another screen is picked up.
		user = appContext.getLoginInfo();
	}
}
