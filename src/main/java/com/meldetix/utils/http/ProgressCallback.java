/*
 * Reports download percent and supplies a length when the response has none.
 */
package com.meldetix.utils.http;

public interface ProgressCallback {
	public void onProgress(int progress);

	public long getContentLength();

}
