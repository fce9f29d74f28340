/*
 * Shows the email address already bound to the logged-in account, under a header drawn by
 * QDWProtecteView. The constructor only inflates the layout. Callers must call refresh to fill in
 * the address and set up the header.
 */
package com.meldetix.bind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.normal.view.QDWProtecteView;

public class AlreadyBoundEmailView extends LinearLayout {

	private TextView emailView;
	private QDWProtecteView protectView;
	
	public AlreadyBoundEmailView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's views straight into this
		// LinearLayout.
		View view = inflater.inflate(R.layout.meldetix_bind_emial_already_view, this);
		
		emailView = (TextView) view.findViewById(R.id.meldetix_more_bind_emial_already_show);
		protectView = (QDWProtecteView) view.findViewById(R.id.meldetix_bind_emial_already_title_ex_layout);
	}
	
	public AlreadyBoundEmailView refresh(){
		// With no master info, the email text is left as it is, but the header below is still set
		// up.
		if(null != QDWMasterMGR.getInstance().getMasterInfo()) {
			emailView.setText(QDWMasterMGR.getInstance().getMasterInfo().getEmial());
		}
		
		protectView.configure(R.drawable.meldetix_already_protect_email,
							R.drawable.meldetix_already_protect_phone,
							getContext().getString(R.string.protecteing),
							getContext().getString(R.string.use_a_agreement_and_protected_your_safe),
							3, 
							18, 
							0);
		
		// Returning this lets a caller refresh the view and pass it on in one expression.
		return this;
	}
}
