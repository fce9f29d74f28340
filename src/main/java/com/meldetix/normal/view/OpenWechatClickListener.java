/*
 * On click, passes a fixed public-account article address to QDWBroserUI.start with the owning
 * QDWContactUS context; its sibling listeners differ only in the address.
 */
package com.meldetix.normal.view;

import android.view.View;

import com.meldetix.more.ui.QDWBroserUI;

/**
 * 打开微信公众号的监听器
 * 
 */
class OpenWechatClickListener implements View.OnClickListener {
    
    final QDWContactUS owner;

    OpenWechatClickListener(QDWContactUS qdwContactUS) {
        this.owner = qdwContactUS;
    }

    @Override
    public void onClick(View v) {
        QDWBroserUI.start(owner.getContext(),
                "http://mp.weixin.qq.com/s?__biz=EXAMPLEBIZ==&mid=100000002&idx=1&sn=00000000000000000000000000000002#rd");
    }

}
