/*
 * Opens the shared detail screen in PRODUCT mode with the project type and ui.detailCache.
 * detailCache is filled by ProjectDetailResultTask, so a click before the response arrives passes
 * whatever detailCache holds at that moment.
 */
package com.meldetix.more.ui;

import android.view.View;

import com.meldetix.ui.DetailType;
import com.meldetix.ui.MeldeTixDetailABSUI;

class ProjectDetailProductClickListener implements View.OnClickListener {
    final QDWInverstProjectDetailUI ui;

    ProjectDetailProductClickListener(QDWInverstProjectDetailUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        MeldeTixDetailABSUI.start(ui, DetailType.PRODUCT, ui.projectType,
                ui.detailCache);
    }
}
