/*
 * Base for the app's activities. It locks portrait orientation, registers each instance with the
 * ActivityManager singleton from onCreate until onDestroy, and reports onResume and onPause to
 * Baidu's StatService. It also holds full-screen and destroy flags. It can lay a one-time guide
 * image over the content panel, and GuideStore remembers that the guide was shown, keyed by the
 * activity's class name.
 */
package com.valsano.smartbus.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.valsano.smartbus.ActivityManager;
import com.valsano.smartbus.R;
import com.valsano.smartbus.util.GuideStore;

public class BaseActivity extends Activity {
	
	private View guideView;
	private int guideImageResId = 0;
	
	/**
	 * The overlay is added only when the decor view has a contentPanel, GuideStore has no record
	 * for this class, the panel's parent is a FrameLayout and guideImageResId is non-zero. If any
	 * check fails, the method returns without adding anything.
	 */
	public void addGuideImage(){
		View contentView = getWindow().getDecorView().findViewById(R.id.contentPanel);
		if (contentView == null) return;
		if (GuideStore.isGuideShown(this, getClass().getName())) return;
		ViewParent container = contentView.getParent();
		if (container instanceof FrameLayout){
			final FrameLayout container2 = (FrameLayout) container;
			if (guideImageResId != 0){
				final ImageView imageView = new ImageView(this);
				ImageView imageView2 = new ImageView(this);
				ImageView imageView3 = new ImageView(this);
				
				// Each listener is an anonymous class whose setImg stores the views it removes and
				// returns the listener itself, so it can be built inline inside
				// setOnClickListener.
				imageView3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						guideView = img;
						container2.removeView(img);
					}
					private View img;
					public View.OnClickListener setImg(View img){
						this.img = img;
						return this;
					}
				}.setImg(imageView3));
				imageView3.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView3.setImageResource(R.drawable.transbg);
				
				imageView2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						guideView = img2;
						container2.removeView(img);
						container2.removeView(img2);
					}
					private View img, img2;
					public View.OnClickListener setImg(View img, View img2){
						this.img = img;
						this.img2 = img2;
						return this;
					}
				}.setImg(imageView2, imageView3));
				imageView2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView2.setImageResource(R.drawable.transbg);
				
				// Tapping the guide records it as shown for this class, so later calls return
				// early, and then takes it and imageView2 off the frame.
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GuideStore.markGuideShown(BaseActivity.this, BaseActivity.this.getClass().getName());
						container2.removeView(img);
						container2.removeView(img2);
					}
					private View img, img2;
					public View.OnClickListener setImg(View img, View img2){
						this.img = img;
						this.img2 = img2;
						return this;
					}
				}.setImg(imageView, imageView2));
				imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(guideImageResId);
				
				container2.addView(imageView);
			}
		}
	}
	
	
	private boolean allowFullScreen=true;
	
	private boolean allowDestroy = true;
	
	public boolean isAllowFullScreen() {
		return allowFullScreen;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset on every onCreate, so a subclass that wants a non-full-screen layout must call
		// setAllowFullScreen(false) after super.onCreate.
		this.allowFullScreen=true;//每个acitivty都允许全屏显示,子类需要非全屏时,再自行设置为false
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置成竖屏
		ActivityManager.getInstance().addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addActivity call in onCreate.
		ActivityManager.getInstance().removeActivity(this);
	}
	
	@Override
	public void onPause() {
		Log.w("Conf.TAG", "Activity1.onPause()");
		super.onPause();
		
		// StatService is told about each pause here and each resume in onResume, so every visible
		// period is reported as a pair.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		Log.w("Conf.TAG", "Activity1.OnResume()");
		super.onResume();
		
		StatService.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	public void setAllowDestroy(boolean allowDestroy){
		this.allowDestroy = allowDestroy;
	}
	
	/**
	 * Also stores the given view as guideView, the field that the guide overlay's click handlers
	 * set.
	 */
	public void setAllowDestroy(boolean allowDestroy, View view){
		this.allowDestroy = allowDestroy;
		this.guideView = view;
	}

	/**
	 * 设置是否允许全屏显示
	 * true:全屏显示;false:非全屏显示
	 * @param allowFullScreen
	 */
	public void setAllowFullScreen(boolean allowFullScreen) {
		this.allowFullScreen = allowFullScreen;
	}
}
