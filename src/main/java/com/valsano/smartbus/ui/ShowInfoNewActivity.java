/*
 * Detail screen for one on-screen post that receives only its guid and loads the rest itself.
 * onCreate initialises and reads the login info, builds the image options, then binds the views
 * and reads strGuid in initViews. It then starts a ShowInfoNewLoadThread paired with a
 * ShowInfoNewHandler, and both hold this activity. The back key finishes the screen with a fixed
 * result for the caller.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.EmojiTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowInfoNewActivity extends BaseActivity {
	
	String guid;
	
	private LinearLayout topLayout, bottomLayout;
	private TextView titleView, rightTitleView;
	private ImageView coverImage;
	
	TextView stateView;
	TextView typeView;
	EmojiTextView contentView;
	TextView numView;
	TextView goldView;
	TextView timeView;
	TextView successTimeView;
	ImageView imageView;
	
	DisplayImageOptions displayOptions;

	private AppContext appContext;
	User.Data currentUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showinfo);

		this.appContext = (AppContext) getApplication();
		// initLoginInfo runs before getLoginInfo, so the value read is the freshly initialised
		// one.
		appContext.initLoginInfo();
		currentUser = this.appContext.getLoginInfo();
		
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_placeholder)
				.showImageOnFail(R.drawable.image_placeholder_fail)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		initViews();
		// Runs after initViews, because the thread is created only once guid and the views have
		// been assigned.
		loadDetail();
	}

	public ImageLoader imageLoader = ImageLoader.getInstance();
	
	private void initViews() {
		topLayout = (LinearLayout) findViewById(R.id.layout_back);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_menu);
		
		titleView = (TextView) findViewById(R.id.header_title);
		rightTitleView = (TextView) findViewById(R.id.menu_title);
		coverImage = (ImageView) findViewById(R.id.menu_icon);
		
		titleView.setText("上屏详情");
		rightTitleView.setText("");
		
		Bundle bundle = getIntent().getExtras();
		guid = bundle.getString("strGuid");
		
		stateView = (TextView) findViewById(R.id.textShowState);
		typeView = (TextView) findViewById(R.id.textShowType);
		contentView = (EmojiTextView) findViewById(R.id.textShowContent);
		numView = (TextView) findViewById(R.id.textViewCount);
		goldView = (TextView) findViewById(R.id.textGolds);
		timeView = (TextView) findViewById(R.id.textStartTime);
		successTimeView = (TextView) findViewById(R.id.textSuccessTime);
		imageView = (ImageView) findViewById(R.id.imageContent);
		
		topLayout.setOnClickListener(new ShowInfoNewClickListener(this));
	}

	private void loadDetail() {
		// The handler is created here on the main thread and passed to the thread, not kept in a
		// field.
		ShowInfoNewHandler handler = new ShowInfoNewHandler(this);
		ShowInfoNewLoadThread loadThread = new ShowInfoNewLoadThread(this, handler);
		loadThread.start();
	}

	// Back key returns state "0" to the caller
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Result code 3 with strState "0"; the empty Bundle added next contributes no extras.
			intent.putExtra("strState", "0");
			intent.putExtras(bundle);
			setResult(3, intent);
			finish();
			// Returning true consumes the key, so the default back handling does not also run.
			return true;
		}

		// All other keys keep their default behaviour.
		return super.onKeyDown(keyCode, event);
	}
	
}
