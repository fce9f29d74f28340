/*
 * Reaches QDWTiYanJinUI through the result runnable's listener and calls showRecords once the page
 * data has been merged.
 */
package com.meldetix.more.ui;

class RefreshListRunnable implements Runnable {

	final TiYanJinRecordResultRunnable parent;

	RefreshListRunnable(TiYanJinRecordResultRunnable resultRunnable) {
		this.parent = resultRunnable;
	}

	@Override
	public void run() {
		this.parent.parent.owner.showRecords();
	}
}
