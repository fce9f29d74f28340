/*
 * Recharge screen: a pager of five pages in fixed order, namely the card list (0), the card wheel
 * (1), the add-card form (2), amount entry (3) and success (4). On create, one popup sends three
 * requests: merchant key, recharge count and bound card. Paying builds a signed order and hands it
 * to MobileSecurePayer with slideHandler. The outcome comes back as message -1 in onSlideMessage.
 * That handler checks the signature and, on SUCCESS, shows page 4 and requests the charged amount.
 * Back handling and finishWithResult both decide by the current page index.
 */
package com.meldetix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import com.meldetix.recharge.view.MeldeTixRechargeSecondView;
import com.meldetix.recharge.view.MeldeTixRechargeThirdView;
import com.meldetix.support.AppUtil;
import com.meldetix.support.PayOrderBuilder;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.MobileSecurePayer;
import com.yintong.pay.utils.ResultChecker;

import org.json.JSONObject;

/**
 * 账户充值
 * 
 */
public class MeldeTixRechargeUI extends QDWBaseUI {
	/**
	 * These three step labels sit above the pager. initViews starts the first step with a green
	 * arrow and the second with a gray one.
	 */
	TextView firstWayView;
	TextView secondWayView;
	TextView thirdWayView;
	QDWViewPagerView contentViewPager;
	MeldeTixRechargeFirstView firstView;
	MeldeTixRechargeFirstAddBankView firstAddBankView;// 添加银行卡
	private MeldeTixRechargeSecondView secondView;
	MeldeTixRechargeThirdView thirdView; // 成功
	private MeldeTixAddBankCardWheelView bankCardWheelView;// 选择银行卡view

	/**
	 * partnerId and signKey are both put into every pay order, and signKey also checks the
	 * signature of the payment reply.
	 */
	String partnerId;// 商户号
	String signKey;// 秘钥
	int chargeCount;
	/**
	 * Kept from payWithYintong so that the later, asynchronous success message can show the amount
	 * that was paid.
	 */
	private String payMoney;
	/**
	 * Passed to thirdView.showSuccess together with payMoney when a payment succeeds.
	 */
	BankCard rechargeInfo;// 充值信息

	/**
	 * The order in which views are added here sets the page indices 0 to 4 that onKeyDown,
	 * finishWithResult and onSlideMessage check.
	 */
	private ItemList pageViews = new ItemList();

	/**
	 * A user without a real name is sent to the name confirmation screen. Otherwise this screen
	 * opens for a result with request code 100001.
	 */
	public static void start(Activity activity) {
		String realName = QDWMasterMGR.getInstance().getMasterInfo().getRealName();
		if (TextUtils.isEmpty(realName)) {
			activity.startActivity(new Intent(activity, QDWNameSureUI.class));
		} else {
			activity.startActivityForResult(new Intent(activity, MeldeTixRechargeUI.class), 100001);
		}
	}

	/* 绑定银行 */
	void requestRecharge(BankCard bank, String province, String city, String bankZone) {

		onDataRefresh();

		// The same bank object goes to both the request and the callback, so the reply can be
		// matched to the card that was sent.
		BindBankRequest checkCardRequest = new BindBankRequest(MeldeTixRechargeUI.this, 0, bank, province, city, bankZone);
		showPopup(new BindBankCallback(MeldeTixRechargeUI.this, bank), checkCardRequest);
	}

	/**
	 * The payer is given what -1, so its result comes back as a message with what -1 to
	 * onSlideMessage. The boolean it returns is only logged.
	 */
	void payWithYintong(String bankName, String money, String cardNo) {
		payMoney = money;
		String signContent = PayOrderBuilder.getInstance().buildPayOrderJson(bankName, money, cardNo, partnerId,
				signKey);
		MobileSecurePayer msp = new MobileSecurePayer();

		boolean bRet = msp.pay(signContent, slideHandler, -1, MeldeTixRechargeUI.this, false);

		Logger.log(LogLevel.D, "zj", "zhifu-----------resut----------->" + bRet);
	}

	/**
	 * Only the success page (4) sets result 100001. Every other page sets RESULT_OK.
	 */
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

