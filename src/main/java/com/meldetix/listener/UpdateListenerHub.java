/*
 * Static registry of UpdateListener instances keyed by a caller-chosen class name; notifyUpdate
 * hands the same ProjectInfo and ProductType to every registered listener in turn, on the calling
 * thread.
 */
package com.meldetix.listener;

import com.meldetix.MemoryLruCache;
import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;

import java.util.Iterator;
import java.util.Map;

public class UpdateListenerHub {
    private static MemoryLruCache listeners = new MemoryLruCache();

    public static void notifyUpdate(ProjectInfo proj, ProductType pt) {
        Iterator<Map.Entry<String, Object>> iterator = listeners.snapshot().entrySet().iterator();
        while (iterator.hasNext()) {
            ((UpdateListener) iterator.next().getValue()).onUpdate(proj, pt);
        }
    }

    public static void unregister(String className) {
        listeners.remove(className);
    }

    /**
     * Only UpdateListener values can be added here, which is what makes the cast in notifyUpdate
     * hold.
     */
    public static void register(String className, UpdateListener listener) {
        listeners.put(className, listener);
    }
}
