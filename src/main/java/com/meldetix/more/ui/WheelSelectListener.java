/*
 * Change handler for one wheel that serves two option lists. incomeScopeShowing decides whether
 * the new index goes to the income-scope adapter and options or to the project-time ones. The
 * matching Range's display text is then passed, with false, to showIncomeScope or showProjectTime.
 */
package com.meldetix.more.ui;

import com.meldetix.model.Range;
import com.meldetix.wheelview.OnWheelChangedListener;
import com.meldetix.wheelview.WheelView;

/**
 * 轮盘条目选择监听
 */
class WheelSelectListener implements OnWheelChangedListener {

    final QDWAutoInverstUI ui;

    WheelSelectListener(QDWAutoInverstUI ui) {
        this.ui = ui;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (ui.incomeScopeShowing) {
            ui.incomeScopeAdapter.setSelectedIndex(newValue);
            ui.showIncomeScope(false, ((Range) ui.incomeScopeOptions.get(newValue)).getShowText());
        } else {
            ui.projectTimeAdapter.setSelectedIndex(newValue);
            ui.showProjectTime(false, ((Range) ui.projectTimeOptions.get(newValue)).getShowText());
        }
    }
}
