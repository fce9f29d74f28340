/*
 * Shows the account's usable balance and withdrawable amount, refreshes them from the server, and
 * opens the recharge, withdrawal and bank-change flows. It starts from the wealth model cached in
 * QDWWealthMGR, then on creation sends the wealth and bank-list requests through showPopup with
 * callbacks bound to this screen. It registers with QDWWealthMGR under its toString key so
 * onWealthChanged swaps in the new model and redraws the amounts, and it removes that registration
 * in onDestroy. Result codes 100001 and 100002 from launched screens trigger a fresh wealth or
 * bank-list request.
 */
package com.meldetix.more.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.manager.WealthChangeListener;
import com.meldetix.model.QDWWeathMM;
import com.meldetix.normal.view.QDWBankView;
import com.meldetix.normal.view.QDWProtecteView;
import com.meldetix.ui.MeldeTixRechargeUI;
import com.meldetix.ui.MeldeTixTiXianUI;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

/**
 * 账户金额
 * 
 */
public class QDWAccountMoneyUI extends QDWBaseUI implements View.OnClickListener, WealthChangeListener {
	private LinearLayout bankDataLayout;
	private LinearLayout reloadLayout;
	private QDWProtecteView protectView;
	TextView pleaseWaitText;
	private TextView canUseMoneyText;
	private TextView canGetCashText;
	private TextView rechargeText;
	private TextView tixianText;
	private TextView changeBankText;
	private TextView clickReloadText;
	
	
	QDWBankView bankView;
	ItemList provinceList;
	ItemList bankCards;
	/**
	 * Read once when the object is built, before onCreate; later values arrive only through
	 * onWealthChanged.
	 */
	QDWWeathMM wealthMM = QDWWealthMGR.getInstance().getWealthMM();

	/**
	 * true shows the bank data and hides the reload row, false does the reverse, so exactly one of
	 * the two is visible.
	 */
	void showBankData(boolean isReloaded) {
		bankDataLayout.setVisibility(isReloaded ? View.VISIBLE : View.GONE);//判断重新加载失败时的显示
		reloadLayout.setVisibility(!isReloaded ? View.VISIBLE : View.GONE);//重新加载数据
	}
	
	void showMessageDialog(String message) {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle(getString(R.string.prompt));
		build.setMessage(message);
		build.setPositiveButton(getString(R.string.think_about),
				new DialogDismissListener(this));
		build.create().show();
	}
	/**
	 * Only true configures the view; false leaves it as it was rather than clearing it.
	 */
	void showProtectView(boolean isShow){
		if (isShow) {
			protectView.configure(R.drawable.meldetix_already_protectd_account, R.drawable.meldetix_already_protect_phone, getString(R.string.already_open),
					getString(R.string.use_a_agreement_and_protected_your_safe), 3, 18, 0);
		}
	}

	/**
	 * Prefixes each amount with its label string; the withdrawable line adds a colon between label
	 * and amount.
	 */
	private void showMoney() {
		canUseMoneyText.setText( new StringBuilder(getString(R.string.current_can_use_money)).append(wealthMM.getCanUseMoney()).toString());
		canGetCashText.setText(new StringBuilder(getString(R.string.can_get_cash)).append(":").append(wealthMM.getFreeCash()).toString());
	}

	/**
	 * Each reload helper calls onDataRefresh first, then builds a request with 0 as its second
	 * argument and shows it with a callback holding this screen.
	 */
	private void reloadAccount() {
		onDataRefresh();
		BankListRequest request = new BankListRequest(this, 0);
		showPopup(new BankListCallback(this), request);
	}

	private void reloadWealth() {
		onDataRefresh();
		AccountMoneyRequest request = new AccountMoneyRequest(this, 0);
		showPopup(new AccountMoneyCallback(this), request);
	}
	private void reloadBank(){
		onDataRefresh();
		BankChangeRequest request = new BankChangeRequest(this, 0);
		showPopup(new BankChangeCallback(this), request);
	}

	@Override
	public void onWealthChanged(QDWWeathMM wealth) {
		wealthMM = wealth;
		showMoney();
	}

	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightText.setText(getString(R.string.help));
		getHeaderViews().rightButton.setVisibility(View.GONE);
		// The whole right header area, not only its text, takes the help click listener, while the
		// button inside it is hidden.
		getHeaderViews().rightLayout.setOnClickListener(new BinChargeHelpListener(this));
		getHeaderViews().titleView.setText(getString(R.string.account_money));
	}

	@Override
	public void initViews() {
		bankDataLayout = (LinearLayout) findViewById(R.id.meldetix_account_ui_bank_data);
		reloadLayout = (LinearLayout) findViewById(R.id.meldetix_account_ui_reload);
		protectView = (QDWProtecteView) findViewById(R.id.meldetix_account_title_ex_layout);
		pleaseWaitText = (TextView) findViewById(R.id.meldetix_account_ui_please_wait);
		canUseMoneyText = (TextView) findViewById(R.id.meldetix_account_ui_current_can_use_money);
		canGetCashText = (TextView) findViewById(R.id.meldetix_account_ui_current_can_get_cash);
		rechargeText = (TextView) findViewById(R.id.meldetix_account_ui_current_recharge);
		tixianText = (TextView) findViewById(R.id.meldetix_account_ui_tixian);
		changeBankText = (TextView) findViewById(R.id.meldetix_account_ui_change_bank);
		clickReloadText = (TextView) findViewById(R.id.meldetix_account_ui_click_reload);
		bankView = (QDWBankView) findViewById(R.id.meldetix_account_ui_already_bank);
		rechargeText.setOnClickListener(this);
		tixianText.setOnClickListener(this);
		changeBankText.setOnClickListener(this);
		clickReloadText.setOnClickListener(this);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log(LogLevel.D, "zj", "account------->: " + resultCode);
		// The two codes are checked independently, and super still runs after either reload
		// starts.
		if (resultCode == 100001) {
			reloadWealth();
		}
		
		if (resultCode == 100002) {
			reloadAccount();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meldetix_account_ui_current_recharge:
			MeldeTixRechargeUI.start(this);
			break;
		case R.id.meldetix_account_ui_tixian:
			MeldeTixTiXianUI.start(this);
			break;
		case R.id.meldetix_account_ui_change_bank:
			reloadBank();
			break;
		// The reload row's text retries only the wealth request, not the bank list.
		case R.id.meldetix_account_ui_click_reload:
			reloadWealth();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_account_money_ui);
		// Draws the cached amounts at once so the labels are filled while the requests run.
		showMoney();
		reloadWealth();
		reloadAccount();
		// The toString key is specific to this instance, and the same key removes the listener in
		// onDestroy.
		QDWWealthMGR.getInstance().addWealthChangeListener(toString(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		QDWWealthMGR.getInstance().delWealthChangeListener(toString());
	}

}
