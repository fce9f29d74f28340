/*
 * Inflates a single-label footer into this LinearLayout and offers chainable setters, each
 * returning this, for the label's text, its compound drawables and the background colour.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;

/**
 * Footer view with a single text label.
 */
public class QDWFooterView  extends LinearLayout{

	private TextView textView;
	public QDWFooterView(Context context) {
		super(context);
		init();
	}

	public QDWFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_footer_view, this);
		textView = (TextView) view.findViewById(R.id.meldetix_footer_view_text);
	}
	public QDWFooterView setTitleColor(int color){
		// color is a colour resource id resolved through Resources.getColor, not an ARGB value; it
		// is applied to both the label and this layout so their backgrounds match.
		textView.setBackgroundColor(getContext().getResources().getColor(color));
		this.setBackgroundColor(getContext().getResources().getColor(color));
		return this;
	}
	public QDWFooterView setDrawables(int left, int top , int right , int bottom){
		// Arguments are drawable resource ids, with 0 meaning no drawable on that side.
		textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		return this;
	}
	public QDWFooterView setFooterText(String text){
		textView.setText(text);
		return this;
	}
}
