package com.meldetix.ui;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final MeldeTixTiXianUI owner;

	ActionClickListener(MeldeTixTiXianUI owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.bindHeaderViews();
	}
}
