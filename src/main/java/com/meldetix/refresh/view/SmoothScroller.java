/*
 * Animates the refresh view's scroll value from startY to targetY over duration milliseconds. Each
 * run computes the interpolated position and applies it with setScrollValue. It reposts itself
 * through SmoothScrollRunner until the target is reached or cancel is called, then notifies the
 * finish listener.
 */
package com.meldetix.refresh.view;

import android.view.animation.Interpolator;

/**
 * Runnable to be used to smooth scroll the Refreshable View to a target value.
 */
final class SmoothScroller implements Runnable {

	final PullToRefreshBase refreshView;
	private boolean continueScrolling;
	private long startTime;
	private int currentY;
	private final int startY;
	private final int targetY;
	private final long duration;
	private OnSmoothScrollFinishedListener finishListener;
	private final Interpolator interpolator;

	public SmoothScroller(PullToRefreshBase refreshView, int fromY, int toY,
			long duration, OnSmoothScrollFinishedListener listener) {
		this.refreshView = refreshView;
		this.continueScrolling = true;
		// -1 marks "not started", so the first run only records the start time and moves nothing.
		this.startTime = -1;
		this.currentY = -1;
		this.startY = fromY;
		this.targetY = toY;
		this.interpolator = refreshView.scrollInterpolator;
		this.duration = duration;
		this.finishListener = listener;
	}

	public void cancel() {
		this.continueScrolling = false;
		refreshView.removeCallbacks(this);
	}

	@Override
	public void run() {

		/**
		 * Only set startTime if this is the first time we're starting,
		 * else actually calculate the Y delta
		 */
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {

			/**
			 * Elapsed time normalized to the range 0..1000.
			 */
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
					/ duration;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			// With startY 0 and targetY -200, an interpolation of 0.5 gives deltaY 100 and
			// currentY -100. At 1.0, currentY equals targetY and the loop ends.
			final int deltaY = Math.round((startY - targetY)
					* interpolator
					.getInterpolation(normalizedTime / 1000f));
			this.currentY = startY - deltaY;
			refreshView.setScrollValue(currentY);
		}

		// If we're not at the target Y, keep going...
		if (continueScrolling && targetY != currentY) {
			SmoothScrollRunner.postOnAnimation(refreshView, this);
		} else {
			if (finishListener != null) {
				finishListener.onSmoothScrollFinished();
			}
		}
	}
}
