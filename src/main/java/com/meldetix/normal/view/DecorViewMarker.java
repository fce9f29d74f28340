package com.meldetix.normal.view;

/**
 * Marker interface.
 * 
 */
interface DecorViewMarker {
    // No required methods
}
