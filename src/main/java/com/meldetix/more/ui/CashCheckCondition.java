/*
 * Gate for the auto-bid screen. isReady passes when the auto-bid box is checked or free cash is at
 * least 1000. Otherwise it calls onDataRefresh, sends a ProjectInfoLoader whose reply goes to
 * ProjectResponseListener, and returns false.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.normal.view.ContentReadyCheck;

/**
 * 判断可用余额是否不低于1000，不足时请求项目信息
 */
class CashCheckCondition implements ContentReadyCheck {

    final QDWAutoInverstUI ui;

    CashCheckCondition(QDWAutoInverstUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean isReady() {
        // The && stops at the checkbox test, so the cash string is parsed only while the box is
        // unchecked; a non-numeric string makes parseDouble throw.
        if (!ui.autoInverstCheckBox.isChecked() && Double.parseDouble(QDWWealthMGR.getInstance().getWealthMM().getFreeBrezzCash()) < 1000) {
            ui.onDataRefresh();
            ProjectInfoLoader loader = new ProjectInfoLoader(this, 0);
            ui.showPopup(new ProjectResponseListener(this), loader);
            return false;
        }
        return true;
    }
}
