/*
 * Tab click: forwards the tab's target class to the tab's listener.
 */
package com.meldetix.normal.view;

import android.view.View;

class TabMenuItemClickListener implements View.OnClickListener{
final TabMenuItem owner;
TabMenuItemClickListener(TabMenuItem owner){
	this.owner = owner;
}
	@Override
	public void onClick(View v) {
		owner.listener.onTabSelected(owner.targetClass);
	}
}
