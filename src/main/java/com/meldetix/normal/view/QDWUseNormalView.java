/*
 * A reusable row made of a title with an optional left drawable, a right-hand value text named
 * iconView, a unit text, an input field and an optional divider. showLine comes from the first
 * entry of AttrIds.showLineAttrs in XML or from the second constructor, and init applies it once.
 * setItem fills the row in one call and makes the whole row clickable when a listener is given.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.AttrIds;
import com.meldetix.R;

/**
 * Item row with a title, a value text, an optional input field and a divider line.
 */
public class QDWUseNormalView extends LinearLayout {
	private TextView titleView;
	private TextView iconView;
	private TextView unitView;
	private EditText inputView;
	private View lineView;
	private boolean showLine;
	public QDWUseNormalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without attrs, showLine keeps its default of false; index 0 is the first attribute
		// listed in AttrIds.showLineAttrs.
		if(attrs!=null){
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttrIds.showLineAttrs);  
			showLine = typedArray.getBoolean(0, false);  
			// The TypedArray is recycled once read so the framework can reuse it.
			typedArray.recycle();
		}
		init();
	}

	public QDWUseNormalView(Context context,boolean showLine) {
		super(context);
		this.showLine = showLine;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_my_wealth_normal_item_include, this);
		titleView = (TextView) view.findViewById(R.id.meldetix_my_wealth_normal_item_text);
		iconView = (TextView) view.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
		unitView = (TextView) view.findViewById(R.id.meldetix_my_wealth_normal_item_renmingbi);
		inputView = (EditText) view.findViewById(R.id.meldetix_my_wealth_normal_item_input_data);
		lineView = view.findViewById(R.id.meldetix_my_wealth_normal_item_line);
		lineView.setVisibility(showLine?View.VISIBLE:View.GONE);
	}
	
	public TextView getIconView(){
		return iconView;
	}
	
	public void setTextSizes(float firstTextSize, float secondTextSize){
		titleView.setTextSize(firstTextSize);
		iconView.setTextSize(secondTextSize);
	}
	
	public void setIconColor(int color){
		iconView.setTextColor(color);
	}
	
	public void setItem(int drawableResId, String text, int inputVisibility, int unitVisibility ,String iconText,OnClickListener listener){
		titleView.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
		titleView.setText(text);
		inputView.setVisibility(inputVisibility);
		unitView.setVisibility(inputVisibility);
		unitView.setVisibility(unitVisibility);
		iconView.setText(iconText);
		// A non-null listener adds the meldetix_check_normal drawable to the right of the value
		// text; null clears it, and passing null to setOnClickListener drops any earlier listener.
		if(listener!=null){
			iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.meldetix_check_normal, 0);
		}else{
			iconView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		this.setOnClickListener(listener);
	}

	public EditText getInputView(){
		return inputView;
	}

}
