/*
 * Base of every AsyncLoader step. It carries an Integer tag, the abstract getUrl that does the
 * step's work, and parseResult, an optional hook that receives the previous step's JSON and does
 * nothing by default.
 */
package com.meldetix.net;

import org.json.JSONObject;

/**
 * One step of an AsyncLoader chain. getUrl does the step's work on the loader thread and returns
 * JSON text, or null when it failed.
 */
public abstract class Response {

    /** Step id; listeners compare it with equals. */
    public final Integer tag;

    protected Response(int tag) {
        this.tag = tag;
    }

    public abstract String getUrl();

    /**
     * Called right before getUrl with the previous step's JSON (null for the first step).
     */
    public void parseResult(JSONObject previous) {
    }
}
