/*
 * The account tab screen: it shows the user's name, a masked phone number, balance figures and
 * auto-invest state from a shared QDWWeathMM, plus a list of items that each open another screen.
 * onCreate fills the views from the cached model, requests fresh data, and registers the activity,
 * keyed by its toString(), with TabSelectionListenerHub and QDWWealthMGR. onDestroy removes both
 * registrations under the same key. New data arrives through onWealthChanged, which swaps the
 * model and redraws. onEvent and one specific activity result code trigger a fresh request. When
 * the first selection of tab 2 arrives, a banner slides down, but only if free cash exceeds 1000
 * and auto-invest is off.
 */
package com.meldetix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.listener.TabSelectionListener;
import com.meldetix.listener.TabSelectionListenerHub;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.manager.WealthChangeListener;
import com.meldetix.model.QDWWeathMM;
import com.meldetix.more.ui.QDWAccountMoneyUI;
import com.meldetix.more.ui.QDWAutoInverstUI;
import com.meldetix.more.ui.QDWDealRecordUI;
import com.meldetix.more.ui.QDWIncomeRecordUI;
import com.meldetix.more.ui.QDWInverstProjectUI;
import com.meldetix.more.ui.QDWSafeCenterUI;
import com.meldetix.more.ui.QDWTiYanJinUI;
import com.meldetix.normal.view.QDWUseNormalView;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

