/*
 * Callback interface with one no-argument onFinish method.
 */
package com.meldetix.refresh.view;

public interface OnFinishListener {

	public void onFinish();
}
