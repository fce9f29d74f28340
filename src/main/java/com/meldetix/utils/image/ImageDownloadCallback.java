/*
 * Completes an image download started by loadImage. It frees the download slot, and on a
 * qualifying response calls loadImage again so the newly saved file is decoded.
 */
package com.meldetix.utils.image;

import android.widget.ImageView;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class ImageDownloadCallback implements ResponseListener {
    private final String filePath;
    private final ImageView view;
    private final String url;
    private final String showView;
    private final ImageShape shape;
    private final ImageSize size;

    ImageDownloadCallback(String filePath, ImageView view, String url, String showView, ImageShape shape, ImageSize size) {
        this.filePath = filePath;
        this.view = view;
        this.url = url;
        this.showView = showView;
        this.shape = shape;
        this.size = size;
    }

    @Override
    public boolean onResponse(int resultCode, Response request, JSONObject json) {
        Logger.log(LogLevel.D, "dev", "down---load---image--->:" + resultCode
                + "  json: " + json);
        // Released before the result is checked, so a failed download can be retried by the next
        // loadImage call.
        BitmapUtil.endDownload(filePath);
        if (resultCode == 0 && json != null) {
            // Retries only when the JSON text contains the character 0 anywhere; otherwise the
            // view is left as it was.
            if (json.toString().contains("0")) {
                BitmapUtil.loadImage(view, url, showView, shape, size);
            }
        }
        return true;
    }
}
