/*
 * Wraps a ListView, an OverScrollListView made in createRefreshableView, and tells the base class
 * when the list sits at its top or bottom. With extras on, it builds one loading row in a list
 * header frame and another in footerView. During a refresh of a list that has items, the pulled
 * layout is hidden and the matching row inside the list shows progress and scrolls with the
 * content; onReset swaps them back. Adapter and item-click calls go straight to the inner list.
 */
package com.meldetix.refresh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a {@link com.meldetix.effectview.QDWTimeListView}. The list gets one header
 * and one footer of its own (each a loading row shown while refreshing), so screens count one
 * header and one footer before theirs.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	// Set from the super constructor: no initializers here.
	private LoadingLayout headerLoadingView;
	private LoadingLayout footerLoadingView;
	FrameLayout footerView;
	/**
	 * When false, onRefreshing and onReset leave everything to the base class.
	 */
	private boolean listViewExtrasEnabled;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	/** Puts the empty view over the list, in the same frame, so it can be pulled as well. */
	public final void setEmptyView(View newEmptyView) {
		// A null view only clears the list's empty view; nothing is added to the wrapper.
		if (null != newEmptyView) {
			newEmptyView.setClickable(true);
			ViewParent parent = newEmptyView.getParent();
			// A view can have only one parent, so it is detached from its current one first.
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(newEmptyView);
			}
			getRefreshableViewWrapper().addView(newEmptyView);
		}
		((EmptyViewAccessor) refreshableView).setEmptyViewFromParent(newEmptyView);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		final ListView lv = new OverScrollListView(this, context, attrs);
		// otherwise the list takes the android:id of this view from attrs
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected void handleStyledAttributes(TypedArray a) {
		// Defaults to true.
		listViewExtrasEnabled = a.getBoolean(14, true); // ptrListViewExtrasEnabled
		if (listViewExtrasEnabled) {
			// Both loading rows share this one LayoutParams object.
			final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

			FrameLayout headerFrame = new FrameLayout(getContext());
			headerLoadingView = createLoadingLayout(getContext(), RefreshMode.PULL_FROM_START, a);
			// GONE, so the header frame takes no height until a refresh.
			headerLoadingView.setVisibility(View.GONE);
			headerFrame.addView(headerLoadingView, lp);
			// Not selectable, and it is at list position 0, so every item's position is shifted by
			// one.
			refreshableView.addHeaderView(headerFrame, null, false);

			// added by the list before its first adapter
			footerView = new FrameLayout(getContext());
			footerLoadingView = createLoadingLayout(getContext(), RefreshMode.PULL_FROM_END, a);
			footerLoadingView.setVisibility(View.GONE);
			footerView.addView(footerLoadingView, lp);

			// Unless index 13 was set explicitly, extras turn scrolling while refreshing on,
			// overriding the base class default of false.
			if (!a.hasValue(13)) {
				setScrollingWhileRefreshingEnabled(true);
			}
		}
	}

	@Override
	protected boolean isReadyForPullStart() {
		final ListAdapter adapter = refreshableView.getAdapter();
		// An empty or missing adapter counts as ready at both ends, so an empty list can be pulled
		// either way.
		if (null == adapter || adapter.isEmpty()) {
			return true;
		}
		// position 0 is the header frame, empty unless refreshing
		if (refreshableView.getFirstVisiblePosition() <= 1) {
			// Child 0 is the first visible row; a pull is allowed only if its top has not scrolled
			// above the list's top.
			final View firstVisibleChild = refreshableView.getChildAt(0);
			if (firstVisibleChild != null) {
				return firstVisibleChild.getTop() >= refreshableView.getTop();
			}
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		final ListAdapter adapter = refreshableView.getAdapter();
		if (null == adapter || adapter.isEmpty()) {
			return true;
		}
		// getCount includes header and footer views; with a count of 22, a last visible position
		// of 20 or 21 passes.
		final int lastItemPosition = refreshableView.getCount() - 1;
		final int lastVisiblePosition = refreshableView.getLastVisiblePosition();
		if (lastVisiblePosition >= lastItemPosition - 1) {
			// getChildAt takes the index among the visible children, hence the position minus the
			// first visible one.
			final View lastVisibleChild = refreshableView.getChildAt(lastVisiblePosition
					- refreshableView.getFirstVisiblePosition());
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= refreshableView.getBottom();
			}
		}
		return false;
	}

	/** With items in the list, the list's own loading row shows the refresh instead of the pulled layout. */
	@Override
	void onRefreshing(final boolean doScroll) {
		ListAdapter adapter = refreshableView.getAdapter();
		if (!listViewExtrasEnabled || null == adapter || adapter.isEmpty()) {
			super.onRefreshing(doScroll);
			return;
		}
		// The base class is called without a scroll, so the labels change and the listener is
		// called straight away.
		super.onRefreshing(false);

		final LoadingLayout origLoadingView, listViewLoadingView, oppositeListViewLoadingView;
		final int selection, scrollToY;
		if (getCurrentMode() == RefreshMode.PULL_FROM_END) {
			origLoadingView = getFooterLayout();
			listViewLoadingView = footerLoadingView;
			oppositeListViewLoadingView = headerLoadingView;
			selection = refreshableView.getCount() - 1;
			// The scroll is offset by the layout's size so the content does not jump when the row
			// appears; for example, a header pulled to -150 with a size of 120 is set to -30 and
			// then animated to 0.
			scrollToY = getScrollY() - getFooterSize();
		} else {
			origLoadingView = getHeaderLayout();
			listViewLoadingView = headerLoadingView;
			oppositeListViewLoadingView = footerLoadingView;
			selection = 0;
			scrollToY = getScrollY() + getHeaderSize();
		}

		origLoadingView.reset();
		origLoadingView.hideAllViews();
		// Only one of the list's loading rows is shown at a time.
		oppositeListViewLoadingView.setVisibility(View.GONE);
		listViewLoadingView.setVisibility(View.VISIBLE);
		listViewLoadingView.refreshing();

		if (doScroll) {
			// Visibility handling stays off so setScrollValue leaves the outer layouts alone; the
			// base onReset turns it back on.
			disableLoadingLayoutVisibilityChanges();
			setScrollValue(scrollToY);
			refreshableView.setSelection(selection);
			smoothScrollTo(0);
		}
	}

	@Override
	void onReset() {
		if (!listViewExtrasEnabled) {
			super.onReset();
			return;
		}
		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int scrollToHeight, selection;
		final boolean scrollLvToEdge;
		if (getCurrentMode() == RefreshMode.PULL_FROM_END) {
			originalLoadingLayout = getFooterLayout();
			listViewLoadingLayout = footerLoadingView;
			selection = refreshableView.getCount() - 1;
			scrollToHeight = getFooterSize();
			// True when the list is within one row of its last position; only then is it moved to
			// the edge.
			scrollLvToEdge = Math.abs(refreshableView.getLastVisiblePosition() - selection) <= 1;
		} else {
			originalLoadingLayout = getHeaderLayout();
			listViewLoadingLayout = headerLoadingView;
			scrollToHeight = -getHeaderSize();
			selection = 0;
			scrollLvToEdge = Math.abs(refreshableView.getFirstVisiblePosition() - selection) <= 1;
		}

		// swap the list's loading row back for the pulled layout, without a jump
		if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {
			originalLoadingLayout.showInvisibleViews();
			listViewLoadingLayout.setVisibility(View.GONE);
			if (scrollLvToEdge) {
				refreshableView.setSelection(selection);
				// The list snaps to its edge and the outer scroll moves to cover the row's place,
				// so the animation back to 0 in super.onReset shows no jump.
				setScrollValue(scrollToHeight);
			}
		}
		super.onReset();
	}
}
