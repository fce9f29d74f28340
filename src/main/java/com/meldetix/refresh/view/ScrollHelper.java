/*
 * Gets the list's over-scroll values and scrolls the outer layout by the amount the list runs past
 * its edge. It enters OVERSCROLLING on the first step and RESET when the list returns to its edge
 * or a touch takes over.
 */
package com.meldetix.refresh.view;

/**
 * Shows the loading layouts when a fling (not a touch) runs past the top or bottom of the list.
 */
final class ScrollHelper {

	private ScrollHelper() {
	}

	static void handleOverScroll(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
			boolean isTouchEvent) {
		final int currentScrollValue = view.getScrollY();
		if (!view.isPullToRefreshOverScrollEnabled() || view.isRefreshing()) {
			return;
		}
		final RefreshMode mode = view.getMode();
		if (mode.permitsPullToRefresh() && !isTouchEvent && deltaY != 0) {
			// Negative means past the top and positive past the bottom; with scrollY 0 and deltaY
			// -30, the header side moves by -30, clamped by setScrollValue.
			final int newScrollValue = deltaY + scrollY;
			if (newScrollValue < 0) {
				if (mode.showHeaderLoadingLayout()) {
					// Set only from rest, so the state is entered once per fling.
					if (currentScrollValue == 0) {
						view.setState(RefreshState.OVERSCROLLING);
					}
					view.setScrollValue(currentScrollValue + newScrollValue);
				}
			} else if (newScrollValue > 0) {
				if (mode.showFooterLoadingLayout()) {
					if (currentScrollValue == 0) {
						view.setState(RefreshState.OVERSCROLLING);
					}
					view.setScrollValue(currentScrollValue + newScrollValue);
				}
			} else {
				// the list has sprung back to its edge
				view.setState(RefreshState.RESET);
			}
		} else if (isTouchEvent && view.getState() == RefreshState.OVERSCROLLING) {
			view.setState(RefreshState.RESET);
		}
	}
}
