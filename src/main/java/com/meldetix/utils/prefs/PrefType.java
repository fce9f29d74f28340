/*
 * Ties each kind of stored preference to its boxed Java class, for example INT to Integer and BOOL
 * to Boolean, read back through value().
 */
package com.meldetix.utils.prefs;

/**
 * The type of a stored preference; SharedPrefs.get reads the value with the matching getter.
 */
public enum PrefType {
	BOOL(Boolean.class), INT(Integer.class), LONG(Long.class), FLOAT(Float.class), STRING(String.class);

	private Class<?> value;

	private PrefType(Class<?> value) {
		this.value = value;
	}

	public Class<?> value() {
		return value;
	}
}
