/*
 * Shows one invest project passed in by the list screen. start packs it into the intent; onCreate
 * sets the layout, then showDetail reads it back and builds labelled rows into three layouts, and
 * requestDetail asks the server for the project's details. The rows come only from the intent's
 * object, while the request picks its operation type and id from whether the project is the
 * licaibao kind. initViews must have filled the three layout fields before showDetail adds rows to
 * them.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.InvestProject;
import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;
import com.meldetix.normal.view.QDWUseNormalView;

/**
 * 投资项目详情
 *
 */
public class QDWInverstProjectDetailUI extends QDWBaseUI {

	// 头部相关控件
	private LinearLayout infoLayout;
	private LinearLayout repayLayout;
	private LinearLayout productLayout;

	// 参数
	InvestProject detail;
	/**
	 * Set by requestDetail to match the operation it chose, LICAIBAO or ZHUANRANGQU.
	 */
	ProductType projectType;

	ProjectInfo detailCache = new ProjectInfo();

	/**
	 * 跳转项目详情
	 * @param context
	 */
	public static void start(Context context , InvestProject detail){
		// The extra key "cons_inverstdetail" must match the one read in showDetail. The
		// project travels as a Serializable extra, so InvestProject has to stay serializable.
		Intent intent = new Intent(context , QDWInverstProjectDetailUI.class);
		intent.putExtra("cons_inverstdetail", detail);
		context.startActivity(intent);
	}
	
	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.project_detail));
	}

	/**
	 * When the extra is missing, nothing is shown. Each value becomes one QDWUseNormalView row.
	 * The rows are only added to their layouts at the end, grouped as project info, repayment, and
	 * product and risk links.
	 */
	private void showDetail(){
		detail = (InvestProject) getIntent().getSerializableExtra("cons_inverstdetail");
		if(detail != null){
			QDWUseNormalView projectNameView = new QDWUseNormalView(this, true);
			projectNameView.setItem(0, getString(R.string.inverst_project), View.GONE, View.GONE, detail.getProjectName(), null);
			
			QDWUseNormalView projectTypeView = new QDWUseNormalView(this, true);
			projectTypeView.setItem(0, getString(R.string.project_type), View.GONE, View.GONE, detail.isAssign(), null);
			
			QDWUseNormalView zhaiquanView = new QDWUseNormalView(this, true);
			zhaiquanView.setItem(0, getString(R.string.zhaiquan), View.GONE, View.GONE, detail.getMoney()+"", null);
			
			QDWUseNormalView yuqisyView = new QDWUseNormalView(this, true);
			yuqisyView.setItem(0, getString(R.string.yuqi_income_rate), View.GONE, View.GONE, detail.getpRrate()+getString(R.string.persent), null);
			
			QDWUseNormalView toubiaoTimeView = new QDWUseNormalView(this, false);
			toubiaoTimeView.setItem(0, getString(R.string.toubiao_time), View.GONE, View.GONE, detail.getProjectTime(), null);
			
			QDWUseNormalView startalthDayView  = new QDWUseNormalView(this, true);
			// An empty repay start time means repayment has not begun, so this row shows the
			// inverst_ing text instead of a date.
			startalthDayView.setItem(0, getString(R.string.start_alth_day), View.GONE, View.GONE, TextUtils.isEmpty(detail.getRepayStartTime()) ? getString(R.string.inverst_ing) : detail.getRepayStartTime(), null);
			
			QDWUseNormalView alrexyBackView = new QDWUseNormalView(this, true);
			// The repaid amount is shown with a leading plus sign, so 120.5 is shown as +120.5.
			alrexyBackView.setItem(0, getString(R.string.already_back), View.GONE, View.GONE, "+"+detail.getRepayMoney(), null);
			alrexyBackView.setIconColor(Color.parseColor("#6fc194"));
			
			QDWUseNormalView waitAlthView = new QDWUseNormalView(this, true);
			waitAlthView.setItem(0, getString(R.string.wait_back_money), View.GONE, View.GONE,detail.getWaitRepayMoney(), null);
			waitAlthView.setIconColor(Color.parseColor("#f3b855"));
			
			QDWUseNormalView waitAlthDateView = new QDWUseNormalView(this, true);
			waitAlthDateView.setItem(0, getString(R.string.wait_back_date), View.GONE, View.GONE,detail.getpTerm()+getString(R.string.ge_month), null);
			
			QDWUseNormalView planView = null;
			// The repayment plan link only exists once repayment has a start time, the same test
			// as the start-day row. Otherwise planView stays null and is skipped when the rows are
			// added.
			if(!TextUtils.isEmpty(detail.getRepayStartTime())){
				planView = new QDWUseNormalView(this, false);
				planView.setItem(0, getString(R.string.wait_back_plan), View.GONE, View.GONE, "", new ProjectDetailPlanClickListener(this));
			}
			
			QDWUseNormalView productView = new QDWUseNormalView(this, true);
			productView.setItem(0, getString(R.string.product_detail), View.GONE, View.GONE,"", new ProjectDetailProductClickListener(this));
			
			QDWUseNormalView riskView = new QDWUseNormalView(this, false);
			riskView.setItem(0, getString(R.string.risk_detail), View.GONE, View.GONE,"", new ProjectDetailRiskClickListener(this));
			
			infoLayout.addView(projectNameView);
			infoLayout.addView(projectTypeView);
			infoLayout.addView(zhaiquanView);
			infoLayout.addView(yuqisyView);
			infoLayout.addView(toubiaoTimeView);
			
			repayLayout.addView(startalthDayView);
			repayLayout.addView(alrexyBackView);
			repayLayout.addView(waitAlthView);
			repayLayout.addView(waitAlthDateView);
			if(planView != null)
				repayLayout.addView(planView);
			
			productLayout.addView(productView);
			productLayout.addView(riskView);
		}

	}

	private void requestDetail(){
		// This reads detail, so it has to run after showDetail, as onCreate orders it.
		onDataRefresh();
		String optype;
		String id;
		// The project type text decides the request. The licaibao kind sends optype 10005 with the
		// project ID; any other value sends 10006 with the assign ID.
		if(detail.isAssign().equals(getString(R.string.licaibao))){
			optype = "10005";
			id = detail.getProjectID();
			projectType = ProductType.LICAIBAO;
		}else{
			optype = "10006";
			id = detail.getAssignID();
			projectType = ProductType.ZHUANRANGQU;
		}
		ProjectDetailRequest request = new ProjectDetailRequest(this, 0, optype, id);
		// onDataRefresh runs first, then showPopup is handed both the callback bound to this
		// activity and the request.
		showPopup(new ProjectDetailCallback(this), request);
		
	}
	
	@Override
	public void initViews() {
		infoLayout = (LinearLayout) findViewById(R.id.meldetix_inverst_project_touzi_layout);
		repayLayout = (LinearLayout) findViewById(R.id.meldetix_inverst_project_touzi_backmoney);
		productLayout = (LinearLayout) findViewById(R.id.meldetix_inverst_project_touzi_project);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_inverst_project_detail_ui);
		showDetail();
		requestDetail();
	}

}
