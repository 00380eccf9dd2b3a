/*
 * List view with a pull-down header that triggers a refresh, and an optional footer that loads
 * more rows when the list comes to rest at its end. onTouchEvent moves headerState through DONE,
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING. onScroll and onScrollStateChanged track the
 * visible range and set footerState. The two update methods turn each state into visuals. The
 * header is hidden by a negative top padding equal to its measured height, and the owner must call
 * refreshComplete after a refresh, because a REFRESHING header ignores further pulls.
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

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	private OnRefreshListener refreshListener;
	private LoadMoreListener loadListener;

	/**
	 * Values for headerState. footerState reuses REFRESHING and DONE with footer meanings, as
	 * updateFooterView shows.
	 */
	private final static int PULL_TO_REFRESH = 1;
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	/**
	 * Shares the value 1 with PULL_TO_REFRESH and is only ever compared with footerState, so the
	 * two state fields must never be mixed.
	 */
	private final static int LOADING = 1;

	private String label;
	// 实际的padding的距离与界面上偏移距离的比例
	private final static int RATIO = 3;

	// 用于保证startY的值在一个完整的touch事件中只被记录一次
	private boolean touchStarted;
	/**
	 * Package-visible, so other classes in this package can read or set these states directly.
	 */
	int headerState;
	int footerState;
	/**
	 * Both start off. setOnRefreshListener turns canRefresh on. canLoadMore is set through
	 * setCanLoadMore, which also builds the footer.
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
	 * Read by initFooterView to pick the starting footer state, so set it before enabling
	 * load-more. In onScrollStateChanged it chooses between loading at once and showing the retry
	 * prompt.
	 */
	private boolean autoLoadMore = false;

	/**
	 * Y of the touch where the pull was anchored; every drag distance is currentY minus this
	 * value.
	 */
	private int touchStartY;
	/**
	 * Set on entering RELEASE_TO_REFRESH, so that falling back to PULL_TO_REFRESH plays the
	 * arrow's flip-back once. It is cleared on release and by refresh().
	 */
	private boolean flipped;
	private int headerWidth;
	/**
	 * Measured once in initHeaderView. It is both the hidden offset (top padding of -headerHeight)
	 * and the pull threshold, which is reached after headerHeight times RATIO pixels of finger
	 * travel.
	 */
	private int headerHeight;
	private LayoutInflater inflater;
	private boolean contentScrollable;
	/**
	 * Filled in by onScroll. A value of 0 means the header row is at the top, the only position
	 * where a pull may be anchored.
	 */
	private int firstVisibleItem;
	private int lastVisibleItem;
	private int lastItemIndex;
	private boolean moveToFirstItemAfterRefresh = false;
	/**
	 * When true, every regain of window focus starts a refresh.
	 */
	private boolean doRefreshOnUIChanged = false;

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		init(context);
	}

	/* 下拉箭头的转180°动画 */
	private void initAnimations(int duration) {

		// A duration of zero or less falls back to 250 ms. init passes 0, so both flips last 250
		// ms.
		if (duration <= 0)
			duration = 250;

		LinearInterpolator linearInterpolator = new LinearInterpolator();

		// Turns the arrow 180 degrees about its own centre. Fill-after keeps it turned once the
		// animation ends, until the next state calls clearAnimation.
		flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(linearInterpolator);
		flipUpAnimation.setDuration(duration);
		flipUpAnimation.setFillAfter(true);

		// Reverse turn, started only when the header leaves RELEASE_TO_REFRESH for
		// PULL_TO_REFRESH.
		flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(linearInterpolator);
		flipDownAnimation.setDuration(duration);
		flipDownAnimation.setFillAfter(true);
	}

	private void init(Context context) {

		// 设置cacheColorHint为透明
		setCacheColorHint(context.getResources().getColor(R.color.transparent));

		// 去除长按事件
		setOnLongClickListener(null);

		// The inflater must exist before initHeaderView runs. The animations are built afterwards,
		// which works because the DONE branch used during header setup only clears animations and
		// never starts one.
		inflater = LayoutInflater.from(context);

		initHeaderView();

		setOnScrollListener(this);
		// 动画属性初始化
		initAnimations(0);
	}

	/**
	 * Measures a view that has no parent yet, so its size is known before the list lays it out. A
	 * zero parent spec leaves the width unconstrained. The height uses a fixed layout height when
	 * one is given; otherwise it is UNSPECIFIED, so the content decides.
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

		// Measuring now yields the height needed to hide the header. An 80 px header gets a top
		// padding of -80 and so takes no visible space.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// The false flag makes the header row unselectable, so it never acts as a clickable list
		// item.
		addHeaderView(headerView, null, false);
		headerState = DONE;
		updateHeaderViewByState();
	}

	private void initFooterView() {
		// Inflated without a parent; the footer's click listener is given this list.
		footerView = inflater.inflate(R.layout.cst_pull_listview_foot, null);
		footerView.setVisibility(View.VISIBLE);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progressBar);
		footerText = (TextView) footerView.findViewById(R.id.foot_tipsTextView);
		footerView.setOnClickListener(new RefreshClickListener(this));
		addFooterView(footerView);
		// The state chosen here is not drawn until updateFooterView next runs, so the footer first
		// appears visible. Auto mode starts in DONE; manual mode starts in REFRESHING.
		if (autoLoadMore) {
			footerState = DONE;
		} else {
			footerState = REFRESHING;
		}
	}

	/**
	 * Does nothing unless load-more is enabled. In this class, REFRESHING shows the retry footer and
	 * DONE hides the whole footer.
	 */
	private void updateFooterView() {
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
			case DONE:
				footerText.setText(R.string.pullup_to_refresh_foot_free_label);
				footerText.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.GONE);
				footerView.setVisibility(View.GONE);
				break;
			}
	}

	/**
	 * 根据当前的状态来更新样式
	 */
	private void updateHeaderViewByState() {
		// Each branch sets every visual it relies on, because any state can follow any other.
		switch (headerState) {

		// Pulled past the threshold: the arrow turns up and the text asks the user to release.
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
			
			// The arrow turns back down only after a visit to RELEASE_TO_REFRESH. Coming from
			// DONE, it already points down.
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
			// Restores the hidden offset, which undoes any padding set during a drag, and resets
			// the arrow image.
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
		// Zero top padding shows the whole header while the refresh runs, with the spinner in
		// place of the arrow.
		headerView.setPadding(0, 0, 0, 0);
		headerProgress.setVisibility(View.VISIBLE);
		headerArrow.clearAnimation();
		headerArrow.setVisibility(View.GONE);
		headerText.setText(R.string.pullup_to_refresh_head_refreshing_label);
		headerTimeText.setVisibility(View.VISIBLE);
	}

	/**
	 * Has no effect when no refresh listener is registered.
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			// 下拉刷新
			refreshListener.onRefresh();
		}
	}

	/**
	 * Package-visible so other classes in this package can start a load. It shows the loading text
	 * and spinner before calling the listener, and does nothing when there is no listener.
	 */
	final void notifyLoadMore() {
		if (loadListener != null) {
			footerText.setText(R.string.pullup_to_refresh_foot_loading_label);
			footerText.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.VISIBLE);
			// 上拉加载更多
			loadListener.onLoadMore();
		}
	}

	/**
	 * Starts a refresh from code with no drag: it shows the spinner header, notifies the listener,
	 * and clears the touch flags so that a gesture in progress does not carry over.
	 */
	public void refresh() {
		headerState = REFRESHING;
		updateHeaderViewByState();
		notifyRefresh();
		touchStarted = false;
		flipped = false;
	}

	/**
	 * Collapses the header to DONE and stamps the time text with the current time in a
	 * Chinese-locale year, month, day and time pattern. With moveToFirstItemAfterRefresh it also
	 * jumps to position 0.
	 */
	public void refreshComplete() {
		headerState = DONE;
		headerTimeText.setText(getResources().getString(R.string.pull_to_refresh_time_pre_label)
				+ (new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date())));
		updateHeaderViewByState();
		if (moveToFirstItemAfterRefresh) {
			firstVisibleItem = 0;
			setSelection(0);
		}
	}

	public String getLabel() {
		return label;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The same -2 offset is applied to both lastVisibleItem and lastItemIndex, so their
		// equality still means the last position, footer included, is on screen. Example: first 5,
		// visible 10 and total 15 give 13 and 13.
		this.firstVisibleItem = firstVisibleItem;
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
		// Load-more reacts only when the list comes to rest with its last row visible and no load
		// is running.
		if (canLoadMore) {
			if (this.lastVisibleItem == this.lastItemIndex) {
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					if (this.footerState != LOADING) {
						// Auto mode loads at once unless a pull-to-refresh is in progress. Manual
						// mode only switches the footer to its retry prompt.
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
			// With load-more off, a visible footer is hidden and detached at the next scroll-state
			// change; setCanLoadMore(false) alone leaves it in place.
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
				// While a load is running, the pull logic is skipped and the list scrolls
				// normally.
				if (footerState == LOADING) {
					return super.onTouchEvent(event);
				}
			}
			switch (event.getAction()) {
			// 按下
			case MotionEvent.ACTION_DOWN:
				// A pull can only be anchored while the first row is showing. A new DOWN event
				// re-anchors the start point.
				if (firstVisibleItem == 0 && !touchStarted) {
					touchStarted = true;
					touchStartY = (int) event.getY();
				} else if (firstVisibleItem == 0 && touchStarted) {
					touchStartY = (int) event.getY();
				}

				break;
			// 松开
			case MotionEvent.ACTION_UP:
				// On release, a short pull collapses, a pull past the threshold starts the
				// refresh, and a refresh already running is left alone.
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

				// A drag that starts mid-list is anchored here at the moment the list reaches its
				// first row, so the pull distance counts from that point.
				if (!touchStarted && firstVisibleItem == 0) {
					touchStarted = true;
					touchStartY = currentY;
				}

				// The state checks below are not chained with else, so a change made by one is
				// seen by the next in the same event. For example, DONE becomes PULL_TO_REFRESH
				// and then gets its padding.
				if (headerState != REFRESHING && touchStarted) {

					if (headerState == RELEASE_TO_REFRESH) {
						// Keeps the list pinned at the top while the header is being pulled.
						setSelection(0);
						// Dropping back under the threshold returns to PULL_TO_REFRESH. Moving up
						// to or above the anchor collapses to DONE.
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
							// With headerHeight 60, a 180 px drag gives 180 / 3 = 60 >= 60, which
							// enters RELEASE_TO_REFRESH. flipped records this for the later
							// flip-back.
							headerState = RELEASE_TO_REFRESH;
							flipped = true;
							updateHeaderViewByState();

						} else if (currentY - touchStartY <= 0) {
							headerState = DONE;
							updateHeaderViewByState();
						}
					}
					if (headerState == DONE) {
						// Any downward movement from the anchor begins a pull.
						if (currentY - touchStartY > 0) {
							headerState = PULL_TO_REFRESH;
							updateHeaderViewByState();
						}
					}

					// 更新headView的padding变化
					if (headerState == PULL_TO_REFRESH) {
						// The header follows the finger at a third of its speed. With height 60, a
						// 90 px drag gives -60 + 30 = -30, so half the header shows.
						headerView.setPadding(0, -1 * headerHeight + (currentY - touchStartY) / RATIO, 0, 0);

					}
					if (headerState == RELEASE_TO_REFRESH) {
						// Past the threshold the padding becomes positive and opens a gap above
						// the header. With height 60, a 240 px drag gives 80 - 60 = 20.
						headerView.setPadding(0, (currentY - touchStartY) / RATIO - headerHeight, 0, 0);
					}
				}

				break;
			}
		}
		// Every path ends in ListView's own handling, so scrolling and clicks keep working
		// alongside the pull.
		return super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		LogUtils.log(Log.WARN, "mLabel = " + label + "___onWindowFocusChanged... ___pHasWindowFocus = "
				+ pHasWindowFocus);
		// Refreshes on each regain of focus while enabled.
		if (doRefreshOnUIChanged && pHasWindowFocus) {
			refresh();
		}
	}

	/**
	 * This is an overload taking BaseAdapter, so only calls made with that static type stamp the
	 * header time. A call through a ListAdapter reference goes straight to ListView.setAdapter.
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
			// The footer is built at most once. Later calls find a footer counted and keep it.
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
	public void setOnLoadListener(LoadMoreListener loadListener) {
		// A null listener is ignored, so an existing one cannot be cleared. The footer is also
		// created here if load-more was enabled before the listener was set.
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
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		// Registering a listener also turns pulling on. Null is ignored.
		if (refreshListener != null) {
			this.refreshListener = refreshListener;
			this.canRefresh = true;
		}
	}

}
