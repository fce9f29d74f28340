/*
 * On click, passes a fixed video page address and the owning QDWAboutUS context to
 * QDWBroserUI.start; the clicked view itself is not used.
 */
package com.meldetix.normal.view;

import android.view.View;

import com.meldetix.more.ui.QDWBroserUI;

/**
 * 转到关于视频
 * 
 */
class AboutVideoClickListener implements View.OnClickListener {
    
    final QDWAboutUS owner;

    AboutVideoClickListener(QDWAboutUS instructionUI) {
        this.owner = instructionUI;
    }

    @Override
    public void onClick(View v) {
        QDWBroserUI.start(owner.getContext(), "http://v.youku.com/v_show/id_EXAMPLEVIDEO.html");
    }

}
