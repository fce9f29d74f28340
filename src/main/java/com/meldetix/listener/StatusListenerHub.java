/*
 * Static registry of StatusListener instances keyed by a caller-chosen class name; notifyStatus
 * passes the same status and ProductType to each registered listener in turn, on the calling
 * thread.
 */
package com.meldetix.listener;

import com.meldetix.MemoryLruCache;
import com.meldetix.model.ProductType;

import java.util.Iterator;
import java.util.Map;

public class StatusListenerHub {
    private static MemoryLruCache listeners = new MemoryLruCache();

    public static void notifyStatus(int status, ProductType pt) {
        Iterator<Map.Entry<String, Object>> iterator = listeners.snapshot().entrySet().iterator();
        while (iterator.hasNext()) {
            ((StatusListener) iterator.next().getValue()).onStatus(status, pt);
        }
    }

    public static void unregister(String className) {
        listeners.remove(className);
    }

    /**
     * Only StatusListener values can be added here, which is what makes the cast in notifyStatus
     * hold.
     */
    public static void register(String className, StatusListener listener) {
        listeners.put(className, listener);
    }
}
