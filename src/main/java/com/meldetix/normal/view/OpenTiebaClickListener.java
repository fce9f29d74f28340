/*
 * On click, hands a fixed forum page address and the owning QDWContactUS context to
 * QDWBroserUI.start; the clicked view is not used.
 */
package com.meldetix.normal.view;

import android.view.View;

import com.meldetix.more.ui.QDWBroserUI;

/**
 * 打开贴吧的监听器
 * 
 */
class OpenTiebaClickListener implements View.OnClickListener {
    
    final QDWContactUS owner;

    OpenTiebaClickListener(QDWContactUS qdwContactUS) {
        this.owner = qdwContactUS;
    }

    @Override
    public void onClick(View v) {
        QDWBroserUI.start(owner.getContext(), "http://tieba.baidu.com/f?kw=example&fr=wwwt");
    }

}
