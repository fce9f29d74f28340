/*
 * On click, calls the About page's listener.onFailure(), then asks AppUpdater to check for an
 * update and report through an UpdateCheckListener bound to this click listener.
 */
package com.meldetix.normal.view;

import android.app.Activity;
import android.view.View;

import com.meldetix.support.AppUpdater;

class CheckUpdateClickListener implements View.OnClickListener{
	final QDWAboutUS aboutUs;
	CheckUpdateClickListener(QDWAboutUS aboutUs){
		this.aboutUs = aboutUs;
	}
	@Override
	public void onClick(View v) {
		aboutUs.listener.onFailure();
		// The cast requires the page's context to be an Activity.
		AppUpdater.getInstance().checkUpdate((Activity) aboutUs.getContext(), new UpdateCheckListener(this));
	}
}
