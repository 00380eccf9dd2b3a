/*
 * Pages through a fixed list of prebuilt views. Each page's object is the view itself, added to
 * the pager when the page is created and removed when it is destroyed.
 */
package com.valsano.smartbus.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result reports every page as unchanged, so notifyDataSetChanged keeps the
        // existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position));

        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Page objects are the views themselves, so an identity comparison is enough.
        return view == object;
    }
}
