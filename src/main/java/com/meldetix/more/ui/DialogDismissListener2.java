package com.meldetix.more.ui;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener
{
	final QDWAccountMoneyUI ui;
	
	DialogDismissListener2(QDWAccountMoneyUI accountMoneyUI)
	{
		ui = accountMoneyUI;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
    
}
