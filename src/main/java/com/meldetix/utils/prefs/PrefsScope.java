package com.meldetix.utils.prefs;

import com.meldetix.manager.not.compile.QDWMasterMGR;

public enum PrefsScope {
	/**
	 * USER's name is fixed when the enum first loads, using the user ID at that moment.
	 */
	SYS("share_sys"), USER("share_user" + QDWMasterMGR.getInstance().getMasterInfo().getUserID());

	private String value;

	private PrefsScope(String value) {
		this.value = value;
	}

	public String Consturstor() {
		return value;
	}
}
