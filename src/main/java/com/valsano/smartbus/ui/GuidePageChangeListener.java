/*
 * Tracks page changes in the guide pager. It moves the dot indicator and schedules the enter
 * button to appear on the last page or to disappear on leaving it.
 */
package com.valsano.smartbus.ui;

/**
 * 页面切换监听器
 */
class GuidePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener{

	final GuideActivity activity;
	
	GuidePageChangeListener(GuideActivity guideActivity){
		super();
		activity=guideActivity;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int page) {

	}

	@Override
	public void onPageSelected(int page) {
		// 设置底部小点选中状态
		activity.moveCursor(page);
		// currentPage still holds the previous page here because it is updated last. With 4 pages,
		// going from 3 to 2 sends the hide message.
		if (page == activity.pages.size() - 1) {
			activity.handler.sendEmptyMessageDelayed(0, 500);
		} else if (activity.currentPage == activity.pages.size() - 1) {
			activity.handler.sendEmptyMessageDelayed(1, 100);
		}
		activity.currentPage = page;
	}
	
}
