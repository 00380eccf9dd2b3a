/*
 * Pull-to-refresh list with an optional load-more footer that, unlike a plain list, measures
 * itself to the full height of its rows. Touches move headerState through DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING. Scroll callbacks set footerState, and the two update methods
 * turn both states into visuals. Refresh requests go to OnRefreshListener2.onClose and load
 * requests to OnLoadListener.onRetry. Callers end a refresh with refreshComplete and a load with
 * resetFooter, since a LOADING footer blocks both further loads and pulling.
 */
package com.valsano.smartbus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RefreshListViewNoScroll extends ListView implements AbsListView.OnScrollListener {
	private OnRefreshListener2 refreshListener;
	private OnLoadListener loadListener;

	private final static int PULL_TO_REFRESH = 1;
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	/**
	 * Shares the value 1 with PULL_TO_REFRESH but is only compared with footerState. Header and
	 * footer states live in separate fields and must stay there.
	 */
	private final static int LOADING = 1;

	private String label;
	// 实际的padding的距离与界面上偏移距离的比例
	private final static int RATIO = 3;

	// 用于保证startY的值在一个完整的touch事件中只被记录一次
	private boolean touchStarted;
	/**
	 * Package-visible, so classes in this package can inspect or change the states directly.
	 */
	int headerState;
	int footerState;
	/**
	 * Both default to off. setOnRefreshListener also turns canRefresh on, and setCanLoadMore
	 * builds the footer the first time it is enabled.
	 */
	boolean canLoadMore = false;
	boolean canRefresh = false;

	private LinearLayout headerView;
	private TextView headerText;
	private TextView headerTimeText;
	private ImageView headerArrow;
	private ProgressBar headerProgress;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private View footerView;
	private ProgressBar footerProgress;
	private TextView footerText;
	/**
	 * Read when the footer is created and by resetFooter to choose the idle footer state. Set it
	 * before enabling load-more.
	 */
	private boolean autoLoadMore = false;

	/**
	 * Anchor Y for the current pull; drag distance is currentY minus this value.
	 */
	private int touchStartY;
	/**
	 * True after reaching RELEASE_TO_REFRESH, so a fall back to PULL_TO_REFRESH plays the
	 * flip-back once.
	 */
	private boolean flipped;
	private int headerWidth;
	/**
	 * Hidden offset of the header, and also the pull threshold once divided drag distance reaches
	 * it.
	 */
	private int headerHeight;
	private LayoutInflater inflater;
	private boolean contentScrollable;
	/**
	 * Set by onScroll. Pulls are anchored only while this is 0.
	 */
	private int firstVisibleItem;
	private int lastVisibleItem;
	private int lastItemIndex;
	private boolean moveToFirstItemAfterRefresh = false;
	private boolean doRefreshOnUIChanged = false;

	public RefreshListViewNoScroll(Context context) {
		super(context);
		init(context);
	}

	public RefreshListViewNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListViewNoScroll(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		init(context);
	}

	/* 下拉箭头的转180°动画 */
	private void initAnimations(int duration) {

		// Values of zero or less become 250 ms; init passes 0.
		if (duration <= 0)
			duration = 250;

		LinearInterpolator linearInterpolator = new LinearInterpolator();

		// Half-turn about the arrow's centre. setFillAfter keeps the end angle until
		// clearAnimation.
		flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		flipUpAnimation.setInterpolator(linearInterpolator);
		flipUpAnimation.setDuration(duration);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		flipDownAnimation.setInterpolator(linearInterpolator);
		flipDownAnimation.setDuration(duration);
		flipDownAnimation.setFillAfter(true);
	}

	private void init(Context context) {

		// 设置cacheColorHint为透明
		setCacheColorHint(context.getResources().getColor(R.color.transparent));

		// 去除长按事件
		setOnLongClickListener(null);

		// Needed by initHeaderView. The animations come later, which is fine because the initial
		// DONE update never starts one.
		inflater = LayoutInflater.from(context);

		initHeaderView();

		setOnScrollListener(this);
		// 动画属性初始化
		initAnimations(0);
	}

	/**
	 * Gives an unattached view a measured size. The width spec is unconstrained, and the height is
	 * exact only when the layout fixes a positive height; otherwise it is UNSPECIFIED.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void initHeaderView() {
		headerView = (LinearLayout) inflater.inflate(R.layout.cst_pull_listview_head, null);

		headerArrow = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		headerArrow.setMinimumWidth(70);
		headerArrow.setMinimumHeight(50);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		headerText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		headerTimeText = (TextView) headerView.findViewById(R.id.head_timeTextView);

		// The measured height drives the hiding padding. A 70 px header gets a top padding of -70.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// Added as an unselectable row so it never takes list clicks.
		addHeaderView(headerView, null, false);
		headerState = DONE;
		updateHeaderViewByState();
	}

	private void initFooterView() {
		footerView = inflater.inflate(R.layout.cst_pull_listview_foot, null);
		footerView.setVisibility(View.VISIBLE);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progressBar);
		footerText = (TextView) footerView.findViewById(R.id.foot_tipsTextView);
		footerView.setOnClickListener(new RefreshNoScrollClickListener(this));
		addFooterView(footerView);
		// Only the state is set here; the footer's look follows on the next updateFooterView.
		if (autoLoadMore) {
			footerState = DONE;
		} else {
			footerState = REFRESHING;
		}
	}

	private void updateFooterView() {
		// Without load-more nothing changes. REFRESHING shows the retry text, and DONE shows the
		// idle text; both keep the footer visible.
		if (canLoadMore)
			switch (footerState) {
			case LOADING:
				if (!footerText.getText().equals(R.string.pullup_to_refresh_foot_loading_label)) {
					footerText.setText(R.string.pullup_to_refresh_foot_loading_label);
					footerText.setVisibility(View.VISIBLE);
					footerProgress.setVisibility(View.VISIBLE);
				}
				break;
			case REFRESHING:
				footerText.setText(R.string.pullup_to_refresh_foot_retry_label);
				footerText.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				break;
			// Unlike a hidden footer, DONE here keeps the footer visible with its idle label.
			case DONE:
				footerText.setText(R.string.pullup_to_refresh_foot_free_label);
				footerText.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				break;
			}
	}

	/**
	 * 根据当前的状态来更新样式
	 */
	private void updateHeaderViewByState() {
		// Each branch resets the visuals it owns, because any state can follow any other.
		switch (headerState) {

		case RELEASE_TO_REFRESH:
			LogUtils.log(Log.DEBUG, "changeHeaderViewByState ===>  RELEASE_TO_REFRESH");
			headerArrow.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			headerText.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);

			headerArrow.clearAnimation();
			headerArrow.startAnimation(flipUpAnimation);

			headerText.setText(R.string.pullup_to_refresh_head_release_label);

			break;
		case PULL_TO_REFRESH:
			LogUtils.log(Log.DEBUG, "changeHeaderViewByState ===>  PULL_TO_REFRESH");
			headerProgress.setVisibility(View.GONE);
			headerText.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.VISIBLE);

			// The flip-back plays only when the header came down from RELEASE_TO_REFRESH.
			if (flipped) {
				flipped = false;
				headerArrow.clearAnimation();
				headerArrow.startAnimation(flipDownAnimation);
				headerText.setText(R.string.pullup_to_refresh_head_normal_label);
			} else {
				headerText.setText(R.string.pullup_to_refresh_head_normal_label);
			}
			break;

		case REFRESHING:
			LogUtils.log(Log.DEBUG, "changeHeaderViewByState ===>  REFRESHING");
			setRefreshingState();
			break;

		case DONE:

			LogUtils.log(Log.DEBUG, "changeHeaderViewByState ===>  DONE");
			// Hides the header again by its full height, undoing drag padding, and resets the
			// arrow image.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerProgress.setVisibility(View.GONE);
			headerArrow.clearAnimation();
			headerArrow.setImageResource(R.drawable.list_arrow);
			headerText.setText(R.string.pullup_to_refresh_head_normal_label);
			headerTimeText.setVisibility(View.VISIBLE);

			break;
		}
	}

	private void setRefreshingState() {
		// Shows the whole header, with the spinner replacing the arrow.
		headerView.setPadding(0, 0, 0, 0);
		headerProgress.setVisibility(View.VISIBLE);
		headerArrow.clearAnimation();
		headerArrow.setVisibility(View.GONE);
		headerText.setText(R.string.pullup_to_refresh_head_refreshing_label);
		headerTimeText.setVisibility(View.VISIBLE);
	}

	/**
	 * Calls onClose on the registered listener, or does nothing without one.
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			// 下拉刷新
			refreshListener.onClose();
		}
	}

	/**
	 * Package-visible. It sets the loading text and spinner, then calls onRetry, and has no effect
	 * without a listener.
	 */
	final void notifyLoadMore() {
		if (loadListener != null) {
			footerText.setText(R.string.pullup_to_refresh_foot_loading_label);
			footerText.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.VISIBLE);
			// 上拉加载更多
			loadListener.onRetry();
		}
	}

	/**
	 * Code-driven refresh: spinner header, listener call, and touch flags cleared so an ongoing
	 * gesture does not leak in.
	 */
	public void refresh() {
		headerState = REFRESHING;
		updateHeaderViewByState();
		notifyRefresh();
		touchStarted = false;
		flipped = false;
	}

	/**
	 * Ends a refresh and collapses the header back to DONE.
	 */
	public void refreshComplete() {
		// Jumps to the first row before collapsing. Unlike setAdapter, this does not update the
		// time text.
		if (moveToFirstItemAfterRefresh) {
			setSelection(0);
		}
		headerState = DONE;
		updateHeaderViewByState();
	}

	/**
	 * Leaves LOADING for the idle state chosen by autoLoadMore. Until this runs,
	 * onScrollStateChanged skips new loads and onTouchEvent skips pulls.
	 */
	public void resetFooter() {
		if (autoLoadMore) {
			footerState = DONE;
		} else {
			footerState = REFRESHING;
		}
		updateFooterView();
	}

	public String getLabel() {
		return label;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's height limit and measures with AT_MOST of a very large size, so the
		// list sizes itself to all its rows. Shifting right by 2 keeps the size inside the bits
		// MeasureSpec reserves for size.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Both values carry the same -2, so equality means the last position is visible. First 3,
		// visible 7 and total 10 give 8 and 8.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 2;
		this.lastItemIndex = totalItemCount - 2;
		if (totalItemCount > visibleItemCount) {
			this.contentScrollable = true;
		} else {
			this.contentScrollable = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Acts only when scrolling stops with the last row on screen and no load running.
		if (canLoadMore) {
			if (this.lastVisibleItem == this.lastItemIndex) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					if (this.footerState != LOADING) {
						// Auto mode starts a load unless a refresh is running. Manual mode shows
						// the retry prompt.
						if (autoLoadMore) {
							if (canRefresh) {
								if (headerState != REFRESHING) {
									footerState = LOADING;
									notifyLoadMore();
									updateFooterView();
								}
							} else {
								footerState = LOADING;
								notifyLoadMore();
								updateFooterView();
							}
						} else {
							// 上拉稍后加载
							footerState = REFRESHING;
							updateFooterView();
						}
					}
				}
			}
		} else {
			// Removal of the footer happens here, at a scroll-state change after load-more is
			// turned off.
			if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
				System.out.println("this.removeFooterView(endRootView);...");
				footerView.setVisibility(View.GONE);
				removeFooterView(footerView);
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (canRefresh) {
			if (canLoadMore) {
				// During a load, touches go straight to the list with no pull handling.
				if (footerState == LOADING) {
					return super.onTouchEvent(event);
				}
			}
			switch (event.getAction()) {
			// 按下
			case MotionEvent.ACTION_DOWN:
				// Pulls can only be anchored while the first row is at the top. A repeated DOWN
				// moves the anchor.
				if (firstVisibleItem == 0 && !touchStarted) {
					touchStarted = true;
					touchStartY = (int) event.getY();
				} else if (firstVisibleItem == 0 && touchStarted) {
					touchStartY = (int) event.getY();
				}

				break;
			// 松开
			case MotionEvent.ACTION_UP:
				// A short pull collapses on release, a pull past the threshold refreshes, and an
				// active refresh is untouched.
				if (headerState != REFRESHING) {
					if (headerState == PULL_TO_REFRESH) {
						headerState = DONE;
						updateHeaderViewByState();
					}
					if (headerState == RELEASE_TO_REFRESH) {
						headerState = REFRESHING;
						updateHeaderViewByState();
						notifyRefresh();
					}
				}
				touchStarted = false;
				flipped = false;
				break;
			// 滑动
			case MotionEvent.ACTION_MOVE:

				final int currentY = (int) event.getY();

				// A drag that starts lower in the list is anchored once the first row comes into
				// view.
				if (!touchStarted && firstVisibleItem == 0) {
					touchStarted = true;
					touchStartY = currentY;
				}

				// These checks run in sequence, not as else branches, so a transition made above
				// is handled further down in the same event.
				if (headerState != REFRESHING && touchStarted) {

					if (headerState == RELEASE_TO_REFRESH) {
						// Holds the list at its top while the header stretches.
						setSelection(0);
						if (((currentY - touchStartY) / RATIO < headerHeight)
								&& (currentY - touchStartY) > 0) {
							headerState = PULL_TO_REFRESH;
							updateHeaderViewByState();

						} else if (currentY - touchStartY <= 0) {
							headerState = DONE;
							updateHeaderViewByState();
						}
					}

					if (headerState == PULL_TO_REFRESH) {
						setSelection(0);

						// 向下滚动 ,第一下，当前位置-touch起始位置小于等于0
						if (((currentY - touchStartY) / RATIO >= headerHeight)) {
							// Example: with height 50, a 150 px drag gives 150 / 3 = 50, which
							// meets the threshold and switches to RELEASE_TO_REFRESH.
							headerState = RELEASE_TO_REFRESH;
							flipped = true;
							updateHeaderViewByState();

						} else if (currentY - touchStartY <= 0) {
							headerState = DONE;
							updateHeaderViewByState();
						}
					}
					if (headerState == DONE) {
						// Any downward travel from the anchor starts a pull.
						if (currentY - touchStartY > 0) {
							headerState = PULL_TO_REFRESH;
							updateHeaderViewByState();
						}
					}

					// 更新headView的padding变化
					if (headerState == PULL_TO_REFRESH) {
						// Moves at a third of finger speed. Height 50 and a 60 px drag give -50 +
						// 20 = -30.
						headerView.setPadding(0, -1 * headerHeight + (currentY - touchStartY) / RATIO, 0, 0);

					}
					if (headerState == RELEASE_TO_REFRESH) {
						// Same formula, now at or above 0, leaving space above the header. Height
						// 50 and a 210 px drag give 70 - 50 = 20.
						headerView.setPadding(0, (currentY - touchStartY) / RATIO - headerHeight, 0, 0);
					}
				}

				break;
			}
		}
		// Both exits hand the event to ListView, so normal scrolling still happens.
		return super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		LogUtils.log(Log.WARN, "mLabel = " + label + "___onWindowFocusChanged... ___pHasWindowFocus = "
				+ pHasWindowFocus);
		// When enabled, each regain of focus calls refresh().
		if (doRefreshOnUIChanged && pHasWindowFocus) {
			refresh();
		}
	}

	/**
	 * Overload for BaseAdapter only; calls through a ListAdapter reference skip the time stamp.
	 */
	public void setAdapter(BaseAdapter adapter) {
		headerTimeText.setText(getResources().getString(R.string.pull_to_refresh_time_pre_label)
				+ (new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date())));
		super.setAdapter(adapter);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		if (this.canLoadMore) {
			// Creates the footer only when none exists yet.
			if (getFooterViewsCount() == 0) {
				initFooterView();
			}
		}
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setDoRefreshOnUIChanged(boolean doRefreshOnUIChanged) {
		this.doRefreshOnUIChanged = doRefreshOnUIChanged;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
		this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
	}

	// 设置加载更多监听
	public void setOnLoadListener(OnLoadListener loadListener) {
		// Null is ignored. The footer is built here when load-more was turned on first.
		if (loadListener != null) {
			this.loadListener = loadListener;
			if (canLoadMore) {
				if (getFooterViewsCount() == 0) {
					initFooterView();
				}
			}
		}
	}

	// 设置下拉刷新监听
	public void setOnRefreshListener(OnRefreshListener2 refreshListener) {
		// Registering a listener also turns pulling on; null leaves everything unchanged.
		if (refreshListener != null) {
			this.refreshListener = refreshListener;
			this.canRefresh = true;
		}
	}

}
