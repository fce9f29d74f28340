/*
 * Callbacks PatternView fires on finger lift, one per outcome.
 */
package com.meldetix.password.view;

public interface PatternListener {

    void onFirstDraw(String pattern);

    void onPatternConfirmed(String pattern);

    void onPatternMismatch();

    void onPatternVerified();

    void onPatternWrong();
}
