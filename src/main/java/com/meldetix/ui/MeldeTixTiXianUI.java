/*
 * Withdrawal screen, using the same five-page pager as recharge: card list (0), card wheel (1),
 * add-card form (2), password and amount page (3), and success (4). On create it requests the
 * bound card list. Binding a card sends one request with a WithdrawBindBankCallback. Submitting
 * sends a safe-password check and the withdrawal application together in one popup.
 * finishWithResult sets result 100001 only when leaving from page 4.
 */
package com.meldetix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.BankCard;
import com.meldetix.more.ui.QDWNameSureUI;
import com.meldetix.normal.view.QDWViewPagerView;
import com.meldetix.normal.view.MeldeTixAddBankCardWheelView;
import com.meldetix.recharge.view.MeldeTixRechargeFirstAddBankView;
import com.meldetix.recharge.view.MeldeTixRechargeFirstView;
import com.meldetix.recharge.view.MeldeTixTixianSecondView;
import com.meldetix.recharge.view.MeldeTixTixianSucessView;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

/**
 * 提现
 * 
 */
public class MeldeTixTiXianUI extends QDWBaseUI {
	QDWViewPagerView contentViewPager;

	private MeldeTixAddBankCardWheelView bankCardWheelView;
	private MeldeTixTixianSecondView secondView;
	MeldeTixRechargeFirstAddBankView firstAddBankView;// 添加银行卡
	MeldeTixTixianSucessView sucessView;// 成功布局
	MeldeTixRechargeFirstView firstView;

	TextView firstWayView;
	TextView secondWayView;
	TextView thirdWayView;

	BankCard rechargeInfo;// 充值信息

	/**
	 * The order of additions in initViews sets the page indices that onKeyDown and
	 * finishWithResult check.
	 */
	private ItemList pageViews = new ItemList();

	/**
	 * Without a real name this opens the name confirmation screen. Otherwise it opens for a result
	 * with request code 100001.
	 */
	public static void start(Activity activity) {
		String realName = QDWMasterMGR.getInstance().getMasterInfo().getRealName();
		if (TextUtils.isEmpty(realName)) {
			activity.startActivity(new Intent(activity, QDWNameSureUI.class));
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, MeldeTixTiXianUI.class);
			activity.startActivityForResult(intent, 100001);
		}

	}

	/* 绑定银行 */
	void requestWithdraw(BankCard bank, String province, String city, String bankZone) {
		onDataRefresh();
		WithdrawBindBankRequest checkCardRequest = new WithdrawBindBankRequest(MeldeTixTiXianUI.this, 0, bank, province, city, bankZone);
		showPopup(new WithdrawBindBankCallback(this, bank), checkCardRequest);
	}

	/* 提现 */
	void submitWithdraw(String amount, String pwd) {
		onDataRefresh();
		SafePwdVerifyRequest safeCheckRequest = new SafePwdVerifyRequest(this, 0, pwd);
		// The password check has id 0 and the withdrawal has id 1. The callback is given the check
		// request and the amount so it can tell the two replies apart.
		ApplyTiXianRequest tixianRequest = new ApplyTiXianRequest(this, 1, amount);
		showPopup(new SafePwdCheckCallback(MeldeTixTiXianUI.this, amount, safeCheckRequest), safeCheckRequest,
				tixianRequest);
	}

	final void finishWithResult() {
		Logger.log(LogLevel.D, "zj", "finishSucess------->: " + contentViewPager.getCurrentItem());
		if (contentViewPager.getCurrentItem() == 4) {
			setResult(100001);
		} else {
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	private void initData() {
		onDataRefresh();
		// The bound card request uses id 1 even though it is the only request in this popup.
		WithdrawBoundCardRequest cardRequest = new WithdrawBoundCardRequest(this, 1);
		showPopup(new WithdrawBankListCallback(this), cardRequest);
	}

	final void showWithdrawSucess() {
		WithdrawChargeAmountRequest amountRequest = new WithdrawChargeAmountRequest(this, 0);
		showPopup(new ChargeInfoCallback(this), amountRequest);
	}

	@Override
	protected void onLayoutReady() {
		getHeaderViews().titleView.setText(getString(R.string.apply_cash));// 申请提现
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().leftLayout.setOnClickListener(new WithdrawBackClickListener(this));
	}

	@Override
	public void initViews() {
		firstWayView = (TextView) findViewById(R.id.meldetix_recharge_first_way);
		secondWayView = (TextView) findViewById(R.id.meldetix_recharge_second_way);
		thirdWayView = (TextView) findViewById(R.id.meldetix_recharge_third_way);
		
		// The pager uses a withdrawal-specific id, while the three step labels use the same ids as
		// the recharge layout.
		contentViewPager = (QDWViewPagerView) findViewById(R.id.meldetix_tixian_content_viewpager);

		firstWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_green, 0);
		secondWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray, 0);
		// PAGE 1
		firstView = new MeldeTixRechargeFirstView(this).bind(new WithdrawPageListener(this));// 提现
		bankCardWheelView = new MeldeTixAddBankCardWheelView(this).setupView(new CardSelectedListener(this));

		// page 2
		firstAddBankView = new MeldeTixRechargeFirstAddBankView(this).bind(new WithdrawSubmitListener(this));

		// page 3
		secondView = new MeldeTixTixianSecondView(this).inflateAndBind(new SafePwdInputListener(this));

		// page 4
		sucessView = new MeldeTixTixianSucessView(this).inflateAndBind(new WithdrawNavListener(this));
		
		// Five views are added in order, giving indices 0 to 4 for list, wheel, form, password
		// page and success.
		pageViews.add(firstView);
		pageViews.add(bankCardWheelView);
		pageViews.add(firstAddBankView);
		pageViews.add(secondView);
		pageViews.add(sucessView);

		contentViewPager.setAdapter(new TiXianAdapter(this, this, pageViews));
		contentViewPager.setOnPageChangeListener(new WithdrawTabColorListener(this));
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	/* 生命周期管理 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_tixian_ui);

		initData();
	}

	/**
	 * Unlike recharge, on page 3 an open select panel on the add-card form is closed first and the
	 * page is kept. Keys other than back go on to the system.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (contentViewPager.getCurrentItem() > 0) {
				if (contentViewPager.getCurrentItem() == 3) {
					if (firstAddBankView.hideSelectPanel()) {
						return true;
					}
					// With no panel open, page 3 jumps straight back to the card list, skipping
					// the wheel and the form.
					contentViewPager.setCurrentItem(0, false);// 1默认为第一项
				} else if (contentViewPager.getCurrentItem() == 4) {
					finishWithResult();
				} else {
					if (contentViewPager.getCurrentItem() == 2) {
						if (firstAddBankView.hideSelectPanel()) {
							return true;
						}
					}
					// Pages 1 and 2 step back one page, for example from the form (2) to the wheel
					// (1).
					contentViewPager.setCurrentItem(contentViewPager.getCurrentItem() - 1, false);
				}
			} else {
				finishWithResult();
			}
			// Both pages' inputs are cleared on every back press that gets this far, including
			// presses that finish the screen.
			secondView.clearInputs();
			firstAddBankView.clearInputs();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
