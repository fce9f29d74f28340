/*
 * Shows a countdown to a bid's start with a remind button. setBidInfo computes the remaining days,
 * hours, minutes and seconds and restarts a Timer. The Timer's CountdownTask shrinks that array
 * every second and posts refreshTime to the UI thread. Whether a remind is set lives in the
 * callback; the dialog listeners change the button's look and report changes back.
 */
package com.meldetix.normal.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.support.AppUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RemindCountdownView extends LinearLayout {
	private TextView timeText;
	Button actionButton;

	public RemindCountdownView(Context context, RemindCallback callback) {
		super(context);
		// Must be assigned before initView, which queries it.
		this.callback = callback;
		initView();
	}

	RemindCallback callback;
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View targetLayout = inflater.inflate(R.layout.meldetix_start_bid_time_view, this);
		timeText = (TextView) targetLayout.findViewById(R.id.meldetix_start_bid_time_text);
		actionButton = (Button) targetLayout.findViewById(R.id.meldetix_start_bid_time_button);
		actionButton.setText(callback.isRemindAdded() ? getContext().getString(R.string.remind_already_add) : getContext().getString(R.string.add_remind));
		actionButton.setTextColor(callback.isRemindAdded() ? Color.parseColor("#999999") : Color.parseColor("#6fc194"));
		actionButton.setBackgroundResource(callback.isRemindAdded() ? 0 : R.drawable.meldetix_add_remind_button);
		actionButton.setOnClickListener(new RemindButtonClickListener(this));
	}

	final void showSettingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getContext().getString(R.string.setting_sucess));
		if (TextUtils.isEmpty(startTime)) builder.setMessage(getContext().getString(R.string.remind_start_five_minutes));
		else {
			// Uses AppUtil's now string, not the now given to setBidInfo. A null result leaves the
			// dialog without a message.
			long[] remainTime = AppUtil.getInstance().getTimeDiffParts(AppUtil.getInstance().getNowString(), startTime);
			if (remainTime != null) {
				// The short-notice message is chosen only when under five minutes remain:
				// {0,0,3,20} gets it, while {0,1,3,0} gets the standard one.
				if (remainTime[0] == 0 && remainTime[1] == 0 && remainTime[2] < 5 && remainTime[2] >= 0) builder.setMessage(getContext().getString(R.string.remind_start_five_minutes_two_minutes));
				else builder.setMessage(getContext().getString(R.string.remind_start_five_minutes));
			}
		}

		builder.setNegativeButton(R.string.yes, new SetRemindListener(this));
		builder.create().show();
	}

	final void showCancelDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getContext().getString(R.string.is_cancel_remind));
		builder.setMessage(getContext().getString(R.string.cancel_remind_not_get_remind));
		builder.setNegativeButton(R.string.continue_remind, new KeepRemindListener(this));
		builder.setPositiveButton(R.string.delete_remind, new DeleteRemindListener(this));
		builder.create().show();
	}

	long[] remainTime;
	/**
	 * Needs remainTime set by setBidInfo first. {1,2,3,4} becomes 1 day 2 hours 3 minutes 4
	 * seconds with localized units; all zeros shows the started text instead.
	 */
	final void refreshTime() {
		String targetString = remainTime[0] + getContext().getString(R.string.day) +
				remainTime[1] + getContext().getString(R.string.hours) +
				remainTime[2] + getContext().getString(R.string.minutes) +
				remainTime[3] + getContext().getString(R.string.seconds);
		boolean isStartBid = remainTime[0] == 0 &&
				remainTime[1] == 0 &&
				remainTime[2] == 0 &&
				remainTime[3] == 0;
		if (isStartBid) targetString = getContext().getString(R.string.already_start);
		timeText.setText(targetString);
	}

	private TimerTask timerTask;
	private Timer timer;
	/**
	 * Reuses the Timer if present and cancels any old task. The first tick comes after one second,
	 * then one every second.
	 */
	private void startTimer() {
		if (timer == null) timer = new Timer();
		if (timerTask != null) timerTask.cancel();
		timerTask = new CountdownTask(this);
		timer.schedule(timerTask, 1000, 1000);
	}

	/**
	 * Also called from CountdownTask on the timer thread at zero. A cancelled Timer can't be
	 * reused, so it is nulled and startTimer builds a new one.
	 */
	public void stopTimer() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private String startTime;
	public void setBidInfo(String now, String startTime) {
		// An empty start time shows a placeholder in larger text and halts the countdown; the
		// earlier startTime is left in place.
		if (TextUtils.isEmpty(startTime)) {
			timeText.setTextSize(30);
			timeText.setText("--:--:--");
			stopTimer();
		} else {
			this.startTime = startTime;
			remainTime = AppUtil.getInstance().getTimeDiffParts(now, startTime);
			timeText.setTextSize(16);
			// Stopped first so the old Timer is discarded. The text first updates on the first
			// tick, one second later.
			stopTimer();
			startTimer();
		}
	}
}
