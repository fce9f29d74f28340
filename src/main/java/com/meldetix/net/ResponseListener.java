/*
 * The callback AsyncLoader invokes after each step; returning false stops the remaining steps.
 */
package com.meldetix.net;

import org.json.JSONObject;

public interface ResponseListener {

    /**
     * Called once per step on the loader thread. resultCode is 0 when the step's text parsed into
     * json, otherwise -1 and json is null. Return false to stop the chain.
     */
    boolean onResponse(int resultCode, Response step, JSONObject json);
}
