/*
 * Plain holder for a screen's title, left, middle and right header widgets, two refresh labels and
 * two image buttons; every view field stays null until code elsewhere assigns it, and the
 * QDWBaseUI reference is only stored.
 */
package com.meldetix;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class BaseUiViews {

    final QDWBaseUI ui;

    public TextView titleView;

    public TextView leftText;

    public RelativeLayout leftLayout;

    public RelativeLayout middleLayout;

    public RelativeLayout rightLayout;

    public TextView rightText;

    public TextView refreshLeft;

    public TextView refreshRight;

    public ImageButton leftButton;

    public ImageButton rightButton;

    public BaseUiViews(QDWBaseUI ui) {
        this.ui = ui;
    }

}
