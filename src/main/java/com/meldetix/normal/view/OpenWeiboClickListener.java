/*
 * On click, opens a fixed profile page address through QDWBroserUI.start, using the owning
 * QDWContactUS for the context.
 */
package com.meldetix.normal.view;

import android.view.View;

import com.meldetix.more.ui.QDWBroserUI;

/**
 * 打开微博的监听器
 * 
 */
class OpenWeiboClickListener implements View.OnClickListener {
    
    final QDWContactUS owner;

    OpenWeiboClickListener(QDWContactUS qdwContactUS) {
        this.owner = qdwContactUS;
    }

    @Override
    public void onClick(View v) {
        QDWBroserUI.start(owner.getContext(), "http://weibo.com/u/1000000000?topnav=1&wvr=6&topsug=1");
    }

}
