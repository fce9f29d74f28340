/*
 * A form for an emergency contact's name and phone. When buildView runs, it stores the
 * download-state listener and starts an async load of the contact. The submit button sends the
 * trimmed fields in a save task. Both requests go through AsyncLoader with a callback built around
 * this view and report progress through the listener, so buildView must run before any submit.
 * Empty fields are rejected with a toast before any request is made.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.listener.DownloadStateListener;
import com.meldetix.listener.QDWUpdateUIInterface;
import com.meldetix.net.AsyncLoader;

public class QDWEmerjencyContact extends QDWUpdateUIInterface implements View.OnClickListener{
	QDWProtecteView protecteView;
	EditText nameEdit;
	EditText phoneEdit;
	TextView submitView;
	private LayoutInflater inflater;
	public QDWEmerjencyContact(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public QDWEmerjencyContact(Context context) {
		super(context);
		init();
	}

	private void init(){
		inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_emerjincy_contact_view, this);
		protecteView = (QDWProtecteView) view.findViewById(R.id.meldetix_emergency_title_ex_layout);
		nameEdit = (EditText) view.findViewById(R.id.meldetix_emerjency_name_edit);
		phoneEdit = (EditText) view.findViewById(R.id.meldetix_emerjency_phone_edit);
		submitView = (TextView) view.findViewById(R.id.meldetix_emerjency_submit);

		// The header starts in the not-protected state. The agreement span covers characters 3 to
		// 17 of the agreement string, and 0 is View.VISIBLE for the divider.
		protecteView.configure(R.drawable.meldetix_not_bind_emergency_person, R.drawable.meldetix_not_protect_phone, getContext().getString(R.string.not_protected), getContext().getString(R.string.use_a_agreement_and_protected_your_safe), 3,18,0);
		submitView.setOnClickListener(this);
	}
	
	/**
	 * Runs only from onClick, after both fields proved non-empty. listener.onFailure is signalled
	 * first; onStart and execute follow only when canExecute returns true, otherwise nothing is
	 * sent and onStart is never called.
	 */
	private void submit(){
		this.listener.onFailure();
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		EmergencyContactSaveTask emergencyContactSaveTask = new EmergencyContactSaveTask(this, 0, name, phone);
		AsyncLoader EmergencyContactSaveloader = new AsyncLoader(new EmergencyContactChainCallback(this),emergencyContactSaveTask);
		if(EmergencyContactSaveloader.canExecute()){
			this.listener.onStart();
			EmergencyContactSaveloader.execute();
		}
	}
	
	private void loadContact(){
		this.listener.onFailure();
		EmergencyContactLoader emergencyContactLoader = new EmergencyContactLoader(this, 0);
		AsyncLoader EmergencyContactloader = new AsyncLoader(new EmergencyContactCallback(this),emergencyContactLoader);
		if(EmergencyContactloader.canExecute()){
			this.listener.onStart();
			EmergencyContactloader.execute();
		}
	}
	@Override
	public View buildView(DownloadStateListener listener) {
		this.listener = listener;
		loadContact();
		return this;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meldetix_emerjency_submit:
			// TextUtils.isEmpty checks the raw text, so a name of "   " passes here and is trimmed
			// to "" in submit.
			if(TextUtils.isEmpty(nameEdit.getText())||TextUtils.isEmpty(phoneEdit.getText())){
				Toast.makeText(getContext(), getContext().getString(R.string.please_input_emerjency_name_and_phone), Toast.LENGTH_SHORT).show();
			}else{
				submit();
			}
			break;

		default:
			break;
		}

	}
}
