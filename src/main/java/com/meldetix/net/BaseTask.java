/*
 * Adds only a protected result field that subclasses use to carry state from parseResult to
 * getUrl.
 */
package com.meldetix.net;

/**
 * A local step: parseResult keeps what it needs from the previous step's JSON in result, getUrl
 * works on it and returns {"result":"0"} or {"result":"-1"}.
 */
public abstract class BaseTask extends Response {

    protected Object result;

    public BaseTask(int tag) {
        super(tag);
    }
}
