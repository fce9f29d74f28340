/*
 * Pushes owner.bannerList into owner.bannerView on the UI thread.
 */
package com.meldetix.ui;

class BannerUpdateRunnable implements Runnable {
	final BannerResponseCallback parent;

	BannerUpdateRunnable(BannerResponseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// A null or empty list is skipped, so the banners already shown stay in place.
		if (parent.owner.bannerList != null && !parent.owner.bannerList.isEmpty()) {
			parent.owner.bannerView.setBanners(parent.owner.bannerList);
		}
	}
}
