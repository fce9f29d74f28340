/*
 * Confirm button handler: an empty password only shows a toast. Otherwise the callback gets
 * onConfirm(false), followed by setTexts with the trimmed password. The dialog is not dismissed
 * here.
 */
package com.meldetix.normal.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;

class GetBackSureListener implements View.OnClickListener {
    final GetBackDialog dialog;

    GetBackSureListener(GetBackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The emptiness check runs on untrimmed text, so input of only spaces passes and arrives
        // as an empty string.
        if(TextUtils.isEmpty(dialog.passwordInput.getText())) {
            Toast.makeText(dialog.getContext(),dialog.getContext().getString(R.string.please_input_safe_pwd),Toast.LENGTH_SHORT).show();
        } else {
            dialog.callback.onConfirm(false);
            dialog.callback.setTexts(new String[]{dialog.passwordInput.getText().toString().trim()});
        }
    }
}
