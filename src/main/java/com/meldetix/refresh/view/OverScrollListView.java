/*
 * List view variant, targeted at API 9, that lets the superclass perform the overscroll first. It
 * then reports the deltas, current scroll positions and touch flag to ScrollHelper along with the
 * owning pull-to-refresh view, so the list's overscroll reaches the pull-to-refresh logic.
 */
package com.meldetix.refresh.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

/**
 * ListView that reports its overscroll to the pull-to-refresh view.
 */
@TargetApi(9)
final class OverScrollListView extends InnerDrawHeaderListView {

	public OverScrollListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
		super(pullToRefreshListView, context, attrs);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// The superclass result is captured first and returned unchanged, so reporting to
		// ScrollHelper never alters the list's own overscroll result.
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX,
				scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);

		// Let the ScrollHelper know how much overscroll is applied
		ScrollHelper.handleOverScroll(pullToRefreshView, deltaX, scrollX,
				deltaY, scrollY, isTouchEvent);

		return returnValue;
	}

}
