/*
 * Shape options whose suffix extends the memory-cache key; ROUND makes ShowBitmapTask round the
 * bitmap before showing it.
 */
package com.meldetix.utils.image;

public enum ImageShape {
    NORMAL("_normal"),
    ROUND("_round");

    private String suffix;

    ImageShape(String value) {
        suffix = value;
    }

    public String getValue() {
        return suffix;
    }
}
