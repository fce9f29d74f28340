/*
 * Shows the bank cards passed in by the caller and lets the user pick one to bind. launch first
 * checks the master info: with no real name it opens QDWNameSureUI instead. Otherwise it starts
 * this screen for a result, with the card list in the extras. onCreate reads that list back, and
 * addBankViews builds one QDWBankView per card into a PC or an APP column, each with a
 * BankItemClickListener. showBindDialog asks for confirmation, and bindBankCard sends the bind
 * request for the chosen card through showPopup with its own response listener.
 */
package com.meldetix.more.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.BankCard;
import com.meldetix.normal.view.QDWBankView;

import java.util.ArrayList;

public class QDWSelectBankUI extends QDWBaseUI{
	/**选择银行卡界面*/
	
	private LinearLayout pcContainer ;
	private LinearLayout appContainer ;
	private ArrayList bankList;
	
	/**
	 * When a real name is present, ctx must be an Activity because of the cast for
	 * startActivityForResult. 100002 is the request code the caller gets back in onActivityResult.
	 */
	public static void launch(Context ctx,ItemList bankList){
		Intent itn;
		if (TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getRealName())) {
			itn= new Intent(ctx, QDWNameSureUI.class);
			ctx.startActivity(itn);
		} else {
			itn = new Intent(ctx, QDWSelectBankUI.class);
			Bundle bd = new Bundle();
			bd.putSerializable("cons_select_bank_model_list", bankList);
			itn.putExtras(bd);
			((Activity) ctx).startActivityForResult(itn, 100002);
		}
	}
	
	void showBindDialog(BankCard itm) {
		AlertDialog.Builder adBuilder = new AlertDialog.Builder(this);
		adBuilder.setTitle(getString(R.string.prompt));
		adBuilder.setMessage(getString(R.string.bind_bank_card_prompt));
		adBuilder.setPositiveButton(getString(R.string.think_about), new DialogDismissListener(this));
		// The chosen card is handed only to the negative-button listener; the positive-button
		// listener gets just this screen.
		adBuilder.setNegativeButton(getString(R.string.ok_de), new BankItemDialogClickListener(this,itm));
		AlertDialog dialog = adBuilder.create();
		dialog.show();
	}
	
	void bindBankCard(BankCard itm){
		onDataRefresh();
		SelectBankRequest req = new SelectBankRequest(this, 0,itm);
		BindBankResponseListener rpsListener = new BindBankResponseListener(this, itm);
		this.showPopup(rpsListener,req);
	}

	//按来源把银行卡分别放入PC和APP两栏
	private void addBankViews(){
		
		for(BankCard itm:(ArrayList<BankCard>)bankList){
			
			QDWBankView bnkView = new QDWBankView(this);
			bnkView.bind(itm);
			// Only a from value of 1 puts a card in the PC column; every other value, including
			// unexpected ones, sends it to the APP column.
			if (itm.getFrom() == 1) {
				pcContainer.addView(bnkView);
			} else {
				appContainer.addView(bnkView);
			}
			bnkView.setOnClickListener(new BankItemClickListener(this,itm));
		}
		
	}
	@Override
	protected void onLayoutReady() {
		
		this.getHeaderViews().rightLayout.setVisibility(View.GONE);
		this.getHeaderViews().titleView.setText(this.getString(R.string.select_bank_card));
	}

	@Override
	public void initViews() {
		
		pcContainer = (LinearLayout)this.findViewById(R.id.meldetix_select_bank_ui_pc);
		appContainer = (LinearLayout)this.findViewById(R.id.meldetix_select_bank_ui_app);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The key must match the one launch writes, or the list is null and the screen finishes at
		// once.
		this.bankList = (ArrayList)this.getIntent().getSerializableExtra("cons_select_bank_model_list");
		
		// A missing or empty list finishes the screen before any layout is set. addBankViews
		// needs the containers that initViews looks up in this layout, so the layout is set first.
		if(this.bankList!=null&&this.bankList.size()>0){
			this.setContentView(R.layout.meldetix_select_bank_ui);
			this.addBankViews();
		}else{
			this.finish();
		}
	}
}
