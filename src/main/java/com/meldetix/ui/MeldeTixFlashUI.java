/*
 * Runs the splash screen. It tries an automatic login, then either enters the main screen or shows
 * a two-page guide. initViews binds the views, keeps the guide hidden and calls autoLogin. When no
 * login can be tried, a FlashDelayTask runs on a new thread; otherwise a FlashUserRequest goes out
 * with a FlashLoginCallback. showGuideOrEnter reads the cons_is_flash preference: when it is true
 * the main screen starts at once, and when it is false the guide pages and dots are built and
 * shown. The start button opens the main screen and then queues a FlashCacheTask.
 */
package com.meldetix.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.QDWMainUI;
import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.normal.view.QDWViewPagerView;
import com.meldetix.support.AppUtil;
import com.meldetix.support.NetworkType;
import com.meldetix.support.StatisticsAgent;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

public class MeldeTixFlashUI extends QDWBaseUI implements View.OnClickListener {
	private ImageView splashImage;
	private QDWViewPagerView guidePager;
	
	LinearLayout pointContainer;
	Button startButton;
	
	private final int delayMillis=1000;
	


	
	private void autoLogin(){
		Logger.log(LogLevel.D, "zj", "login------>: "+QDWMasterMGR.getInstance().getMasterInfo().getUserName()+"   userid: "+QDWMasterMGR.getInstance().getMasterInfo().getUserID()+"   net: "+getSession());
		// A login is skipped when the stored user name is empty, the user id is zero or below, the
		// password is empty, or there is no network; any one of these is enough.
		if(TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getUserName())||QDWMasterMGR.getInstance().getMasterInfo().getUserID()<=0||TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getPassword())||getSession()==NetworkType.NONE){
			new Thread(new FlashDelayTask(this)).start();
			return;
		}
		FlashUserRequest request=new FlashUserRequest(this,0);
		showPopup(new FlashLoginCallback(this), request);
	}

	/**
	 * The dialog has only the "yes" button, which runs LogoutClickListener. A touch outside the
	 * dialog does not close it.
	 */
	final void showPasswordLossDialog(){

		AlertDialog.Builder builder=new AlertDialog.Builder(this);

		builder.setTitle(this.getString(R.string.prompt));

		builder.setMessage(this.getString(R.string.your_password_already_loss));

		builder.setNegativeButton(this.getString(R.string.yes), new LogoutClickListener(this));

		AlertDialog dialog=builder.create();

		dialog.setCanceledOnTouchOutside(false);

		dialog.show();

	}
	private void setupGuide(ItemList guideList){
		// The adapter and the page-change listener both receive the same guide list.
		guidePager.setAdapter(new FlashPagerAdapter(this,this,guideList));
		guidePager.setOnPageChangeListener(new FlashPageChangeListener(this,guideList));
	}
	
	final void showGuideOrEnter(){
		boolean isFlash=(Boolean)SharedPrefs.getInstance().get(PrefsScope.SYS, "cons_is_flash", PrefType.BOOL);
		if(isFlash){
			QDWMainUI.start(this,true);
			return;
		}
		
		splashImage.setVisibility(View.GONE);
		guidePager.setVisibility(View.VISIBLE);
		pointContainer.setVisibility(View.VISIBLE);
		
		ItemList guideList=buildGuidePages();
		setupGuide(guideList);
	}
	
	private ItemList buildGuidePages(){
		ItemList guideList=new ItemList();
		
		// The dots are cleared first, so a repeat call still leaves exactly two.
		pointContainer.removeAllViews();
		
		// Builds two pages with one dot each. The first dot starts in the pressed state, and each
		// dot has a left margin of 15.
		for(int i=0;i<2;++i){
			View guideItem= inflater.inflate(R.layout.meldetix_falsh_guide_item, null);
			ImageView image=(ImageView)guideItem.findViewById(R.id.meldetix_falsh_ui_flash_bg);
			switch(i){
			case 0:{
				image.setImageResource(R.drawable.meldetix_guide_1);
				break;
			}
			case 1:{
				image.setImageResource(R.drawable.meldetix_guide_2);
				break;
			}
			}
			guideList.add(guideItem);
			
			ImageView imageView=new ImageView(this);
			
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin=15;
			if(i==0){
				imageView.setImageResource(R.drawable.meldetix_point_press);
			}else{
				imageView.setImageResource(R.drawable.meldetix_point_normal);
			}
			
			pointContainer.addView(imageView, params);
		}
		
		return guideList;
	}
	
	@Override
	public void initViews() {
		splashImage=(ImageView)findViewById(R.id.meldetix_falsh_ui_bg);
		guidePager=(QDWViewPagerView)findViewById(R.id.meldetix_falsh_ui_content);
		pointContainer=(LinearLayout)findViewById(R.id.meldetix_falsh_ui_point);
		startButton=(Button)findViewById(R.id.meldetix_falsh_start_ex);
		startButton.setBackgroundDrawable(AppUtil.getInstance().createStateDrawable(R.drawable.i_know_start_qdw_normal, R.drawable.i_know_start_qdw_press));
		startButton.setText("");
		startButton.setOnClickListener(this);
		
		// The guide and dots stay hidden until showGuideOrEnter. autoLogin runs last so
		// every view field is bound before login starts.
		guidePager.setVisibility(View.GONE);
		pointContainer.setVisibility(View.GONE);
		
		autoLogin();
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.meldetix_falsh_start_ex:{
			// The main screen is started first, and the cache task is then handed to
			// runInBackground.
			QDWMainUI.start(this,true);
			runInBackground(new FlashCacheTask(this));
			break;
		}
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_falsh_ui);
		StatisticsAgent.getInstance().onEvent(this, "10000");
	}

}
