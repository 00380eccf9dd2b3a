/*
 * Single callback asking the listener to load more content.
 */
package com.valsano.smartbus.widget;

public interface LoadMoreListener
{
	void onLoadMore();
}
