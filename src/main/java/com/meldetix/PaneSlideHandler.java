/*
 * Animates the two header slide panels of a QDWBaseUI as a chain of delayed SLIDE_MESSAGE_WHAT
 * messages: each step resizes refreshLeft and refreshRight by 5 px and posts the next step 5 ms
 * later through activity.slideHandler. arg1 of -1 grows and any other value shrinks; arg2 of 1
 * marks a shrink that, on reaching width 0, swaps the panel backgrounds and grows again. Every
 * message, of any what, is then passed on to the activity's onSlideMessage hook.
 */
package com.meldetix;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class PaneSlideHandler extends Handler {

    final QDWBaseUI activity;

    PaneSlideHandler(QDWBaseUI activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case QDWBaseUI.SLIDE_MESSAGE_WHAT:

            LinearLayout.LayoutParams layoutParamsLeft;
            LinearLayout.LayoutParams layoutParamsRight;
            int leftWidth = activity.getHeaderViews().refreshLeft.getLayoutParams().width;
            int rightWidth = activity.getHeaderViews().refreshRight.getLayoutParams().width;

            // A new Message is built for each step because the one being handled still belongs to
            // the Looper and cannot be sent again.
            Message message = new Message();
            message.what = QDWBaseUI.SLIDE_MESSAGE_WHAT;

            // Grows until refreshLeft reaches half the screen. At 1080 px that is 540 / 5 = 108
            // steps, after which a shrink with arg2 = 1 follows.
            if (msg.arg1 == -1) {
                leftWidth += 5;
                rightWidth += 5;
                layoutParamsLeft = new LinearLayout.LayoutParams(leftWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParamsRight = new LinearLayout.LayoutParams(rightWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                activity.getHeaderViews().refreshLeft.setLayoutParams(layoutParamsLeft);
                activity.getHeaderViews().refreshRight.setLayoutParams(layoutParamsRight);
                // Only refreshLeft's width is tested; refreshRight moves by the same 5 px on each
                // step.
                if (activity.getHeaderViews().refreshLeft.getLayoutParams().width < activity.screenWidth / 2) {
                    message.arg1 = -1;
                    activity.slideHandler.sendMessageDelayed(message, 5);
                } else {
                    message.arg1 = 1;
                    message.arg2 = 1;

                    activity.slideHandler.sendMessageDelayed(message, 5);
                }
            } else {
                leftWidth -= 5;
                rightWidth -= 5;
                layoutParamsLeft = new LinearLayout.LayoutParams(leftWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParamsRight = new LinearLayout.LayoutParams(rightWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                activity.getHeaderViews().refreshLeft.setLayoutParams(layoutParamsLeft);
                activity.getHeaderViews().refreshRight.setLayoutParams(layoutParamsRight);
                // Carrying arg2 over keeps the swap mark through a shrink begun by a finished
                // grow; a shrink started by toggleSlidePanels has arg2 0.
                if (activity.getHeaderViews().refreshLeft.getLayoutParams().width > 0) {
                    message.arg1 = 1;
                    message.arg2 = msg.arg2;
                    activity.slideHandler.sendMessageDelayed(message, 5);
                } else {
                    // With the mark, the backgrounds swap and a grow restarts with arg2 0, which
                    // the next full grow sets back to 1, so the show loops. Without it,
                    // toggleSlidePanels sees width 0 and resets and hides both panels.
                    if (msg.arg2 == 1) {
                        message.arg1 = -1;
                        Drawable leftDrawable = activity.getHeaderViews().refreshLeft.getBackground();
                        Drawable rightDrawable = activity.getHeaderViews().refreshRight.getBackground();
                        activity.getHeaderViews().refreshLeft.setBackgroundDrawable(rightDrawable);
                        activity.getHeaderViews().refreshRight.setBackgroundDrawable(leftDrawable);
                        activity.slideHandler.sendMessageDelayed(message, 5);
                    } else {
                        activity.toggleSlidePanels();
                    }

                }
            }
            break;
        }
        activity.onSlideMessage(msg);
    }
}
