/*
 * Backs the route ViewPager with the views held in activity.pageViews, adding and removing those
 * same view objects rather than inflating new ones. Because the key object for each page is the
 * view itself, isViewFromObject is an identity check.
 */
package com.valsano.smartbus.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class SearchPagerAdapter extends PagerAdapter {

	final SearchByNavigationActivity activity;
	SearchPagerAdapter(SearchByNavigationActivity context) {
		this.activity = context;
	}
	
	@Override
	public int getCount() {  
        return activity.pageViews.size();  
    }  
  
	@Override
    public int getItemPosition(Object object) {  
        // Returning POSITION_NONE makes notifyDataSetChanged remove and re-add every page, so
        // changes to pageViews show up.
        return POSITION_NONE;  
    }  

    @Override  
    public Object instantiateItem(View arg0, int arg1) {  
        View view = activity.pageViews.get(arg1);  
        ((ViewPager)arg0).addView(view);  
        return view;  
    } 
    
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {  
        View view = activity.pageViews.get(arg1);  
        ((ViewPager) arg0).removeView(view); 
    }  
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}  
}
