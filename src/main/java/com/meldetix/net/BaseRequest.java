/*
 * Base type for chain steps whose getUrl performs a server call.
 */
package com.meldetix.net;

/**
 * A network step: getUrl calls the server and returns its reply text.
 */
public abstract class BaseRequest extends Response {

    public BaseRequest(int tag) {
        super(tag);
    }
}
