/*
 * Opens QDWBackMoneyPlanUI for the id of ui.detail, which must be set before the click or getId()
 * throws NullPointerException.
 */
package com.meldetix.more.ui;

import android.view.View;

class ProjectDetailPlanClickListener implements View.OnClickListener {
    final QDWInverstProjectDetailUI ui;

    ProjectDetailPlanClickListener(QDWInverstProjectDetailUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        QDWBackMoneyPlanUI.start(ui, ui.detail.getId());
    }
}
