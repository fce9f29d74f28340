/*
 * Click handler for the email entry view's next button. It trims the typed address and shows a
 * toast when nothing is left. Otherwise it passes the trimmed address to the view's
 * FindStepListener.
 */
package com.meldetix.register.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;

class EmailFirstClickListener implements View.OnClickListener {
    final QDWFGEmailFirstView outerView;

    EmailFirstClickListener(QDWFGEmailFirstView view) {
        this.outerView = view;
    }

    public void onClick(View v) {
        // Input made only of spaces trims to an empty string, so it takes this branch and is never
        // submitted.
        if (TextUtils.isEmpty(this.outerView.emailEditText.getText().toString().trim())) {
            Toast.makeText(this.outerView.getContext(), this.outerView.getContext().getString(R.string.emial_cannot_null), Toast.LENGTH_SHORT).show();
        } else {
            this.outerView.listener.onSubmit(this.outerView.emailEditText.getText().toString().trim());
        }
    }
}
