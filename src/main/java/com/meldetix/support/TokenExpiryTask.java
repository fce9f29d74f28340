package com.meldetix.support;

import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class TokenExpiryTask implements Runnable {
    final TokenStore owner;

    TokenExpiryTask(TokenStore tokenStore) {
        owner = tokenStore;
    }

    @Override
    public void run() {
        int t = 60 * 1000;
        while (t > 0 && owner.active) {
            try {
                Thread.sleep(1000);
                t -= 1000;
            } catch (Exception e) {
            }
        }
        Logger.log(LogLevel.D, "zj", "register----set--1111->   is : " + owner.active
                + "  time : " + t);
        if (owner.active) {
            owner.token = null;
        }
    }
}
