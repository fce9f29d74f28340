/*
 * Shows the security center: a list of account rows, each opening its own screen through a click
 * listener, plus an exit row that logs out. initViews looks up the rows and gives them titles and
 * listeners once. showUserState, called from every onResume, rewrites their status text from the
 * shared user and wealth managers, so a change made on another screen shows on return.
 */
package com.meldetix.more.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.normal.view.QDWUseNormalView;

/**
 * 安全中心
 *
 */
public class QDWSafeCenterUI extends QDWBaseUI {
	
	// 控件
	private EditText inputField;
	private QDWUseNormalView userNameItem;
	private QDWUseNormalView accountItem;
	private QDWUseNormalView levelItem;
	private QDWUseNormalView realNameItem;
	private QDWUseNormalView phoneItem;
	private QDWUseNormalView emailItem;
	private QDWUseNormalView contactItem;
	private QDWUseNormalView loginPwdItem;
	private QDWUseNormalView safePwdItem;
	private QDWUseNormalView handPwdItem;
	private TextView exitText;
	
	private void showUserState(){
		userNameItem.getIconView().setText(QDWMasterMGR.getInstance().getMasterInfo().getUserName());
		// Each status depends only on whether the stored value is empty. An empty real name shows
		// not_sure_name and an empty phone or email shows not_bind; otherwise the already texts
		// are shown.
		realNameItem.getIconView().setText(TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getRealName()) ? getString(R.string.not_sure_name) : getString(R.string.already_sure));
		phoneItem.getIconView().setText(TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getPhone()) ? getString(R.string.not_bind) : getString(R.string.already_bind));
		emailItem.getIconView().setText(TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getEmial()) ? getString(R.string.not_bind) : getString(R.string.already_bind));
		exitText.setText(getString(R.string.exit));
		
		// 等级
		if(Double.valueOf(QDWWealthMGR.getInstance().getWealthMM().getFreeBrezzCash()) > 1000){
			levelItem.getIconView().setText(getString(R.string.vip_user));
		}else{
			levelItem.getIconView().setText(getString(R.string.register_vip));
		}
		
	}
	
	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.safe_center));
	}

	@Override
	public void initViews() {
		userNameItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_my_user_name);
		accountItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_my_account_number);
		levelItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_my_level);
		realNameItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_my_real_name);
		phoneItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_my_phone);
		emailItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_my_email);
		contactItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_my_emerjincy_contact);
		loginPwdItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_my_login_pwd);
		safePwdItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_my_safe_pwd);
		handPwdItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_hand_pwd);
		// The exit row reuses the shared item layout. Its centre text is made visible and coloured
		// here, and its label is set in showUserState.
		View exitLayout = findViewById(R.id.meldetix_more_ui_normal_item_include_exit);
		exitLayout.setBackgroundResource(R.drawable.meldetix_login_sure_selector);
		exitText = (TextView) exitLayout.findViewById(R.id.meldetix_more_ui_normal_item_center);
		exitText.setTextColor(Color.parseColor("#e25263"));
		exitText.setVisibility(View.VISIBLE);
		
		// Rows get titles and click targets once, with empty values. showUserState fills in the
		// current status text afterwards. The user name row is given no click listener.
		userNameItem.setItem(0,getString(R.string.user_name), View.GONE, View.GONE, "",null);
		
		accountItem.setItem(0,getString(R.string.my_account), View.GONE, View.GONE, "",new SafeCenterAccountClickListener(this));
		
		levelItem.setItem(0,getString(R.string.my_level), View.GONE, View.GONE, "",new ExperienceClickListener(this));
		
		realNameItem.setItem(0,getString(R.string.name_sure), View.GONE, View.GONE, "",new OpenNameSureClickListener(this));
		
		phoneItem.setItem(0,getString(R.string.bind_phone), View.GONE, View.GONE, "",new OpenBindPhoneClickListener(this));
		
		emailItem.setItem(0,getString(R.string.bind_emial), View.GONE, View.GONE, "",new OpenBindEmailClickListener(this));
		
		contactItem.setItem(0,getString(R.string.emerjincy_contact), View.GONE, View.GONE, "",new OpenEmergencyContactClickListener(this));
		
		loginPwdItem.setItem(0,getString(R.string.update_login_pwd), View.GONE, View.GONE, "",new OpenUpdateLoginPwdClickListener(this));
		
		safePwdItem.setItem(0,getString(R.string.update_safe_pwd), View.GONE, View.GONE, "",new OpenUpdateSafePwdClickListener(this));
		
		handPwdItem.setItem(0,getString(R.string.update_shouwshi_pwd), View.GONE, View.GONE, "",new OpenUpdateHandPwdClickListener(this));
		
		// The whole exit row takes the logout click, not just its text.
		exitLayout.setOnClickListener(new LogoutClickListener(this));
	}

	@Override
	protected EditText getInputField() {
		// inputField is never assigned in this class, so this returns null.
		return inputField;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_safe_center_ui);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume rather than once in onCreate, so statuses changed in the
		// sub-screens are current.
		showUserState();
	}

}
