/*
 * Pager adapter for the bind email screen whose items are ready page Views. createPage returns the
 * item View unchanged and ignores the container. destroyPage calls the empty bindItem, so no page
 * is built or removed here. An item that is not a View fails the cast.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.view.View;

import com.meldetix.ItemList;
import com.meldetix.ListPagerAdapter;

class BindEmailAdapter extends ListPagerAdapter {
	
	final QDWBindEmailUI bindEmailUI;
	
	BindEmailAdapter(QDWBindEmailUI qDWBindEmailUI, Context context, ItemList itemList) {
		super(context, itemList);
		bindEmailUI = qDWBindEmailUI;
	}

	public View getItemView(View convertView, int position, View item) {
		return item;
	}

	public void bindItem(View convertView, int position, View item) {
		
	}
	
	@Override
	public View createPage(View container, int position, Object item) {
		return getItemView(container, position, (View)item);
	}

	@Override
	public void destroyPage(View container, int position, Object item) {
		bindItem(container, position, (View)item);
	}
	
}
