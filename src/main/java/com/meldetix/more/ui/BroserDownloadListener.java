/*
 * Hands a WebView download to whatever app handles an ACTION_VIEW of its URL; the user agent,
 * content disposition, MIME type and length are not passed on.
 */
package com.meldetix.more.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 页面里的下载链接交给系统处理(ACTION_VIEW).
 */
class BroserDownloadListener implements DownloadListener {

	final QDWBroserUI browserUI;
	BroserDownloadListener(QDWBroserUI qDWBroserUI) {
		browserUI = qDWBroserUI;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		browserUI.startActivity(intent);
	}
}
