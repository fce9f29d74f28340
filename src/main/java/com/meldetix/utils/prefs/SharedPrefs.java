/*
 * Lazily created singleton wrapping the app's SharedPreferences, one file per PrefsScope. Typed
 * reads, writes and removals each reopen that file by the scope's name, so USER calls follow
 * whichever user is logged in at call time. Writes commit synchronously and report success as a
 * JSON result string.
 */
package com.meldetix.utils.prefs;

import android.app.Activity;
import android.content.SharedPreferences;

import com.meldetix.QDWAPP;

public class SharedPrefs {
	private static SharedPrefs instance;

	public static SharedPrefs getInstance() {
		if (instance == null) {
			synchronized (SharedPrefs.class) {
				if (instance == null) {
					instance = new SharedPrefs();
				}
			}
		}
		return instance;
	}

	/**
	 * The boxed class from type selects the getter; a missing key yields false, 0, 0L, 0f or "",
	 * and any other class returns null.
	 */
	public Object get(PrefsScope scope, String key, PrefType type) {

		SharedPreferences prefs = QDWAPP.getAppContext().getSharedPreferences(scope.fileName(), Activity.MODE_PRIVATE);
		if (type.value() == Boolean.class) {
			return prefs.getBoolean(key, false);
		} else if (type.value() == Integer.class) {
			return prefs.getInt(key, 0);
		} else if (type.value() == Long.class) {
			return prefs.getLong(key, 0);
		} else if (type.value() == Float.class) {
			return prefs.getFloat(key, 0);
		} else if (type.value() == String.class) {
			return prefs.getString(key, "");
		}
		return null;
	}

	public String remove(PrefsScope scope, String key) {

		SharedPreferences prefs = QDWAPP.getAppContext().getSharedPreferences(scope.fileName(), Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.remove(key);
		// commit writes to disk before returning, so a read right after sees the removal.
		edit.commit();

		// Reports "0" whether or not the key existed.
		return "{\"result\":\"0\"}";
	}

	public String put(PrefsScope scope, String key, Object value) {
		if (value == null) {
			// A null value removes the key rather than storing anything.
			return remove(scope, key);
		}

		SharedPreferences prefs = QDWAPP.getAppContext().getSharedPreferences(scope.fileName(), Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		if (value instanceof Boolean) {
			edit.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			edit.putInt(key, (Integer) value);
		} else if (value instanceof Float) {
			edit.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			edit.putLong(key, (Long) value);
		} else if (value instanceof String) {
			// A value of any other type stores nothing, yet the commit still runs and "0" is still
			// returned.
			edit.putString(key, (String) value);
		}
		edit.commit();
		return "{\"result\":\"0\"}";
	}

}
