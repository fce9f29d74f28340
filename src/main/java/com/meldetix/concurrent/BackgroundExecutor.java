package com.meldetix.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

	private static BackgroundExecutor threadLoader;
	private static Object object = new Object();
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	private BackgroundExecutor() {
	}

	public static BackgroundExecutor getInstance() {
		if (threadLoader == null) {
			synchronized (object) {
				if (threadLoader == null) {
					threadLoader = new BackgroundExecutor();
				}
			}
		}
		return threadLoader;
	}

	public void execute(Runnable run) {
		executor.submit(run);
	}
}
