/*
 * Submit handler. If the setting was changed it asks for confirmation through showConfirmDialog().
 * Otherwise there is nothing to send and the screen simply finishes.
 */
package com.meldetix.more.ui;

import android.view.View;

class AutoInvestSubmitClick implements View.OnClickListener
{
	final QDWAutoInverstUI ui;
	
	AutoInvestSubmitClick(QDWAutoInverstUI ui)
	{
		this.ui = ui;
	}

	@Override
	public void onClick(View v)
	{
		if (!ui.isSettingUnchanged())
		{
			ui.showConfirmDialog();
		}
		else
		{
		    ui.finish();
		}
		
	}

}
