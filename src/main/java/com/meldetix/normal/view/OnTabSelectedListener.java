/*
 * Receives the target class of the tab a user tapped.
 */
package com.meldetix.normal.view;

/**
 *内容:	tab点击接听者
 */
public interface OnTabSelectedListener {
	public void onTabSelected(Class<?> targetClass);
}
