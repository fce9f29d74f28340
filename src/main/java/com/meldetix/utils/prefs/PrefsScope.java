package com.meldetix.utils.prefs;

import com.meldetix.manager.QDWMasterMGR;

public enum PrefsScope {
	/**
	 * USER's name ends with the user ID of the moment it is asked for, so it follows each login.
	 */
	SYS("share_sys"), USER("share_user");

	private String value;

	private PrefsScope(String value) {
		this.value = value;
	}

	public String fileName() {
		return this == USER ? value + QDWMasterMGR.getInstance().getMasterInfo().getUserID() : value;
	}
}
