/*
 * List view embedded in a PullToRefreshListView. It routes empty-view handling through its parent,
 * adds the parent's footer before the first adapter, and swallows IndexOutOfBoundsException during
 * drawing and touch dispatch. setEmptyView hands the view to the parent. setEmptyViewFromParent is
 * the path into the list's own empty-view handling.
 */
package com.meldetix.refresh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.meldetix.effectview.QDWTimeListView;

public class InnerDrawHeaderListView extends QDWTimeListView implements EmptyViewAccessor {

	final PullToRefreshListView pullToRefreshView;
	private boolean footerAdded = false;

	public InnerDrawHeaderListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pullToRefreshView = pullToRefreshListView;
	}

	@Override
	public void setEmptyViewFromParent(View emptyView) {
		super.setEmptyView(emptyView);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			// An IndexOutOfBoundsException while drawing children is logged, and that frame's
			// drawing is abandoned instead of crashing.
			super.dispatchDraw(canvas);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean isDispatch;
		try {
			// A dispatch that throws IndexOutOfBoundsException is logged and reported as not
			// handled.
			isDispatch = super.dispatchTouchEvent(event);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			isDispatch = false;
		}
		return isDispatch;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before the first adapter is set.
		if (null != pullToRefreshView.footerView && !footerAdded) {
			// The footer goes in before super.setAdapter runs, and footerAdded stops a later
			// adapter from adding it a second time.
			addFooterView(pullToRefreshView.footerView, null, false);
			footerAdded = true;
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setEmptyView(View v) {
		pullToRefreshView.setEmptyView(v);
	}
}
