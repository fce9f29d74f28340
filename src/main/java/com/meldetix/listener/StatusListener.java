/*
 * Callback that StatusListenerHub calls with a status code and its ProductType.
 */
package com.meldetix.listener;

import com.meldetix.model.ProductType;

public interface StatusListener {
    void onStatus(int status, ProductType pt);
}
