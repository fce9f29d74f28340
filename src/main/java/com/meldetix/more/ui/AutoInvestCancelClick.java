/*
 * Click handler that takes the auto-invest screen out of smart mode with setSmartMode(false) and
 * leaves currentSetting as it is.
 */
package com.meldetix.more.ui;

import android.view.View;

class AutoInvestCancelClick implements View.OnClickListener
{
	final QDWAutoInverstUI ui;
	
	AutoInvestCancelClick(QDWAutoInverstUI ui)
	{
		this.ui = ui;
	}

	@Override
	public void onClick(View v)
	{
		ui.setSmartMode(false);
	}

}
