/*
 * Password reset step of the phone recovery flow, with a new-password field and a confirmation
 * field. It inflates its layout into itself and hands clicks on its submit button to
 * ResetPwdClickListener. That handler reads passwordEditText, confirmEditText and listener
 * directly, which is why those fields are package-private. The listener has to be set before the
 * first click, because the handler calls it directly.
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

public class QDWFGPhoneResetPwdView extends LinearLayout implements View.OnTouchListener {

    /**
     * Compared, after trimming, with passwordEditText by the click handler; its own value is never
     * submitted.
     */
    EditText confirmEditText;
    FindStepListener listener;
    EditText passwordEditText;
    private Button submitButton;

    public QDWFGPhoneResetPwdView(Context context) {
        super(context);
        this.initView();
    }

    public QDWFGPhoneResetPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.meldetix_forget_phone_find_reset_pwd_view, this);

        this.passwordEditText = (EditText) root.findViewById(R.id.meldetix_forget_phone_reset_etnumber);
        this.confirmEditText = (EditText) root.findViewById(R.id.meldetix_forget_phone_reset_etsure);
        this.submitButton = (Button) root.findViewById(R.id.meldetix_forget_phone_reset_btn);
        this.setOnTouchListener(this);

        // All validation happens in the handler; this view only wires it up.
        this.submitButton.setOnClickListener(new ResetPwdClickListener(this));
    }

    public QDWFGPhoneResetPwdView setListener(FindStepListener listener) {
        this.listener = listener;
        return this;
    }

    // Consume all touches so they do not reach the views underneath.
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
