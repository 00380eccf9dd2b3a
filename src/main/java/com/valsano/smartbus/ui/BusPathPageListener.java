/*
 * Keeps the map and the page dots in step with the swiped route page. Selecting page id draws
 * activity.busPaths at that index on activity.aMap and highlights the dot at the same index, so
 * busPaths and pageIndicators must share the pager's page order.
 */
package com.valsano.smartbus.ui;

import android.support.v4.view.ViewPager;

import com.amap.api.services.route.BusPath;
import com.valsano.smartbus.R;

class BusPathPageListener implements ViewPager.OnPageChangeListener {
	final SearchByNavigationActivity activity;
	
	BusPathPageListener(SearchByNavigationActivity context) {
		this.activity = context;
	}
	
	@Override
	public void onPageSelected(int id) {
		BusPath busPath = activity.busPaths.get(id);
		activity.setNav(activity.aMap, busPath);
		// Exactly one indicator, the selected one, gets map_page2, and every other one gets
		// map_page1.
		for(int i = 0; i < activity.pageIndicators.size(); i++)
		{
			if (i == id){
				activity.pageIndicators.get(i).setImageResource(R.drawable.map_page2);
			}else{
				activity.pageIndicators.get(i).setImageResource(R.drawable.map_page1);
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
