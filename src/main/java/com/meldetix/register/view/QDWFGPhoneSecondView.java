/*
 * Verification code step of the phone recovery flow. The time button calls
 * listener.onResendRequested through ResendClickListener, and the submit button sends the typed
 * code through VerifyCodeClickListener. startCountdown disables the time button and starts a
 * one-second Timer. Each tick of the Timer runs SecondCountdownTask, which posts
 * SecondCountdownRunnable to lower secondsLeft and redraw the button on the UI thread. Those
 * collaborators read the package-private fields directly. Nothing here starts the countdown, so
 * the owner must call startCountdown.
 */
package com.meldetix.register.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldetix.R;

import java.util.Timer;
import java.util.TimerTask;

public class QDWFGPhoneSecondView extends LinearLayout implements View.OnTouchListener {

    EditText codeEditText;
    FindStepListener listener;
    /**
     * Seconds left in the resend countdown, written only on the UI thread by
     * SecondCountdownRunnable and reset by startCountdown.
     */
    int secondsLeft;
    private Button submitButton;
    Button timeButton;
    Timer timer;
    TimerTask timerTask;

    public QDWFGPhoneSecondView(Context context) {
        super(context);
        // Starts at 61 because every tick subtracts one before showing it, so the first value
        // shown is 60.
        this.secondsLeft = 61;
        this.initView();
    }

    public QDWFGPhoneSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.secondsLeft = 61;
        this.initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.meldetix_forget_phone_find_second_view, this);

        this.codeEditText = (EditText) root.findViewById(R.id.meldetix_forget_phone_second_edittext);
        this.timeButton = (Button) root.findViewById(R.id.meldetix_forget_phone_second_time);
        this.submitButton = (Button) root.findViewById(R.id.meldetix_forget_phone_second_btn);
        this.setOnTouchListener(this);

        this.timeButton.setOnClickListener(new ResendClickListener(this));
        this.submitButton.setOnClickListener(new VerifyCodeClickListener(this));
    }

    public QDWFGPhoneSecondView setListener(FindStepListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Restarts the countdown from scratch. The time button stays disabled until the runnable
     * brings secondsLeft to 0 and re-enables it.
     */
    public void startCountdown() {
        this.timeButton.setEnabled(false);
        this.secondsLeft = 61;

        // Any earlier timer is cancelled first; otherwise two timers would each lower secondsLeft,
        // and the count would drop by two per second.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        this.timer = new Timer();

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }

        this.timerTask = new SecondCountdownTask(this);
        // The first tick comes after 1000 ms and later ticks every 1000 ms, so with 61 the button
        // reaches 0 and re-enables about 61 seconds after this call.
        this.timer.schedule(this.timerTask, 1000, 1000);
    }

    // Consume all touches so they do not reach the views underneath.
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
