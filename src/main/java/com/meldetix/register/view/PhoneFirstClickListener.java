/*
 * Click handler for the phone entry view's next button. It trims the typed number and shows a
 * toast when the result is empty. Otherwise it passes the trimmed number to the view's
 * FindStepListener.
 */
package com.meldetix.register.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;

class PhoneFirstClickListener implements View.OnClickListener {
    final QDWFGPhoneFirstView outerView;

    PhoneFirstClickListener(QDWFGPhoneFirstView view) {
        this.outerView = view;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(this.outerView.phoneEditText.getText().toString().trim())) {
            // A number such as "  " trims to empty and ends here, so no callback is made.
            Toast.makeText(this.outerView.getContext(), this.outerView.getContext().getString(R.string.phonenumber_cannot_null), Toast.LENGTH_SHORT).show();
        } else {
            this.outerView.listener.onSubmit(this.outerView.phoneEditText.getText().toString().trim());
        }
    }
}
