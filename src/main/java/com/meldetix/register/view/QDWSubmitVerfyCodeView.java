/*
 * Registration step where the user submits the received code or asks for a new one. The view
 * routes both buttons through its own onClick: the submit button sends the trimmed code to the
 * SubmitListener, and the time button asks it to resend. startCountdown disables the time button
 * and starts a Timer whose SubmitCountdownTask posts SubmitCountdownRunnable each second. That
 * runnable counts secondsLeft down on the UI thread and re-enables the button at 0. The owner must
 * call startCountdown and stopCountdown, because nothing in this class does; the countdown fields
 * are package-private so the runnable can update them.
 */
package com.meldetix.register.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldetix.R;

import java.util.Timer;
import java.util.TimerTask;

public class QDWSubmitVerfyCodeView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    private EditText codeEditText;
    private Button getCodeButton;
    private SubmitListener listener;
    /**
     * Seconds left before a resend is allowed. It is 61 before the first tick, so the first value
     * shown is 60.
     */
    int secondsLeft;
    Button timeButton;
    Timer timer;
    TimerTask timerTask;

    public QDWSubmitVerfyCodeView(Context context) {
        super(context);
        this.secondsLeft = 61;
        this.initView(context, null);
    }

    public QDWSubmitVerfyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.secondsLeft = 61;
        this.initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.meldetix_register_get_submit_code_view, this);

        this.codeEditText = (EditText) root.findViewById(R.id.meldetix_register_submit_view_verfycode_edittext);
        this.timeButton = (Button) root.findViewById(R.id.meldetix_register_submit_view_time);
        // This is the submit button: onClick sends the typed code when it is pressed.
        this.getCodeButton = (Button) root.findViewById(R.id.meldetix_register_first_view_getverfy_code_btn);

        this.timeButton.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.setOnTouchListener(this);
    }

    /**
     * Forwarded only while the time button is enabled, because a disabled Android view does not
     * deliver clicks. In practice that means before any countdown, or after one reaches 0.
     */
    private void onTimeClick() {
        if (this.listener != null) {
            this.listener.onResendVerifyCode();
        }
    }

    public QDWSubmitVerfyCodeView setListener(SubmitListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Resets the count to 61 and replaces any running timer, so calling it twice still gives one
     * tick per second.
     */
    public void startCountdown() {
        this.timeButton.setEnabled(false);
        this.secondsLeft = 61;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }

        this.timerTask = new SubmitCountdownTask(this);
        // The first tick comes after one second and ticks repeat every second; after 61 ticks the
        // count reaches 0.
        this.timer.schedule(this.timerTask, 1000, 1000);
    }

    /**
     * Can be called with no countdown running, because both fields are checked for null. It stops
     * the ticks but leaves the time button's enabled state and text as they are.
     */
    public void stopCountdown() {
        if (this.timerTask != null) {
            this.timerTask.cancel();
        }

        if (this.timer != null) {
            this.timer.cancel();
        }

        this.timerTask = null;
        this.timer = null;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meldetix_register_first_view_getverfy_code_btn:
                // Whitespace-only codes trim to empty and only produce the toast.
                if (TextUtils.isEmpty(this.codeEditText.getText().toString().trim())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.verfy_code_cannot_null), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (this.listener != null) {
                        this.listener.onSubmitVerifyCode(this.codeEditText.getText().toString().trim());
                    }
                    break;
                }
            // Clicks on the time button are handled through onTimeClick, which does nothing when
            // no listener is set.
            case R.id.meldetix_register_submit_view_time:
                onTimeClick();
                break;
        }
    }

    // Consume all touches so they do not reach the views underneath.
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
