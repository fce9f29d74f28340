/*
 * First step of registration, where the user enters a phone number. Its button asks the
 * VerifyCodeRequestListener to send a code for the trimmed number, and an empty number gets a
 * toast instead. Tapping the agreement text opens a fixed agreement address with
 * QDWBroserUI.start. Both clickable children share this view's onClick, which separates them by
 * view id, and the view consumes touches on its own area.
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
import android.widget.TextView;
import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.more.ui.QDWBroserUI;

public class QDWGetVerfyCodeView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    private Button getCodeButton;
    private VerifyCodeRequestListener listener;
    private EditText phoneEditText;

    private TextView      agreementText;

    public QDWGetVerfyCodeView(Context context) {
        super(context);
        this.initView(context, null);
    }

    public QDWGetVerfyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.meldetix_register_get_verfy_code_view, this);

        this.phoneEditText = (EditText) root.findViewById(R.id.meldetix_register_first_phonenumber);
        this.getCodeButton = (Button) root.findViewById(R.id.meldetix_register_first_view_getverfy_code_btn);
        this.agreementText = (TextView) root.findViewById(R.id.meldetix_register_first_view_agreement_ex);

        this.getCodeButton.setOnClickListener(this);
        this.agreementText.setOnClickListener(this);
        this.setOnTouchListener(this);
    }

    /**
     * Gives the owner direct access to the phone field, for example to read or prefill the number
     * that onClick validates.
     */
    public EditText getEditText() {
        return this.phoneEditText;
    }

    /**
     * Optional: when no listener is set, a valid number is ignored without any message.
     */
    public QDWGetVerfyCodeView setListener(VerifyCodeRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.meldetix_register_first_view_getverfy_code_btn:
                // Whitespace-only input counts as empty and only produces the toast.
                if (TextUtils.isEmpty(this.phoneEditText.getText().toString().trim())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.phonenumber_cannot_null), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (this.listener != null) {
                        // The number is trimmed before it is passed on, so "  123 " is sent as
                        // "123".
                        this.listener.onRequestVerifyCode(this.phoneEditText.getText().toString().trim());
                    }
                    break;
                }
        	case R.id.meldetix_register_first_view_agreement_ex:
            {
                // This branch needs no input checks; it works whether or not a phone number was
                // entered.
                QDWBroserUI.start(getContext(), "https://www.lendingapp.example/Article/Agreement/");
                break;
            }
        }
    }

    // Consume all touches so they do not reach the views underneath.
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
