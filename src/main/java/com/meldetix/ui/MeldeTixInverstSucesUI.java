/*
 * Shows the result screen after an investment. start packs the amount, an order number and a
 * duration into an Intent. onCreate sets the layout, then showInvestResult reads those extras back
 * and writes them into the views, and setUpCallbacks hands a request to showPopup.
 * showInvestResult reads the view fields, so initViews must have bound them before it runs. The
 * back key starts QDWMainUI in place of the default back handling.
 */
package com.meldetix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.QDWBaseUI;
import com.meldetix.QDWMainUI;
import com.meldetix.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 投资成功ui
 */
public class MeldeTixInverstSucesUI extends QDWBaseUI {

	/**
	 * Bound in initViews and null until then.
	 */
	private TextView timeView , moneyView , timeDetailView, numberDetailView , expectedDateView;

	String investAmount;
	
	TextView currentMoneyView;
	
	/**投资的金额人命币*/
	private String money;
	
	/**交易号*/
	private String orderNumber;
	
	/**投资年化时长*/
	private int time;
	
	/**
	 * 投资成功的展示界面
	 * @param from
	 * @param money : 投资的金额人命币
	 * @param orderNumber : 交易号
	 * @param time : 投资的年化时间
	 */
	public static void start(Context from , String money , String orderNumber , int time){
		// The extra keys "money", "income" and "time" must match the keys read back in
		// showInvestResult.
		Intent i = new Intent(from, MeldeTixInverstSucesUI.class);
		//投资的金额人命币
		i.putExtra("money", money);
		//交易号
		i.putExtra("income", orderNumber);
		//投资的年化时间
		i.putExtra("time", time);
		from.startActivity(i);
	}
	
	/**
	 * Reads the extras written by start and writes them into the views. money must parse as a
	 * number: Double.valueOf throws a NullPointerException when the extra is missing and a
	 * NumberFormatException when it is not numeric. A missing time extra becomes 0.
	 */
	private void showInvestResult() {
		//投资的金额人命币
		money = getIntent().getStringExtra("money");
		//交易号
		orderNumber = getIntent().getStringExtra("income");
		//投资年化时长
		time = getIntent().getIntExtra("time",0);
		
		//获取日期
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// Calendar.MONTH is zero-based, hence the +1.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Only the month gets a leading zero. March 5 gives "03" + month text + "5" + day text,
		// while November 15 gives "11" + month text + "15" + day text.
		timeView.setText(month < 10 ? "0" + month + getString(R.string.month) + day + getString(R.string.ri) : month + getString(R.string.month) + day + getString(R.string.ri));
		//投资的金额 人命币
		moneyView.setText(getString(R.string.ren_ming_bi)+moneyFormat.format(Double.valueOf(money)));
	
		// The timestamp uses a 24-hour clock with seconds and is taken when the screen is filled.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		//投资时间：
		timeDetailView.setText(formatter.format(new Date()));
		//订单号编号
		numberDetailView.setText(orderNumber);
		
		//预计日期：明天
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.setTimeInMillis(System.currentTimeMillis());
		// add rolls over month and year ends, so December 31 becomes January 1 of the next year.
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		int y = tomorrow.get(Calendar.YEAR); 
		int m = tomorrow.get(Calendar.MONTH) + 1;
		int d = tomorrow.get(Calendar.DAY_OF_MONTH);
		// Year, one-based month and day fill the placeholders of the string resource in that
		// order.
		expectedDateView.setText(getString(R.string.this_time_yuji_year_month_day,y , m, d));
	
		//按日利率 0.0003333 计算利息金额（结果未使用）
		double rate = 0.0003333333333333333 * Double.valueOf(money);
		new StringBuilder(String.valueOf(moneyFormat.format(rate*time))).toString();
		
	}

	/**
	 * Runs after showInvestResult in onCreate. onDataRefresh is called first, then the user
	 * request is passed to showPopup together with its callback.
	 */
	private void setUpCallbacks() {
		onDataRefresh();
		InvestSuccessUserRequest userCountRequest = new InvestSuccessUserRequest(this, 0);
		showPopup(new InverstSucesCallback(this), userCountRequest);

	}
	
	@Override
	protected void onLayoutReady() {
		getHeaderViews().titleView.setText(getString(R.string.inverst_sucess));
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().leftLayout.setOnClickListener(new ToMainClickListener(this));
	}
	
	@Override
	public void initViews() { 
		timeView = (TextView)findViewById(R.id.meldetix_touzi_sucess_time);
		moneyView = (TextView)findViewById(R.id.meldetix_touzi_sucess_money);
		timeDetailView = (TextView)findViewById(R.id.meldetix_touzi_sucess_time_detail);
		numberDetailView = (TextView)findViewById(R.id.meldetix_touzi_sucess_number_detail);
		expectedDateView = (TextView)findViewById(R.id.meldetix_touzi_sucess_liji_year_day);
		currentMoneyView = (TextView)findViewById(R.id.meldetix_touzi_sucess_current_money);
		
	}

	@Override
	protected EditText getInputField() {
		// This screen has no text input, so it returns null.
		return null;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meldetix_inverst_sucess_ui);
        showInvestResult();
        setUpCallbacks();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returning true consumes the back key, so super never runs its default back handling and
    	// the main screen is started instead. Any other key falls through to super.
    	if(KeyEvent.KEYCODE_BACK == keyCode){
    		QDWMainUI.start(this,2,false);
    		return true;
    	}else{
    		return super.onKeyDown(keyCode, event);
    	}
    }



}
