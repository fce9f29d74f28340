/*
 * Inflates a two-text layout into this LinearLayout and exposes both text views as public fields,
 * so callers set their text and visibility directly.
 */
package com.meldetix.normal.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;

/**
 * 自定义两项内容view,包含二个textView
 * 
 */
public class MeldeTixDetailTitleView extends LinearLayout {

	// 顶部文件处
	public TextView leftText, rightText;

	public MeldeTixDetailTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MeldeTixDetailTitleView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// 加载布局
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children here, so the findViewById
		// lookups below search this view's own subtree.
		View v = inflater.inflate(R.layout.meldetix_detail_item_incldue, this);

		leftText = (TextView) v
				.findViewById(R.id.meldetix_detail_item_incldue_one);
		rightText = (TextView) v
				.findViewById(R.id.meldetix_detail_item_incldue_two);

	}

}
