/*
 * Checks an entered verification code against TokenStore and opens the password-reset page when it
 * matches. A resend asks the UI to send the stored phone number again.
 */
package com.meldetix.register.ui;

import android.view.View;

import com.meldetix.R;
import com.meldetix.register.view.FindStepListener;
import com.meldetix.support.TokenStore;

class ForgetPwdVerifyListener implements FindStepListener {
    final QDWForgetPwdUI ui;

    ForgetPwdVerifyListener(QDWForgetPwdUI ui) {
        this.ui = ui;
    }

    @Override
    public void onSubmit(String code) {
        // On a match it hides the header's left layout, retitles the header, switches to page 2
        // and then calls cancelExpiry. A mismatch only shows verfy_code_error and stays on the
        // current page.
        if (TokenStore.getInstance().verifyToken(code)) {
            ui.getHeaderViews().leftLayout.setVisibility(View.GONE);
            ui.getHeaderViews().titleView.setText(ui.getString(R.string.reset_password));
            ui.viewPager.setCurrentItem(2);
            TokenStore.getInstance().cancelExpiry();
        } else {
            ui.showMessage(ui.getString(R.string.verfy_code_error));
        }
    }

    @Override
    public void onResendRequested() {
        // Reuses ui.phoneNumber, which an earlier step must have set.
        ui.submitPhoneNumber(ui.phoneNumber);
    }

}
