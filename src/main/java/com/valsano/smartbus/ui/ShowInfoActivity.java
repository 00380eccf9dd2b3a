/*
 * Read-only detail screen for one on-screen post. All of its fields arrive as intent extras, and
 * only the image is fetched. onCreate builds the image options first, then initViews reads the
 * extras, fills the labels and asks the shared ImageLoader to show the image.
 */
package com.valsano.smartbus.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.widget.EmojiTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowInfoActivity extends BaseActivity {
	
	private LinearLayout topLayout, bottomLayout;
	private TextView titleView, rightTitleView;
	private ImageView coverImage;
	private TextView stateView, typeView, numView, goldView, timeView, successTimeView;
	private EmojiTextView contentView;
	private String showType;
	private String showTitle;
	private String showContent;
	private String showState;
	private String showGold;
	private String showTime;
	private String showNum;
	private String showUrl;
	private ImageView imageView;
	private DisplayImageOptions displayOptions;

	private String successTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showinfo);

		// Shows a placeholder while loading and a separate image on failure, caches in memory and
		// on disk, and decodes as RGB_565, which uses 2 bytes per pixel against ARGB_8888's 4.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_placeholder)
				.showImageOnFail(R.drawable.image_placeholder_fail)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		// Must come after the options are built, because initViews passes displayOptions to
		// displayImage.
		initViews();
	}

	/**
	 * Universal Image Loader needs this singleton initialised with a configuration before
	 * displayImage is used.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	
	private void initViews() {
		topLayout = (LinearLayout) findViewById(R.id.layout_back);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_menu);
		
		titleView = (TextView) findViewById(R.id.header_title);
		rightTitleView = (TextView) findViewById(R.id.menu_title);
		coverImage = (ImageView) findViewById(R.id.menu_icon);
		
		titleView.setText("上屏详情");
		rightTitleView.setText("");
		
		// The intent must carry extras, and each missing key yields null.
		Bundle bundle = getIntent().getExtras();
		showType = bundle.getString("strShowType");
		showTitle = bundle.getString("strShowTitle");
		showContent = bundle.getString("strShowContent");
		showState = bundle.getString("strShowState");
		showGold = bundle.getString("strShowGold");
		showTime = bundle.getString("strShowTime");
		showNum = bundle.getString("strShowNum");
		showUrl = bundle.getString("strShowUrl");
		successTime = bundle.getString("strSuccesstime");
		
		stateView = (TextView) findViewById(R.id.textShowState);
		typeView = (TextView) findViewById(R.id.textShowType);
		contentView = (EmojiTextView) findViewById(R.id.textShowContent);
		numView = (TextView) findViewById(R.id.textViewCount);
		goldView = (TextView) findViewById(R.id.textGolds);
		timeView = (TextView) findViewById(R.id.textStartTime);
		successTimeView = (TextView) findViewById(R.id.textSuccessTime);
		imageView = (ImageView) findViewById(R.id.imageContent);
		
		ShowInfoClickListener listener = new ShowInfoClickListener(this);
		topLayout.setOnClickListener(listener);

		// strShowType must be present because equals is called on it; any value other than 1 or 2
		// leaves the layout's type text unchanged.
		if (showType.equals("1")) {
			this.typeView.setText("弹幕");
		} else if (showType.equals("2")) {
			this.typeView.setText("全幕");
		}
		
		// The remaining values are shown exactly as passed in, with no formatting.
		stateView.setText(showState);
		contentView.setEmojiText(showContent);
		numView.setText(showNum);
		goldView.setText(showGold);
		timeView.setText(showTime);
		successTimeView.setText(successTime);
		imageLoader.displayImage(showUrl, imageView, displayOptions);
	}
	
}
