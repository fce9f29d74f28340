/*
 * Shows a titled text block that shortens long content to a preview followed by a tappable
 * more-label. setContent stores the full text and, when it exceeds maxLength, builds the collapsed
 * spanned text. It then hands an ExpandToggleListener the preview and both labels. That listener
 * later reads text and flips expanded on this view to swap between the collapsed and full forms.
 */
package com.meldetix.normal.detail.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.support.ClickableLinkSpan;

/**
 * 可展开/收起长文本的详情view
 * 
 */
public class MeldeTixDetailTextView extends LinearLayout {

	// 顶部文件处
	public TextView leftText;
	public TextView rightText;
	public TextView contentText;
	/**
	 * Full content, kept for ExpandToggleListener, which appends the shrink label to it when
	 * expanding.
	 */
	String text;
	boolean expanded=false;
	/**
	 * Preview cut-off in chars. A 50-char content shows its first 43 chars plus the more-label,
	 * while content of 43 chars or fewer is shown as is.
	 */
	private final int maxLength=43;

	public MeldeTixDetailTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MeldeTixDetailTextView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// 加载布局
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.meldetix_detail_item_text_include,
				this);

		leftText = (TextView) v
				.findViewById(R.id.meldetix_detail_item_text_include_name_left);
		rightText = (TextView) v
				.findViewById(R.id.meldetix_detail_item_text_include_name_right);

		contentText = (TextView) v
				.findViewById(R.id.meldetix_detail_item_text_include_content);
	}

	public void setContent(String content) {
		// Null or empty content returns early, leaving both the shown text and the stored text as
		// they were.
		if (TextUtils.isEmpty(content))
			return;
		this.text=content;
		
		if(content.length()>maxLength){
			//截取的预览部分
			String preview=content.substring(0, maxLength);
			
			String moreLabel=getContext().getString(R.string.meldetix_detail_check_text_more);
			String shrinkLabel=getContext().getString(R.string.meldetix_detail_check_text_shouqi);
			ExpandToggleListener listener=new ExpandToggleListener(this, moreLabel, shrinkLabel, preview);
			
			//收起时执行
			int shrinkStart=preview.length();
			// The span starts right after the preview, at 43, and ends after the label, so only
			// the label is clickable.
			int shrinkEnd=(preview+moreLabel).length();
			SpannableString shrink=new SpannableString(preview+moreLabel);
			ClickableLinkSpan shrinkSpan=new ClickableLinkSpan(listener);
			shrink.setSpan(shrinkSpan, shrinkStart, shrinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//必须设置  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 使得后面新添加的字符串不在这个范围内
			
			contentText.setText(shrink);
			contentText.setMovementMethod(LinkMovementMethod.getInstance());//如果不设置这个，点击不会生效
		
		}else{
			//根本没有需要展开的内容
			contentText.setText(content);
		
		}
		
	}

	public void setVisibilities(int... visibilities) {
		leftText.setVisibility(visibilities[0]);
		rightText.setVisibility(visibilities[1]);
	}

	public void setTexts(String... texts) {
		leftText.setText(texts[0]);
		rightText.setText(texts[1]);
	}

}
