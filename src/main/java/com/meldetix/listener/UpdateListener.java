/*
 * Callback that UpdateListenerHub calls with a ProjectInfo and its ProductType.
 */
package com.meldetix.listener;

import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;

public interface UpdateListener {
    void onUpdate(ProjectInfo proj, ProductType pt);
}
