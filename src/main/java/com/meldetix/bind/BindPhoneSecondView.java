/*
 * Second step of phone binding: a code field, a password field, a confirm button and a send-code
 * button with a countdown. Confirm goes to BindPhoneConfirmClickListener. The send-code button
 * only calls requestVerifyCode, and the countdown runs only when startCountdown is called. A Timer
 * then fires a CountdownTask every second. It posts a CountdownRunnable to the UI thread, which
 * decrements countdown and relabels the button.
 */
package com.meldetix.bind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldetix.R;
import com.meldetix.normal.view.QDWProtecteView;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneSecondView extends LinearLayout implements View.OnTouchListener{

	EditText verifyInput, passwordInput;
	Button timeButton;
	private Button confirmButton;
	Timer timer;
	TimerTask timerTask;
	private QDWProtecteView protectView;
	/**
	 * Reset to 61 on every start. The runnable decrements before it displays, so the first label
	 * shown, one second in, reads 60.
	 */
	int countdown = 61;
	BindPhoneListener listener;
	
	public BindPhoneSecondView(Context context, BindPhoneListener listener) {
		super(context);
		this.listener = listener;
		this.initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_more_bind_phone_second_view, this);
		
		verifyInput = (EditText) view.findViewById(R.id.meldetix_more_bind_phone_etverfy);
		passwordInput = (EditText) view.findViewById(R.id.meldetix_more_bind_phone_etpwd);
		protectView = (QDWProtecteView) view.findViewById(R.id.meldetix_more_bind_phone_title_ex_two);
		timeButton = (Button) view.findViewById(R.id.meldetix_more_bind_phone_time);
		confirmButton = (Button) view.findViewById(R.id.meldetix_more_bind_phone_second_btn);
		
		confirmButton.setOnClickListener(new BindPhoneConfirmClickListener(this));
		timeButton.setOnClickListener(new SendCodeClickListener(this));
		
		protectView.configure(R.drawable.meldetix_not_bind_phone,
				R.drawable.meldetix_not_protect_phone,
				getContext().getString(R.string.not_protected),
				getContext().getString(R.string.use_a_agreement_and_protected_your_safe),
				3, 
				18, 
				0);
		
		this.setOnTouchListener(this);				
	}
	
	/**
	 * Cancels and drops the timer and task. It does not re-enable or relabel the send-code button.
	 */
	public void stopCountdown(){
		if(null != timerTask) timerTask.cancel();
		if(null != timer) timer.cancel();
		
		timerTask = null;
		timer = null;
	}
	
	/**
	 * The button is disabled at once, before the first tick. Ticks start one second later, so the
	 * old label stays for that first second.
	 */
	public void startCountdown(){
		timeButton.setEnabled(false);
		countdown = 61;
		
		// Any earlier timer and task are cancelled before new ones are made. Calling this twice
		// never leaves two countdowns updating the same button.
		if(null != timer){
			timer.cancel();						
			timer = null;						
		}
		timer = new Timer();
		
		if(null != timerTask){											
			timerTask.cancel();
			timerTask = null;
		}
		timerTask = new CountdownTask(this);
		
		// First run after 1000 ms, then every 1000 ms. Starting from 61, the button is re-enabled
		// after about 61 seconds, when the count reaches 0.
		timer.schedule(timerTask, 1000, 1000);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// consume all touches so they don't reach the views underneath
		return true;
	}
	
}
