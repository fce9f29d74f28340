package com.meldetix;

import android.support.v4.util.LruCache;

/**
 * 内存缓存类，使用LRU策略
 * 
 */

public class MemoryLruCache extends LruCache<String, Object> {

    public MemoryLruCache() {
        // Capacity argument is 1024 * 1024 = 1,048,576.
        super(1024 * 1024);
    }

    public void removeAllEntries() {
        for (String key : snapshot().keySet()) {
            remove(key);
        }
    }

    public boolean containsKey(Object key) {
        // Returns false for a null or empty snapshot() before asking it.
        if (snapshot() == null || snapshot().size() <= 0) {
            return false;
        }
        return snapshot().containsKey(key);
    }
};
