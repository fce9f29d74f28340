/*
 * Final step of the email flow, with one button. The view inflates its layout into itself, sends
 * button clicks through EmailFinishClickListener and consumes touches on its own area. The
 * listener field is package-private because that handler reads it on each click, so it must be set
 * before the first click, since the handler calls it directly.
 */
package com.meldetix.register.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meldetix.R;

public class QDWFGEmailFinishView extends LinearLayout implements View.OnTouchListener {

    FindStepListener listener;
    private Button finishButton;

    public QDWFGEmailFinishView(Context context) {
        super(context);
        this.initView();
    }

    public QDWFGEmailFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the parent attaches the inflated children to this LinearLayout, so
        // lookups on root find them.
        View root = inflater.inflate(R.layout.meldetix_forget_email_find_finish_view, this);

        this.finishButton = (Button) root.findViewById(R.id.meldetix_forget_email_finish_btn);
        this.setOnTouchListener(this);
        this.finishButton.setOnClickListener(new EmailFinishClickListener(this));
    }

    /**
     * Returns this so that construction and setListener can be chained.
     */
    public QDWFGEmailFinishView setListener(FindStepListener listener) {
        this.listener = listener;
        return this;
    }

    // Consume all touches so they do not reach the views underneath.
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
