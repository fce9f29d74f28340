/*
 * Holds one verification code value for about 60 seconds. setToken stores the value and starts a
 * TokenExpiryTask thread that clears it when the time runs out. cancelExpiry stops that countdown
 * and keeps the value. verifyToken MD5-hashes the candidate and compares the result with the
 * stored string, so setToken must receive the MD5 hex.
 */
package com.meldetix.support;

import android.text.TextUtils;

import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

public class TokenStore {
	final int timeoutMs = 60 * 1000;
	// Read by the expiry thread as well.
	volatile String token;
	volatile boolean active = true;

	public TokenStore() {
	}

	private static TokenStore instance;

	public static TokenStore getInstance() {
		if (instance == null) {
			synchronized (TokenStore.class) {
				if (instance == null) {
					instance = new TokenStore();
				}
			}
		}
		return instance;
	}

	//60秒后失效
	public synchronized boolean setToken(String token) {
		boolean result = false;
		Logger.log(LogLevel.D, "zj", "register----set--->");
		// Null or empty input is refused and leaves the current code and its timer untouched.
		if (TextUtils.isEmpty(token)) {
			result = false;
		} else {
			this.active = true;
			this.token = token;
			TokenExpiryTask task = new TokenExpiryTask(this);
			new Thread(task).start();
			result = true;
		}

		return result;
	}

	public void cancelExpiry() {
		active = false;
	}

	public boolean verifyToken(String token) {
		Logger.log(LogLevel.D, "zj", "register----check--->");
		if (this.token == null) {
			return false;
		}
		String tokenMdStr = Md5Util.md5(token);
		return this.token.equals(tokenMdStr);
	}
}
