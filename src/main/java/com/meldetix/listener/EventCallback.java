/*
 * Parameterless callback that EventListenerHub invokes on every registered listener.
 */
package com.meldetix.listener;

public interface EventCallback {
    void onEvent();
}
