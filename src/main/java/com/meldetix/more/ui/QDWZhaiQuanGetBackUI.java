/*
 * Collects a transfer request for an invested asset: the amount to transfer and a rate chosen on a
 * wheel. launch passes the InvestAssetItem. onCreate reads it before the layout, so initViews and
 * showTransfer can show its name and maximum amount. The transfer button sends a preview request
 * with just the amount through submitGetBack, and submitWithRate sends the apply request with the
 * amount and a rate string. Each request goes through showPopup with its own response listener,
 * after onDataRefresh.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.InvestAssetItem;
import com.meldetix.normal.view.GetBackDialog;
import com.meldetix.normal.view.QDWUseNormalView;
import com.meldetix.normal.view.QDWWheelViewEx;
import com.meldetix.support.AppUtil;

//债权转让申请
public class QDWZhaiQuanGetBackUI extends QDWBaseUI implements OnClickListener{
	
	private TextView nameView;
	private TextView maxMoneyView;
	private EditText moneyInput;
	private Button autoInputButton;
	QDWUseNormalView rateView ;
	private TextView getBackButton ;
	InvestAssetItem transferDetail ;
	GetBackDialog ratePopup ;
	QDWWheelViewEx rateWheel ;
	/**
	 * The eleven wheel rates run from 0 to 5 in steps of 0.5, and the wheel index picks an entry.
	 */
	double[] rateOptions = new double[]{0,0.5,1,1.5,2,2.5,3,3.5,4,4.5,5};
	
	public static void launch(Context ctx,InvestAssetItem itm){
		
		Intent itn = new Intent(ctx,QDWZhaiQuanGetBackUI.class);
		itn.putExtra("cons_zhaiquan_zhuanrang_detail", itm);
		ctx.startActivity(itn);
	}
	
	//获取债转申请
	void submitWithRate(String rate){
		this.onDataRefresh();
		String money = this.moneyInput.getText().toString().trim();
		GetBackApplyRequest req = new GetBackApplyRequest(this, 0, money,rate);
		GetBackApplyResponseListener rpsLiter = new GetBackApplyResponseListener(this);
		this.showPopup(rpsLiter, req);
	}
	
	//填充名称、金额并初始化利率选择轮
	private void showTransfer(){
		this.nameView.setText(this.transferDetail.getPname());
		this.maxMoneyView.setText(this.transferDetail.getAmoney());
		
		this.rateWheel.setAdapter(new PercentWheelAdapter(QDWZhaiQuanGetBackUI.this));
		// The label reads the wheel's current index before it is set to 0. Concatenating a double
		// gives texts such as 0.0% for index 0 or 1.5% for index 3. Tapping the row goes to
		// OpenGetBackRecordClickListener.
		this.rateView.setItem(0, this.getString(R.string.original_rate), View.GONE, View.GONE,this.rateOptions[rateWheel.getSelectedIndex()]+"%", new OpenGetBackRecordClickListener(this));
		this.rateWheel.setSelectedIndex(0);
		this.rateWheel.setCyclic(false);
		this.rateWheel.setInterpolator(new AnticipateOvershootInterpolator());
		// Later selections on the wheel are reported to PercentWheelChangeListener.
		this.rateWheel.setOnSelectListener(new PercentWheelChangeListener(this));
	}
	
	//点击转让
	private void submitGetBack(){
		this.onDataRefresh();
		String money = this.moneyInput.getText().toString().trim();
		// Only the amount goes into the preview; a rate is sent only by submitWithRate.
		GetBackPreviewRequest req = new GetBackPreviewRequest(QDWZhaiQuanGetBackUI.this,0,money);
		GetBackPreviewResponseListener rpsListener = new GetBackPreviewResponseListener(this);
		this.showPopup(rpsListener, req);
	}
	
	@Override
	protected void onLayoutReady() {
		
		this.getHeaderViews().rightLayout.setVisibility(View.GONE);
		this.getHeaderViews().titleView.setText(this.getString(R.string.apply_get_back));
	}

	@Override
	public void initViews() {
		
		this.nameView = (TextView)this.findViewById(R.id.meldetix_zhaiquan_get_back_ui_name);
		this.maxMoneyView = (TextView)this.findViewById(R.id.meldetix_zhaiquan_get_back_ui_max_money);
		this.moneyInput = (EditText)this.findViewById(R.id.meldetix_zhaiquan_get_back_ui_input_money);
		this.autoInputButton = (Button)this.findViewById(R.id.meldetix_zhaiquan_get_back_ui_auto_input);
		this.rateView = (QDWUseNormalView)this.findViewById(R.id.meldetix_zhaiquan_get_back_zherang_layout);
		this.getBackButton = (TextView)this.findViewById(R.id.meldetix_get_back_bootom_get_back_button);
		this.rateWheel = (QDWWheelViewEx)this.findViewById(R.id.meldetix_get_back_bootom_select_rate_wheel_view);
		
		// The two drawables become the button's normal and pressed backgrounds.
		this.autoInputButton.setBackgroundDrawable(AppUtil.getInstance().createStateDrawable(R.drawable.meldetix_i_inverst_auto_normal,R.drawable.meldetix_i_inverst_auto_press));
		// The dialog is created once here with a GetBackInputListener bound to this screen.
		this.ratePopup = new GetBackDialog(this, new GetBackInputListener(this));
		this.autoInputButton.setOnClickListener(this);
		this.getBackButton.setOnClickListener(this);
		
		// showTransfer dereferences transferDetail, which onCreate reads before setContentView.
		this.showTransfer();
	}

	@Override
	protected EditText getInputField() {
		
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meldetix_zhaiquan_get_back_ui_auto_input:
			// Fills in the record's full amount, the same text that showTransfer shows as the
			// maximum.
			this.moneyInput.setText(this.transferDetail.getAmoney());
			break;
		case R.id.meldetix_get_back_bootom_get_back_button:
			// The check is made on the raw text, while the amount that is sent is trimmed in
			// submitGetBack.
			if(TextUtils.isEmpty(this.moneyInput.getText())){
				this.showMessage(this.getString(R.string.please_input_money));
			}else{
				this.submitGetBack();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This has to be read before setContentView, because initViews calls showTransfer,
		// which uses it.
		this.transferDetail = (InvestAssetItem)this.getIntent().getSerializableExtra("cons_zhaiquan_zhuanrang_detail");
		this.setContentView(R.layout.meldetix_zhaiquan_get_back_ui);
	}
}
