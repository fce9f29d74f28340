/*
 * Opens the shared detail screen in RISK mode with the project type and the cached ProjectInfo.
 * That value stays unchanged until ProjectDetailResultTask sets it.
 */
package com.meldetix.more.ui;

import android.view.View;

import com.meldetix.ui.DetailType;
import com.meldetix.ui.MeldeTixDetailABSUI;

class ProjectDetailRiskClickListener implements View.OnClickListener {
    final QDWInverstProjectDetailUI ui;

    ProjectDetailRiskClickListener(QDWInverstProjectDetailUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        MeldeTixDetailABSUI.start(ui, DetailType.RISK, ui.projectType,
                ui.detailCache);
    }
}
