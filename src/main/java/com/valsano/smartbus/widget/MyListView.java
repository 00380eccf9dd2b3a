// Chat list that asks its listener for an older page when the user scrolls to the top.
package com.valsano.smartbus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Calls the refresh listener when scrolling stops with row 0 at the top and loading is false;
 * callers set and clear loading around their request.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
	public int totalCount = 0;
	public int pageIndex = 1;
	public int pageSize = 20;
	public boolean loading = false;
	/**
	 * Updated on every onScroll so onScrollStateChanged knows whether row 0 is the first visible
	 * row.
	 */
	private int firstVisible = 0;
	private OnActionListener refreshListener;

	public MyListView(Context context) {
		super(context);
		// The list is its own scroll listener, so a caller's later setOnScrollListener would
		// replace this logic.
		setOnScrollListener(this);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnActionListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * startLoading, stopLoading and onLoadComplete only toggle the flag that blocks repeat
	 * requests while a page loads.
	 */
	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	public void onLoadComplete() {
		loading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the change to idle triggers this, so resting at the top without scrolling again
		// does not request another page.
		if (scrollState == SCROLL_STATE_IDLE && firstVisible == 0 && !loading && refreshListener != null) {
			refreshListener.onAction();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
	}
}
