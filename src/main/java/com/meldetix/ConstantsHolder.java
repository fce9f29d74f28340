/*
 * An empty final class with no members, which cannot be subclassed.
 */
package com.meldetix;

public final class ConstantsHolder {
}
