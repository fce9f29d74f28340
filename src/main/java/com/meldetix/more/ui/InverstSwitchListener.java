/*
 * Forwards every checked-state change to QDWAutoInverstUI.saveSetting, passing the new state
 * unchanged, whether on or off.
 */
package com.meldetix.more.ui;

import android.widget.CompoundButton;

/**
 * 开关状态变化时交给界面处理
 */
class InverstSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final QDWAutoInverstUI ui;

    InverstSwitchListener(QDWAutoInverstUI ui) {
        this.ui = ui;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ui.saveSetting(isChecked);
    }
}
