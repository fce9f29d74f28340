/*
 * Opens a fixed article address through QDWBroserUI.start when the view it is attached to is
 * clicked, using the owning QDWAboutUS for the context.
 */
package com.meldetix.normal.view;

import android.view.View;

import com.meldetix.more.ui.QDWBroserUI;

/**
 * 转到关于文章
 * 
 */
class AboutArticleClickListener implements View.OnClickListener {
    
    final QDWAboutUS owner;

    AboutArticleClickListener(QDWAboutUS instructionUI) {
        this.owner = instructionUI;
    }

    @Override
    public void onClick(View v) {
        QDWBroserUI.start(owner.getContext(),
                "http://mp.weixin.qq.com/s?__biz=EXAMPLEBIZ==&mid=100000001&idx=1&sn=00000000000000000000000000000001#rd");
    }

}
