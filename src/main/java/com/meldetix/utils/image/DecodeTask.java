/*
 * Background job that decodes a cached image file and hands the bitmap to the main thread; on
 * failure it deletes the file and restarts loadImage.
 */
package com.meldetix.utils.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;

class DecodeTask implements Runnable {
    private final String filePath;
    private final File file;
    private final ImageView view;
    private final String keyNormal;
    private final String url;
    private final String showView;
    private final ImageShape shape;
    private final ImageSize size;

    DecodeTask(String filePath, File file, ImageView view, String keyNormal, String url, String showView, ImageShape shape, ImageSize size) {
        this.filePath = filePath;
        this.file = file;
        this.view = view;
        this.keyNormal = keyNormal;
        this.url = url;
        this.showView = showView;
        this.shape = shape;
        this.size = size;
    }

    @Override
    public void run() {
        // The decode slot is released before decoding, so another request for the same file may
        // start a new decode while this one runs.
        BitmapUtil.endDecode(filePath);
        Bitmap resultBitmap = BitmapUtil.decodeFile(file.getPath());
        if (null != resultBitmap) {
            Object tag = view.getTag();
            // Skips display when the view has since been tagged for a different image, so a reused
            // view does not show a stale bitmap.
            if (tag.equals(keyNormal)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ShowBitmapTask(this, shape, resultBitmap, view, keyNormal));
            }
        } else {
            file.delete();
            BitmapUtil.loadImage(view, url, showView, shape, size);
        }
    }
}
