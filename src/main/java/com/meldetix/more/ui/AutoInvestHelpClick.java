/*
 * Click handler that opens the auto-bid help page in QDWBroserUI, using the auto-invest screen as
 * the starting context.
 */
package com.meldetix.more.ui;

import android.view.View;

class AutoInvestHelpClick implements View.OnClickListener
{
	final QDWAutoInverstUI ui;
	
	AutoInvestHelpClick(QDWAutoInverstUI ui)
	{
		this.ui = ui;
	}

	@Override
	public void onClick(View v)
	{
		QDWBroserUI.start(ui, "http://phone.lender.example/Demo/lender/AutoBinHelp.htm");
	}
}
