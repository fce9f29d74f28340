/*
 * Builds a JSON object with a fixed client code of 1 and the app's version name, renderable
 * URL-encoded.
 */
package com.meldetix.utils.http;

import com.meldetix.QDWAPP;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ClientInfoJson extends JSONObject {
	public ClientInfoJson() {
		// If the version lookup fails, the exception is swallowed and only the keys already put
		// remain.
		try {
			put("client", 1);
			put("version", QDWAPP.getAppContext().getPackageManager()
					.getPackageInfo(QDWAPP.getAppContext().getPackageName(), 0).versionName);
		} catch (Exception e) {
		}
	}

	public String toUrlEncoded() throws UnsupportedEncodingException {
		return URLEncoder.encode(toString(), "UTF-8");
	}
}
