/*
 * Callback that receives the email address once the bind-email form is submitted.
 */
package com.meldetix.bind;

public interface BindEmailListener {

	public void submitEmail(String email);
	
}
