// Stand-in for the sticky-header list of the chat demo: a plain ListView that shows the adapter it is given.
package io.jchat.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {
	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
