/*
 * A link span that forwards taps to the given listener and draws its text in one fixed blue.
 */
package com.meldetix.support;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableLinkSpan extends ClickableSpan {

    private final View.OnClickListener listener;

    public ClickableLinkSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link look, the text's link colour and an underline, which
        // ClickableSpan would otherwise apply.
        ds.setColor(Color.parseColor("#2181f7"));
        ds.setUnderlineText(false);
    }
}
