/*
 * Email entry step of the recovery flow. It inflates its layout into itself and hands clicks on
 * its next button to EmailFirstClickListener. That handler checks emailEditText and calls
 * listener.onSubmit. Both fields are package-private for that reason, and the listener must be set
 * before the first click, since the handler calls it without checking.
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

public class QDWFGEmailFirstView extends LinearLayout implements View.OnTouchListener {

    FindStepListener listener;
    /**
     * Read by EmailFirstClickListener on each click; assigned once in initView.
     */
    EditText emailEditText;
    private Button nextButton;

    public QDWFGEmailFirstView(Context context) {
        super(context);
        this.initView();
    }

    public QDWFGEmailFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.meldetix_forget_email_find_first_view, this);

        this.emailEditText = (EditText) root.findViewById(R.id.meldetix_forget_email_first_etnumber);
        this.nextButton = (Button) root.findViewById(R.id.meldetix_forget_email_first_btn);
        this.setOnTouchListener(this);
        // The handler keeps a reference to this view and reads the field values when the button is
        // pressed, not when it is created.
        this.nextButton.setOnClickListener(new EmailFirstClickListener(this));
    }

    public QDWFGEmailFirstView setListener(FindStepListener listener) {
        this.listener = listener;
        return this;
    }

    // Consume all touches so they do not reach the views underneath.
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
