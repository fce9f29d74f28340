/*
 * Click handler for the experience bar built by AppUtil.showExperienceBar. It opens the product
 * detail screen when the bar offers investing, and the recharge screen otherwise.
 */
package com.meldetix.support;

import android.view.View;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.ProductType;
import com.meldetix.ui.MeldeTixDetailUI;
import com.meldetix.ui.MeldeTixRechargeUI;

class ExperienceClickListener implements View.OnClickListener {
    final AppUtil owner;
    private final String buttonText;
    private final QDWBaseUI ui;
    private final String pid;

    ExperienceClickListener(AppUtil appUtil, String buttonText, QDWBaseUI ui, String pid) {
        owner = appUtil;
        this.buttonText = buttonText;
        this.ui = ui;
        this.pid = pid;
    }

    @Override
    public void onClick(View v) {
        // The choice depends on the button text matching the invest string resource. pid may be
        // null when the caller found no project.
        if (buttonText.equals(ui.getString(R.string.go_to_inverst))) {
            MeldeTixDetailUI.start(ui, pid, ProductType.LICAIBAO);

        } else {
            MeldeTixRechargeUI.start(ui);
        }
    }
}
