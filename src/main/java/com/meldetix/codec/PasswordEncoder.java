/*
 * Turns a pattern string into Base64 text, which is a reversible encoding rather than a hash.
 */
package com.meldetix.codec;

import android.util.Base64;

/**
 * Encodes a gesture pattern (its dot indices) before it is hashed. Setting (SetPasswordCallback)
 * and checking (PatternView) both go through here, so the two always agree.
 */
public class PasswordEncoder {

    public static String encode(String pattern) {
        // getBytes() uses the platform default charset, and NO_WRAP keeps the output on one line
        // with no trailing newline.
        return Base64.encodeToString(pattern.getBytes(), Base64.NO_WRAP);
    }
}
