/*
 * Shows the details of one trial-fund investment record. launch puts the OrderRecord and a
 * total-earnings string into the intent. onCreate sets the layout and then calls showDetail, which
 * reads both extras back. The total goes into the header text line, and the record's fields become
 * nine QDWUseNormalView rows: five in the left container and four in the right. When no record
 * arrives, only the total line is filled.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.OrderRecord;
import com.meldetix.normal.view.QDWUseNormalView;

public class QDWTiYanJinDetailUI extends QDWBaseUI{
	
	private OrderRecord  investDetail;
	private String totalEarning;
	private TextView totalIncomeView ;
	private LinearLayout leftContainer ;
	private LinearLayout rightContainer;
	
	public static void launch(Context ctx,OrderRecord itm,String total){
		Intent intent = new Intent(ctx,QDWTiYanJinDetailUI.class);
		intent.putExtra("cons_inverstdetail", itm);
		intent.putExtra("cons_totalearing",total);
		ctx.startActivity(intent);
	}
	private void showDetail() {
		this.investDetail = (OrderRecord)this.getIntent().getSerializableExtra("cons_inverstdetail");
		this.totalEarning = this.getIntent().getStringExtra("cons_totalearing");
		// The total goes into the tiyanbao_total_income format string as it is; a missing extra
		// passes null as the argument.
		this.totalIncomeView.setText(this.getString(R.string.tiyanbao_total_income,this.totalEarning));
		if(this.investDetail!=null){
			
			QDWUseNormalView tiyanProjectNameView = new QDWUseNormalView(this,true);
			tiyanProjectNameView.setItem(0, this.getString(R.string.tiyan_project), View.GONE, View.GONE,this.investDetail.getName(), null);
			
			QDWUseNormalView tiyanZhaiquanTypeView = new QDWUseNormalView(this,true);
			// The project type comes from the name. If the name contains the vip_user text, the
			// row shows that text; otherwise it shows the new_user text.
			tiyanZhaiquanTypeView.setItem(0, this.getString(R.string.project_type), View.GONE, View.GONE,this.investDetail.getName().contains(this.getString(R.string.vip_user))?this.getString(R.string.vip_user):this.getString(R.string.new_user), null);
			
			QDWUseNormalView tiyanZhaiquanMoneyView = new QDWUseNormalView(this,true);
			tiyanZhaiquanMoneyView.setItem(0, this.getString(R.string.tiyan_zhaiquan), View.GONE, View.GONE,this.investDetail.getMoney()+"", null);
			
			QDWUseNormalView yuqiRateView = new QDWUseNormalView(this,true);
			// The rate and term rows add unit strings to the raw numbers. For example, a pRate of
			// 8 shows as 8 followed by the persent string, and a pTerm of 30 shows as 30 followed
			// by the day string.
			yuqiRateView.setItem(0, this.getString(R.string.yuqi_income_rate), View.GONE, View.GONE,this.investDetail.getpRate()+this.getString(R.string.persent), null);
			
			QDWUseNormalView inverTimeView = new QDWUseNormalView(this,false);
			inverTimeView.setItem(0, this.getString(R.string.inverst_time), View.GONE, View.GONE,this.investDetail.getCreateTime(), null);
			
			QDWUseNormalView bankMoneyTime = new QDWUseNormalView(this,true);
			// An empty or missing repay date shows the inverst_ing text in place of a date.
			String repayStr = TextUtils.isEmpty(this.investDetail.getRepayDate())?this.getString(R.string.inverst_ing):this.investDetail.getRepayDate();
			bankMoneyTime.setItem(0, this.getString(R.string.back_money_time), View.GONE, View.GONE,repayStr, null);
			
			QDWUseNormalView backMoneyDateView = new QDWUseNormalView(this,true);
			backMoneyDateView.setItem(0, this.getString(R.string.back_money_date), View.GONE, View.GONE,this.investDetail.getpTerm()+this.getString(R.string.day), null);
			
			QDWUseNormalView isBackMoney = new QDWUseNormalView(this,true);
			String bankMoneyStr = this.investDetail.isRepay()?this.getString(R.string.already_back_money):this.getString(R.string.not_baak_money);
			isBackMoney.setItem(0, this.getString(R.string.is_back_money), View.GONE, View.GONE,bankMoneyStr, null);
			
			QDWUseNormalView yuQiIncomeView = new QDWUseNormalView(this,false);
			yuQiIncomeView.setItem(0, this.getString(R.string.yuqi_income), View.GONE, View.GONE,investDetail.getEaring()+"", null);
			
			// The rows are added in display order, so moving one of these lines moves that row on
			// screen.
			this.leftContainer.addView(tiyanProjectNameView);
			this.leftContainer.addView(tiyanZhaiquanTypeView);
			this.leftContainer.addView(tiyanZhaiquanMoneyView);
			this.leftContainer.addView(yuqiRateView);
			this.leftContainer.addView(inverTimeView);
			this.rightContainer.addView(bankMoneyTime);
			this.rightContainer.addView(backMoneyDateView);
			this.rightContainer.addView(isBackMoney);
			this.rightContainer.addView(yuQiIncomeView);
		}
		
	}
	@Override
	protected void onLayoutReady() {
		
		this.getHeaderViews().rightLayout.setVisibility(View.GONE);
		this.getHeaderViews().titleView.setText(this.getString(R.string.tiyanbao_detailex));
	}

	@Override
	public void initViews() {
		
		this.totalIncomeView = (TextView)this.findViewById(R.id.meldetix_tiyan_bao_total_income);
		this.leftContainer = (LinearLayout)this.findViewById(R.id.meldetix_tiyanjin_touzi_layout);
		this.rightContainer = (LinearLayout)this.findViewById(R.id.meldetix_tiyanjin_touzi_backmoney);
		// The icon goes on the left of the total text only; 0 leaves the other three sides without
		// a drawable.
		this.totalIncomeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meldetix_tiyanjin_footerview_icon, 0, 0, 0);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.meldetix_tiyanjin_detail_ui);
		// showDetail writes into the views that initViews looks up, so it has to come after
		// setContentView.
		this.showDetail();
	}

}
