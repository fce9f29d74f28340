/*
 * Wheel adapter over an ItemList whose entries must be QDWProvinceMM, showing each entry's
 * getSelfName text.
 */
package com.meldetix.wheelview;

import com.meldetix.ItemList;
import com.meldetix.model.QDWProvinceMM;

public class ProvinceWheelAdapter implements WheelAdapter {

	private ItemList items;

	public ProvinceWheelAdapter(ItemList provinces) {
		this.items = provinces;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indexes give null instead of throwing.
		if (index >= 0 && index < getItemsCount()) {
			return ((QDWProvinceMM) items.get(index)).getSelfName();
		}
		return null;
	}

	@Override
	public int getMaxTextLength() {
		// Positive, so WheelView sizes the items column as five widths of the digit zero instead
		// of scanning the items.
		return 5;
	}
	
	public QDWProvinceMM getProvince(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return (QDWProvinceMM) items.get(index);
		}
		return null;
	}
}
