/*
 * Keeps the flash screen's indicator dots and start button in step with the ViewPager's selected
 * page and scroll position.
 */
package com.meldetix.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.meldetix.ItemList;
import com.meldetix.R;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class FlashPageChangeListener implements ViewPager.OnPageChangeListener {
	final MeldeTixFlashUI ui;
	private final ItemList dataList;

	FlashPageChangeListener(MeldeTixFlashUI ui, ItemList dataList) {
		this.ui = ui;
		this.dataList = dataList;
	}

	@Override
	public void onPageSelected(int position) {
		// Assumes pointContainer holds at least dataList.size() ImageView children, one per page,
		// in page order.
		for (int i = 0; i < dataList.size(); i++) {
			if (i == position) {
				((ImageView) ui.pointContainer.getChildAt(i))
						.setImageResource(R.drawable.meldetix_point_press);
			} else {
				((ImageView) ui.pointContainer.getChildAt(i))
						.setImageResource(R.drawable.meldetix_point_normal);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// With 3 dots, the last page (position 2) gives full opacity; position 1 at offset 0.4
		// gives alpha 0.4, so the button fades in while dragging onward.
		if (position == ui.pointContainer.getChildCount() - 1) {
			ui.startButton.setAlpha(1.0f);
		} else {
			ui.startButton.setAlpha(positionOffset);
		}
		Logger.log(LogLevel.D, "dev", "onPageScrolled------>:" + position
				+ " arg1  " + positionOffset + "  arg2 " + positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
