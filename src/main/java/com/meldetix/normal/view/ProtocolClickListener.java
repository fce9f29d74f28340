/*
 * Passes a fixed web address to QDWBroserUI.start with the owner's context when the attached view
 * is clicked.
 */
package com.meldetix.normal.view;

import android.view.View;

import com.meldetix.more.ui.QDWBroserUI;

class ProtocolClickListener implements View.OnClickListener{
	final QDWProtecteView owner;
	ProtocolClickListener(QDWProtecteView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		QDWBroserUI.start(owner.getContext(), "https://www.lendingsite.example/Article/Agreement2/");
		
	}
}
