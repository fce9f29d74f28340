/*
 * Runnable for the flash screen that stores true under "cons_is_flash" in the SYS preference
 * scope.
 */
package com.meldetix.ui;

import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

class FlashCacheTask implements Runnable {
	final MeldeTixFlashUI ui;

	FlashCacheTask(MeldeTixFlashUI ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		SharedPrefs.getInstance().put(PrefsScope.SYS, "cons_is_flash",
				true);
	}
}
