/*
 * Composes a message for bus screens in normal or full-screen mode, chosen by the ShowType extra.
 * The user picks a show type and a screen range in a child activity launched with request code 1.
 * Result code 2 fills the type fields and cost, and code 3 fills the range, screen count and cost
 * value. publish shows a loading dialog and starts a submit thread that reports back through
 * ShowAddHandler. The face picker is open exactly when faceToggle's tag is non-null, and toggling
 * also swaps the soft keyboard in or out.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.GridViewFaceAdapter;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.valsano.smartbus.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 发弹幕任务
 */
public class ShowAddActivity extends BaseActivity{
	private DisplayImageOptions imageOptions;

	private ImageView faceToggle;
	private LinearLayout facePanel;
	private RelativeLayout typeLayout;
	private RelativeLayout rangeLayout;
	/**
	 * Obtained in onCreate before any view setup, since toggleFacePanel uses it.
	 */
	InputMethodManager inputManager;
	private ImageView typeImage;
	private TextView typeName;
	TextView typeDesc;
	private TextView typeHot;
	private LinearLayout typeImageUrl;
	RelativeLayout lineLayout;
	private TextView lineTitle;
	private TextView rangeText;
	EditText contentEdit;
	EditText danmuEdit;
	TextView countText;
	TextView titleText;
	private TextView hintText;
	ImageView backgroundImage;
	TextView contentPreview;
	/**
	 * Used by chooseBus, and must stay equal to the 1 that onActivityResult checks, or results
	 * would be ignored.
	 */
	int requestCode = 1;
	Button submitButton;
	/**
	 * Shown in the normal-mode counter, which starts as "0/30".
	 */
	int maxLength = 30;// 最大输入字数
	/**
	 * Shown in the full-screen hint, which starts as "您还可以输入40个文字" with the number in red.
	 */
	int maxDanmuLength = 40;
	GridViewFaceAdapter faceAdapter;
	private GridView faceGrid;
	TextView contentCountText;
	RelativeLayout fullPanel;
	LinearLayout normalPanel;
	public int showType = 1;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Default city, replaced in onCreate by the stored preference when one exists.
	 */
	public String city = "长沙市";
	public String showType2 = "1";// 1普通 2全屏
	public String content = "";
	private LinearLayout faceLayout;
	TextView sendText;
	public String guid = "";
	public String typePic = "";
	String typeNameText;
	String typeDescText;
	String typeImageText;
	public String screenCount = "";
	public String danmuText = "";
	private AppContext appContext;
	/**
	 * This range field and the two after it are set when the child returns result code 3.
	 */
	public String pkRangeGuids = "";
	public String rangeDesc = "";
	public String pkRangeGuidsTo = "";
	User.Data user;
	/**
	 * Set from strGold when result code 2 arrives, while costValue comes from strCost with code 3.
	 */
	int cost = 0;
	int costValue = 0;
	int danmuCost = 0;
	LoadingDialog loadingDialog;

