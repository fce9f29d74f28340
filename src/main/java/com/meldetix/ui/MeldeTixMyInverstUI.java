/*
 * An investment-entry screen: it takes a product id and a type code from its launch intent, loads
 * product and balance data, and lets the user type or auto-fill an amount and submit it.
 * readProductType turns the type code into inverstType and caches the shared wealth model.
 * requestProductInfo then sends a request whose type code depends on inverstType.
 * refreshProductInfo fills the labels from product and wealthMM. On submit, checkAndSubmit checks
 * the amount against the two displayed limits, then sends ZHUANRANGQU products to transferInvest
 * and all other types to invest. Each of those builds a request and callback pair and hands it to
 * showPopup.
 */
package com.meldetix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;
import com.meldetix.model.QDWWeathMM;
import com.meldetix.more.ui.QDWBroserUI;
import com.meldetix.normal.view.InvestDialog;
import com.meldetix.support.AppUtil;

public class MeldeTixMyInverstUI extends QDWBaseUI implements View.OnClickListener {

	private TextView nameText;
	private TextView canInvestText;
	private TextView standardMoneyText;
	private TextView canInvestLogo;
	private TextView accountLastLogo;
	private TextView lastMoneyText;
	private EditText moneyInput;
	private TextView agreementText;
	private Button autoInButton, sureButton;

	/**
	 * Taken from QDWWealthMGR in readProductType; refreshProductInfo and the auto-fill button read
	 * its balances, so it must be set before either runs.
	 */
	QDWWeathMM wealthMM;
	/**
	 * Starts as an empty object, so the null check in refreshProductInfo passes even before any
	 * data arrives.
	 */
	ProjectInfo product = new ProjectInfo();
	String productId;
	ProductType inverstType;

	/**
	 * The extra keys must match the ones read in readProductType. type must be non-null because
	 * getValue() is called on it.
	 */
	public static void start(Context context, String productId, ProductType type) {
		Intent intent = new Intent(context, MeldeTixMyInverstUI.class);
		intent.putExtra("coons_ui_i_want_inverst_id", productId);
		intent.putExtra("cons_ui_start_detail_type", type.getValue());
		context.startActivity(intent);
	}

	/**
	 * All three strings must parse as numbers, or Double.valueOf throws before the dialog is
	 * shown.
	 */
	void showInverstConfirm(String inverstNumber,
			String transferInfoId,
			String canUseMoney) {
		InvestDialog dlg = new InvestDialog(this,
				new ConfirmListener(this, inverstNumber));

		double needInverstFee = Double.valueOf(inverstNumber);
		double transferPrice = Double.valueOf(transferInfoId);
		double canUse = Double.valueOf(canUseMoney);

		// Amount still owed after the usable balance is spent: for "100", "5" and "60" this is 100
		// + 5 - 60 = 45.0, passed to the dialog as the text "45.0".
		double needRgFee = needInverstFee + transferPrice - canUse;
		dlg.setTexts(inverstNumber, transferInfoId, canUseMoney,
				needRgFee + "");
		dlg.show();

	}

	/**
	 * Path for ZHUANRANGQU products only; the preview callback gets the same amount string that
	 * the request carries.
	 */
	private void transferInvest(final String inverstNumber) {
		onDataRefresh();
		AssignMoneyRequest request =
		new AssignMoneyRequest(this, 0,
				inverstNumber);
		PreviewCallback callback =
		new PreviewCallback(this, inverstNumber);
		showPopup(callback, request);
	}

	/**
	 * Path for TIYANBAO and LICAIBAO products; it mirrors transferInvest but pairs an
	 * InvestUrlRequest with an InvestResultCallback.
	 */
	final void invest(final String inverstNumber) {
		onDataRefresh();
		InvestUrlRequest runRequest =
		new InvestUrlRequest(this, 0,
				inverstNumber);

		InvestResultCallback callback =
		new InvestResultCallback(this, inverstNumber);
		showPopup(callback, runRequest);
	}

