/*
 * Hosts one QDWUpdateUIInterface view, chosen by a layout id the caller passes: login password,
 * safe password, gesture password or emergency contact. onCreate calls createPwdView to make that
 * view before setContentView, because initViews adds the view's built content to the container.
 * onLayoutReady then sets the matching title from the view's class. A non-positive or missing type
 * finishes the screen.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.listener.QDWUpdateUIInterface;
import com.meldetix.normal.view.QDWEmerjencyContact;
import com.meldetix.normal.view.QDWUpdateHandPWD;
import com.meldetix.normal.view.QDWUpdateLoginPWD;
import com.meldetix.normal.view.QDWUpdateSafePWD;

//修改密码的界面
public class QDWUpdatePWDUI extends QDWBaseUI{
	
	private LinearLayout container;
	private QDWUpdateUIInterface pwdView ;
	private int pwdType ;
	
	/**
	 * pwdType is meant to be one of the layout resource ids checked in createPwdView. Any other
	 * positive value opens the emergency contact view.
	 */
	public static void launch(Context ctx,int pwdType){
		Intent intent = new Intent(ctx,QDWUpdatePWDUI.class);
		intent.putExtra("cons_update_password_type",pwdType);
		ctx.startActivity(intent);
	}
	
	//按传入的布局类型创建对应的修改视图
	private void createPwdView(){
		this.pwdType = this.getIntent().getIntExtra("cons_update_password_type", -1);
		// The -1 default for a missing extra, and any zero or negative value, end the screen here.
		if(this.pwdType<=0){
			this.finish();
		}else{
			if(this.pwdType== R.layout.meldetix_update_login_pwd_view){
				this.pwdView = new QDWUpdateLoginPWD(this);
			}else if(this.pwdType== R.layout.meldetix_update_safe_pwd_view){
				this.pwdView = new QDWUpdateSafePWD(this);
			}else if(this.pwdType== R.layout.meldetix_update_hand_pwd_view){
				this.pwdView = new QDWUpdateHandPWD(this);
			}else{
				this.pwdView = new QDWEmerjencyContact(this);
			}
		}
	}
	@Override
	protected void onLayoutReady() {
		this.getHeaderViews().rightLayout.setVisibility(View.GONE);
		// The title follows the view type chosen in createPwdView, and the emergency contact
		// view is the fallback in both places.
		if(this.pwdView instanceof QDWUpdateLoginPWD){
			this.getHeaderViews().titleView.setText(this.getString(R.string.update_login_pwd));
		}else if(this.pwdView instanceof QDWUpdateSafePWD){
			this.getHeaderViews().titleView.setText(this.getString(R.string.update_safe_pwd));
		}else if(this.pwdView instanceof QDWUpdateHandPWD){
			this.getHeaderViews().titleView.setText(this.getString(R.string.update_shouwshi_pwd));
		}else{
			this.getHeaderViews().titleView.setText(this.getString(R.string.emerjincy_contact));
			
		}
	}

	@Override
	public void initViews() {
		
		this.container = (LinearLayout)this.findViewById(R.id.meldetix_update_ui_contaner);
		// buildView gets an UpdatePwdCallback bound to this screen, and the view it returns is
		// added to the container.
		this.container.addView(this.pwdView.buildView(new UpdatePwdCallback(this)));
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		this.createPwdView();
		
		this.setContentView(R.layout.meldetix_update_pwd_ui);
	}
}
