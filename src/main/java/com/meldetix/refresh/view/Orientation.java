/*
 * Scroll direction passed to loading layouts, either VERTICAL or HORIZONTAL.
 */
package com.meldetix.refresh.view;

/**
 * Simple Enum to be used to represent Orientation.
 */
public enum Orientation {
    VERTICAL,
    HORIZONTAL;
}
