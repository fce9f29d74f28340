package com.meldetix.normal.view;

/**
 * View 渲染数据是否完成
 * 
 */
public interface ContentReadyCheck {
    // 由用户自己处理
    public boolean isReady();
}
