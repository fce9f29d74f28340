/*
 * Computes (t - 1)^5 + 1, mapping 0 to 0 and 1 to 1; at t = 0.5 it already returns 0.96875.
 */
package com.meldetix.normal.view;

import android.view.animation.Interpolator;

/**
 * An interpolator where the rate of change is very high to start out
 * with and then very slow at the end.
 * 
 */
class QuinticEaseOutInterpolator implements Interpolator {
    
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * (t * t * t * t) + 1.0f;
    }
    
}
