/*
 * Empty marker interface; implementing it only tags a type.
 */
package com.meldetix.utils.http;

public interface Payload {
}
