package com.meldetix.normal.view;

import android.view.View;

import com.meldetix.more.ui.QDWBroserUI;

class ProtocolClickListener implements View.OnClickListener{
	final QDWProtecteView owner;
	ProtocolClickListener(QDWProtecteView _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		QDWBroserUI.start(owner.getContext(), "https://www.lendingsite.example/Article/Agreement2/");
		
	}
}
