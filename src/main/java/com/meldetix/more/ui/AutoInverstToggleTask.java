/*
 * Applies the on/off auto-bid switch to QDWAutoInverstUI. Enabling reports 1 to QDWWealthMGR,
 * shows the content layout, sets the second prompt and turns smart mode on. Disabling resets both
 * settings, reports 0, hides the layout and sets the first prompt.
 */
package com.meldetix.more.ui;

import android.view.View;

import com.meldetix.R;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.AutoBidConfig;

class AutoInverstToggleTask implements java.lang.Runnable {

    final AutoInvestSwitchCallback owner;

    private final boolean enable;

    AutoInverstToggleTask(AutoInvestSwitchCallback owner, boolean enable) {
        this.owner = owner;
        this.enable = enable;
    }

    @Override
    public void run() {
        if (enable) {
            QDWWealthMGR.getInstance().updateAutoInverst(1);
            owner.ui.contentLayout.setVisibility(View.VISIBLE);
            owner.ui.promptText.setText(owner.ui.getString(R.string.open_auto_inverst_prompt_2));
            owner.ui.setSmartMode(true);
        } else {
            // Both fields get separate new AutoBidConfig objects, so nothing from the previous
            // settings survives a switch-off.
            owner.ui.currentSetting = new AutoBidConfig();
            owner.ui.savedSetting = new AutoBidConfig();
            QDWWealthMGR.getInstance().updateAutoInverst(0);
            owner.ui.contentLayout.setVisibility(View.GONE);
            owner.ui.promptText.setText(owner.ui.getString(R.string.open_auto_inverst_prompt_1));
        }
    }
}
