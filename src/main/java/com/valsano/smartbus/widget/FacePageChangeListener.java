/*
 * Keeps the face pager's dot indicator and current index in step with the selected page. The first
 * and last pages act as edges that send the pager back one page inward.
 */
package com.valsano.smartbus.widget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class FacePageChangeListener implements ViewPager.OnPageChangeListener
{
	final FaceRelativeLayout layout;

	FacePageChangeListener(FaceRelativeLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	/**
	 * ViewPager切换页面时的动作监听
	 */
	@Override
	public void onPageSelected(int arg0)
	{
		layout.currentIndex = arg0 - 1;
		layout.selectDot(arg0);
		// With five dots, selecting page 0 moves to page 1 and selecting page 4 moves to page 3.
		// Each jump reports the new page again, so currentIndex ends as that page minus one.
		if (arg0 == layout.dots.size() - 1 || arg0 == 0)
		{
			if (arg0 == 0)
			{
				layout.pager.setCurrentItem(arg0 + 1);
				((ImageView) layout.dots.get(1)).setBackgroundResource(2130837693);
			}
			else
			{
				layout.pager.setCurrentItem(arg0 - 1);
				((ImageView) layout.dots.get(arg0 - 1)).setBackgroundResource(2130837693);
			}
		}
	}
}
