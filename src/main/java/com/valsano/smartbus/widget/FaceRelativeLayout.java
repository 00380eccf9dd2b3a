// Emoji panel: pages of emoji grids with page dots; a tap types the emoji into the focused input.
package com.valsano.smartbus.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.FaceAdapter;
import com.valsano.smartbus.adapter.ViewPagerAdapter;
import com.valsano.smartbus.entity.ChatEmoji;
import com.valsano.smartbus.util.DisplayUtils;
import com.valsano.smartbus.util.EmojiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid taps go through onItemClick into onEmojiSelected, so both paths insert or delete the same
 * way.
 */
public class FaceRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener, EmojiSelectListener {
	public int currentIndex;
	/**
	 * One dot per pager page, including the two blank edge pages whose dots are GONE, so dot
	 * indices equal pager positions.
	 */
	public List<View> dots = new ArrayList<View>();
	public ViewPager pager;

	public FaceRelativeLayout(Context context) {
		super(context);
		init();
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		Context context = getContext();
		LinearLayout dotLayout = new LinearLayout(context);
		// A generated id lets the pager be placed ABOVE the 16dp dot row at the bottom.
		dotLayout.setId(View.generateViewId());
		dotLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 16));
		dotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(dotLayout, dotParams);

		pager = new ViewPager(context);
		pager.setId(View.generateViewId());
		RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pagerParams.addRule(RelativeLayout.ABOVE, dotLayout.getId());
		addView(pager, pagerParams);

		// Pages are a blank View, one 7-column grid per emoji page, then another blank View; e.g.
		// 3 emoji pages give 5 pager items and 5 dots, with dots 0 and 4 hidden.
		List<View> pageViews = new ArrayList<View>();
		pageViews.add(new View(context));
		for (List<ChatEmoji> page : EmojiManager.getInstance().pages) {
			GridView grid = new GridView(context);
			grid.setNumColumns(7);
			grid.setGravity(Gravity.CENTER);
			grid.setAdapter(new FaceAdapter(context, page));
			grid.setOnItemClickListener(this);
			pageViews.add(grid);
		}
		pageViews.add(new View(context));
		int size = DisplayUtils.dp2px(context, 6);
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView dot = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// Each dot is 6dp square with 6dp on either side.
			params.leftMargin = size;
			params.rightMargin = size;
			dotLayout.addView(dot, params);
			if (i == 0 || i == pageViews.size() - 1) {
				dot.setVisibility(View.GONE);
			}
			dots.add(dot);
		}
		pager.setAdapter(new ViewPagerAdapter(pageViews));
		pager.setOnPageChangeListener(new FacePageChangeListener(this));
		// Item 1 is the first real grid, since item 0 is blank; dot 1 is highlighted to match.
		pager.setCurrentItem(1);
		currentIndex = 0;
		selectDot(1);
	}

	/**
	 * Resets every other dot, so any previous highlight is cleared; an index outside the list
	 * leaves no dot highlighted.
	 */
	public void selectDot(int index) {
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setBackgroundResource(i == index ? R.drawable.face_dot_selected : R.drawable.dot_normal);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item is cast to ChatEmoji, so FaceAdapter has to return ChatEmoji items.
		onEmojiSelected((ChatEmoji) parent.getItemAtPosition(position));
	}

	@Override
	public void onEmojiSelected(ChatEmoji emoji) {
		// Targets whichever EditText has focus anywhere in the window; does nothing if focus is
		// elsewhere or the emoji id is 0.
		View focus = getRootView().findFocus();
		if (!(focus instanceof EditText) || emoji.getId() == 0) {
			return;
		}
		EditText edit = (EditText) focus;
		Editable text = edit.getText();
		// A negative selection start means no cursor, so input goes at the end.
		int cursor = edit.getSelectionStart() < 0 ? text.length() : edit.getSelectionStart();
		// Delete removes the char before the cursor, or, when it is ']', everything back to the
		// nearest '[' before it: "hi[smile]" with cursor 9 deletes from 2 to 9, leaving "hi"; with
		// no '[' only the ']' goes.
		if (emoji.getId() == R.drawable.emoji_del) {
			if (cursor > 0) {
				int start = cursor - 1;
				if (text.charAt(start) == ']') {
					int open = text.toString().lastIndexOf('[', start);
					if (open >= 0) {
						start = open;
					}
				}
				text.delete(start, cursor);
			}
		} else if (emoji.getCharacter() != null) {
			// Inserts the spannable EmojiManager builds from the id and character at the cursor;
			// an emoji with a null character inserts nothing.
			text.insert(cursor, EmojiManager.getInstance().buildImageSpannable(getContext(), emoji.getId(), emoji.getCharacter()));
		}
	}
}
