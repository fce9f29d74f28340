/*
 * When the rate wheel moves, writes the newly selected rateOptions entry plus "%" into rateView's
 * icon text, so the label matches what the adapter shows for that index.
 */
package com.meldetix.more.ui;

import com.meldetix.wheelview.OnWheelChangedListener;
import com.meldetix.wheelview.WheelView;

class PercentWheelChangeListener implements OnWheelChangedListener {

	final QDWZhaiQuanGetBackUI owner;

	PercentWheelChangeListener(
			QDWZhaiQuanGetBackUI ui) {
		this.owner = ui;
	}

	@Override
	public void onChanged(WheelView wheelView, int oldValue,
			int newValue) {
		this.owner.rateView.getIconView().setText(
				new StringBuilder(String
						.valueOf(this.owner.rateOptions[newValue]))
						.append("%").toString());
	}
}