	/**
	 * Supplies images for HTML text rendered with this getter.
	 */
	Html.ImageGetter textImageGetter = new ShowAddImageGetter(this);

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The launching intent must carry a ShowType extra, because showType2 is compared with
		// equals below and a null value would throw.
		this.showType2 = getIntent().getExtras().getString("ShowType");
		this.typeImageUrl = (LinearLayout) findViewById(R.id.ll_showing_header);
		this.faceLayout = (LinearLayout) findViewById(R.id.ll_showing_empty);
		this.titleText = (TextView) findViewById(R.id.tv_showing_title);
		this.hintText = (TextView) findViewById(R.id.tv_showing_empty_hint);
		this.backgroundImage = (ImageView) findViewById(R.id.iv_showing_empty_bg);
		titleText.setText("发弹幕");
		this.hintText.setText("");
		this.backgroundImage.setVisibility(View.GONE);
		this.backgroundImage.setBackgroundResource(R.drawable.ban_quan_top);
		this.facePanel = (LinearLayout) findViewById(R.id.ll_showing_add_face_panel);
		this.normalPanel = (LinearLayout) findViewById(R.id.ll_showing_add_body);
		this.fullPanel = (RelativeLayout) findViewById(R.id.rl_show_full_view);
		this.submitButton = (Button) findViewById(R.id.bt_showing_add_submit);
		this.lineLayout = (RelativeLayout) findViewById(R.id.ll_showing_add_line);
		this.typeLayout = (RelativeLayout) findViewById(R.id.ll_showing_add_showType);
		this.rangeLayout = (RelativeLayout) findViewById(R.id.ll_showing_add_showRangeType);
		this.typeImage = (ImageView) findViewById(R.id.iv_showing_showType_image);
		this.typeName = (TextView) findViewById(R.id.tv_showing_add_typeName);
		this.typeDesc = (TextView) findViewById(R.id.tv_showing_add_typeDesc);
		this.typeHot = (TextView) findViewById(R.id.tv_showing_add_typeHot);
		this.rangeText = (TextView) findViewById(R.id.tv_showing_add_rangeType);
		this.lineTitle = (TextView) findViewById(R.id.tv_showing_add_lineTitle);
		this.contentCountText = (TextView) findViewById(R.id.tv_showing_add_count);
		this.faceToggle = (ImageView) findViewById(R.id.iv_showing_add_face_toggle);
		this.sendText = (TextView) findViewById(R.id.tv_showing_add_submit);
		ShowAddClickListener gotuClickListener = new ShowAddClickListener(this);
		this.faceLayout.setOnClickListener(gotuClickListener);
		this.typeImageUrl.setOnClickListener(gotuClickListener);
		this.lineLayout.setOnClickListener(gotuClickListener);
		this.typeLayout.setOnClickListener(gotuClickListener);
		this.rangeLayout.setOnClickListener(gotuClickListener);
		this.submitButton.setOnClickListener(gotuClickListener);
		this.faceToggle.setOnClickListener(gotuClickListener);
		this.facePanel.setOnClickListener(gotuClickListener);
		this.sendText.setOnClickListener(gotuClickListener);
		
		this.contentEdit = (EditText) findViewById(R.id.et_showing_add_content);
		this.danmuEdit = (EditText) findViewById(R.id.et_showing_add_full_content);
		this.countText = (TextView) findViewById(R.id.tv_showing_add_full_count);
		this.contentCountText.setText("0/" + maxLength);
		this.contentPreview = new TextView(this);
		// The preview is inserted as the second child of the normal panel.
		this.normalPanel.addView(contentPreview, 1);
		Spanned content2 = Html.fromHtml("您还可以输入<font color='#da4f4f'>"
				+ maxDanmuLength + "</font>个文字");
		this.countText.setText(content2);
		this.danmuEdit.setOnClickListener(gotuClickListener);
		this.contentEdit.addTextChangedListener(new ShowAddContentWatcher(this));
		// Full-screen input and normal input each have their own watcher for updating their
		// counters.
		this.danmuEdit
				.addTextChangedListener(new ShowAddInputWatcher(this));

