/*
 * Reacts to an update check started from the about screen: check failure, already-latest and check
 * completion each call the aboutUs listener's onCancel, and only the already-latest case adds a
 * toast. The start and download callbacks do nothing.
 */
package com.meldetix.normal.view;

import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.support.UpdateCallback;

/**
 * 监听app更新后的回调
 * 
 */
class UpdateCheckListener implements UpdateCallback {

    final CheckUpdateClickListener checker;
    
    UpdateCheckListener(CheckUpdateClickListener checker) {
        this.checker = checker;
    }

    @Override
    public void onCheckStart() {
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadSuccess() {
    }

    @Override
    public void onCheckFailed() {
        checker.aboutUs.listener.onCancel();
    }

    @Override
    public void onAlreadyLatest() {
        checker.aboutUs.listener.onCancel();
        // getText returns a CharSequence, so any styling in the string resource is kept in the
        // toast.
        Toast.makeText(checker.aboutUs.getContext(),checker.aboutUs.getContext().getText(R.string.current_version_is_most_new),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadFailed() {
    }

    @Override
    public void onCheckComplete() {
		checker.aboutUs.listener.onCancel();		
	}
}
