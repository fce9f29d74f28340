/*
 * Gives the banner an endless loop and a dot indicator: selecting either end position jumps
 * without animation to the matching inner page, and selecting an inner page highlights the dot
 * whose index equals that position.
 */
package com.meldetix.normal.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.meldetix.ItemList;
import com.meldetix.R;

/**
 * 设置banner的正在显示的页码
 * 
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final QDWBannerView banner;
    private final ItemList images;

    BannerPageChangeListener(QDWBannerView banner, ItemList images) {
        this.banner = banner;
        this.images = images;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    // position为跳转第几页
    @Override
    public void onPageSelected(int position) {
        // With five images, selecting position 0 jumps to 3 and selecting 4 jumps to 1; the dots
        // are not updated on these two branches.
        if (position == 0) {
            banner.viewPager.setCurrentItem(images.size() - 2, false);
        } else if (position == (images.size() - 1)) {
            banner.viewPager.setCurrentItem(1, false);
        } else {
            // Exactly one dot gets the pressed drawable; a position with no matching child leaves
            // every dot normal.
            for (int i = 0; i < banner.pointContainer.getChildCount(); i++) {
                ImageView image = (ImageView) banner.pointContainer.getChildAt(i);
                if (position == i) {
                    image.setImageResource(R.drawable.meldetix_point_press);
                } else {
                    image.setImageResource(R.drawable.meldetix_point_normal);
                }
            }
        }
    }
}
