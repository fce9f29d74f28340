/*
 * Sets, resets or checks the gesture password on one QDWPasswordFinalView. launch returns early
 * while the AppUtil flag is enabled and sets that flag itself; onDestroy clears it, so only one
 * such screen is started at a time through launch. The intent int chooses the mode in initViews.
 * In reset mode the stored password is blanked while the screen is open. It is put back on destroy
 * if newPassword is still empty. The back key is consumed, so pressing back does not close this
 * screen.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.password.view.QDWPasswordFinalView;
import com.meldetix.support.AppUtil;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

//设置手势密码
public class QDWSetPasswordUI extends QDWBaseUI{
	/**手势验证页面*/
	QDWPasswordFinalView passwordView ;
	String newPassword ;
	private PasswordMode passwordMode ;
	private String savedPassword ;
	
	public static void launch(Context ctx,PasswordMode type) {
		if(AppUtil.getInstance().isEnabled())return;
		AppUtil.getInstance().enable();
		Intent itn = new Intent(ctx, QDWSetPasswordUI.class);
		itn.putExtra("cons_is_reset_shoushi_pwd", type.getValue());
		ctx.startActivity(itn);
	}


	@Override
	public void initViews() {
		this.passwordView = (QDWPasswordFinalView)this.findViewById(R.id.meldetix_register_sucess_shoushi_pwd);
		// A missing extra reads as 0, which is SET, and 1 is RESET. Any other value is CHECK,
		// which falls back to RESET when no gesture password is stored.
		int isReset = this.getIntent().getIntExtra("cons_is_reset_shoushi_pwd", 0);
		if (isReset == 0) {
			this.passwordMode = PasswordMode.SET;
		} else if (isReset == 1) {
			this.passwordMode = PasswordMode.RESET;
			// The old password is kept here so onDestroy can restore it if the reset ends without
			// a new one.
			savedPassword = QDWMasterMGR.getInstance().getMasterInfo().getShoushiPwd();
			QDWMasterMGR.getInstance().getMasterInfo().setShoushiPwd("");
		} else {
			this.passwordMode = PasswordMode.CHECK;
			String initPwd = QDWMasterMGR.getInstance().getMasterInfo().getShoushiPwd();
			if (!TextUtils.isEmpty(initPwd)) {
				this.passwordView.showUnlockMode();
			} else {
				this.passwordMode = PasswordMode.RESET;
			}
		}
		this.passwordView.showWithListener(new SetPasswordCallback(this));
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Logger.log(LogLevel.D,"zj","setPasswordSecondSucess---oncreate> "+ !TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getShoushiPwd()));
		this.setContentView(R.layout.meldetix_set_password_ui);
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// The restore only runs in RESET mode. SET and CHECK leave the stored password as the
		// password view left it.
		if (this.passwordMode == PasswordMode.RESET) {
			if (TextUtils.isEmpty(this.newPassword)) {
				QDWMasterMGR.getInstance().getMasterInfo().setShoushiPwd(savedPassword);
			}
		}
		
		AppUtil.getInstance().disable();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ){
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
}
