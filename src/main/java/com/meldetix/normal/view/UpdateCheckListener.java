package com.meldetix.normal.view;

import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.support.UpdateCallback;

/**
 * 监听app更新后的回调
 * 
 */
class UpdateCheckListener implements UpdateCallback {

    final AboutUsClickListener checker;
    
    UpdateCheckListener(AboutUsClickListener aboutUsClickListener) {
        this.checker = aboutUsClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
        checker.aboutUs.loader.dismiss();
    }

    @Override
    public void onNoUpdate() {
        checker.aboutUs.loader.dismiss();
        Toast.makeText(checker.aboutUs.getContext(),checker.aboutUs.getContext().getText(R.string.current_version_is_most_new),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTimeout() {
		checker.aboutUs.loader.dismiss();		
	}
}
