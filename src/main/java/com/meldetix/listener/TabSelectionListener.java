/*
 * A callback that receives a selected tab index and a count.
 */
package com.meldetix.listener;

public interface TabSelectionListener {
    void onTabSelected(int tab, int count);
}
