/*
 * Success screen shown after an email is bound. It inflates its layout into itself and routes the
 * confirm button to the supplied listener.
 */
package com.meldetix.bind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meldetix.R;

public class BindEmailSuccessView extends LinearLayout {

	private Button confirmButton;
	/**
	 * Package-visible so that BindEmailSuccessClickListener can reach the callback through this
	 * view.
	 */
	BindEmailListener listener;
	
	public BindEmailSuccessView(Context context, BindEmailListener listener) {
		super(context);
		this.listener = listener;
		
		this.initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_bind_emial_sucess_view, this);
		
		confirmButton = (Button) view.findViewById(R.id.meldetix_more_bind_emial_sucess_btn);
		// The click handler keeps a reference to this view and reads listener at click time, not
		// when the handler is created.
		confirmButton.setOnClickListener(new BindEmailSuccessClickListener(this));
	}
	
}
