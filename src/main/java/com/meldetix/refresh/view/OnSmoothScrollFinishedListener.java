/*
 * Package-private callback that SmoothScroller calls when it stops reposting itself.
 */
package com.meldetix.refresh.view;

/**
 * Can be used to be informed of when the smooth scroll has finished.
 *
 */
interface OnSmoothScrollFinishedListener {

	void onSmoothScrollFinished();
}
