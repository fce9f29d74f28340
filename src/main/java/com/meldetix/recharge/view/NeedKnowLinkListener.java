/*
 * Opens the phone dialer with the hotline number read from resources when the link is clicked. The
 * context comes from the owner view, not from the clicked view.
 */
package com.meldetix.recharge.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldetix.R;

/**
 * 须知文字里客服热线的点击: 打开拨号界面, 号码为 R.string.meldetix_line.
 */
public class NeedKnowLinkListener implements View.OnClickListener {

    final View owner;
    public NeedKnowLinkListener(View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.getContext();
        // ACTION_DIAL only fills in the number; the user still places the call. The string is read
        // at click time, so a locale change is picked up.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + context.getString(R.string.meldetix_line)));
        context.startActivity(intent);
    }
}
