/*
 * Pages through a fixed list of prebuilt views: instantiateItem adds the view at a position to the
 * ViewPager and returns that view as the page key, isViewFromObject matches by identity, and
 * destroyItem removes the view again.
 */
package com.valsano.smartbus.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter2 extends PagerAdapter {
	private List<View> views;

	public ViewPagerAdapter2(List<View> pageViews) {
		this.views = pageViews;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
	 
		((ViewPager) container).addView(views.get(position), 0);
		
		return views.get(position);
		
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	 
		((ViewPager) container).removeView(views.get(position));
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	/**
	 * Returning null here and ignoring restoreState means no page state is saved or restored.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public void finishUpdate(View arg0) {

	}

}
