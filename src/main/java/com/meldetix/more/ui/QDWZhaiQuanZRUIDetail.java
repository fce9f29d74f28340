/*
 * Detail screen for one record. start puts an InvestAssetItem into the intent, and onCreate reads
 * it into detailModel before calling setContentView. initViews binds the rows, hides two layouts
 * for repaid items and fills everything through showDetail. The get-back button passes the same
 * item to QDWZhaiQuanGetBackUI, and the product and risk rows get click handlers built around this
 * screen.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.InvestAssetItem;
import com.meldetix.normal.view.QDWUseNormalView;

public class QDWZhaiQuanZRUIDetail extends QDWBaseUI implements View.OnClickListener {

	/**
	 * Item shown on this screen. It is read from the intent in onCreate and used by initViews,
	 * showDetail and onClick.
	 */
	InvestAssetItem detailModel;

	private QDWUseNormalView nameView, incomeRateView, projectTimeView, investTimeView, zhaiquanView, lastTimeView, getTimeView, alreadyLixiView, canTransferView,
			productDetailView, riskDetailView;

	private LinearLayout firstLayout, secondLayout;

	private TextView getBackButton;

	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.zhaiquan_mingxi));
	}

	@Override
	public void initViews() {
		firstLayout = (LinearLayout) findViewById(R.id.meldetix_zhaiquan_zhuanrang_detail_first_layout);
		secondLayout = (LinearLayout) findViewById(R.id.meldetix_zhaiquan_zhuanrang_detail_second_layout);
		nameView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_name);
		incomeRateView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_income_rate);
		projectTimeView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_project_time);
		investTimeView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_inverst_time);
		zhaiquanView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_zhaiquan);
		lastTimeView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_last_time);
		getTimeView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_get_time);
		alreadyLixiView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_already_lixi);
		canTransferView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_can_zhuanrang);
		productDetailView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_product_detail);
		riskDetailView = (QDWUseNormalView) findViewById(R.id.meldetix_zhaiquan_zhuanrrang_detail_risk_detail);
		getBackButton = (TextView) findViewById(R.id.meldetix_zhaiquan_detail_ui_get_back);
		getBackButton.setOnClickListener(this);
		// When getIsrepay is true, both the first and the second layout are hidden, but showDetail
		// still fills every row.
		if (detailModel.getIsrepay()) {
			firstLayout.setVisibility(View.GONE);
			secondLayout.setVisibility(View.GONE);
		}
		showDetail();
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key must match the one used in start. A missing extra leaves detailModel null, and
		// initViews then throws on getIsrepay.
		detailModel = (InvestAssetItem) getIntent().getSerializableExtra("cons_zhaiquan_zhuanrang_detail");
		setContentView(R.layout.meldetix_zhaiquanzhuanrang_detail_ui);
	}

	public static void start(Context context, InvestAssetItem detailModel) {
		Intent intent = new Intent(context, QDWZhaiQuanZRUIDetail.class);
		intent.putExtra("cons_zhaiquan_zhuanrang_detail", detailModel);
		context.startActivity(intent);
	}

	/**
	 * Fills every row from detailModel with a label and a value. The last three rows get an empty
	 * value, and only the product and risk rows receive click handlers.
	 */
	private void showDetail() {
		nameView.setItem(0, getString(R.string.name_ex), View.GONE, View.GONE, detailModel.getPname(), null);
		incomeRateView.setItem(0, getString(R.string.predition_year_rate), View.GONE, View.GONE, detailModel.getPrate(), null);
		projectTimeView.setItem(0, getString(R.string.project_time), View.GONE, View.GONE, detailModel.getProjectTime(), null);
		investTimeView.setItem(0, getString(R.string.toubiao_time), View.GONE, View.GONE, detailModel.getAstart(), null);
		zhaiquanView.setItem(0, getString(R.string.zhaiquan), View.GONE, View.GONE, detailModel.getAmoney(), null);
		lastTimeView.setItem(0, getString(R.string.last_day), View.GONE, View.GONE, detailModel.getAterm(), null);
		getTimeView.setItem(0, getString(R.string.chiyou_time), View.GONE, View.GONE, detailModel.getPstart(), null);
		// getDiscount is parsed with Double.valueOf before moneyFormat formats it, so a
		// non-numeric discount throws here.
		alreadyLixiView.setItem(0, getString(R.string.already_lixi_ex), View.GONE, View.GONE, moneyFormat.format(Double.valueOf(detailModel.getDiscount())), null);
		alreadyLixiView.getIconView().setTextColor(Color.parseColor("#27bc9c"));
		// isCanZhaunrang chooses between two string resources for the label, and the value is left
		// empty.
		canTransferView.setItem(0, detailModel.isCanZhaunrang() ? getString(R.string.can_zhuanrang) : getString(R.string.can_not_zhuanrang), View.GONE, View.GONE, "", null);
		productDetailView.setItem(0, getString(R.string.product_detail), View.GONE, View.GONE, "", new ZhaiQuanDetailTransferClick(this));
		riskDetailView.setItem(0, getString(R.string.risk_detail), View.GONE, View.GONE, "", new ZhaiQuanDetailRiskClick(this));
	}

	@Override
	public void onClick(View v) {
		// Only the get-back button is handled; any other id falls through to the empty default.
		switch (v.getId()) {
		case R.id.meldetix_zhaiquan_detail_ui_get_back:
			QDWZhaiQuanGetBackUI.launch(this, detailModel);
			break;

		default:
			break;
		}

	}
}
