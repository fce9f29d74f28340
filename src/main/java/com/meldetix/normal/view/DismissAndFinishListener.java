/*
 * Closes the dialog and then finishes the activity behind the owner; the owner's context must be
 * an Activity, otherwise the cast throws ClassCastException.
 */
package com.meldetix.normal.view;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dismisses the dialog and finishes the hosting activity.
 * 
 */
class DismissAndFinishListener implements DialogInterface.OnClickListener {

    final QDWUpdateSafePWD owner;
    
    DismissAndFinishListener(QDWUpdateSafePWD qdwUpdateSafePWD) {
       this.owner = qdwUpdateSafePWD;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity)owner.getContext()).finish();
    }
}
