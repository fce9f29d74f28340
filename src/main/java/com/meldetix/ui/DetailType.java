/*
 * Maps each detail tab to the int that owner.detailType holds.
 */
package com.meldetix.ui;

public enum DetailType {
	PRODUCT(0),
	RISK(1),
	RECORD(2);

	private int value;

	/**
	 * Each value matches the ordinal: PRODUCT 0, RISK 1, RECORD 2.
	 */
	DetailType(int v) {
		value = v;
	}

	public int getValue() {
		return value;
	}
}
