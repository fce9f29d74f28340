/*
 * Static registry of EventCallback instances keyed by a caller-chosen class name; notifyEvent
 * calls each registered callback in turn on the calling thread.
 */
package com.meldetix.listener;

import com.meldetix.MemoryLruCache;

import java.util.Iterator;
import java.util.Map;

public class EventListenerHub {
    private static MemoryLruCache listeners = new MemoryLruCache();

    public static void notifyEvent() {
        Iterator<Map.Entry<String, Object>> iterator = listeners.snapshot().entrySet().iterator();
        while (iterator.hasNext()) {
            ((EventCallback) iterator.next().getValue()).onEvent();
        }
    }

    /**
     * The key must be the same string that was passed to register for the listener to be removed.
     */
    public static void unregister(String className) {
        listeners.remove(className);
    }

    public static void register(String className, EventCallback listener) {
        listeners.put(className, listener);
    }
}
