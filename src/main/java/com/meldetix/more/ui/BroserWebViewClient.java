/*
 * A WebView client for QDWBroserUI that keeps navigation inside the WebView. It shows the progress
 * bar when a page starts, and on a load error hides it and shows a network-failure message.
 */
package com.meldetix.more.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldetix.R;

/**
 * 链接在本页WebView内打开; 开始加载时显示进度条(BrowserChromeClient在100%时隐藏), 加载失败时提示.
 */
class BroserWebViewClient extends WebViewClient {

	final QDWBroserUI browserUI;
	BroserWebViewClient(QDWBroserUI qDWBroserUI) {
		super();
		browserUI = qDWBroserUI;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the URL here stops the WebView from handling it again, so
		// links never leave this WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		browserUI.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		browserUI.progressBar.setVisibility(View.GONE);
		browserUI.showMessage(browserUI.getString(R.string.refresh_failed_please_check_your_net_setting));
	}
}