		// The three requests share one callback; ids 0, 1 and 2 tell their replies apart: 0 the
		// merchant key, 1 (10013) the recharge count, 2 (20009) the bound card.
		PaymentKeyRequest paymentKey = new PaymentKeyRequest(this, 0);
		RechargeInfoRequest chargeCountRequest = new RechargeInfoRequest(this, 1);
		BoundCardRequest cardRequest = new BoundCardRequest(this, 2);
		showPopup(new BankListCallback(this, paymentKey, chargeCountRequest), paymentKey, chargeCountRequest, cardRequest);
	}

	private void showRechargeSucess() {
		ChargeAmountRequest amountRequest = new ChargeAmountRequest(this, 0);
		showPopup(new ChargeAmountCallback(this), amountRequest);
	}

	@Override
	public void onSlideMessage(Message msg) {
		switch (msg.what) {
		// 支付方案服务器发送的消息
		case -1:
			// This stays false unless the reply has code 0000, a checkSign value of 2 and
			// result_pay SUCCESS. Every other outcome sends a log entry below.
			boolean isOk = false;
			// 支付结果
			String retMsg = (String) msg.obj;
			JSONObject rsp = BaseHelper.string2JSON(retMsg);

			String retCode = rsp.optString("ret_code");
			String retMessage = rsp.optString("ret_msg");
			if ("0000".equals(retCode)) {
				ResultChecker resultChecker = new ResultChecker(retMsg);
				// Only a checkSign value of 2 goes on to read result_pay. Any other value shows
				// the order-modified prompt instead.
				int retVal = resultChecker.checkSign(signKey);
				if (retVal == 2) {
					String result = rsp.optString("result_pay");
					if ("SUCCESS".equalsIgnoreCase(result)) {
						isOk = true;
						thirdView.showSuccess(payMoney, rechargeInfo);
						// Switches to page 4 without animation. finishWithResult and onKeyDown
						// treat that index as the success state.
						contentViewPager.setCurrentItem(4, false);
						showRechargeSucess();
					} else {
						BaseHelper.showDialog(MeldeTixRechargeUI.this, getString(R.string.prompt), retMessage + ","
								+ getString(R.string.deal_status_code) + retCode, android.R.drawable.ic_dialog_alert);
					}
				} else {
					BaseHelper.showDialog(MeldeTixRechargeUI.this, getString(R.string.prompt),
							getString(R.string.your_order_already_modify), android.R.drawable.ic_dialog_alert);
				}
			} else if ("2008".equals(retCode)) {
				// 处理中的返回码
				String result = rsp.optString("result_pay");
				// A 2008 code whose result_pay is not PROCESSING shows no dialog, but it is still
				// logged below.
				if ("PROCESSING".equalsIgnoreCase(result)) {
					BaseHelper.showDialog(MeldeTixRechargeUI.this, getString(R.string.prompt),
							rsp.optString("ret_msg") + getString(R.string.deal_status_code) + ":" + retCode,
							android.R.drawable.ic_dialog_alert);
				}
			} else {
				BaseHelper.showDialog(MeldeTixRechargeUI.this, getString(R.string.prompt),
						retMessage + "," + getString(R.string.deal_status_code) + ":" + retCode,
						android.R.drawable.ic_dialog_alert);
			}
			// This covers every outcome except a verified SUCCESS, including a failed signature
			// check and code 2008.
			if (!isOk) {
				// 送log
				AppUtil.getInstance().sendLog(getString(R.string.recharge), retMessage + getString(R.string.deal_status_code) + retCode);
			}
		// Case -1 has no break and falls into default. Every message, -1 included, then reaches
		// the base class handler.
		default:
			break;
		}

		super.onSlideMessage(msg);
	}

	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightText.setText(getString(R.string.help));
		getHeaderViews().titleView.setText(getString(R.string.account_recharge));// 账户充值
		// The right header button is hidden. The right layout still opens help through its click
		// listener.
		getHeaderViews().rightButton.setVisibility(View.GONE);
		getHeaderViews().leftLayout.setOnClickListener(new RechargeBackClickListener(this));
		getHeaderViews().rightLayout.setOnClickListener(new BankHelpClickListener(this));
	}

	@Override
	public void initViews() {

		firstWayView = (TextView) findViewById(R.id.meldetix_recharge_first_way);
		secondWayView = (TextView) findViewById(R.id.meldetix_recharge_second_way);
		thirdWayView = (TextView) findViewById(R.id.meldetix_recharge_third_way);
		contentViewPager = (QDWViewPagerView) findViewById(R.id.meldetix_recharge_content_viewpager);

		firstWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_green, 0);
		secondWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray, 0);
		// PAGE 1
		firstView = new MeldeTixRechargeFirstView(this).bind(new RechargePageListener(this));
		bankCardWheelView = new MeldeTixAddBankCardWheelView(this).setupView(new BankSelectListener(this));

		// page 2
		firstAddBankView = new MeldeTixRechargeFirstAddBankView(this).bind(new RechargeSubmitListener(this));

		
		// The wheel and the add-card form sit between the card list and amount entry, at indices 1
		// and 2.
		pageViews.add(firstView);
		pageViews.add(bankCardWheelView);
		pageViews.add(firstAddBankView);

		// page 3
		secondView = new MeldeTixRechargeSecondView(this).bind(new RechargeMoneyListener(this));
		pageViews.add(secondView);

		// page 4
		thirdView = new MeldeTixRechargeThirdView(this).bind(new RechargeNavListener(this));
		pageViews.add(thirdView);

		// The adapter gets the activity twice, once as itself and once as its context, along with
		// the ordered page list.
		contentViewPager.setAdapter(new BankItemAdapter(this, this, pageViews));

		contentViewPager.setOnPageChangeListener(new RechargeTabColorListener(this));

	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	/* 生命周期管理 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_recharge_ui);
		// The three startup requests are sent as soon as the layout is set.
		initData();
	}

	/**
	 * Back is always consumed; other keys go on to the system. From amount entry (3) it returns to
	 * the card list (0), skipping the wheel and the form. From success (4) or the first page it
	 * closes the screen. On the form (2) an open select panel is closed first and the page stays.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (contentViewPager.getCurrentItem() > 0) {
				if (contentViewPager.getCurrentItem() == 3) {
					contentViewPager.setCurrentItem(0, false);// 1默认为第一项
				} else if (contentViewPager.getCurrentItem() == 4) {
					finishWithResult();
				} else {
					if (contentViewPager.getCurrentItem() == 2) {
						// When hideSelectPanel reports a panel was closed, the key is consumed
						// right away, and the page and the inputs are left as they are.
						if (firstAddBankView.hideSelectPanel()) {
							return true;
						}
					}
					// Pages 1 and 2 step back one page. For example, the form (2) goes back to the
					// wheel (1).
					contentViewPager.setCurrentItem(contentViewPager.getCurrentItem() - 1, false);
				}
			} else {
				finishWithResult();
			}

			// These resets run on every back press that reaches this point, including presses that
			// close the screen.
			secondView.clearMoney();
			firstAddBankView.clearInputs();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