	/**
	 * Needs the header and the logo views to exist already, because the TIYANBAO branch changes
	 * the title and hides both logos.
	 */
	private void readProductType() {
		productId = getIntent().getStringExtra("coons_ui_i_want_inverst_id");
		if (TextUtils.isEmpty(productId))
			finish();
		final String productType = getIntent().getStringExtra(
				"cons_ui_start_detail_type");
		// Any code that matches neither TIYANBAO nor LICAIBAO falls through to ZHUANRANGQU.
		if (productType.equals(ProductType.TIYANBAO.getValue())) {
			inverstType = ProductType.TIYANBAO;
			this.getHeaderViews().titleView.setText(getString(R.string.i_want_test));
			canInvestLogo.setVisibility(View.GONE);
			accountLastLogo.setVisibility(View.GONE);
		} else if (productType.equals(ProductType.LICAIBAO.getValue())) {
			inverstType = ProductType.LICAIBAO;
		} else {
			inverstType = ProductType.ZHUANRANGQU;
		}
		wealthMM = QDWWealthMGR.getInstance().getWealthMM();
	}

	/**
	 * The minimum-amount line depends on the type: 20000 for a TIYANBAO product whose name
	 * contains the vip_user string, 5000 for other TIYANBAO products, 50 for LICAIBAO, and 50 with
	 * "95%" for the rest.
	 */
	final void refreshProductInfo() {
		if (product != null) {
			if (inverstType == ProductType.TIYANBAO) {

				if (product.getpName().contains(getString(R.string.vip_user))) {
					standardMoneyText.setText(getString(
							R.string.most_small_money, 20000));
				} else {
					standardMoneyText.setText(getString(
							R.string.most_small_money, 5000));
				}
			} else if (inverstType == ProductType.LICAIBAO) {
				standardMoneyText.setText(getString(
						R.string.most_small_money, 50));
			} else {
				// Only the ZHUANRANGQU branch hides the auto-fill button.
				autoInButton.setVisibility(View.GONE);
				standardMoneyText.setText(getString(
						R.string.most_small_money_zhuanrangqu, 50, "95%"));
			}
			nameText.setText(product.getpName());
			canInvestText.setText(product.getNeedMoney() + "");
			// TIYANBAO investments draw on the tiyan balance; every other type draws on the usable
			// balance. checkAndSubmit compares the input against this label.
			lastMoneyText
					.setText(inverstType == ProductType.TIYANBAO ?
							wealthMM.getTiyanMoney() : wealthMM
							.getCanUseMoney());

		}
	}

	/**
	 * The type code sent depends on inverstType, so readProductType must have run first.
	 */
	private void requestProductInfo() {
		onDataRefresh();
		String type = "";
		if (inverstType == ProductType.TIYANBAO) {
			type = "10015";
		} else if (inverstType == ProductType.LICAIBAO) {
			type = "10005";
		} else
			type = "10006"; // zhaiquan
		OptypeRequest request =
		new OptypeRequest(this, 0, type);
		UserInfoRequest errorHandler =
		new UserInfoRequest(this, 1);
		DetailMoneyCallback callback = new DetailMoneyCallback(this, request,
				errorHandler);
		showPopup(callback, request, errorHandler);
	}

	/**
	 * Validation uses the label texts, not the model, so it relies on refreshProductInfo having
	 * filled them.
	 */
	private void checkAndSubmit() {
		String inverstNumber = moneyInput.getText().toString().trim();

		if (TextUtils.isEmpty(inverstNumber)) {
			showMessage(getString(R.string.please_input_money));
		} else {
			try {
				// Only whole numbers pass: "10.5" makes parseInt throw, and the catch below
				// returns without any message.
				int number = Integer.parseInt(inverstNumber);
				int canInvest = (int) Double.parseDouble(canInvestText.getText()
						.toString().trim());
				int accountLast = (int) Double.parseDouble(lastMoneyText
						.getText().toString().trim());
				// The limits are truncated toward zero, so with "99.9" available the limit is 99
				// and an input of 100 is rejected here. The product limit is checked before the
				// balance limit.
				if (number > canInvest) {
					showMessage(getString(R.string.input_money_max));
					return;
				} else if (number > accountLast) {
					showMessage(getString(R.string.input_money_max_your_account));
					return;
				} else {
					// The early return means the invest call after the try is reached only for
					// non-ZHUANRANGQU types that passed both checks.
					if (inverstType == ProductType.ZHUANRANGQU) {
						transferInvest(inverstNumber);
						return;
					}
				}
			} catch (Exception e) {
				return;
			}
			invest(inverstNumber);
		}
	}

