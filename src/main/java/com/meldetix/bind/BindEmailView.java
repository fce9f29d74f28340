/*
 * Form for binding an email address: an email field, a login-password field, a confirm button and
 * a "not protected" header. The fields and the listener are package-visible, so
 * BindEmailClickListener can read them when the button is pressed. The view also consumes every
 * touch that reaches it.
 */
package com.meldetix.bind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldetix.R;
import com.meldetix.normal.view.QDWProtecteView;

public class BindEmailView extends LinearLayout implements View.OnTouchListener{

	/**
	 * Read directly by BindEmailClickListener, so renaming these or making them private breaks the
	 * click handler.
	 */
	EditText emailInput, passwordInput;
	private Button confirmButton;
	private QDWProtecteView protectView;
	BindEmailListener listener;
	
	public BindEmailView(Context context, BindEmailListener listener) {
		super(context);
		this.listener = listener;
		
		this.initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_bind_emial_bind_view, this);
		
		emailInput = (EditText) view.findViewById(R.id.meldetix_more_bind_emial_etemial);
		passwordInput = (EditText) view.findViewById(R.id.meldetix_more_bind_emial_etpwd);
		confirmButton = (Button) view.findViewById(R.id.meldetix_more_bind_emial_second_btn);
		protectView = (QDWProtecteView) view.findViewById(R.id.meldetix_bind_emial_title_ex_layout);
		
		confirmButton.setOnClickListener(new BindEmailClickListener(this));
		
		// The header uses the not-protected drawables and text. AlreadyBoundEmailView sets up the
		// same header with the protected ones.
		protectView.configure(R.drawable.meldetix_not_protect_email,
				R.drawable.meldetix_not_protect_phone,
				getContext().getString(R.string.not_protected),
				getContext().getString(R.string.use_a_agreement_and_protected_your_safe),
				3, 
				18, 
				0);
		
		// Returning true from onTouch stops taps on empty parts of this form from reaching the
		// views below it.
		this.setOnTouchListener(this);
	}
	
	/**
	 * Lets a caller reach the email field, for example to read or clear it.
	 */
	public EditText getEmailInput() {
		return this.emailInput;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// consume all touches so they don't reach the views underneath
		return true;
	}
}
