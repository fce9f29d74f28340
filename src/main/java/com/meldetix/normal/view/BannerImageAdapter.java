/*
 * Pager adapter for banner pictures: page creation casts the page item to ImageView and starts
 * loading the picture of the matching QDWBannerMM. Page removal does nothing. The images list is
 * indexed by the same position as the pages, so it needs an entry for every position the pager
 * shows.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meldetix.ItemList;
import com.meldetix.ListPagerAdapter;
import com.meldetix.model.QDWBannerMM;
import com.meldetix.utils.image.BitmapUtil;
import com.meldetix.utils.image.ImageShape;
import com.meldetix.utils.image.ImageSize;

/**
 * 加载Banner上的图片
 * 
 */
class BannerImageAdapter extends ListPagerAdapter {
    
    final QDWBannerView banner;

    /**
     * Held apart from the items list handed to the superclass; only this list supplies the image
     * names.
     */
    private final ItemList images;

    BannerImageAdapter(QDWBannerView qdwPageView, Context context, ItemList items, ItemList newList) {
        super(context, items);
        this.banner = qdwPageView;
        this.images = newList;
    }

    public View bindImage(View view, int position, ImageView imageView) {
        // The banner's imageName is passed as both of the first two loadImage arguments.
        BitmapUtil.loadImage(imageView, ((QDWBannerMM) images.get(position)).imageName, ((QDWBannerMM) images.get(position)).imageName, ImageShape.NORMAL, ImageSize.NORMAL);
        return imageView;
    }

    public void unbindImage(View view, int position, ImageView imageView) {
    }
    
    @Override
    public View createPage(View container, int position, Object item) {
    	return bindImage(container, position, (ImageView)item);
    }

    @Override
    public void destroyPage(View container, int position, Object item) {
    	unbindImage(container, position, (ImageView)item);
    }
}
