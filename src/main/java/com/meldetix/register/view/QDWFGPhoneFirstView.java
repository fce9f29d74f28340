/*
 * Phone number entry step of the recovery flow. It inflates its layout into itself and routes
 * clicks on its next button to PhoneFirstClickListener. That handler validates phoneEditText and
 * calls listener.onSubmit, which is why both fields are package-private. The listener must be set
 * before the button is used, since the handler calls it directly.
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

public class QDWFGPhoneFirstView extends LinearLayout implements View.OnTouchListener {

    FindStepListener listener;
    EditText phoneEditText;
    private Button nextButton;

    public QDWFGPhoneFirstView(Context context) {
        super(context);
        this.initView();
    }

    public QDWFGPhoneFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.meldetix_forget_phone_find_first_view, this);

        this.phoneEditText = (EditText) root.findViewById(R.id.meldetix_forget_phone_first_etnumber);
        this.nextButton = (Button) root.findViewById(R.id.meldetix_forget_phone_first_btn);

        this.setOnTouchListener(this);
        this.nextButton.setOnClickListener(new PhoneFirstClickListener(this));
    }

    /**
     * Exposes the same field the click handler reads, so text the owner puts here is what gets
     * validated and submitted.
     */
    public EditText getEditText() {
        return this.phoneEditText;
    }

    /**
     * Returns this for chaining.
     */
    public QDWFGPhoneFirstView setListener(FindStepListener listener) {
        this.listener = listener;
        return this;
    }

    // Consume all touches so they do not reach the views underneath.
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
