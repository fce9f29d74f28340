/*
 * Shows the detail screen for one product, whose id and type arrive in the launching intent.
 * onCreate first reads the type. The type sets the title, which rows are visible, and which API
 * code the detail request uses. loadDetail then sends that request together with a server-time
 * request through showPopup, with a DetailCallback attached. The shared fields product,
 * productType and statusTimes are read by bindProduct, updateInvestButton and updateStartTime, so
 * those methods show real data only after the fields have been filled. Taps on the invest button
 * and on the three link rows go to onClick, which opens the invest page or one of the three
 * DetailABSUI pages; on an experience product the product-detail row runs onTiyanbaoInvest
 * instead.
 */
package com.meldetix.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.listener.StatusListenerHub;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;
import com.meldetix.normal.view.QDWDetailFinalView;
import com.meldetix.normal.view.QDWUseNormalView;
import com.meldetix.support.AppUtil;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MeldeTixDetailUI extends QDWBaseUI implements View.OnClickListener {
	
	/**
	 * Both extras are read back in readProductType. The type goes as its string value and equals
	 * is called on it there, so this extra must always be set.
	 */
	static public void start(Context context,String aid,ProductType type){
		Intent intent=new Intent(context,MeldeTixDetailUI.class);
		intent.putExtra("cons_ui_start_detail", aid);
		intent.putExtra("cons_ui_start_detail_type", type.getValue());
		context.startActivity(intent);
	}
	private TextView nameText;
	private QDWDetailFinalView contentView;
	private TextView lastUseText;
	private Button investButton;
	
	private View progressLine;
	private ProgressBar progressBar;
	private RelativeLayout progressLayout;
	
	
	private QDWUseNormalView statusItem;
	private QDWUseNormalView typeItem;
	private QDWUseNormalView moneyItem;
	private QDWUseNormalView detailItem;
	private QDWUseNormalView riskItem;
	private QDWUseNormalView recordItem;
	private TextView tipsText;
	private TextView detailIcon;
	private TextView riskIcon;
	private TextView recordIcon;
	
	private LinearLayout tiyanbaoLayout;
	
	private TextView statusText;
	private TextView typeText;
	private TextView moneyText;
	
	private TextView startTimeText;
	private TextView vipTag;
	private TextView maxLoanText;
	
	/**
	 * Starts as an empty, non-null ProjectInfo, so bindProduct's null check passes even before any
	 * detail has loaded.
	 */
	ProjectInfo product=new ProjectInfo();
	/**
	 * Set once, at construction, to the device's local time in the yyyy-MM-dd HH:mm:ss pattern.
	 */
	String createTime;
	String detailId;
	ProductType productType;
	
	public MeldeTixDetailUI(){
		SimpleDateFormat   sDateFormat=new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		createTime=sDateFormat.format(new   java.util.Date(System.currentTimeMillis()));
	}
	
	@Override
	public void initViews() {
		nameText=(TextView)findViewById(R.id.meldetix_detail_name);
		contentView=(QDWDetailFinalView)findViewById(R.id.meldetix_detail_content_view);
		lastUseText=(TextView)findViewById(R.id.meldetix_detail_use_last);
		investButton=(Button)findViewById(R.id.meldetix_detail_inverst);
		
		progressLine=findViewById(R.id.meldetix_detail_line_view);
		progressBar=(ProgressBar)findViewById(R.id.meldetix_detail_line_progress);
		
		statusItem=(QDWUseNormalView)findViewById(R.id.meldetix_detail_inverst_status);
		typeItem=(QDWUseNormalView)findViewById(R.id.meldetix_detail_inverst_type);  
		moneyItem=(QDWUseNormalView)findViewById(R.id.meldetix_detail_inverst_money);   
		detailItem=(QDWUseNormalView)findViewById(R.id.meldetix_detail_inverst_detail);
		riskItem=(QDWUseNormalView)findViewById(R.id.meldetix_detail_risk_detail);
		recordItem=(QDWUseNormalView)findViewById(R.id.meldetix_detail_inverst_record);
		tipsText=(TextView)findViewById(R.id.meldetix_abs_detail_show_small_tips);  //早于2014/10/21的提示
		
		progressLayout=(RelativeLayout)findViewById(R.id.meldetix_detail_line_progress_layout);  
		// The detail, risk and record rows share one item layout, so each row's label and trailing
		// icon are looked up inside that row by the same two ids.
		TextView detaiText=(TextView)detailItem.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		detaiText.setText(this.getString(R.string.product_detail));
		detaiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meldetix_chanpin_detail, 0, 0, 0);
		
		TextView riskText=(TextView)riskItem.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		riskText.setText(this.getString(R.string.risk_detail));
		riskText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meldetix_fengkong_detail, 0, 0, 0);
		
		TextView reText=(TextView)recordItem.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		reText.setText(this.getString(R.string.inverst_record));
		reText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meldetix_inverst_history, 0, 0, 0);
		
		detailIcon=(TextView) detailItem.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
		riskIcon=(TextView) riskItem.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
		recordIcon=(TextView) recordItem.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
		
		tiyanbaoLayout=(LinearLayout)findViewById(R.id.meldetix_detail_inverst_tiyanbao_layout);   //体验包  views
		
		// In the status, type and money rows, the item's icon view is reused as the value view: it
		// holds the start time, the user tag and the maximum loan amount.
		statusText=(TextView)statusItem.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		startTimeText=(TextView)statusItem.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
		
		typeText=(TextView)typeItem.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		vipTag=(TextView)typeItem.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
		
		moneyText=(TextView)moneyItem.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		maxLoanText=(TextView)moneyItem.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
		
		statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meldetix_tiyanbao_detail_status_icon, 0, 0, 0);
		typeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meldetix_tiyanbao_detail_type_icon, 0, 0, 0);
		moneyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meldetix_tiyanbao_detail_max_icon, 0, 0, 0);
		
		statusText.setText(this.getString(R.string.status));
		typeText.setText(this.getString(R.string.biding_type));
		moneyText.setText(this.getString(R.string.signature_max_money));
		
		
		// Detail and risk icons are cleared and show only the right-hand check drawable. The
		// record icon keeps its text because bindProduct later writes the join count into it.
		detailIcon.setText("");
		detailIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.meldetix_check_selector, 0);
		riskIcon.setText("");
		riskIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.meldetix_check_selector, 0);
		recordIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.meldetix_check_selector, 0);
		
		investButton.setOnClickListener(this);
		detailItem.setOnClickListener(this);
		riskItem.setOnClickListener(this);
		recordItem.setOnClickListener(this);
	}

	@Override
	protected void onLayoutReady() {
		getHeaderViews().leftButton.setVisibility(View.GONE);
		getHeaderViews().leftText.setText(getString(R.string.back));
		getHeaderViews().rightText.setText(getString(R.string.help));
		// The header's right side opens help through IntroClickListener; the left button is hidden
		// and only the back text shows.
		getHeaderViews().rightLayout.setOnClickListener(new IntroClickListener(this));
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.meldetix_detail_inverst:{
			// When logged in, licaibao and experience products pass their pid to the invest page
			// and transfer products pass their aid; otherwise status 2 is raised through
			// StatusListenerHub and nothing opens.
			if(QDWMasterMGR.getInstance().isLogin()){
			MeldeTixMyInverstUI.start(this, productType==ProductType.LICAIBAO||productType==ProductType.TIYANBAO?product.getPid():product.getAid(),productType);
			}else{
				StatusListenerHub.notifyStatus(2, null);
			}
			
			break;
		}
		case R.id.meldetix_detail_inverst_detail:{
			// For experience products this row does not open a detail page; it runs the balance
			// check in onTiyanbaoInvest.
			if(productType==ProductType.TIYANBAO){
				onTiyanbaoInvest();
			}else{
			MeldeTixDetailABSUI.start(this, DetailType.PRODUCT, productType,product);
			}
			break;
		}
		case R.id.meldetix_detail_risk_detail:{
			MeldeTixDetailABSUI.start(this, DetailType.RISK, productType,product);
			break;
		}
		case R.id.meldetix_detail_inverst_record:{
			MeldeTixDetailABSUI.start(this, DetailType.RECORD, productType,product);
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_detail_ui);
		// readProductType sets riskItem and tiyanbaoLayout visibility, so those views must already
		// be bound. loadDetail depends on the productType it sets, so the order is fixed.
		readProductType();
		loadDetail();
	}

	/**
	 * Any type string other than the TIYANBAO or LICAIBAO values falls through to ZHUANRANGQU. For
	 * example, an unknown value gives the transfer title with the risk row visible and the
	 * experience layout hidden.
	 */
	private void readProductType(){
		detailId=this.getIntent().getStringExtra("cons_ui_start_detail");
		if(this.getIntent().getStringExtra("cons_ui_start_detail_type").equals(ProductType.TIYANBAO.getValue())){  //体验包详情
			this.productType=ProductType.TIYANBAO;
			getHeaderViews().titleView.setText(this.getString(R.string.tiyanbao_detail));
			riskItem.setVisibility(View.GONE);
			tiyanbaoLayout.setVisibility(View.VISIBLE);
		}else if(this.getIntent().getStringExtra("cons_ui_start_detail_type").equals(ProductType.LICAIBAO.getValue())){   //理财宝详情
			this.productType=ProductType.LICAIBAO;
			getHeaderViews().titleView.setText(this.getString(R.string.licaibao_detail));
			riskItem.setVisibility(View.VISIBLE);
			tiyanbaoLayout.setVisibility(View.GONE);
		}else{                                              //转让区详情
			this.productType=ProductType.ZHUANRANGQU;
			getHeaderViews().titleView.setText(this.getString(R.string.zhuanrang_detail));
			riskItem.setVisibility(View.VISIBLE);
			tiyanbaoLayout.setVisibility(View.GONE);
		}
	}
	
	private void loadDetail(){
		// A request goes out only for a non-empty id other than "0"; otherwise the screen keeps
		// the empty product and sends nothing. onDataRefresh runs before the requests are built.
		if(!TextUtils.isEmpty(detailId)&&!detailId.equals("0")){
			onDataRefresh();
			
			// The code is picked by type: TIYANBAO gives 10015, LICAIBAO gives 10005, and any
			// other type gives 10006.
			String apiCode=productType==ProductType.TIYANBAO?"10015":productType==ProductType.LICAIBAO?"10005":"10006";
			
			DetailRequest request=new DetailRequest(this,0,apiCode);
			
			// The detail request (id 0) and the server-time request (id 1) go into one showPopup
			// call, and the callback receives both.
			ServerTimeRequest timeRequest=new ServerTimeRequest(this,1);
			showPopup(new DetailCallback(this,timeRequest,request), request,timeRequest);
		}
	}
	
	
	/**
	 * Fills the name, join count and table, then the progress area and last-use text, and then
	 * calls updateInvestButton, which reads the same product and productType. Experience and
	 * licaibao products show the progress bar. For example, getPress 45 gives "45" plus the
	 * percent and already-sold strings. Transfer products show the plain line and a fixed "needs
	 * full investment" text.
	 */
	final void bindProduct(){
		if(product!=null){
			nameText.setText(product.getpName());
			
			recordIcon.setText(product.getJoinPerson()+this.getString(R.string.already_join));
			
			contentView.fillTable(product,productType);
			
			String lastText="";
			if(productType==ProductType.TIYANBAO){
				progressLine.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
				progressBar.setProgress(product.getPress());
				lastText=product.getPress()+getString(R.string.persent)+this.getString(R.string.already_sail);
			}else if(productType==ProductType.LICAIBAO){
				progressLine.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
				progressBar.setProgress(product.getPress());
				lastText=product.getPress()+getString(R.string.persent)+this.getString(R.string.already_sail);
			}else{
				progressLine.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.GONE);
				lastText=getString(R.string.zhuanrang_need_all_inverst);
			}
			lastUseText.setText(lastText);
			updateInvestButton();
			try{
			    // The tips view shows when the product's start time in milliseconds is earlier
			    // than midnight, local time, of the fixed cut-off parsed here. If parsing throws,
			    // the error is only logged and the tips visibility stays as it was.
			    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				Date dt2 = sdf.parse("2014/10/21");
				if(product.getTimtL()<dt2.getTime()){
					tipsText.setVisibility(View.VISIBLE);
				}else{
					tipsText.setVisibility(View.GONE);
				}
			}catch(Exception e){
				Logger.log(LogLevel.D,"zj","bijiao time is Exception: "+product.getTimtL()+e.getMessage());
			}
			// Only for experience products: the start-time text turns gold, the tag shows the
			// VIP-extended text when the name contains the VIP string (else the new-user text),
			// and the maximum loan amount is written as plain text.
			if(productType==ProductType.TIYANBAO){
				startTimeText.setTextColor(Color.parseColor("#f3b855"));
				vipTag.setText(product.getpName().contains(getString(R.string.vip_user))?getString(R.string.vip_user_ex):getString(R.string.new_user));
				maxLoanText.setText(new StringBuilder().append(product.getMaxloanMoney()).toString());
			}
		}
	}
	
	/**
	 * Read by updateStartTime as four values. Nothing in this class assigns it, so it must be set
	 * before updateStartTime runs.
	 */
	long[] statusTimes;
	
	/**
	 * Sets the button's text, colour, background and enabled state from productType and
	 * getpStatus. A status with no matching case leaves btnText null, so the button text is set to
	 * null and the other attributes keep their previous values.
	 */
	private void updateInvestButton(){
			String btnText=null;
			if(productType==ProductType.TIYANBAO){
				switch(product.getpStatus()){
				case 0:{
					btnText=getString(R.string.not_start);
					investButton.setTextColor(Color.parseColor("#999999"));
					investButton.setEnabled(false);
					investButton.setBackgroundResource(R.drawable.meldetix_tiyanbao_out_normal);
					break;
				}
				case 1:{
					// Status 1 compares the device clock with the start time: once it has passed,
					// the button is enabled; before that it shows a disabled "HH:mm start" label.
					if(System.currentTimeMillis()>product.getTimtL()){
						btnText=getString(R.string.jinxinging);
						investButton.setTextColor(Color.parseColor("#f15467"));
						investButton.setBackgroundResource(R.drawable.meldetix_licaibao_join_selector);
						investButton.setEnabled(true);
					}else{
						Calendar cale=Calendar.getInstance();
						cale.setTimeInMillis(product.getTimtL());
						int startHour=cale.get(Calendar.HOUR_OF_DAY);//小时
						int startMinute=cale.get(Calendar.MINUTE);//分
						// Hours and minutes below 10 get a leading zero. For example, a start at
						// 9:05 becomes "09:05" followed by the start string.
						btnText=(startHour<10?"0"+startHour:startHour)+":"+(startMinute<10?"0"+startMinute:startMinute)+getString(R.string.start);
                        investButton.setTextColor(Color.parseColor("#f3b855"));
                        investButton.setBackgroundResource(R.drawable.meldetix_tiyanbao_out_normal);
						investButton.setEnabled(false);
					}
					break;
				}
				case 2:{
					btnText=getString(R.string.back_ing);
					investButton.setTextColor(Color.parseColor("#999999"));
					investButton.setEnabled(false);
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
					break;
				}
				case 3:{
					btnText=getString(R.string.already_back);
					investButton.setTextColor(Color.parseColor("#999999"));
					investButton.setEnabled(false);
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
					break;
				}
				}
			}else if(productType==ProductType.LICAIBAO){
				switch(product.getpStatus()){
				case 0:{
					btnText=getString(R.string.wait_material);
					investButton.setTextColor(Color.parseColor("#999999"));
					investButton.setEnabled(false);
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
					break;
				}
				case 1:{
					if(System.currentTimeMillis()>product.getTimtL()){
						btnText=getString(R.string.jinxinging);
						investButton.setTextColor(Color.parseColor("#e7281e"));
						investButton.setEnabled(true);
						investButton.setBackgroundResource(R.drawable.meldetix_licaibao_join_selector);
					}else{
						Calendar cale=Calendar.getInstance();
						cale.setTimeInMillis(product.getTimtL());
						int startHour=cale.get(Calendar.HOUR_OF_DAY);//小时
						int startMinute=cale.get(Calendar.MINUTE);//分
						btnText=(startHour<10?"0"+startHour:startHour)+":"+(startMinute<10?"0"+startMinute:startMinute)+getString(R.string.start_sail);
						investButton.setTextColor(Color.parseColor("#999999"));
						investButton.setEnabled(false);
						investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);                                    
					}
					break;
				}
				case 2:{
					btnText=getString(R.string.lose_biao);
					investButton.setTextColor(Color.parseColor("#999999"));
					investButton.setEnabled(false);
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
					break;
				}
				case 3:{
					btnText=getString(R.string.out_biao);
					investButton.setTextColor(Color.parseColor("#999999"));
					investButton.setEnabled(false);
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
					break;
				}
				case 4:{
					btnText=getString(R.string.back_ing);
					investButton.setTextColor(Color.parseColor("#999999"));
					investButton.setEnabled(false);
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
					break;
				}
				case 5:{
					btnText=getString(R.string.already_back);
					investButton.setTextColor(Color.parseColor("#999999"));
					investButton.setEnabled(false);
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
					break;
				}
				}
			}else{
				// Transfer products enable the button only for status 1. Statuses 2 and 3 change
				// only the text, colour and background, so the enabled state stays as it was.
				switch(product.getpStatus()){
				case 1:{
					btnText=getString(R.string.buy);
					investButton.setTextColor(Color.parseColor("#e7281e"));
					investButton.setEnabled(true);
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_join_selector);
					break;
				}
				case 2:{
					btnText=getString(R.string.already_over);
					investButton.setTextColor(Color.parseColor("#666666"));
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
					break;
				}
				case 3:{
					btnText=getString(R.string.cancel);
					investButton.setTextColor(Color.parseColor("#666666"));
					investButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
					break;
				}
				}
			}
			investButton.setText(btnText);
	}
	
	final void updateStartTime(){
		// All four entries at zero or above mean the product has not started yet. Any negative
		// entry switches the label to "already started" in grey.
		if(statusTimes[0]>=0&&statusTimes[1]>=0&&statusTimes[2]>=0&&statusTimes[3]>=0){
			// Entry 0 picks the wording: 0 gives "today" plus HH:mm:ss of the start time, 1 gives
			// "tomorrow" plus the same clock, and any other value uses product.getTime().
			if(statusTimes[0]==0){
				Calendar cale=Calendar.getInstance();
				cale.setTimeInMillis(product.getTimtL());
				int startHour=cale.get(Calendar.HOUR_OF_DAY);
				int startMinute=cale.get(Calendar.MINUTE);
				int startS=cale.get(Calendar.SECOND);
				
				startTimeText.setText(getString(R.string.today)+(startHour<10?"0"+startHour:startHour)+":"+(startMinute<10?"0"+startMinute:startMinute)+":"+(startS<10?"0"+startS:startS)+getString(R.string.start));
			}else if(statusTimes[0]==1){
				Calendar cale=Calendar.getInstance();
				cale.setTimeInMillis(product.getTimtL());
				int startHour=cale.get(Calendar.HOUR_OF_DAY);//小时
				int startMinute=cale.get(Calendar.MINUTE);//分
				int startS=cale.get(Calendar.SECOND);
				
				startTimeText.setText(getString(R.string.tommorow)+(startHour<10?"0"+startHour:startHour)+":"+(startMinute<10?"0"+startMinute:startMinute)+":"+(startS<10?"0"+startS:startS)+getString(R.string.start));
			}else{
				startTimeText.setText(product.getTime()+getString(R.string.start));
			}
		}else{
			startTimeText.setText(getString(R.string.already_start));
			startTimeText.setTextColor(Color.parseColor("#666666"));
		}
	}
	
	/**
	 * Checks login, then compares the usable balance with 1000 minus the free experience cash. For
	 * example, free cash 300 leaves 700. A usable balance of 800 is greater, so the newest
	 * licaibao request is sent. A balance of exactly 700 is not greater, so the experience bar is
	 * shown. Both amounts are parsed with Double.parseDouble, which throws on a non-numeric
	 * string.
	 */
	final void onTiyanbaoInvest(){
		if(isLoggedIn()){
			String signMoney=QDWWealthMGR.getInstance().getWealthMM().getFreeBrezzCash();
			double leftMoney=1000-Double.parseDouble(signMoney);
			double canUseMoney=Double.parseDouble(QDWWealthMGR.getInstance().getWealthMM().getCanUseMoney());  
			
			if(canUseMoney>leftMoney){
				onDataRefresh();
				NewestLicaibaoRequest request=new NewestLicaibaoRequest(this,0);
				showPopup(new DetailResultCallback(this), request);
			}else{
				AppUtil.getInstance().showExperienceBar(this,0, null);
			}
		}else{
			StatusListenerHub.notifyStatus(2, null);
		}
	}
}
