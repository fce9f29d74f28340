/*
 * getUrl runs the image download through HttpUtils.download, targeting the image directory with
 * the url as the name, and returns its result.
 */
package com.meldetix.utils.image;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class ImageUrlRequest extends BaseRequest {
    private final String url;

    public ImageUrlRequest(String url) {
        super(0);
        this.url = url;
    }

    @Override
    public String getUrl() {
        return HttpUtils.download("http://www.lendingapp.example/App/Index?optype=90001&router=" + url, BitmapUtil.imageDir, url, null);
    }
}
