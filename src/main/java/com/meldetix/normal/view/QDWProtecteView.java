/*
 * Shows a protection status header: an icon, a status text with a leading drawable, an agreement
 * text with a clickable part, and a divider line. All content comes from configure, which may be
 * called again to switch state, as the hand password view does when its switch toggles.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.support.ClickableLinkSpan;

/**
 * Protection status header with a clickable agreement text.
 */
public class QDWProtecteView extends LinearLayout {
	private ImageView iconView;
	private TextView contentView;
	private TextView agreementView;
	private View lineView;
	private LayoutInflater inflater;
	public QDWProtecteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public QDWProtecteView(Context context) {
		super(context);
		init();
	}

	private void init() {
		inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_more_item_usenomrla_view, this);
		iconView = (ImageView) view.findViewById(R.id.meldetix_more_ui_item_usenormal_image);
		contentView = (TextView) view.findViewById(R.id.meldetix_more_ui_item_usenormal_content);
		agreementView = (TextView) view.findViewById(R.id.meldetix_more_ui_item_usenormal_agreement);
		lineView = view.findViewById(R.id.meldetix_more_ui_item_usenormal_line);

	}

	/**
	 * startIndex and endIndex form a half-open range, so with 3 and 18 the characters 3 to 17 are
	 * linked; agreementString must hold at least 18 characters or setSpan throws. visableInt is a
	 * View visibility constant for the divider.
	 */
	public void configure(int iconResId, int drawablesResId ,String contentString, String agreementString, int startIndex, int endIndex,int visableInt) { 
		iconView.setImageResource(iconResId);
		contentView.setCompoundDrawablesWithIntrinsicBounds(drawablesResId, 0, 0, 0);
		contentView.setText(contentString);
		ProtocolClickListener agreementClickListener = new ProtocolClickListener(this);
		SpannableString agreementClick = new SpannableString(agreementString);
		agreementClick.setSpan(new ClickableLinkSpan(agreementClickListener),startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementView.setText(agreementClick);
		// LinkMovementMethod is what routes touches on the text to the clickable span inside it.
		agreementView.setMovementMethod(LinkMovementMethod.getInstance());
		lineView.setVisibility(visableInt);
	}
}