	@Override
	protected void onLayoutReady() {
		this.getHeaderViews().rightButton.setVisibility(View.GONE);
		getHeaderViews().rightText.setText(this.getString(R.string.recharge));
		getHeaderViews().rightLayout
				.setOnClickListener(new RechargeClickListener(this));
		getHeaderViews().titleView.setText(this.getString(R.string.i_want_inverst));
	}

	@Override
	public void initViews() {
		nameText = (TextView) findViewById(R.id.meldetix_my_want_inverst_ui_name);
		canInvestText = (TextView) findViewById(R.id.meldetix_my_want_inverst_ui_can_inverst);
		lastMoneyText = (TextView) findViewById(R.id.meldetix_my_want_inverst_ui_last_money);
		moneyInput = (EditText) findViewById(R.id.meldetix_my_want_inverst_ui_inverst_money);
		agreementText = (TextView) findViewById(R.id.meldetix_my_want_inverst_ui_agreement);
		autoInButton = (Button) findViewById(R.id.meldetix_my_want_inverst_ui_auto_in);
		sureButton = (Button) findViewById(R.id.meldetix_my_want_inverst_ui_sure);
		standardMoneyText = (TextView) findViewById(R.id.meldetix_my_inverst_standerd_money);
		canInvestLogo = (TextView) findViewById(R.id.meldetix_my_inverst_can_inverst_logo);
		accountLastLogo = (TextView) findViewById(R.id.meldetix_my_inverst_account_last_logo);
		autoInButton.setBackgroundDrawable(AppUtil
				.getInstance()
				.createStateDrawable(R.drawable.meldetix_i_inverst_auto_normal,
						R.drawable.meldetix_i_inverst_auto_press));
		sureButton.setBackgroundDrawable(AppUtil
				.getInstance()
				.createStateDrawable(R.drawable.meldetix_i_inverst_sure_normal,
						R.drawable.meldetix_i_inverst_sure_press));
		autoInButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	@Override
	protected EditText getInputField() {
		return this.moneyInput;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meldetix_my_want_inverst_ui_auto_in:
			// Auto-fill enters the smaller of the product's remaining amount and the relevant
			// balance, using the tiyan balance for TIYANBAO and the usable balance otherwise.
			double moneyValue = 0;
			if (inverstType == ProductType.TIYANBAO) {
				// 体验金不够用，使用体验金
				if (Double.valueOf(product.getNeedMoney()) > Double
						.parseDouble(wealthMM.getTiyanMoney())) {
					moneyValue = Double.parseDouble(wealthMM.getTiyanMoney());
				} else {
					moneyValue = Double.valueOf(product.getNeedMoney());
				}
			} else {
				// 余额不够用，使用余额
				if (Double.valueOf(product.getNeedMoney()) > Double
						.parseDouble(wealthMM.getCanUseMoney())) {
					moneyValue = Double.parseDouble(wealthMM.getCanUseMoney());
				} else {
					moneyValue = Double.valueOf(product.getNeedMoney());
				}
			}
			// The fraction is dropped so checkAndSubmit's integer parse accepts the value: a need
			// of "300" against a balance of "120.5" fills "120".
			moneyInput.setText((int) moneyValue + "");
			break;
		case R.id.meldetix_my_want_inverst_ui_sure:
			checkAndSubmit();
			break;
		case R.id.meldetix_my_want_inverst_ui_agreement:
			// Opens the agreement page in the in-app browser screen.
			QDWBroserUI.start(this, "https://www.invest-platform.example/Article/Agreement2/");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_my_want_inverst_ui);

		// readProductType has to come first, because requestProductInfo chooses its type code from
		// inverstType.
		readProductType();
		requestProductInfo();
	}

}
