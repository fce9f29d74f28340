/*
 * Shows the phone number bound to the logged-in account, under a protected-state header. The
 * constructor only inflates the layout. refresh fills in the number and the header from
 * QDWMasterMGR. The view consumes every touch that reaches it.
 */
package com.meldetix.bind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.normal.view.QDWProtecteView;

public class BoundPhoneView extends LinearLayout implements View.OnTouchListener{

	private TextView phoneView;
	private QDWProtecteView protectView;
	
	public BoundPhoneView(Context context) {
		super(context);
		
		this.initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.meldetix_more_bind_phone_already_view, this);
		
		phoneView = (TextView) v.findViewById(R.id.meldetix_more_bind_phone_alreay_number);
		protectView = (QDWProtecteView) v.findViewById(R.id.meldetix_more_bind_phone_title_ex);
		
		// Consuming all touches keeps taps on this view from reaching the views beneath it.
		this.setOnTouchListener(this);
	}
	
	public BoundPhoneView refresh(){
		
		// With no master info, both the number and the header are left untouched.
		if(null != QDWMasterMGR.getInstance().getMasterInfo()){
			phoneView.setText(QDWMasterMGR.getInstance().getMasterInfo().getPhone());
			
			protectView.configure(R.drawable.meldetix_already_bind_phone,
					R.drawable.meldetix_already_protect_phone,
					getContext().getString(R.string.protecteing),
					getContext().getString(R.string.use_a_agreement_and_protected_your_safe),
					3, 
					18, 
					0);
		}		
		
		// Returning this lets a caller refresh and pass the view on in one expression.
		return this;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// consume all touches so they don't reach the views underneath
		return true;
	}
}
