/*
 * Click handler that starts a fresh setting. It replaces currentSetting with a new AutoBidConfig
 * before switching smart mode on, so the switch runs with the new object already in place.
 */
package com.meldetix.more.ui;

import android.view.View;

import com.meldetix.model.AutoBidConfig;

class AutoInvestNewModelClick implements View.OnClickListener
{
	final QDWAutoInverstUI ui;
	
	AutoInvestNewModelClick(QDWAutoInverstUI ui)
	{
		this.ui = ui;
	}

	@Override
	public void onClick(View v)
	{
		ui.currentSetting = new AutoBidConfig();
    	ui.setSmartMode(true);
		
	}

}
