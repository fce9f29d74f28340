/*
 * Three password modes, each with a fixed int from getValue: SET 0, RESET 1, CHECK 2.
 */
package com.meldetix.more.ui;

public enum PasswordMode {
	SET(0), RESET(1), CHECK(2);

	private int value;

	private PasswordMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
