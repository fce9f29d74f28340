/*
 * Forwards messages to android.util.Log at the given level whenever the static enabled flag is
 * true.
 */
package com.meldetix.utils.log;

import android.util.Log;

public class Logger {
	public static boolean enabled = true;

	public static void log(LogLevel level, Object tag, Object msg) {
		if (enabled) {
			switch (level) {
			case I:
				// tag and msg are cast to String, so other types throw ClassCastException; a null
				// msg prints as "null".
				Log.i((String) tag, (String) msg + "");
				break;
			case D:
				Log.d((String) tag, (String) msg + "");
				break;
			case E:
				Log.e((String) tag, (String) msg + "");
				break;
			case V:
				Log.v((String) tag, (String) msg + "");
				break;
			case W:
				Log.w((String) tag, (String) msg + "");
				break;
			}
		}
	}
}
