/*
 * Keeps Handlers in one shared cache keyed by an int class id. Each is stored as a WeakReference,
 * so the cache alone does not keep a Handler alive.
 */
package com.meldetix.handler;

import android.os.Handler;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class HandlerCache {
	private static HandlerCache instance;
	private SparseArray handlers;

	public static HandlerCache getInstance() {
		if (instance == null) {
			synchronized (HandlerCache.class) {
				if (instance == null) {
					instance = new HandlerCache();
				}
			}
		}
		return instance;
	}
	public HandlerCache() {
		if (handlers == null) {
			handlers = new SparseArray<>();
		}
	}
	public void addHandler(int classId, Handler handler) {
		WeakReference<Handler> handlerWeakReference = new WeakReference<>(handler);
		// Adding again with the same id replaces the earlier reference.
		handlers.put(classId, handlerWeakReference);
	}
	private boolean hasHandler(int classId) {
		// True while an entry exists, even if its Handler has already been collected.
		return handlers.get(classId) != null;
	}
	public void removeHandler(int classId) {
		// Unknown ids are ignored.
		if (hasHandler(classId)) {
			handlers.delete(classId);
		}
	}
}
