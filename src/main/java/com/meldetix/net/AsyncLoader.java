/*
 * Steps run one after another on a single pool thread, so each step's parseResult sees the JSON
 * that the step before it produced. The volatile started, running and cancelled flags are written
 * from the caller's thread and read on the loader thread. Every step that is attempted gives
 * exactly one listener call, unless cancel lands first.
 */
package com.meldetix.net;

import com.meldetix.concurrent.BackgroundExecutor;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

/**
 * Runs its steps in order on BackgroundExecutor. Each step gets the previous step's JSON through
 * parseResult, then the listener gets the step's own result. The chain stops when a step fails
 * (resultCode != 0), when the listener returns false, or after cancel().
 */
public class AsyncLoader implements Runnable {

    private final ResponseListener listener;

    private final Response[] steps;

    private volatile boolean started;

    private volatile boolean running;

    private volatile boolean cancelled;

    public AsyncLoader(ResponseListener listener, Response... steps) {
        this.listener = listener;
        this.steps = steps;
    }

    /**
     * Returns false once execute has run or after cancel, so an instance runs at most once when
     * callers check this first.
     */
    public boolean canExecute() {
        if (listener == null || steps == null || steps.length == 0 || started || cancelled) {
            return false;
        }
        for (Response step : steps) {
            if (step == null) {
                return false;
            }
        }
        return true;
    }

    public void execute() {
        started = true;
        // Set before submitting, so isRunning is already true while the task waits in the pool
        // queue.
        running = true;
        BackgroundExecutor.getInstance().execute(this);
    }

    public boolean isRunning() {
        return running;
    }

    /** No further step runs and the listener is not called again. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        try {
            JSONObject previous = null;
            for (Response step : steps) {
                if (cancelled) {
                    return;
                }
                JSONObject json = null;
                try {
                    // parseResult and getUrl share one try, so an exception in either, or text
                    // that is not a JSON object, leaves json null.
                    step.parseResult(previous);
                    String text = step.getUrl();
                    if (text != null) {
                        json = new JSONObject(text);
                    }
                } catch (Exception e) {
                    Logger.log(LogLevel.E, "AsyncLoader", "step " + step.tag + " failed: " + e);
                }
                // Example: with three steps, if step 2 returns null the listener gets (-1, step 2,
                // null), the chain stops and step 3 never runs.
                int resultCode = json != null ? 0 : -1;
                // cancelled is checked again here, so a cancel that arrives during getUrl also
                // suppresses this step's listener call.
                if (cancelled || listener.onResponse(resultCode, step, json) == false || resultCode != 0) {
                    return;
                }
                previous = json;
            }
        } finally {
            // Cleared however the run ends, including early returns and exceptions thrown by the
            // listener.
            running = false;
        }
    }
}
