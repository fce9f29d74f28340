/*
 * Checks the password typed into the owner's input view against the stored master password: the
 * trimmed text is hashed with Md5Util.md5 and compared with the value from getPassword.
 */
package com.meldetix.normal.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;

/**
 * 校验密码监听器类
 * 
 */
class CheckPasswordListener implements DialogInterface.OnClickListener {

    final QDWUpdateSafePWD owner;
    
    CheckPasswordListener(QDWUpdateSafePWD qdwUpdateSafePWD) {
        this.owner = qdwUpdateSafePWD;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(Md5Util.md5(owner.inputView.getText().toString().trim()).equals(QDWMasterMGR.getInstance().getMasterInfo().getPassword())){
            dialog.dismiss();
        }else{
            // On a mismatch the verify dialog is shown again and an error toast appears, so the
            // prompt repeats until the hashes match; surrounding spaces in the input never matter.
            owner.showVerifyDialog();
            Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.password_error), Toast.LENGTH_SHORT).show();
        }
    }
}
