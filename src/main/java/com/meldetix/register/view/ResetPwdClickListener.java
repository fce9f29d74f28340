/*
 * Click handler for the password reset submit button. It first rejects a password that is empty
 * after trimming, then rejects a trimmed password that differs from the trimmed confirmation,
 * showing a toast in each case. Only then does it pass the trimmed password to the view's
 * FindStepListener.
 */
package com.meldetix.register.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;

class ResetPwdClickListener implements View.OnClickListener {
    final QDWFGPhoneResetPwdView outerView;

    ResetPwdClickListener(QDWFGPhoneResetPwdView view) {
        this.outerView = view;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(this.outerView.passwordEditText.getText().toString().trim())) {
            Toast.makeText(this.outerView.getContext(), this.outerView.getContext().getString(R.string.password_cannot_null), Toast.LENGTH_SHORT).show();
        } else if (!this.outerView.passwordEditText.getText().toString().trim().equals(this.outerView.confirmEditText.getText().toString().trim())) {
            Toast.makeText(this.outerView.getContext(), this.outerView.getContext().getString(R.string.please_ensure_password), Toast.LENGTH_SHORT).show();
        } else {
            // Only the password is sent; the confirmation serves solely for this comparison.
            this.outerView.listener.onSubmit(this.outerView.passwordEditText.getText().toString().trim());
        }
    }
}
