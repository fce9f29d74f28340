/*
 * Chooses which loading-layout animation the pull-to-refresh view uses. mapIntToValue turns an
 * attribute int into a style, with ROTATE as the default. The chosen constant then builds the
 * matching LoadingLayout in createLoadingLayout.
 */
package com.meldetix.refresh.view;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Enumeration of the types of loading layouts that can be created for the Pull-to-Refresh View.
 */
public enum AnimationStyle {

	/**
	 * The default style.
	 */
	ROTATE,

	FLIP;

	static AnimationStyle getDefault() {
		return ROTATE;
	}

	/**
	 * Maps an int to a specific style.
	 *
	 * @param suggestedValue - int which represents the AnimationStyle
	 * @return - mapped AnimationStyle value, Rotate if value did not match
	 *         enum values.
	 */
	static AnimationStyle mapIntToValue(final int suggestedValue) {
		// Only 1 selects FLIP; 0 and every other value, such as 7 or -1, fall back to ROTATE.
		switch (suggestedValue) {
		case 1:
			return FLIP;
		case 0:
		default:
			return ROTATE;
		}
	}

	LoadingLayout createLoadingLayout(Context context, RefreshMode mode,
                                      Orientation scrollDirection, TypedArray attrs) {
		switch (this) {
		case FLIP:
			return new FlipLoadingLayout(context, mode, scrollDirection, attrs);
		case ROTATE:
		default:
			return new RotateLoadingLayout(context, mode, scrollDirection, attrs);
		}
	}
}
