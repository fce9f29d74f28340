package com.meldetix.normal.view;

import android.content.DialogInterface;

class HandPwdCancelListener implements DialogInterface.OnClickListener{
final QDWUpdateHandPWD owner;
HandPwdCancelListener(QDWUpdateHandPWD _owner){
	owner = _owner;
}
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
