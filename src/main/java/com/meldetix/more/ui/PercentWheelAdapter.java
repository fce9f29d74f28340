/*
 * Supplies the rate wheel's items straight from the owner's rateOptions, one item per entry, each
 * shown as its number with a percent sign; for example, an entry of 98.5 reads "98.5%" and 98.0
 * reads "98.0%".
 */
package com.meldetix.more.ui;

import com.meldetix.wheelview.WheelAdapter;

class PercentWheelAdapter implements WheelAdapter {

	final QDWZhaiQuanGetBackUI owner;

	PercentWheelAdapter(QDWZhaiQuanGetBackUI ui) {
		this.owner = ui;
	}

	@Override
	public String getItem(int index) {
		return new StringBuilder(String.valueOf(getPercentValue(index)))
				.append("%").toString();
	}

	@Override
	public int getItemsCount() {
		return this.owner.rateOptions.length;
	}

	@Override
	public int getMaxTextLength() {
		return 0;
	}

	public Double getPercentValue(int index) {
		return this.owner.rateOptions[index];
	}
}
