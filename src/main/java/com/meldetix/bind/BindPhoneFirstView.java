/*
 * First step of phone binding: a phone-number field, a next button and a not-protected header.
 * BindPhoneFirstClickListener reads phoneInput and listener from this view when next is pressed.
 * All touches on the view are consumed, so it blocks the views beneath it.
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

public class BindPhoneFirstView extends LinearLayout implements View.OnTouchListener{

	/**
	 * Package-visible and read by BindPhoneFirstClickListener. The listener is stored before
	 * initView runs, so it is set before the click handler can be used.
	 */
	EditText phoneInput;
	private Button nextButton;
	private QDWProtecteView protectView;
	BindPhoneListener listener;
	
	public BindPhoneFirstView(Context context, BindPhoneListener listener) {
		super(context);
		
		this.listener = listener;
		this.initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_more_bind_phone_first_view, this);
		
		protectView = (QDWProtecteView) view.findViewById(R.id.meldetix_more_bind_phone_title_ex_one);
		phoneInput = (EditText) view.findViewById(R.id.meldetix_more_bind_phone_etnumber);
		nextButton = (Button) view.findViewById(R.id.meldetix_more_bind_phone_btn);
		
		nextButton.setOnClickListener(new BindPhoneFirstClickListener(this));
		
		// Same header settings as the other bind views, with the not-bound phone icon and the
		// not-protected text.
		protectView.configure(R.drawable.meldetix_not_bind_phone,
				R.drawable.meldetix_not_protect_phone,
				getContext().getString(R.string.not_protected),
				getContext().getString(R.string.use_a_agreement_and_protected_your_safe),
				3, 
				18,
				0
				);
		
		// Every touch is consumed, so taps on empty parts of this step never fall through to what
		// is below.
		this.setOnTouchListener(this);
	}
	
	/**
	 * Lets a caller read or clear the typed number.
	 */
	public EditText getPhoneInput() {
		return phoneInput;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// consume all touches so they don't reach the views underneath
		return true;
	}
	
}