		// Values other than "1" and "2" leave both panels as the layout defines them, with the
		// title "发弹幕" set above.
		if (showType2.equals("2")) {
			this.backgroundImage.setBackgroundResource(2130838024);
			this.normalPanel.setVisibility(View.GONE);
			this.fullPanel.setVisibility(View.VISIBLE);
			this.titleText.setText("发全屏");
		} else if (showType2.equals("1")) {
			this.backgroundImage.setBackgroundResource(R.drawable.ban_quan_top);
			this.fullPanel.setVisibility(View.GONE);
			this.normalPanel.setVisibility(View.VISIBLE);
			this.titleText.setText("发弹幕");
		}
	}

	/**
	 * Receives the submit thread's result on the thread that created the activity.
	 */
	final Handler handler = new ShowAddHandler(this);

	/**
	 * 选择上屏的公交屏
	 */
	final void chooseBus() {
		Intent intent = new Intent(this, ShowBusAddActivity.class);
		// The result comes back to onActivityResult under request code 1.
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 提交发布方法
	 */
	final void publish(String strGuid, String strType2, String strContent, String strTypePic,
			String strPic, String strScreenCount, String strPkRangeGuids,
			String strRangeDesc, String strCost, String strPkRangeGuids2,
			String Cityname) {
		// The dialog is kept in a field so it can still be reached after this method returns and
		// the thread is running. All eleven arguments go to the thread unchanged.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("发布中...");
		loadingDialog.show();
		new ShowAddSubmitThread(this, strGuid, strType2, strContent,
				strTypePic, strPic, strScreenCount, strPkRangeGuids,
				strRangeDesc, strCost, strPkRangeGuids2, Cityname)
				.start();
	}

	/**
	 * 关闭表情框并显示键盘
	 */
	final void onFaceToggle() {
		// The tag is set to non-null first, so toggleFacePanel always takes its else branch: it
		// shows the keyboard and closes the face panel.
		faceToggle.setTag(1);
		toggleFacePanel();
	}

	/**
	 * 显示表情面板
	 */
	private void showFacePanel() {
		faceToggle.setImageResource(R.drawable.input_tool_face_checked);
		faceToggle.setTag(1);// 只是做标记使用，没有实际意义
		faceGrid.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏表情面板
	 */
	private void hideFacePanel() {
		faceToggle.setImageResource(R.drawable.input_tool_face_normal);
		faceToggle.setTag(null);
		faceGrid.setVisibility(View.GONE);
	}

	/**
	 * 点击打开或关闭表情面板实现
	 */
	final void toggleFacePanel() {
		// A null tag means the panel is closed. Opening it hides the keyboard first so the grid is
		// not covered, and closing it shows the keyboard for the full-screen input again.
		if (faceToggle.getTag() == null) {// 表情按钮选中
			// 隐藏键盘
			inputManager.hideSoftInputFromWindow(
					danmuEdit.getWindowToken(), 0);
			showFacePanel();
		} else {
			// 显示键盘
			inputManager.showSoftInput(danmuEdit, 0);
			hideFacePanel();
		}
	}

	/**
	 * 初始化表情选择列表
	 */
	private void initFaceGrid() {
		// Must run before any toggle, since showFacePanel and hideFacePanel use faceGrid.
		this.faceAdapter = new GridViewFaceAdapter(this);
		this.faceGrid = (GridView) findViewById(R.id.gv_showing_add_face_select);
		this.faceGrid.setAdapter(faceAdapter);
		this.faceGrid.setOnItemClickListener(new ShowAddItemClickListener(this));//点击事件
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled. Within it, result 2 means a show type was picked and 3
		// means a range was picked, and any other result leaves the form as it is. Either branch
		// needs data and its extras to be non-null.
		if (requestCode == 1) {
			if (resultCode == 2) {
				guid = data.getExtras().getString("strGuid");
				cost = TextHelper.parseMajorVersion(data.getExtras().getString("strGold"));
				typeNameText = data.getExtras().getString("strName");
				typeDescText = data.getExtras().getString("strDesc");
				typePic = data.getExtras().getString("strTypePic");
				typeImageText = data.getExtras().getString("strTypeImage");
				// The chosen type's name, description, popularity and image are shown at once.
				typeName.setText(typeNameText);
				typeDesc.setText(typeDescText);
				typeHot.setText(data.getExtras().getString("strHot"));
				imageLoader.displayImage(typeImageText, typeImage,
						imageOptions);
			} else if (resultCode == 3) {
				String strBusLineTitle = data.getExtras().getString("strBusLineTitle");
				rangeDesc = data.getExtras().getString("strRangeDesc");
				pkRangeGuidsTo = data.getExtras().getString("strPkRangeGuidsto");
				pkRangeGuids = data.getExtras().getString("strPkRangeGuids");// 范围list
				costValue = TextHelper.toInt(data.getExtras().getString("strCost"));// 消耗
				screenCount = data.getExtras().getString("strScreenCount");
				Logger.error(costValue + "ee" + cost);
				// The cost value is only logged here, with nothing shown on screen.
				lineTitle.setText(strBusLineTitle);
				rangeText.setText(rangeDesc);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showing_add);
		// While loading it shows a stub, on failure an error image, and it caches in memory and on
		// disk. RGB_565 stores each pixel in half the memory of ARGB_8888.
		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ImageDisplayer()).build();
		appContext = (AppContext) getApplication();
		user = appContext.getLoginInfo();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The current city value is passed as the default, so "长沙市" remains if no preference is
		// stored.
		city = (String) PrefsUtils.getPref(getApplication(), "position", 
				"City", city);
		// initViews runs before initFaceGrid, and both run after inputManager is set.
		initViews();
		initFaceGrid();
	}
}
