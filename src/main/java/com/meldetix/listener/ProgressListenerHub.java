package com.meldetix.listener;

import com.meldetix.MemoryLruCache;

import java.util.Iterator;
import java.util.Map;

public class ProgressListenerHub {
    private static MemoryLruCache listeners = new MemoryLruCache();

    public static void notifyProgress(int progress, int total) {
        Iterator<Map.Entry<String, Object>> iterator = listeners.snapshot().entrySet().iterator();
        while (iterator.hasNext()) {
            ((ProgressListener) iterator.next().getValue()).onProgress(progress, total);
        }
    }

    public static void unregister(String className) {
        listeners.remove(className);
    }

    public static void register(String className, ProgressListener listener) {
        listeners.put(className, listener);
    }
}
