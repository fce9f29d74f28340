/*
 * A process-wide lazy singleton that runs Runnables on a fixed pool of five threads; any further
 * tasks wait in the pool's queue.
 */
package com.meldetix.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

	private static BackgroundExecutor instance;
	private static Object lock = new Object();
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	private BackgroundExecutor() {
	}

	public static BackgroundExecutor getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new BackgroundExecutor();
				}
			}
		}
		return instance;
	}

	public void execute(Runnable run) {
		// The Future returned by submit is dropped, so an exception thrown by a task is held in it
		// and never rethrown or logged.
		executor.submit(run);
	}
}
