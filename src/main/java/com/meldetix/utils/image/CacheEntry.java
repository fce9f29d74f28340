/*
 * One BitmapCache value: the bitmap, its shape, and a hit count that get increments and eviction
 * compares.
 */
package com.meldetix.utils.image;

import android.graphics.Bitmap;

public class CacheEntry {

    /** 缓存的图片 */
    public Bitmap bitmap;
    /** 图片形状 */
    public ImageShape shape;
    /** 被取次数 */
    public int hits;

}
