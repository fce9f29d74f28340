/*
 * Shows the login-password update failure toast using the context of the callback's owner; it only
 * reads holder.owner and changes no state.
 */
package com.meldetix.normal.view;

import android.widget.Toast;

import com.meldetix.R;

/**
 * Runnable used to post a password failed message.
 * 
 */
class PasswordFailToastTask implements Runnable {

    final  UpdateLoginPwdChainCallback holder;    
    
    PasswordFailToastTask(UpdateLoginPwdChainCallback updateLoginPwdChainCallback) {
        this.holder = updateLoginPwdChainCallback;
    }

    @Override
    public void run() {
        Toast.makeText(holder.owner.getContext(),
                holder.owner.getContext().getString(R.string.login_password_update_failed),
                Toast.LENGTH_SHORT).show();
    }
}
