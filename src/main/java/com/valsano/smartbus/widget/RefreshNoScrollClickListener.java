/*
 * Applies the same footer-click rule as RefreshClickListener to a RefreshListViewNoScroll: it
 * loads more only if canLoadMore is true and footerState is not 1, and also only if headerState is
 * not 2 when canRefresh is set.
 */
package com.valsano.smartbus.widget;

import android.view.View;

class RefreshNoScrollClickListener implements View.OnClickListener
{
	final RefreshListViewNoScroll listView;

	RefreshNoScrollClickListener(RefreshListViewNoScroll scrollView)
	{
		this.listView = scrollView;
	}

	@Override
	public void onClick(View v)
	{
		if (listView.canLoadMore != false)
		{
			if (listView.canRefresh)
			{
				if (listView.footerState != 1 && listView.headerState != 2)
				{
					listView.footerState = 1;
					listView.notifyLoadMore();
				}
			}
			else if (listView.footerState != 1)
			{
				listView.footerState = 1;
				listView.notifyLoadMore();
			}
		}
	}
}
