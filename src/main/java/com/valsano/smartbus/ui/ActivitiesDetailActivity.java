/*
 * Shows one activity's details, identified by the "strActivityID" extra of the launching intent.
 * onCreate inflates the layout, and initViews binds the title bar, action button and text fields.
 * onCreate then starts an ActivityDetailThread for that id. initGallery is public and reads
 * imageUrls, so it has to be called once those URLs are set.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.widget.MyPagerGalleryView;

public class ActivitiesDetailActivity extends BaseActivity {
	
	TextView headerText;
	ImageView headerImage;
	
	TextView nameText;
	TextView timeText;
	TextView addressText;
	TextView phoneText;
	TextView priceText;
	TextView introText;
	TextView rulesText;
	TextView noticeText;
		
	String[] galleryTitles = null;
	private MyPagerGalleryView gallery;
	private LinearLayout indicatorLayout;
	
	protected String[] imageUrls;
	private int[] imageResIds;
	
	private LinearLayout backLayout,titleRightLayout;
	private TextView titleView;
	Button actionButton;
	
	private String activityId = "";
	
	final Handler uiHandler = new ActivitiesDetailHandler(this);
	
	private void loadDetail(String activityID) {
		new ActivityDetailThread(this, activityID).start();
	}
	
	private void initViews(){
		Intent intent = getIntent();
		// getExtras() is null for an intent with no extras, so the screen must be started with
		// this id or this line throws.
		activityId = intent.getExtras().getString("strActivityID");
		backLayout = (LinearLayout) findViewById(R.id.titleLeftLayout);
		titleRightLayout = (LinearLayout) findViewById(R.id.titleRightLayout);
	    titleView = (TextView) findViewById(R.id.toptitletext);
	    titleView.setText("活动详情");
	    actionButton = (Button) findViewById(R.id.button_action);
		// The back area and the action button share one listener instance.
		ActivitiesDetailClickListener clickListener = new ActivitiesDetailClickListener(this);
		backLayout.setOnClickListener(clickListener);
		actionButton.setOnClickListener(clickListener);
		
		headerText = (TextView) findViewById(R.id.headerText);
		headerImage = (ImageView) findViewById(R.id.headerImage);
		
		nameText = (TextView) findViewById(R.id.nameText);
		timeText = (TextView) findViewById(R.id.timeText);
		addressText = (TextView) findViewById(R.id.adressText);
		phoneText = (TextView) findViewById(R.id.phoneText);
		priceText = (TextView) findViewById(R.id.priceText);
		introText = (TextView) findViewById(R.id.introText);
		rulesText = (TextView) findViewById(R.id.rulesText);
		noticeText = (TextView) findViewById(R.id.noticeText);
		
	}
	
	public void initGallery() {
		// An empty resource array leaves imageUrls as the gallery's only image source.
		imageResIds = new int[] {};
		gallery = (MyPagerGalleryView) findViewById(R.id.galleryFlow);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
		// The two dot drawables are the inactive and active page-indicator images placed in
		// indicatorLayout.
		gallery.init(this, imageUrls, imageResIds, 4000, indicatorLayout, R.drawable.dot_off, R.drawable.dot_on, null, null);
		gallery.setMyOnItemClickListener(new ActivitiesDetailListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activities_detail);
		initViews();
		// activityId is assigned inside initViews, so loading must come after it or the empty
		// default id would be sent.
		loadDetail(activityId);
	}
}
