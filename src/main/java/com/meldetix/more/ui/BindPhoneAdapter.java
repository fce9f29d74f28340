/*
 * Pager adapter for the bind phone screen whose items are prebuilt page Views. createPage hands
 * back the item View and ignores the container. destroyPage goes to the empty bindItem, so pages
 * are never created or torn down here. Items must be Views or the cast throws.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.view.View;

import com.meldetix.ItemList;
import com.meldetix.ListPagerAdapter;

class BindPhoneAdapter extends ListPagerAdapter {
	
	final QDWBindPhoneUI bindPhoneUI;
	BindPhoneAdapter(QDWBindPhoneUI qDWBindPhoneUI, Context context, ItemList itemList) {
		super(context, itemList);
		bindPhoneUI = qDWBindPhoneUI;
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
