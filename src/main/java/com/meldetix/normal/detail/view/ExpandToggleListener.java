/*
 * Toggles a MeldeTixDetailTextView between its shortened preview and its full text each time the
 * clickable label is tapped. The owner's expanded flag is the shared state: this listener reads
 * it, flips it, and rebuilds the owner's contentText as a SpannableString. The trailing label of
 * that text carries a ClickableLinkSpan that is handed this same listener.
 */
package com.meldetix.normal.detail.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.meldetix.support.ClickableLinkSpan;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class ExpandToggleListener implements View.OnClickListener {

	final MeldeTixDetailTextView owner;

	private final String moreLabel;

	private final String shrinkLabel;

	private final String preview;

	ExpandToggleListener(MeldeTixDetailTextView owner,String moreLabel, String shrinkLabel,String preview){
		this.owner = owner;
		this.moreLabel=moreLabel;
		this.shrinkLabel=shrinkLabel;
		this.preview=preview;
	}

	@Override
	public void onClick(View v) {
		if (!owner.expanded) {
			//展开
			owner.expanded = true;

            //全文+收起
            int showStart=owner.text.length();
            // The span covers only the appended label, so taps on the body text do nothing. For a
            // 100-char text with a 2-char label, the span runs from 100 to 102.
            int showEnd=((owner.text)+shrinkLabel).length();
            SpannableString shows = new SpannableString((owner.text) +shrinkLabel);
            ClickableLinkSpan showsSpan=new ClickableLinkSpan(this);
            shows.setSpan(showsSpan, showStart, showEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			owner.contentText.setText(shows);

			Logger.log(LogLevel.D, "zj", "texttext---texttext---->1: "+shows);

		} else {
			//收起
			owner.expanded = false;

			//预览内容+查看更多
			final int shrinkStart=preview.length();
			final int shrinkEnd=(preview+moreLabel).length();
			SpannableString shrink = new SpannableString(preview+moreLabel);
			ClickableLinkSpan shrinkSpan=new ClickableLinkSpan(this);
			shrink.setSpan(shrinkSpan, shrinkStart, shrinkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			owner.contentText.setText(shrink);

			Logger.log(LogLevel.D, "zj", "texttext---texttext---->2: "+shrink);
		}
	}

}
