/*
 * Shows the safe-password failure toast using the context of the callback's owner; unlike the
 * success runnable, it leaves the activity open.
 */
package com.meldetix.normal.view;

import android.widget.Toast;

import com.meldetix.R;

/**
 * Process the result if fail.
 * 
 */
class SafePasswordFailRunnable implements Runnable {

    final SafePasswordChainCallback callback;

    SafePasswordFailRunnable(SafePasswordChainCallback safePasswordChainCallback) {
        this.callback = safePasswordChainCallback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.owner.getContext(),
                callback.owner.getContext().getString(R.string.safe_password_update_failed),
                Toast.LENGTH_SHORT).show();
    }
}
