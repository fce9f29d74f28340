/*
 * A package-private hook through which a parent view passes an empty view down.
 */
package com.meldetix.refresh.view;

import android.view.View;

/**
 * Lets the pull-to-refresh view hand the empty view to its inner list after it has placed it.
 */
interface EmptyViewAccessor {

	void setEmptyViewFromParent(View emptyView);
}
