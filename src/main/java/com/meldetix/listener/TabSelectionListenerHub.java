/*
 * A static, process-wide registry of TabSelectionListeners keyed by a class-name string;
 * notifyTabSelected calls every registered listener with the same tab and count.
 */
package com.meldetix.listener;

import com.meldetix.MemoryLruCache;

import java.util.Iterator;
import java.util.Map;

public class TabSelectionListenerHub {
    private static MemoryLruCache listeners = new MemoryLruCache();

    public static void notifyTabSelected(int tab, int count) {
        // Walks snapshot() rather than the cache itself. The cast to TabSelectionListener holds
        // because register is the only writer.
        Iterator<Map.Entry<String, Object>> iterator = listeners.snapshot().entrySet().iterator();
        while (iterator.hasNext()) {
            ((TabSelectionListener) iterator.next().getValue()).onTabSelected(tab, count);
        }
    }

    public static void unregister(String className) {
        listeners.remove(className);
    }

    public static void register(String className, TabSelectionListener listener) {
        listeners.put(className, listener);
    }
}
