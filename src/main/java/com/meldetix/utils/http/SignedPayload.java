/*
 * Empty marker extending Payload, adding no methods of its own.
 */
package com.meldetix.utils.http;

public interface SignedPayload extends Payload {
}
