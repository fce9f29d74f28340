/*
 * In-memory bitmap cache keyed by string that evicts by hit count once the summed bitmap bytes
 * reach a megabyte limit. get bumps an entry's hit count. put trims before inserting, so the newly
 * added bitmap is not counted until the next put.
 */
package com.meldetix.utils.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BitmapCache extends HashMap {
	private int maxSize;

	public BitmapCache(int size) {
		// The argument is in megabytes: 5 gives 5 * 1024 * 1024 = 5,242,880 bytes.
		maxSize = 1024 * 1024 * size;
	}

	/**
	 * While the total bitmap size reaches the limit, removes the entry with
	 * the fewest hits.
	 */
	private void trimToSize() {
		int currentMapSize = 0;
		for (Iterator i = entrySet().iterator(); i.hasNext();) {
			Map.Entry m = (Map.Entry) i.next();
			Bitmap bitmap = ((CacheEntry) m.getValue()).bitmap;
			if (bitmap != null) {
				int rowBytes = bitmap.getRowBytes();
				// Byte size is row bytes times height; for example, a 100x100 ARGB_8888 bitmap is
				// 400 * 100 = 40,000 bytes.
				currentMapSize = currentMapSize + rowBytes * bitmap.getHeight();
			}
		}
		Logger.log(LogLevel.E, "dev", "bitmap size:   " + currentMapSize
				+ "   max: " + maxSize);
		if (currentMapSize >= maxSize) {
			int minquoteCount = Integer.MAX_VALUE;
			String removeKey = null;
			for (Iterator i2 = this.entrySet().iterator(); i2.hasNext();) {
				Map.Entry m2 = (Map.Entry) i2.next();
				int itemquotecount = ((CacheEntry) m2.getValue()).hits;
				if (itemquotecount < minquoteCount) {
					minquoteCount = ((CacheEntry) m2.getValue()).hits;
					removeKey = (String) m2.getKey();
				}
			}
			if (!TextUtils.isEmpty(removeKey)) {
				CacheEntry entry = (CacheEntry) remove(removeKey);
				if (entry != null) {
					// Clears the evicted entry's bitmap reference without recycling the bitmap.
					entry.bitmap = null;
				}

			}
			// Recomputes the total after each eviction and repeats until it is below the limit;
			// ties on hits evict the first entry met in iteration order.
			trimToSize();
		} else {
			return;
		}
	}

	/*
	 * Returns true only if the key exists and its value is not null.
	 */
	@Override
	public boolean containsKey(Object key) {
		synchronized (this) {
			return super.containsKey(key) && super.get(key) != null;
		}
	}

	/*
	 * Returns the cached entry and increases its hit count.
	 */
	@Override
	public CacheEntry get(Object key) {
		synchronized (this) {
			CacheEntry v = null;
			if ((v = (CacheEntry) super.get(key)) != null) {
				v.hits++;
				return v;
			} else {
				return null;
			}
		}
	}

	public CacheEntry put(String key, CacheEntry value) {
		trimToSize();
		return (CacheEntry) super.put(key, value);
	}

	@Override
	public Object put(Object key, Object value) {
		return put((String) key, (CacheEntry) value);
	}
}
