/*
 * The list registers itself as the ListView's real scroll listener and forwards both callbacks to
 * whatever listener the screen sets. Scroll state changes show or hide the clock panel. Each
 * scroll recomputes the thumb position, reports the panel's top, then finds the child under the
 * thumb's centre and reports its clamped adapter position when it differs from the last one.
 * lastPosition is the state shared between scrolling and resetClockPosition, which
 * TimeListWrapperAdapter calls when the data changes.
 */
package com.meldetix.effectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that follows its scroll thumb with a clock panel: on every scroll it reports the
 * panel's top (the thumb's centre) and, when it changes, the adapter row beside the thumb (the
 * nearest one when the thumb is beside a header or footer). The screen shows the panel, included
 * from the layout given to {@link #setClockLayout}; the list finds it there by the layout's root
 * id. It shows with the in-animation while the list scrolls and hides with the out-animation when
 * it stops.
 */
public class QDWTimeListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * The screen's own listener, which receives every scroll callback after this list has handled
	 * it; null means nothing is forwarded.
	 */
	private OnScrollListener scrollListener;
	private OnTimeListChangeListener timeListChangeListener;
	private View clockPanel;
	private Animation inAnimation;
	private Animation outAnimation;
	/**
	 * -1 means nothing has been reported yet, so the first row found is always reported.
	 */
	private int lastPosition = -1;

	public QDWTimeListView(Context context) {
		super(context);
		// super is required because the overridden setter only stores the outer listener; this
		// call is what routes events into onScroll and onScrollStateChanged.
		super.setOnScrollListener(this);
	}

	public QDWTimeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public QDWTimeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	/** The list keeps its own scroll listener and passes both calls on to this one. */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setOnTimeListChangeListener(OnTimeListChangeListener listener) {
		timeListChangeListener = listener;
	}

	public void setClockLayout(int layoutRes, int inAnimRes, int outAnimRes) {
		// The layout is inflated unattached only to read its root id, and the inflated copy is
		// then dropped. The panel with that id must already be in this window's view tree, so call
		// this after the list is attached.
		int panelId = LayoutInflater.from(getContext()).inflate(layoutRes, this, false).getId();
		clockPanel = getRootView().findViewById(panelId);
		// The panel starts hidden; the first non-idle scroll state shows it.
		clockPanel.setVisibility(View.GONE);
		inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimRes);
		outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimRes);
	}

	/** The next scroll reports the row beside the clock even if its position is unchanged. */
	void resetClockPosition() {
		lastPosition = -1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (clockPanel != null) {
			if (scrollState == SCROLL_STATE_IDLE) {
				if (clockPanel.getVisibility() == View.VISIBLE) {
					// The out-animation starts before the view is set to GONE, so the parent can
					// keep drawing the panel until the animation ends.
					clockPanel.startAnimation(outAnimation);
					clockPanel.setVisibility(View.GONE);
				}
			} else if (clockPanel.getVisibility() != View.VISIBLE) {
				// The panel is made visible first so the in-animation has a shown view to run on.
				clockPanel.setVisibility(View.VISIBLE);
				clockPanel.startAnimation(inAnimation);
			}
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Skips empty lists: at least one child must be visible and the adapter must hold a row
		// besides headers and footers.
		if (timeListChangeListener != null && visibleItemCount > 0
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
			reportClockPosition(firstVisibleItem);
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/** Places the panel on the scroll thumb, the way the scroll bar sizes its thumb. */
	private void reportClockPosition(int firstVisibleItem) {
		final int extent = computeVerticalScrollExtent();
		final int offset = computeVerticalScrollOffset();
		final int range = computeVerticalScrollRange();
		final int length = getHeight() - getPaddingTop() - getPaddingBottom();
		// Before layout, or with no scroll content, there is nothing to place.
		if (length <= 0 || range <= 0) {
			return;
		}
		// Example: with length 1000, extent 200, range 1000 and offset 400, the thumb is 200 long
		// and its offset is round(800 * 400 / 800) = 400, so with no top padding thumbCentre =
		// 500.
		int thumbLength = Math.round((float) length * extent / range);
		// When all content fits (range <= extent), the thumb sits at the top.
		int thumbOffset = range > extent ? Math.round((float) (length - thumbLength) * offset / (range - extent)) : 0;
		int thumbCentre = getPaddingTop() + thumbOffset + thumbLength / 2;

		int panelHeight = 0;
		if (clockPanel != null) {
			// Measured here because the panel is GONE until scrolling starts and may have no size
			// yet; its width is capped at the list's width and its height is free.
			clockPanel.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			panelHeight = clockPanel.getMeasuredHeight();
		}
		// Centres the panel on the thumb but keeps it inside the list. With height 800,
		// panelHeight 60 and thumbCentre 20, top = max(0, min(740, -10)) = 0.
		int top = Math.max(0, Math.min(getHeight() - panelHeight, thumbCentre - panelHeight / 2));
		timeListChangeListener.onScrollPositionChanged(this, top);

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Finds the child whose vertical span holds the thumb centre; if the centre falls on
			// no child, no position is reported on this scroll.
			if (child.getTop() <= thumbCentre && thumbCentre < child.getBottom()) {
				// firstVisibleItem + i is the list position, clamped to the adapter rows. With 1
				// header, 10 rows and no footers (count 11), a header at position 0 reports 1.
				int position = Math.max(getHeaderViewsCount(),
						Math.min(firstVisibleItem + i, getCount() - getFooterViewsCount() - 1));
				if (position != lastPosition) {
					lastPosition = position;
					// The clock panel is passed as itemView, not the row that was found.
					timeListChangeListener.onPositionChanged(this, position, clockPanel);
				}
				break;
			}
		}
	}
}
