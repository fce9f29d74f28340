/*
 * Pager adapter for the flash screen, built on ListPagerAdapter.
 */
package com.meldetix.ui;

import android.content.Context;
import android.view.View;

import com.meldetix.ItemList;
import com.meldetix.ListPagerAdapter;

class FlashPagerAdapter extends ListPagerAdapter {
	final MeldeTixFlashUI ui;

	FlashPagerAdapter(MeldeTixFlashUI ui, Context context, ItemList items) {
		super(context, items);
		this.ui = ui;
	}

	public View createItemView(View convertView, int position, View view) {
		return view;
	}

	public void bindItemView(View convertView, int position, View view) {

	}

	@Override
	public View createPage(View convertView, int position, Object object) {
		// The page object serves as its own view: it is cast to View and returned unchanged by
		// createItemView.
		return createItemView(convertView, position, (View) object);
	}

	@Override
	public void destroyPage(View convertView, int position, Object object) {
		// Destroying a page only forwards to bindItemView, which is empty, so nothing is removed
		// or released here.
		bindItemView(convertView, position, (View) object);
	}
}
