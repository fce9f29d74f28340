/*
 * Applies the emergency-contact reply to the owner's views on whatever thread runs it. Only result
 * code 0 with a non-null, non-empty JSON object has an effect. In that case the name and phone
 * fields are filled and locked against editing, the submit view is hidden, and the protection view
 * is switched to its bound images and texts.
 */
package com.meldetix.normal.view;

import android.text.TextUtils;
import android.view.View;

import com.meldetix.R;

import org.json.JSONObject;

/**
 * 用于刷新UI
 */
class EmergencyContactUpdater implements Runnable {
    final EmergencyContactCallback handler;
    private final int resultCode;
    private final JSONObject jsonObject;

    EmergencyContactUpdater(EmergencyContactCallback handler, int resultCode, JSONObject jsonObject) {
        this.handler = handler;
        this.resultCode = resultCode;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {

        // A non-zero result code leaves the form exactly as it was.
        if(resultCode == 0){
            if(jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {

                // optString returns an empty string for a missing key, so an absent field shows as
                // blank instead of throwing.
                String urgent_person = jsonObject.optString("UrgentPerson");
                String urgent_mobile = jsonObject.optString("UrgentMobile");

                handler.owner.nameEdit.setText(urgent_person);
                handler.owner.phoneEdit.setText(urgent_mobile);
                handler.owner.nameEdit.setEnabled(false);
                handler.owner.phoneEdit.setEnabled(false);
                handler.owner.nameEdit.setFocusableInTouchMode(false);
                handler.owner.phoneEdit.setFocusableInTouchMode(false);

                handler.owner.submitView.setVisibility(View.GONE);
                handler.owner.protecteView.configure(R.drawable.meldetix_already_bind_emergency_person, R.drawable.meldetix_already_protect_phone, handler.owner.getContext().getString(R.string.protecteing),
                        handler.owner.getContext().getString(R.string.use_a_agreement_and_protected_your_safe), 3, 18, 0);
            }

        }
    }
}
