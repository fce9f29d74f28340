/*
 * A thin adapter that delegates every call, including observer registration, to the wrapped
 * ListAdapter. Because of that, the ListView's own observer sits on the wrapped adapter, and
 * notifyDataSetChanged on that adapter refreshes the list. setListView adds one more observer
 * there, which clears the list's last reported clock position so the next scroll reports again.
 */
package com.meldetix.effectview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Passes every call on to the screen's adapter, so that its notifyDataSetChanged() reaches the
 * {@link QDWTimeListView}; a data change makes the list report the row beside the clock again.
 */
public class TimeListWrapperAdapter extends BaseAdapter {

	private final ListAdapter adapter;
	public TimeListWrapperAdapter(ListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Each call registers another observer, and it is not removed here. Only onChanged resets the
	 * position; onInvalidated does not.
	 */
	public void setListView(final QDWTimeListView listView) {
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				listView.resetClockPosition();
			}
		});
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers are kept by the wrapped adapter, so notifyDataSetChanged called on this
		// wrapper itself reaches no observer.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}
}
