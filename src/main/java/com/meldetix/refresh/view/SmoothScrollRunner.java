/*
 * Delegates to View.postOnAnimation, which needs API level 16.
 */
package com.meldetix.refresh.view;

import android.view.View;

/**
 * Posts a runnable for the next animation frame.
 */
final class SmoothScrollRunner {

	private SmoothScrollRunner() {
	}

	static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
