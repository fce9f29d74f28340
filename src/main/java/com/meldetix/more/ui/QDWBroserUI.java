/*
 * Shows a web page in a WebView inside its own screen, launched with a URL extra and an optional
 * view-type extra. onCreate sets the layout and then loadPage reads the extras. If the URL is
 * empty, loadPage shows an error and closes the screen; otherwise it may add a view held by the
 * app under the view type's key, then loads the URL. onDestroy clears session cookies, cache and
 * history, and removes that keyed view from the app.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;

public class QDWBroserUI extends QDWBaseUI {
    
	private WebView webView;
	ProgressBar progressBar;
	private String url;
	private int viewType;
	private LinearLayout container;
	
	/**
	 * Passes no view type, so loadPage reads -1 and adds no extra view.
	 */
	public static void start(Context context, String url) {
        Intent intent = new Intent(context, QDWBroserUI.class);
        intent.putExtra("cons_url", url);
        context.startActivity(intent);
    }
	
	/**
	 * Only a positive viewType is used, and the app's view is looked up by its decimal text, e.g.
	 * 3 becomes the key "3".
	 */
	public static void startWithViewType(Context context, String url, int viewType) {
        Intent intent = new Intent(context, QDWBroserUI.class);
        intent.putExtra("cons_url", url);
        intent.putExtra("cons_broser_view", viewType);
        context.startActivity(intent);
    }
    private void loadPage() {
		url = getIntent().getStringExtra("cons_url");
		// The default of -1 applies when the extra is absent.
		viewType = getIntent().getIntExtra("cons_broser_view", -1);
		// A missing or empty URL shows the error message and finishes the screen, so nothing is
		// loaded.
		if(TextUtils.isEmpty(url)){
			showMessage(getString(R.string.url_error_please_check));
			finish();
		} else {
			if(viewType > 0) {
				// The same String.valueOf(viewType) key is passed to removeView in onDestroy.
				container.addView(getQDWApp().getView(String.valueOf(viewType)));
			}
			webView.loadUrl(url);
		}
	}

	

	@Override
	protected void onLayoutReady() {
	    getHeaderViews().rightLayout.setVisibility(View.GONE);
        getHeaderViews().titleView.setText(getString(R.string.loading));
	   
	}

	@Override
	public void initViews() {
		container = (LinearLayout) findViewById(R.id.meldetix_broser_contaner);
		webView = (WebView) findViewById(R.id.meldetix_broser_webview);
		progressBar = (ProgressBar)findViewById(R.id.meldetix_broser_progress);
		
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A wide viewport with overview mode fits the page width to the screen, and zoom is
        // allowed with the built-in controls.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginsEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        
        
        //设置插件可以启用
	    if (Build.VERSION.SDK_INT >= 8) {
	    	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }
	    // Downloads, page navigation and chrome events each go to a separate handler that is given
	    // this activity.
	    webView.setDownloadListener(new BroserDownloadListener(this));
	    webView.setWebViewClient(new BroserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_broser_ui);
		// loadPage uses webView and container, so it must run after the layout is set.
		loadPage();
	}
	
	@Override
	protected void onDestroy() {
	    // createInstance runs before getInstance, which fails when no instance has been created;
	    // then the session cookies, the cache (disk files included) and the history are cleared.
	    CookieSyncManager.createInstance(QDWBroserUI.this);
	    CookieSyncManager.getInstance().startSync();
	    CookieManager.getInstance().removeSessionCookie();
        webView.clearCache(true);
	    webView.clearHistory();
	    // When no view type was given this removes the key "-1".
	    getQDWApp().removeView(String.valueOf(viewType));
	    super.onDestroy();
	}
	
	@Override
	protected void onPause() {
	    // The page reloads each time the screen pauses.
	    webView.reload();
	    super.onPause();
	}
	
}
