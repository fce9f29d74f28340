/*
 * Background timer for TokenStore. It counts down the store's timeout in one-second sleeps while
 * the store stays active. It then clears the stored code only if that code is still the one this
 * timer was created for.
 */
package com.meldetix.support;

import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class TokenExpiryTask implements Runnable {
    final TokenStore owner;
    // The code this timer was started for: a code resent meanwhile has its own timer.
    private final String token;

    TokenExpiryTask(TokenStore tokenStore) {
        owner = tokenStore;
        token = tokenStore.token;
    }

    @Override
    public void run() {
        int t = owner.timeoutMs;
        while (t > 0 && owner.active) {
            try {
                Thread.sleep(1000);
                // An interrupted sleep skips the decrement, so the wait ends only after full
                // seconds or through cancelExpiry.
                t -= 1000;
            } catch (Exception e) {
            }
        }
        Logger.log(LogLevel.D, "zj", "register----set--1111->   is : " + owner.active
                + "  time : " + t);
        // Checked and cleared in one step, so a code set meanwhile is not cleared.
        synchronized (owner) {
            // The test compares references, so an old timer leaves a code stored later alone, even
            // if its text is equal. After cancelExpiry, active is false and nothing is cleared.
            if (owner.active && owner.token == token) {
                owner.token = null;
            }
        }
    }
}
