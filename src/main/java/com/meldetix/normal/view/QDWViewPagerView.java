/*
 * ViewPager that swaps in a FixedDurationScroller through reflection for page changes. Callers can
 * also switch its touch interception on or off.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import com.meldetix.AttrIds;

import java.lang.reflect.Field;

public class QDWViewPagerView extends ViewPager {

	public QDWViewPagerView(Context context) {
		super(context);
		initScroller((AttributeSet)null);
	}

	public QDWViewPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller(attrs);
	}

	private FixedDurationScroller scroller = null;
	int scrollDuration = 200;
	/**
	 * Field initializers run before this call, so the code-only constructor keeps 200. With attrs,
	 * a missing attribute reads as 0 and the stock scroller stays.
	 */
	private void initScroller(AttributeSet attrs) {
		if(attrs != null){
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.scrollDurationAttrs);
			scrollDuration = typedArray.getInt(0, 0);
			typedArray.recycle();
		}
		if (scrollDuration <= 0) return;

		// Replace ViewPager's internal scroller field via reflection
		try {
			// If ViewPager has no private field of this name, the exception is printed and the
			// stock scroller is kept.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			scroller = new FixedDurationScroller(this, getContext(), new AccelerateInterpolator());
			mScroller.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean interceptTouchEnabled = false;
	public void setInterceptTouch(boolean enabled) {
		interceptTouchEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Never defers to ViewPager's own interception; with the default false, drags over child
		// views go to the children.
		return interceptTouchEnabled;
	}
}
