package com.meldetix.effectview;

import android.view.View;

/**
 * Told where the clock panel of a {@link QDWTimeListView} is while the list scrolls.
 */
public interface OnTimeListChangeListener {

	/** @param top the panel's top inside the list: the scroll thumb's centre less half the panel */
	void onScrollPositionChanged(View parent, int top);

	/** @param position the list position (headers included) of the row beside the panel */
	void onPositionChanged(QDWTimeListView parent, int position, View itemView);
}
