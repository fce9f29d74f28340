/*
 * Callback that QDWWealthMGR calls with its current wealth model after each successful change.
 */
package com.meldetix.manager;

import com.meldetix.model.QDWWeathMM;

public interface WealthChangeListener {
	public void onWealthChanged(QDWWeathMM wealth);
}
