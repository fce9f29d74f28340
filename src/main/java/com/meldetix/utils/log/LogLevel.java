/*
 * Picks which android.util.Log priority method Logger calls.
 */
package com.meldetix.utils.log;

public enum LogLevel {
	I, D, E, V, W
}
