package com.meldetix;

import android.support.v4.b.c;

import java.util.Map;
import java.util.Set;

/**
 * 内存缓存类，使用LRU策略
 * 
 */

public class MemoryLruCache extends c {

    public MemoryLruCache() {
        // Capacity argument is 1024 * 1024 = 1,048,576.
        super(1024 * 1024);
    }

    public void removeAllEntries() {
        for (Map.Entry map : (Set<Map.Entry>) a().entrySet()) {
            b(map.getKey());
        }
    }

    public boolean containsKey2(Object map) {
        // Returns false for a null or empty a() before asking it.
        if (a() == null || a().size() <= 0) {
            return false;
        }
        return a().containsKey(map);
    }
};
