/*
 * Shows bottomZhaiquanText while the box is checked and hides it with GONE otherwise, so it takes
 * no layout space when unchecked.
 */
package com.meldetix.more.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 根据勾选状态显示或隐藏债权相关视图
 */
class VisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {

    final QDWAutoInverstUI ui;

    VisibilityCheckListener(QDWAutoInverstUI ui) {
        this.ui = ui;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ui.bottomZhaiquanText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
