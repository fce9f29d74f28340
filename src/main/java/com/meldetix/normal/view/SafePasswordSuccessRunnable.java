/*
 * Shows the safe-password success toast, then finishes the owner's activity.
 */
package com.meldetix.normal.view;

import android.app.Activity;
import android.widget.Toast;

import com.meldetix.R;

/**
 * Process the result when the safe password update succeeds.
 * 
 */
class SafePasswordSuccessRunnable implements Runnable {

    final SafePasswordChainCallback callback;

    SafePasswordSuccessRunnable(SafePasswordChainCallback safePasswordChainCallback) {
        this.callback = safePasswordChainCallback;
    }

    @Override
    public void run() {
        // The toast is created before finish; the cast below requires the owner's context to be an
        // Activity, or it throws ClassCastException.
        Toast.makeText(callback.owner.getContext(),
                callback.owner.getContext().getString(R.string.safe_password_update_sucess),
                Toast.LENGTH_SHORT).show();
        ((Activity) callback.owner.getContext()).finish();
    }
}
