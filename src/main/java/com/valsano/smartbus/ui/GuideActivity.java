/*
 * First-run guide with four full-screen images in a ViewPager and a cursor that slides to follow
 * the page. onCreate builds one FIT_XY ImageView per drawable in guideImages and hands the list to
 * ViewPagerAdapter2. Page changes go to GuidePageChangeListener, cursor setup goes to a pre-draw
 * listener, and the skip and enter buttons both go to SkipClickListener, each helper given this
 * activity.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ViewPagerAdapter2;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	private ViewPager viewPager;
	ImageView skipButton;
	View enterButton;
	ImageView cursorView;
	int cursorWidth;

	int[] guideImages = { R.drawable.guide1, R.drawable.guide2,
			R.drawable.guide3, R.drawable.guide4 };
	List<View> pages = new ArrayList<View>();
	int currentPage = 0;
	
	Handler handler = new GuideActivityHandler(this);

	/**
	 * Slides the cursor from currentPage's slot to toPosition's slot over 300 ms, and fillAfter
	 * keeps it at the end spot. With cursorWidth 90, moving from page 1 to page 3 goes from x 90
	 * to x 270. currentPage is not changed here, so the caller must update it, or the next move
	 * starts from the old slot.
	 */
	final void moveCursor(int toPosition) {
		TranslateAnimation translateAnimation = new TranslateAnimation(
				cursorWidth * currentPage, cursorWidth * toPosition, 0, 0);

		translateAnimation.setDuration(300);

		translateAnimation.setFillAfter(true);

		cursorView.startAnimation(translateAnimation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Builds one page per entry in guideImages, so adding a drawable there adds a page.
		for (int i = 0; i < guideImages.length; i++) {
            ImageView img = new ImageView(this);
			img.setImageResource(guideImages[i]);
			img.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			pages.add(img);
		}
		cursorView = (ImageView) findViewById(R.id.cursor);
		skipButton = (ImageView) findViewById(R.id.skipButton);
		skipButton.setOnClickListener(new SkipClickListener(this));
		enterButton = findViewById(R.id.enterButton);
		enterButton.setOnClickListener(new SkipClickListener(this));
		cursorView.getViewTreeObserver().addOnPreDrawListener(new GuidePreDrawListener(this));
		ViewPagerAdapter2 adapter = new ViewPagerAdapter2(pages);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

}
