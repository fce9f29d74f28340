/*
 * Forwards WebView progress and page titles to the QDWBroserUI screen's title, header and progress
 * bar.
 */
package com.meldetix.more.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meldetix.R;

class BrowserChromeClient extends WebChromeClient {
	
	final QDWBroserUI browserUI;
	BrowserChromeClient(QDWBroserUI qDWBroserUI) {
		super();
		browserUI = qDWBroserUI;
	}
	
	@Override  
	public void onProgressChanged(WebView view, int newProgress) {
		// Every progress event resets the window title to the loading text, and the bar is hidden
		// once progress reaches 100.
		browserUI.setTitle(browserUI.getString(R.string.loading));
		if (newProgress >= 100) {
			browserUI.progressBar.setVisibility(View.GONE);
		}
	}
	
	@Override  
    public void onReceivedTitle(WebView view, String title) { //设置标题  
		// Titles of 8 or more characters keep their first 8 and gain "...", so a 12-character
		// title shows 8 characters plus "...". title must not be null.
		if (title.length()>=8)
		{
			title=title.substring(0, 8);
			title=title+"...";
		}
		browserUI.getHeaderViews().titleView.setText(title); 
		browserUI.setTitle(title);
        super.onReceivedTitle(view, title);     
    }
	
}