public class MeldeTixMyWealthUI extends QDWBaseUI implements View.OnClickListener,
		TabSelectionListener, WealthChangeListener {

	private TextView autoInvestText;
	private TextView accountIconView;
	private TextView accountPhoneView;
	private TextView totalNumberView;
	private TextView canUseNumberView;
	private TextView incomeNumberView;

	private QDWUseNormalView accountMoneyItem;
	private QDWUseNormalView tiyanMoneyItem;
	private QDWUseNormalView inverstProjectItem;
	private QDWUseNormalView inverstHistoryItem;
	private QDWUseNormalView incomeHistoryItem;

	private QDWUseNormalView autoInverstItem;
	private QDWUseNormalView zhaiquanItem;
	private QDWUseNormalView safeCenterItem;
	private QDWUseNormalView contactUsItem;
	private QDWUseNormalView aboutUsItem;

	private TextView accountMoneyIcon;
	private TextView inverstProjectIcon;
	private TextView tiyanMoneyIcon;
	private TextView incomeHistoryIcon;
	private TextView dealRecordIcon;
	private TextView autoInverstIcon;

	private TranslateAnimation slideInAnim;
	TranslateAnimation slideOutAnim;
	TextView animalView;

	/**
	 * Taken from the manager when the activity is constructed and replaced on each
	 * onWealthChanged; refreshWealthViews and playSlideAnimation read it.
	 */
	QDWWeathMM wealthMM = QDWWealthMGR.getInstance().getWealthMM();

	/**
	 * Nothing changes when no master info exists. The phone view is only set for numbers of at
	 * least 11 characters.
	 */
	private void showAccount() {
		if (QDWMasterMGR.getInstance().getMasterInfo() != null) {

			accountIconView.setText(QDWMasterMGR.getInstance().getMasterInfo()
					.getUserName());
			if (!TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo()
					.getPhone())
					&& QDWMasterMGR.getInstance().getMasterInfo().getPhone()
							.length() >= 11) {
				// Keeps characters 0 to 2 and 7 to 10 and hides the middle four, so "abcdefghijk"
				// becomes "abc****hijk". Characters after the eleventh are dropped.
				String start = QDWMasterMGR.getInstance().getMasterInfo()
						.getPhone().substring(0, 3);
				String end = QDWMasterMGR.getInstance().getMasterInfo()
						.getPhone().substring(7, 11);
				accountPhoneView.setText(start + "****" + end);
			}
		}
	}

	/**
	 * Only sends the request; the views change when the callback updates the model and
	 * onWealthChanged runs.
	 */
	private void requestWealthData() {
		onDataRefresh();
		WealthInfoRequest request =
		new WealthInfoRequest(this, 0);

		WealthInfoCallback callback =
		new WealthInfoCallback(this);

		showPopup(callback, request);
	}

	@Override
	protected void onLayoutReady() {
		// This screen has no back button in its header; the right-hand area opens recharge
		// instead.
		getHeaderViews().leftLayout.setVisibility(View.GONE);
		getHeaderViews().rightText.setText(this.getString(R.string.recharge));
		getHeaderViews().rightButton.setVisibility(View.GONE);
		getHeaderViews().rightLayout
				.setOnClickListener(new WealthRechargeClickListener(this));
		getHeaderViews().titleView.setText(this.getString(R.string.my_wealth));
	}

	@Override
	public void onEvent() {
		// Redraws the account header from the master info before asking for new balance data.
		showAccount();
		requestWealthData();
	}

	@Override
	public void initViews() {

		animalView = (TextView) findViewById(R.id.meldetix_my_wealth_ui_animal_view);

		incomeNumberView = (TextView) findViewById(R.id.meldetix_my_wealth_income_number);
		accountIconView = (TextView) findViewById(R.id.meldetix_my_wealth_account_icon);
		accountPhoneView = (TextView) findViewById(R.id.meldetix_my_wealth_account_phone);
		totalNumberView = (TextView) findViewById(R.id.meldetix_my_wealth_total_number);
		canUseNumberView = (TextView) findViewById(R.id.meldetix_my_wealth_canuse_number);
		zhaiquanItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_zhaiquanzhuanrang);
		accountMoneyItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_account_money);
		tiyanMoneyItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_tiyan_money);
		inverstProjectItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_inverst_project);
		inverstHistoryItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_inverst_history);
		incomeHistoryItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_income_history);
		autoInverstItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_auto_inverst);
		safeCenterItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_safe_center);
		contactUsItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_contact_us);
		aboutUsItem = (QDWUseNormalView) findViewById(R.id.meldetix_my_wealth_about_us);

		// These four items are set up entirely through setItem and get their own click listeners,
		// so onClick never sees them.
		zhaiquanItem.setItem(R.drawable.my_wealth_zhaiquan_zhuanrang,
				getString(R.string.zhaiquan_zhuanrang), View.GONE, View.GONE,
				null, new ZhaiQuanClickListener(this));
		safeCenterItem.setItem(R.drawable.my_wealth_safe_center,
				getString(R.string.safe_center), View.GONE, View.GONE, null,
				new SafeCenterClickListener(this));
		contactUsItem.setItem(R.drawable.my_wealth_contact_us,
				getString(R.string.contact_us), View.GONE, View.GONE, null,
				new ContactUsClickListener(this));
		aboutUsItem.setItem(R.drawable.my_wealth_about_us,
				getString(R.string.about_us), View.GONE, View.GONE, null,
				new AboutUsClickListener(this));

		TextView text;

		// MY meney item
		text = (TextView) accountMoneyItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		text.setText(getString(R.string.account_money));
		text.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.my_wealth_account_money, 0, 0, 0);

		accountMoneyIcon = (TextView) accountMoneyItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_icon);

		// tiyan meney item
		text = (TextView) tiyanMoneyItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		text.setText(getString(R.string.tiyan_money));
		text.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.my_wealth_tiyanjin, 0, 0, 0);

		tiyanMoneyIcon = (TextView) tiyanMoneyItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_icon);

		// my inverst
		text = (TextView) inverstProjectItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		text.setText(getString(R.string.inverst_project));
		text.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.my_wealth_inverst_project, 0, 0, 0);

		inverstProjectIcon = (TextView) inverstProjectItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_icon);

		// deal record
		text = (TextView) inverstHistoryItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		text.setText(getString(R.string.deal_record));
		text.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.my_wealth_jiaoyi_record, 0, 0, 0);

		dealRecordIcon = (TextView) inverstHistoryItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
		// Cleared here, and refreshWealthViews never sets it, so the deal-record row shows only
		// its right-hand arrow.
		dealRecordIcon.setText("");

		// income record
		text = (TextView) incomeHistoryItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		text.setText(getString(R.string.income_record));
		text.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.my_wealth_income_record, 0, 0, 0);

		incomeHistoryIcon = (TextView) incomeHistoryItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_icon);

		// auto inverst
		autoInvestText = (TextView) autoInverstItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		// No left drawable is set here, because refreshWealthViews picks one based on the
		// auto-invest state.
		autoInvestText.setText(getString(R.string.auto_inverst));

		autoInverstIcon = (TextView) autoInverstItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_icon);

		accountMoneyIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.meldetix_check_normal, 0);
		inverstProjectIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.meldetix_check_normal, 0);
		incomeHistoryIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.meldetix_check_normal, 0);
		tiyanMoneyIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.meldetix_check_normal, 0);
		dealRecordIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.meldetix_check_normal, 0);
		autoInverstIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.meldetix_check_normal, 0);

		// Only the account-money row shows this extra child view.
		accountMoneyItem
				.findViewById(R.id.meldetix_my_wealth_normal_item_renmingbi)
				.setVisibility(View.VISIBLE);

		accountMoneyItem.setOnClickListener(this);
		tiyanMoneyItem.setOnClickListener(this);
		incomeHistoryItem.setOnClickListener(this);
		inverstProjectItem.setOnClickListener(this);
		inverstHistoryItem.setOnClickListener(this);
		autoInverstItem.setOnClickListener(this);
	}
	@Override
	protected EditText getInputField() {
		// There is no text input on this screen, so the base class gets null.
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log(LogLevel.D, "zj", "wealth------->: " + resultCode);

		// Only result code 100001 triggers a reload; every result still goes to super afterwards.
		if (resultCode == 100001)
			requestWealthData();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		// The six ids here match exactly the items that were given this activity as their click
		// listener in initViews.
		switch (v.getId()) {
		case R.id.meldetix_my_wealth_account_money:
			// The View argument is never read, so null is enough here.
			startAccountMoneyUI(null);
			break;
		case R.id.meldetix_my_wealth_auto_inverst:
			QDWAutoInverstUI.start(MeldeTixMyWealthUI.this);
			break;
		case R.id.meldetix_my_wealth_inverst_project:
			startActivity(new Intent(MeldeTixMyWealthUI.this,
					QDWInverstProjectUI.class));
			break;
		case R.id.meldetix_my_wealth_tiyan_money:
			QDWTiYanJinUI.launch(MeldeTixMyWealthUI.this);
			break;
		case R.id.meldetix_my_wealth_inverst_history:
			startActivity(new Intent(MeldeTixMyWealthUI.this,
					QDWDealRecordUI.class));
			break;
		case R.id.meldetix_my_wealth_income_history:
			QDWIncomeRecordUI.start(MeldeTixMyWealthUI.this);
			break;
		}
	}

	final void refreshWealthViews() {
		// Every getter must return non-null text, and getFreeBrezzCash must parse as a number for
		// the VIP check below.
		incomeNumberView.setText(wealthMM.getCanUseMoney());
		totalNumberView.setText(wealthMM.getTotalIncome());
		canUseNumberView.setText(wealthMM.getFreeBrezzCash());
		accountMoneyIcon.setText(wealthMM.getAccountMoney());
		inverstProjectIcon.setText(wealthMM.getInverstProject());
		tiyanMoneyIcon.setText(wealthMM.getTiyanMoney());
		// A zero auto-invest value shows not_open and the plain icon; any other value shows
		// already_open and the "already" icon.
		autoInverstIcon
				.setText(wealthMM.getAutoInverst() == 0 ? getString(R.string.not_open)
						: getString(R.string.already_open));
		autoInvestText
				.setCompoundDrawablesWithIntrinsicBounds(
						wealthMM.getAutoInverst() == 0 ? R.drawable.my_wealth_auto_inverst
								: R.drawable.my_wealth_auto_inverst_already, 0,
						0, 0);
		// Strictly greater than 1000: "1000" keeps the normal icons and "1000.01" switches to the
		// VIP pair.
		if (Double.valueOf(wealthMM.getFreeBrezzCash()) > 1000) {
			accountIconView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.meldetix_my_wealth_icon_vip, 0,
					R.drawable.meldetix_my_wealth_vip, 0);
		} else {
			accountIconView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.meldetix_my_wealth_icon, 0,
					R.drawable.meldetix_my_wealth_user_normal, 0);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_my_wealth_ui);

		showAccount();
		// Draws the cached model right away, so figures appear before the request below returns.
		refreshWealthViews();
		requestWealthData();
		// The toString() key must be the same string later passed to the unregister calls in
		// onDestroy, or the listeners stay registered.
		TabSelectionListenerHub.register(this.toString(), this);
		QDWWealthMGR.getInstance().addWealthChangeListener(this.toString(),
				this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TabSelectionListenerHub.unregister(this.toString());
		QDWWealthMGR.getInstance().delWealthChangeListener(this.toString());
	}

	@Override
	public void onTabSelected(int tab, int count) {

		Logger.log(LogLevel.D, "zj", "showAnimalText------------>: " + tab
				+ "   number is " + count);

		// Only the first selection of tab 2 starts the slide animation.
		if (tab == 2 && count == 1) {

			// Selecting tab 2 again, with a count above 1, does not replay it.
			playSlideAnimation();
		}
	}

	private void playSlideAnimation() {
		// The banner appears only when free cash is over 1000 and auto-invest is off, the same
		// threshold refreshWealthViews uses for the VIP icons.
		if (Double.valueOf(wealthMM.getFreeBrezzCash()) > 1000
				&& wealthMM.getAutoInverst() == 0) {
			animalView.setVisibility(View.VISIBLE);
			// Both animations are built once, on first use, and reused. This one moves the view up
			// by its own height over 400 ms and stays there because of fillAfter.
			if (slideOutAnim == null) {
				slideOutAnim = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f
						, Animation.RELATIVE_TO_SELF, 0.0f
						, Animation.RELATIVE_TO_SELF, 0.0f
						, Animation.RELATIVE_TO_SELF, -1.0f);
				slideOutAnim.setDuration(400);
				slideOutAnim.setFillAfter(true);
				slideOutAnim.setAnimationListener(new HideAfterAnimation(this));
			}
			if (slideInAnim == null) {
				// Slides in from one view-height above down to the view's normal position over 400
				// ms; it carries the delayed-start listener.
				slideInAnim = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f
						, Animation.RELATIVE_TO_SELF, 0.0f
						, Animation.RELATIVE_TO_SELF, -1.0f
						, Animation.RELATIVE_TO_SELF, 0.0f);
				slideInAnim.setDuration(400);
				slideInAnim.setFillAfter(true);
				slideInAnim.setAnimationListener(new DelayedAnimationStarter(this));
			}
			// Clearing first makes any animation still attached stop, so the slide-in always
			// starts from its first frame.
			animalView.clearAnimation();
			animalView.startAnimation(slideInAnim);
		}
	}

	@Override
	public void onWealthChanged(QDWWeathMM wealthMM) {
		// Replaces the reference instead of copying fields, so later reads see the manager's
		// newest object.
		this.wealthMM = wealthMM;
		refreshWealthViews();
	}

	public void startAccountMoneyUI(View view) {
		startActivity(new Intent(MeldeTixMyWealthUI.this,
				QDWAccountMoneyUI.class));
	}

	/**
	 * Like startAccountMoneyUI, it takes a View it never reads.
	 */
	public void startSafeCenterUI(View view) {
		this.startActivity(new Intent(MeldeTixMyWealthUI.this,
				QDWSafeCenterUI.class));
	}
}
