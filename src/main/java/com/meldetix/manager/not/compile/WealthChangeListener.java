package com.meldetix.manager.not.compile;

import com.meldetix.model.not.compile.QDWWeathMM;

public interface WealthChangeListener {
	public void onWealthChanged(QDWWeathMM wealth);
}
