/*
 * Runs on the main thread after DecodeTask: shows the decoded bitmap in the view and stores it in
 * the shared memory cache with zero hits under the memory key.
 */
package com.meldetix.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ShowBitmapTask implements Runnable {
    final DecodeTask task;
    private final ImageShape shape;
    private final Bitmap bitmap;
    private final ImageView view;
    private final String keyNormal;


    ShowBitmapTask(DecodeTask task, ImageShape shape, Bitmap bitmap, ImageView view, String keyNormal) {
        this.task = task;
        this.shape = shape;
        this.bitmap = bitmap;
        this.view = view;
        this.keyNormal = keyNormal;
    }

    @Override
    public void run() {
        if (shape == ImageShape.ROUND) {
            // Rounds with a radius of half the source width, so a 200x200 source becomes a circle;
            // the rounded copy, not the source, is shown and cached.
            Bitmap ob = BitmapUtil.makeRounded(bitmap, bitmap.getWidth() / 2.0f);
            view.setImageBitmap(ob);
            CacheEntry entry = new CacheEntry();
            entry.shape = shape;
            entry.bitmap = ob;
            entry.hits = 0;
            BitmapUtil.memoryCache.put(keyNormal, entry);
        } else {
            view.setImageBitmap(bitmap);
            CacheEntry entry = new CacheEntry();
            entry.shape = shape;
            entry.bitmap = bitmap;
            entry.hits = 0;
            BitmapUtil.memoryCache.put(keyNormal, entry);
        }
    }
}
