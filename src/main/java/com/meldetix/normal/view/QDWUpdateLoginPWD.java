/*
 * A form for changing the login password, where usernameEdit holds the old password and
 * passwordEdit the new one. Submission checks that both fields are non-empty, compares MD5 digests
 * against the stored master password, then runs a remote request and a local request through one
 * AsyncLoader. The checkbox switches both fields between plain and masked display, and the forget
 * link opens QDWForgetPwdUI. buildView must set the listener before any submit.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.listener.DownloadStateListener;
import com.meldetix.listener.QDWUpdateUIInterface;
import com.meldetix.net.AsyncLoader;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.register.ui.QDWForgetPwdUI;
import com.meldetix.support.Md5Util;

public class QDWUpdateLoginPWD extends QDWUpdateUIInterface implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	private EditText  usernameEdit;
	private EditText passwordEdit;
	private TextView forgetPwdView;
	private TextView submitView;
	private CheckBox agreementBox;
	private LayoutInflater inflater;
	public QDWUpdateLoginPWD(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public QDWUpdateLoginPWD(Context context) {
		super(context);
		init();
	}
	private void init() {
		inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view =  inflater.inflate(R.layout.meldetix_update_login_pwd_view, this);
		usernameEdit = (EditText) view.findViewById(R.id.meldetix_update_login_username);
		passwordEdit = (EditText) view.findViewById(R.id.meldetix_update_login_user_password);
		agreementBox = (CheckBox) view.findViewById(R.id.meldetix_update_loginui_agreement_checkbox);
		forgetPwdView = (TextView) view.findViewById(R.id.meldetix_update_login_user_forget_password);
		submitView = (TextView) view.findViewById(R.id.meldetix_sure_update_login_pwd);
		forgetPwdView.setOnClickListener(this);
		submitView.setOnClickListener(this);
		agreementBox.setOnCheckedChangeListener(this);
	}

	@SuppressWarnings("unchecked")
	private void submitPasswordChange(){
		String oldPasswordStr = usernameEdit.getText().toString().trim();
		String newPasswordStr =  passwordEdit.getText().toString().trim();
		// The stored password is compared as an Md5Util digest string. For example, an
		// old-password entry of "abc " is trimmed to "abc" and passes when the stored value is
		// md5("abc").
		if(!QDWMasterMGR.getInstance().getMasterInfo().getPassword().equals(Md5Util.md5(oldPasswordStr))){
			Toast.makeText(getContext(), getContext().getString(R.string.your_input_old_password_wrong), Toast.LENGTH_SHORT).show();
		}else if(QDWMasterMGR.getInstance().getMasterInfo().getPassword().equals(Md5Util.md5(newPasswordStr))){
			Toast.makeText(getContext(), getContext().getString(R.string.new_password_cannot_same_safe_passwrod), Toast.LENGTH_SHORT).show();
		}else{
			this.listener.onFailure();
			UpdateLoginPwdRequest updateLoginPwdRequest = new UpdateLoginPwdRequest(this, 0, newPasswordStr);
			// Both requests get the plain new password, tagged 0 and 1; they go to AsyncLoader in
			// that order, and the local one is also handed to the chain callback.
			UpdateLoginPwdLocalRequest updateLoginPwdLocalRequest = new UpdateLoginPwdLocalRequest(this, 1, newPasswordStr);
			AsyncLoader loginPwdUpdateloader = new AsyncLoader(new UpdateLoginPwdChainCallback(this, updateLoginPwdLocalRequest),updateLoginPwdRequest,updateLoginPwdLocalRequest);
			if(loginPwdUpdateloader.canExecute()){
				this.listener.onStart();
				loginPwdUpdateloader.execute();
			} 
		}
	}

	@Override
	public View buildView(DownloadStateListener listener) {
		this.listener = listener;
		return this;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.meldetix_update_loginui_agreement_checkbox:
			// HideReturnsTransformationMethod shows characters in clear and
			// PasswordTransformationMethod masks them, so checked means visible.
			usernameEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()); 
			passwordEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()); 
			break;

		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meldetix_update_login_user_forget_password:
			getContext().startActivity(new Intent(getContext(),QDWForgetPwdUI.class));
			break;
		case R.id.meldetix_sure_update_login_pwd:
			// Checked before hashing, so an empty field never reaches the digest comparison.
			if (TextUtils.isEmpty(usernameEdit.getText())||TextUtils.isEmpty(passwordEdit.getText())) {
				Toast.makeText(getContext(),  getContext().getString(R.string.new_pwd_or_old_pwd_not_null), Toast.LENGTH_SHORT).show();
				return;
			}else{
				submitPasswordChange();
			}
			break;
		default:
			break;
		}
	}
}
