/*
 * Turns vertical drags at either end of a child view into scrolling of this whole layout, which
 * brings a header or footer loading layout out of its negative padding. onInterceptTouchEvent
 * decides when a drag starts: past the touch slop, more vertical than horizontal, and with the
 * subclass reporting that end as reachable. onTouchEvent then passes each move to pullEvent, which
 * scrolls by half the finger distance and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH.
 * Every state change goes through setState, which runs the on* hook that subclasses override, and
 * currentMode tells those hooks which end is meant.
 */
package com.meldetix.refresh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meldetix.AttrIds;

/**
 * A vertical layout holding a header loading layout, the refreshable view and a footer loading
 * layout. Pulling the refreshable view down past its top calls
 * {@link OnRefreshStartEndListener#onRefreshStart}, pulling it up past its bottom calls
 * {@link OnRefreshStartEndListener#onRefreshEnd}; {@link #onRefreshComplete()} ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Divides both the finger distance in pullEvent and the height in getMaximumPullScroll, so a
	 * height of 800 allows a pull of at most 400.
	 */
	static final float FRICTION = 2.0f;
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	/**
	 * Minimum vertical move in pixels before a drag is taken over, read from ViewConfiguration in
	 * init.
	 */
	private int touchSlop;
	private float lastMotionX, lastMotionY;
	/**
	 * Y of the last ACTION_DOWN; pullEvent measures the whole pull from here, while lastMotionY
	 * follows the finger.
	 */
	private float initialMotionY;
	/**
	 * True from the move that passes the slop until UP, CANCEL or onReset; while it is true, every
	 * event is intercepted.
	 */
	private boolean isBeingDragged = false;

	private RefreshState state = RefreshState.RESET;
	private RefreshMode mode = RefreshMode.getDefault();
	/**
	 * The end the current or last pull uses; updateUIForMode never leaves it as BOTH, and only a
	 * drag with mode BOTH changes it afterwards.
	 */
	private RefreshMode currentMode;

	/**
	 * Package-private because PullToRefreshListView uses it directly.
	 */
	T refreshableView;
	private FrameLayout refreshableViewWrapper;

	private boolean overScrollEnabled = true;
	/**
	 * When false, touches made while REFRESHING are swallowed, so the child cannot scroll.
	 */
	private boolean scrollingWhileRefreshingEnabled = false;
	private boolean layoutVisibilityChangesEnabled = true;

	/**
	 * Created lazily by the first animated smoothScrollTo.
	 */
	Interpolator scrollInterpolator;
	private AnimationStyle loadingAnimationStyle = AnimationStyle.getDefault();

	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;

	private OnRefreshStartEndListener onRefreshListener;

	/**
	 * The last scroller posted; it is cancelled before a new one starts, so that only one
	 * animation moves the scroll.
	 */
	private SmoothScroller currentSmoothScroller;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/** The view that is pulled, e.g. the inner ListView. */
	public final T getRefreshableView() {
		return refreshableView;
	}

	public final RefreshMode getMode() {
		return mode;
	}

	public final void setMode(RefreshMode mode) {
		// Loading layouts and padding are rebuilt only when the mode actually changes.
		if (mode != this.mode) {
			this.mode = mode;
			updateUIForMode();
		}
	}

	public final void setOnRefreshListener(OnRefreshStartEndListener listener) {
		onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return state == RefreshState.REFRESHING;
	}

	/** Ends a refresh: the loading layout scrolls away and the labels reset. */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(RefreshState.RESET);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh()) {
			return false;
		}
		final int action = event.getAction();
		// UP or CANCEL ends any drag, and returning false lets the child still receive the event.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		// Once a drag has started, later events are claimed without being tested again.
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_MOVE: {
				if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
					return true;
				}
				if (isReadyForPull()) {
					final float y = event.getY(), x = event.getX();
					final float diff = y - lastMotionY;
					final float absDiff = Math.abs(diff);
					// For example, with a slop of 8, a move of +12 in y and 3 in x passes, and the
					// positive diff starts a header pull. lastMotionY is only updated when a drag
					// starts, so a slow drag keeps adding up from the down point.
					if (absDiff > touchSlop && absDiff > Math.abs(x - lastMotionX)) {
						if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
							// initialMotionY keeps the down position, so the first scroll in
							// pullEvent already includes the slop distance.
							lastMotionY = y;
							lastMotionX = x;
							isBeingDragged = true;
							if (mode == RefreshMode.BOTH) {
								currentMode = RefreshMode.PULL_FROM_START;
							}
						} else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
							lastMotionY = y;
							lastMotionX = x;
							isBeingDragged = true;
							if (mode == RefreshMode.BOTH) {
								currentMode = RefreshMode.PULL_FROM_END;
							}
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				// Positions are only recorded while the view is at an end; otherwise the old
				// values stay.
				if (isReadyForPull()) {
					lastMotionY = initialMotionY = event.getY();
					lastMotionX = event.getX();
					isBeingDragged = false;
				}
				break;
			}
		}
		// True only on the move that started a drag.
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh()) {
			return false;
		}
		if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				if (isBeingDragged) {
					lastMotionY = event.getY();
					lastMotionX = event.getX();
					pullEvent();
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				// Returning true on DOWN, which arrives here when no child took it, keeps the rest
				// of the gesture coming to this view.
				if (isReadyForPull()) {
					lastMotionY = initialMotionY = event.getY();
					lastMotionX = event.getX();
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				if (isBeingDragged) {
					isBeingDragged = false;
					// A release far enough out with a listener set starts the refresh with a
					// scroll; with no listener it falls through to RESET.
					if (state == RefreshState.RELEASE_TO_REFRESH && null != onRefreshListener) {
						setState(RefreshState.REFRESHING, true);
						return true;
					}
					// Releasing while already refreshing, which needs scrolling while refreshing
					// to be on, scrolls back without leaving REFRESHING.
					if (isRefreshing()) {
						smoothScrollTo(0, null);
						return true;
					}
					setState(RefreshState.RESET);
					return true;
				}
				break;
			}
		}
		return false;
	}

	/** Creates the view to pull; called once, from the constructor. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Reads the subclass' own attrs; called from the constructor. */
	protected void handleStyledAttributes(TypedArray attrs) {
	}

	/**
	 * Must return true when the refreshable view is scrolled fully to its start, so that a
	 * downward drag pulls.
	 */
	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	protected final LoadingLayout getHeaderLayout() {
		return headerLayout;
	}

	protected final LoadingLayout getFooterLayout() {
		return footerLayout;
	}

	protected final int getHeaderSize() {
		// This content size is the pull distance that pullEvent treats as the refresh threshold.
		return headerLayout.getContentSize();
	}

	protected final int getFooterSize() {
		return footerLayout.getContentSize();
	}

	protected final RefreshMode getCurrentMode() {
		return currentMode;
	}

	protected final FrameLayout getRefreshableViewWrapper() {
		return refreshableViewWrapper;
	}

	protected final LoadingLayout createLoadingLayout(Context context, RefreshMode mode, TypedArray attrs) {
		LoadingLayout layout = loadingAnimationStyle.createLoadingLayout(context, mode, Orientation.VERTICAL, attrs);
		// Loading layouts start invisible; setScrollValue shows them once the scroll leaves 0.
		layout.setVisibility(View.INVISIBLE);
		return layout;
	}

	final RefreshState getState() {
		return state;
	}

	final boolean isPullToRefreshOverScrollEnabled() {
		// Over-scroll pulls need both the attribute and a child whose over-scroll mode is not
		// NEVER.
		return overScrollEnabled && refreshableView.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}

	final void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshingEnabled = enabled;
	}

	/** While false, {@link #setScrollValue} leaves the loading layouts' visibility alone. */
	final void disableLoadingLayoutVisibilityChanges() {
		layoutVisibilityChangesEnabled = false;
	}

	/**
	 * params is read only for REFRESHING, and there params[0] must be given. OVERSCROLLING only
	 * records the state, because ScrollHelper moves the scroll itself.
	 */
	final void setState(RefreshState state, final boolean... params) {
		this.state = state;
		switch (state) {
			case RESET:
				onReset();
				break;
			case PULL_TO_REFRESH:
				onPullToRefresh();
				break;
			case RELEASE_TO_REFRESH:
				onReleaseToRefresh();
				break;
			case REFRESHING:
				onRefreshing(params[0]);
				break;
			case OVERSCROLLING:
				break;
		}
	}

	/** Calls the listener for the end that was pulled. */
	void onScrollFinished() {
		// Nothing is called without a listener or when currentMode is neither end.
		if (null != onRefreshListener) {
			if (currentMode == RefreshMode.PULL_FROM_START) {
				onRefreshListener.onRefreshStart(this);
			} else if (currentMode == RefreshMode.PULL_FROM_END) {
				onRefreshListener.onRefreshEnd(this);
			}
		}
	}

	void onPullToRefresh() {
		// Every mode other than PULL_FROM_END drives the header.
		if (currentMode == RefreshMode.PULL_FROM_END) {
			footerLayout.pullToRefresh();
		} else {
			headerLayout.pullToRefresh();
		}
	}

	void onReleaseToRefresh() {
		if (currentMode == RefreshMode.PULL_FROM_END) {
			footerLayout.releaseToRefresh();
		} else {
			headerLayout.releaseToRefresh();
		}
	}

	/** @param doScroll scroll the loading layout into place first, then call the listener */
	void onRefreshing(final boolean doScroll) {
		// Every layout the mode shows gets its refreshing labels, not just the one that was
		// pulled.
		if (mode.showHeaderLoadingLayout()) {
			headerLayout.refreshing();
		}
		if (mode.showFooterLoadingLayout()) {
			footerLayout.refreshing();
		}
		if (doScroll) {
			OnSmoothScrollFinishedListener listener = new BaseScrollFinishedListener(this);
			if (currentMode == RefreshMode.PULL_FROM_END) {
				// A positive scroll reveals the footer and a negative one the header; with a
				// header size of 120 it scrolls to -120, so that just the header content is in
				// view.
				smoothScrollTo(getFooterSize(), listener);
			} else {
				smoothScrollTo(-getHeaderSize(), listener);
			}
		} else {
			onScrollFinished();
		}
	}

	void onReset() {
		isBeingDragged = false;
		// Turns back on the visibility handling that the list subclass turns off during a refresh.
		layoutVisibilityChangesEnabled = true;
		headerLayout.reset();
		footerLayout.reset();
		smoothScrollTo(0, null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Loading layout heights depend on this view's height, so they are worked out again on
		// every size change.
		refreshLoadingViewsSize();
		ViewGroup.LayoutParams lp = refreshableViewWrapper.getLayoutParams();
		// The wrapper is made exactly as tall as this layout, so the refreshable view fills the
		// visible area while the loading layouts sit in the padding.
		if (lp.height != h) {
			lp.height = h;
			refreshableViewWrapper.requestLayout();
		}
		// requestLayout() is not honoured inside onSizeChanged, so post it
		post(new LayoutRequester(this));
	}

	/** Makes the loading layouts as tall as the furthest pull and hides them behind negative padding. */
	private void refreshLoadingViewsSize() {
		// For example, a height of 800 gives a maximum pull of 400 and layouts 480 tall with
		// padding of -480, so they stay out of sight even at the furthest pull.
		final int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
		int paddingTop = 0, paddingBottom = 0;
		if (mode.showHeaderLoadingLayout()) {
			headerLayout.setHeight(maximumPullScroll);
			paddingTop = -maximumPullScroll;
		}
		if (mode.showFooterLoadingLayout()) {
			footerLayout.setHeight(maximumPullScroll);
			paddingBottom = -maximumPullScroll;
		}
		// Left and right padding are kept; an end without a layout gets zero padding.
		setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
	}

	/** Scrolls the whole layout; negative shows the header, positive the footer. */
	final void setScrollValue(int value) {
		final int maximumPullScroll = getMaximumPullScroll();
		// Clamped to ±maximum pull: with a height of 800, -650 becomes -400. A height of 0 clamps
		// everything to 0.
		value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
		// A layout stays visible until the value returns to exactly 0, because showing the footer
		// does not hide the header.
		if (layoutVisibilityChangesEnabled) {
			if (value < 0) {
				headerLayout.setVisibility(View.VISIBLE);
			} else if (value > 0) {
				footerLayout.setVisibility(View.VISIBLE);
			} else {
				headerLayout.setVisibility(View.INVISIBLE);
				footerLayout.setVisibility(View.INVISIBLE);
			}
		}
		// Scrolling this layout moves all its children together, so the loading layouts come out
		// of the padding.
		scrollTo(0, value);
	}

	protected final void smoothScrollTo(int scrollValue) {
		smoothScrollTo(scrollValue, null);
	}

	private void smoothScrollTo(int newScrollValue, OnSmoothScrollFinishedListener listener) {
		if (null != currentSmoothScroller) {
			currentSmoothScroller.cancel();
		}
		// With no distance to cover, the listener runs at once, so a refresh still notifies it.
		final int oldScrollValue = getScrollY();
		if (oldScrollValue != newScrollValue) {
			if (null == scrollInterpolator) {
				scrollInterpolator = new DecelerateInterpolator();
			}
			currentSmoothScroller = new SmoothScroller(this, oldScrollValue, newScrollValue,
					SMOOTH_SCROLL_DURATION_MS, listener);
			post(currentSmoothScroller);
		} else if (null != listener) {
			listener.onSmoothScrollFinished();
		}
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// Attributes are read by index into AttrIds.pullToRefreshAttrs, so the indices must follow
		// that array's order.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.pullToRefreshAttrs);
		if (a.hasValue(4)) { // ptrMode
			// Unknown values fall back to PULL_FROM_START through mapIntToValue.
			mode = RefreshMode.mapIntToValue(a.getInteger(4, 0));
		}
		if (a.hasValue(12)) { // ptrAnimationStyle
			loadingAnimationStyle = AnimationStyle.mapIntToValue(a.getInteger(12, 0));
		}

		// createRefreshableView and handleStyledAttributes run inside the superclass constructor,
		// before any subclass field initializers, so overrides must not rely on those fields.
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(refreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		// updateUIForMode adds the header at index 0 and the footer last, giving the order header,
		// wrapper, footer.
		headerLayout = createLoadingLayout(context, RefreshMode.PULL_FROM_START, a);
		footerLayout = createLoadingLayout(context, RefreshMode.PULL_FROM_END, a);

		if (a.hasValue(0)) { // ptrRefreshableViewBackground
			Drawable background = a.getDrawable(0);
			if (null != background) {
				refreshableView.setBackgroundDrawable(background);
			}
		}
		overScrollEnabled = a.getBoolean(9, true); // ptrOverScroll
		scrollingWhileRefreshingEnabled = a.getBoolean(13, false); // ptrScrollingWhileRefreshingEnabled

		// The subclass reads its attributes before the array is recycled.
		handleStyledAttributes(a);
		a.recycle();

		updateUIForMode();
	}

	private boolean isReadyForPull() {
		switch (mode) {
			case PULL_FROM_START:
				return isReadyForPullStart();
			case PULL_FROM_END:
				return isReadyForPullEnd();
			case BOTH:
				// With BOTH, either end is enough; the direction of the drag in
				// onInterceptTouchEvent picks which one.
				return isReadyForPullEnd() || isReadyForPullStart();
			default:
				return false;
		}
	}

	private int getMaximumPullScroll() {
		// Half the current height, rounded; it is 0 before the first layout.
		return Math.round(getHeight() / FRICTION);
	}

	/** Follows the finger: scrolls by half the distance pulled and moves the state on. */
	private void pullEvent() {
		final int newScrollValue;
		final int itemDimension;
		if (currentMode == RefreshMode.PULL_FROM_END) {
			// For example, a down at 500 and a finger now at 300 give 200 / 2 = 100. Math.max
			// drops moves back past the down point, so the scroll never crosses to the header
			// side.
			newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
			itemDimension = getFooterSize();
		} else {
			// For example, a down at 100 and a finger at 340 give min(-240, 0) / 2 = -120.
			newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
			itemDimension = getHeaderSize();
		}
		setScrollValue(newScrollValue);

		if (newScrollValue != 0 && !isRefreshing()) {
			// For example, a scroll of 100 against a footer of 120 gives 0.83; the value goes
			// above 1 once the threshold is passed.
			float scale = Math.abs(newScrollValue) / (float) itemDimension;
			if (currentMode == RefreshMode.PULL_FROM_END) {
				footerLayout.onPull(scale);
			} else {
				headerLayout.onPull(scale);
			}
			// Only crossings change the state. With a size of 120, -120 stays PULL_TO_REFRESH and
			// -121 gives RELEASE_TO_REFRESH; pulling back below the threshold returns to
			// PULL_TO_REFRESH.
			if (state != RefreshState.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
				setState(RefreshState.PULL_TO_REFRESH);
			} else if (state == RefreshState.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
				setState(RefreshState.RELEASE_TO_REFRESH);
			}
		}
	}

	/** Adds the loading layouts the mode needs, and removes the others. */
	private void updateUIForMode() {
		// The layout is removed before it is added again, because adding a view that already has a
		// parent throws IllegalStateException.
		if (this == headerLayout.getParent()) {
			removeView(headerLayout);
		}
		if (mode.showHeaderLoadingLayout()) {
			addView(headerLayout, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
		if (this == footerLayout.getParent()) {
			removeView(footerLayout);
		}
		if (mode.showFooterLoadingLayout()) {
			addView(footerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}
		refreshLoadingViewsSize();
		// With BOTH, the header end is assumed until a drag chooses one.
		currentMode = mode != RefreshMode.BOTH ? mode : RefreshMode.PULL_FROM_START;
	}
}
