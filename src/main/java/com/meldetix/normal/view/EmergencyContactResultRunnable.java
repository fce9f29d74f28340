/*
 * Runs through the owner's post after the save response and turns the result code into user
 * feedback.
 */
package com.meldetix.normal.view;

import android.app.Activity;
import android.widget.Toast;

import com.meldetix.R;

/**
 * 紧急联系人结束后的回调
 * 
 */
class EmergencyContactResultRunnable implements Runnable {

    final EmergencyContactChainCallback callback;
    private final int resultCode;

    EmergencyContactResultRunnable(EmergencyContactChainCallback emergencyContactChainCallback,
            int resultCode) {
        this.callback = emergencyContactChainCallback;
        this.resultCode=resultCode;
    }

    @Override
    public void run() {
      // Only code 0 counts as success: it shows the success toast and finishes the host, which
      // requires the owner's context to be an Activity. Any other code shows the failure toast and
      // leaves the screen open.
      if (resultCode==0) {
          Toast.makeText(callback.owner.getContext(), callback.owner.getContext().getString(R.string.emerjency_person_add_sucess),
                  Toast.LENGTH_SHORT).show();
          ((Activity) callback.owner.getContext()).finish();
      }else{
          Toast.makeText(callback.owner.getContext(), callback.owner.getContext().getString(R.string.emerjency_person_add_failed),
                  Toast.LENGTH_SHORT).show();          
      }
    }

}
