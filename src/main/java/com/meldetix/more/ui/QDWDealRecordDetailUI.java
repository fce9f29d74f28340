/*
 * Shows one deal record, passed in as a Serializable extra, as rows of label/value views. onCreate
 * sets the layout, which provides the two containers found in initViews, and then showRecord fills
 * them. Five rows go into the upper layout: name, counterpart, signed amount, time and available
 * balance. The project name goes alone into the detail layout.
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
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.DealRecord;
import com.meldetix.normal.view.QDWUseNormalView;

public class QDWDealRecordDetailUI extends QDWBaseUI {

    private LinearLayout touziLayout;
    private LinearLayout detailLayout;
    /**
     * This is null when the extra is missing, and then both layouts stay empty.
     */
    private DealRecord dealInfo;
	
	public static void start(Context context, DealRecord dealRecord) {
        Intent intent = new Intent(context, QDWDealRecordDetailUI.class);
        intent.putExtra("cons_inverstdetail", dealRecord);
        context.startActivity(intent);
    }

    private void showRecord() {
    	dealInfo = (DealRecord)getIntent().getSerializableExtra("cons_inverstdetail");
    	if(dealInfo != null) {
        	QDWUseNormalView view1 = new QDWUseNormalView(this, true);
        	// The value is the deal type's text followed by the id, e.g. type 2 and id "105" give
        	// "2105".
        	view1.setItem(0,getString(R.string.name_ex), View.GONE, View.GONE, String.valueOf(dealInfo.getDealType())+dealInfo.getId(),null);
        	QDWUseNormalView view2 = new QDWUseNormalView(this, true);
        	// An empty or missing trade user is shown as the manager string.
        	view2.setItem(0,getString(R.string.other), View.GONE, View.GONE, TextUtils.isEmpty(dealInfo.getTradeUser()) ? getString(R.string.manager) : dealInfo.getTradeUser(),null);
        	QDWUseNormalView view3 = new QDWUseNormalView(this, true);
        	// The amount string is parsed as a double to choose the sign and colour. "-50" keeps
        	// its own minus, while "50" is shown as "+50". Zero counts as non-negative, so "0"
        	// becomes "+0".
        	if(Double.valueOf(dealInfo.getProjectMoney()) < 0) {
        		view3.setItem(0,getString(R.string.money), View.GONE, View.GONE, dealInfo.getProjectMoney(),null);
        		view3.setIconColor(Color.parseColor("#f3b855"));
        	} else {
        		view3.setItem(0,getString(R.string.money), View.GONE, View.GONE, "+"+dealInfo.getProjectMoney(),null);
        		view3.setIconColor(Color.parseColor("#6fc194"));
        	}
        	QDWUseNormalView view4 = new QDWUseNormalView(this, true);
        	view4.setItem(0,getString(R.string.time), View.GONE, View.GONE, dealInfo.getProjectTime(),null);
        	QDWUseNormalView view5 = new QDWUseNormalView(this, false);
        	// The available balance comes from the wealth manager singleton, not from the record.
        	view5.setItem(0,getString(R.string.can_use_jine), View.GONE, View.GONE, QDWWealthMGR.getInstance().getWealthMM().getCanUseMoney(), null);
        	QDWUseNormalView view6 = new QDWUseNormalView(this, false);
        	view6.setItem(0,dealInfo.getProjectName(), View.GONE, View.GONE, "", null);
        	// The project name row uses 14 for both text sizes.
        	view6.setTextSizes(14.0f, 14.0f);
            touziLayout.addView(view1);
            touziLayout.addView(view2);
            touziLayout.addView(view3);
            touziLayout.addView(view4);
            touziLayout.addView(view5);
            detailLayout.addView(view6);
    	} 
	}


	
	@Override
	protected void onLayoutReady() {
	    getHeaderViews().rightLayout.setVisibility(View.GONE);
        getHeaderViews().titleView.setText(getString(R.string.outin_detail));
	}

	@Override
	public void initViews() {
		touziLayout = (LinearLayout)findViewById(R.id.meldetix_deal_record_touzi_layout);
		detailLayout = (LinearLayout)findViewById(R.id.meldetix_deal_record_touzi_detail);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_deal_record_detail_ui);
		showRecord();
	}
	
}
