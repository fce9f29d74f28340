package com.meldetix.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

	private static ThreadPool threadLoader;
	private static Object object = new Object();
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	private ThreadPool() {
	}

	public static ThreadPool getInstance() {
		if (threadLoader == null) {
			synchronized (object) {
				if (threadLoader == null) {
					threadLoader = new ThreadPool();
				}
			}
		}
		return threadLoader;
	}

	public void execute(Runnable run) {
		executor.submit(run);
	}
}
