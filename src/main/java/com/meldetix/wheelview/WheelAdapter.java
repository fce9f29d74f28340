package com.meldetix.wheelview;

/**
 * wheel adapter interface
 */
public interface WheelAdapter {
	/**
	 * @return the items count i
	 */
	int getItemsCount();

	/**
	 * Returns the item N accrding to the adapter
	 * 
	 * @param index
	 *            the item index
	 * @return the item or null
	 */
	String getItem(int index);

	/**
	 * @return the maximum length of item
	 */
	int getMaxTextLength();
}
