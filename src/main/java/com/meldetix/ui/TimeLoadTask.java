/*
 * Computes the status time parts from createTime and the product's time, then refreshes the
 * start-time display.
 */
package com.meldetix.ui;

import com.meldetix.support.AppUtil;

class TimeLoadTask implements Runnable {
	final DetailCallback outer;

	TimeLoadTask(DetailCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// Only the text before the first comma in createTime is used.
		outer.ui.statusTimes = AppUtil.getInstance().getTimeDiffParts(
				outer.ui.createTime.substring(0,
                        outer.ui.createTime.indexOf(",")),
				outer.ui.product.getTime());
		outer.ui.updateStartTime();
	}
}
