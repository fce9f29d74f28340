/*
 * Click handler for the recovery code view's submit button. It trims the typed code, shows a toast
 * when it is empty, and otherwise passes the trimmed code to the view's FindStepListener.
 */
package com.meldetix.register.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;

class VerifyCodeClickListener implements View.OnClickListener {
    final QDWFGPhoneSecondView outerView;

    VerifyCodeClickListener(QDWFGPhoneSecondView view) {
        this.outerView = view;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(this.outerView.codeEditText.getText().toString().trim())) {
            Toast.makeText(this.outerView.getContext(), this.outerView.getContext().getString(R.string.verfy_code_cannot_null), Toast.LENGTH_SHORT).show();
        } else {
            // This is the same onSubmit callback the other recovery steps use, so the listener
            // tells steps apart by which view it was set on.
            this.outerView.listener.onSubmit(this.outerView.codeEditText.getText().toString().trim());
        }
    }
}
