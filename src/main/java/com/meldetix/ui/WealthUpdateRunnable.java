/*
 * Applies a wealth reply on the UI thread in a fixed order: parse it into the screen's wealthMM,
 * redraw the views from that field, then pass the same model to the shared wealth manager.
 */
package com.meldetix.ui;

import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.QDWWeathMM;

import org.json.JSONObject;

class WealthUpdateRunnable implements Runnable {

    final WealthInfoCallback parent;
    private final JSONObject json;

    WealthUpdateRunnable(WealthInfoCallback parent, JSONObject json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        parent.wealthUI.wealthMM = QDWWeathMM.jsonToModel(json);
        parent.wealthUI.refreshWealthViews();
        QDWWealthMGR.getInstance().updateWealth(parent.wealthUI.wealthMM);
    }

}
