/*
 * Collects unrelated helpers behind one shared instance: calendar arithmetic, a pressed/normal
 * drawable, the network type, a foreground check and the current time as text. showExperienceBar
 * reads the user's wealth figures and builds a bottom bar whose text and button depend on how far
 * the free balance is below 1000. It stores that view in the application under its layout id, then
 * opens the browser screen with the same id. sendLog runs SendLogTask through an AsyncLoader and
 * only logs the reply. getNowString writes the same timestamp format that getTimeDiffParts parses.
 */
package com.meldetix.support;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.QDWAPP;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.more.ui.QDWBroserUI;
import com.meldetix.net.AsyncLoader;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AppUtil {
    private static AppUtil instance;

    public static AppUtil getInstance() {
        if (instance == null) {
            synchronized (AppUtil.class) {
                if (instance == null) {
                    instance = new AppUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 从当前月起累计monthNum个月的天数，减去今天的日期再减一
     */
    public int daysLeftInMonths(int monthNum) {
        // SimpleDateFormat parses leniently by default, so a month of 13 rolls into January of the
        // next year. The loop can therefore cross a year end without changing year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int days = 0;

        // Worked example: on March 10 with monthNum 2, the loop adds 31 and 30, and the method
        // returns 61 - 10 - 1 = 50. A monthNum of 0 or less skips the loop and gives -day - 1.
        for (int i = 0; i < monthNum; i++) {
            try {
                calendar.setTime(sdf.parse(year + "/" + month));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            days += calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            month++;
        }

        return days - day - 1;
    }

    /**
     * 创建状态Drawable
     */
    public StateListDrawable createStateDrawable(int normal, int pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed entry must come before the empty state set, because a StateListDrawable uses
        // the first entry that matches and an empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_pressed}, QDWAPP.getAppContext().getResources().getDrawable(pressed));
        drawable.addState(new int[]{}, QDWAPP.getAppContext().getResources().getDrawable(normal));

        return drawable;
    }

    public void showExperienceBar(final QDWBaseUI context, int mostNewId, JSONObject userinfo) {
        Logger.log(LogLevel.D, "zj", "get most new id is " + mostNewId + "  json " + userinfo);
        String pid = null;
        // pid is filled only when mostNewId is 0 and the user info holds a project object.
        // Otherwise it stays null, which hides the button holder whenever the button offers
        // investing.
        if (mostNewId == 0 && userinfo != null && userinfo.optJSONObject("project") != null) {
            JSONObject project = userinfo.optJSONObject("project");
            pid = project.optString("pid");
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomView = inflater.inflate(R.layout.meldetix_tiyanbao_bottom_view, null);
        TextView tipTextView = (TextView) bottomView.findViewById(R.id.meldetix_tiyanbao_bottom_view_text);
        TextView tipButton = (TextView) bottomView.findViewById(R.id.meldetix_tiyanbao_bottom_view_button);
        RelativeLayout buttonholder = (RelativeLayout) bottomView.findViewById(R.id.meldetix_tiyanbao_bottom_view_layout);

        String upto = QDWWealthMGR.getInstance().getWealthMM().getFreeBrezzCash();
        String canUseMoneyStr = QDWWealthMGR.getInstance().getWealthMM().getCanUseMoney();
        // The amount still missing to reach 1000, as text: with upto "600.0" it is "400.0".
        String leftSaveUpToVIPValue = (1000.0d - Double.parseDouble(upto)) + "";

        // The tip hides once the free balance passes 1000 and shows at exactly 1000 or below.
        tipTextView.setVisibility(Double.parseDouble(QDWWealthMGR.getInstance().getWealthMM().getFreeBrezzCash()) > 1000 ? View.GONE : View.VISIBLE);

        // Both figures are cut at their first dot, so "600.0" and "400.0" appear as 600 and 400.
        // Each string must contain a dot for this cut to work.
        tipTextView.setText(context.getString(R.string.how_upto_vip, upto.subSequence(0, upto.indexOf(".")),
                leftSaveUpToVIPValue.subSequence(0, leftSaveUpToVIPValue.indexOf("."))));
        //text of button
        String buttonText;


        // Investing is offered when the usable money exceeds the missing amount, otherwise
        // recharging: with 500 usable and 400 missing, the button reads invest.
        if (Double.parseDouble(canUseMoneyStr) > (1000.0d - Double.parseDouble(upto))) {
            buttonText = context.getString(R.string.go_to_inverst);
        } else {//recharge
            buttonText = context.getString(R.string.go_to_recharge);
        }
        // The listener receives the chosen button text and compares it with the invest string
        // again to decide which screen to open.
        bottomView.setOnClickListener(new ExperienceClickListener(this, buttonText, context, pid));

        if (buttonText.equals(context.getString(R.string.go_to_inverst))) {
            buttonholder.setVisibility(!TextUtils.isEmpty(pid) ? View.VISIBLE : View.GONE);

        }

        tipButton.setText(buttonText);
        // The view is stored under the layout id turned into a string, and the browser screen is
        // started with that same layout id.
        context.getQDWApp().putView(String.valueOf(R.layout.meldetix_tiyanbao_bottom_view), bottomView);
        QDWBroserUI.startWithViewType(context, "http://phone.lendhub.example/Demo/lendhub/WhatExperienceTreasure.htm",
                R.layout.meldetix_tiyanbao_bottom_view);
    }

    public int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width and height of the default display in pixels, returned in that order.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return new int[]{width, height};
    }

    public long[] getTimeDiffParts(String startTime, String endTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date startParsedTime = simpleDateFormat.parse(startTime);
            Date endParsedTime = simpleDateFormat.parse(endTime);
            long[] parts = new long[4];

            // Worked example: a gap of 90061000 ms splits into 1 day, 1 hour, 1 minute and 1
            // second. Each part takes what is left after the larger units. An end before the start
            // gives negative parts, because Java division truncates toward zero.
            long diff = endParsedTime.getTime() - startParsedTime.getTime();//这样得到的差值是毫秒级别
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//换算成小时
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);//换算成分钟
            long seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);//换算成秒
            parts[0] = days;
            parts[1] = hours;
            parts[2] = minutes;
            parts[3] = seconds;
            return parts;
        } catch (ParseException e) {
            e.printStackTrace();
            // If either string fails to parse as yyyy-MM-dd HH:mm:ss, the method returns null
            // instead of an array.
            return null;
        }
    }


    public NetworkType getNetworkType() {
        ConnectivityManager cManager = (ConnectivityManager) QDWAPP.getAppContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio (a wifi-only tablet) has no mobile network info.
        NetworkInfo mobileInfo = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobileState = mobileInfo == null ? null : mobileInfo.getState();
        NetworkInfo.State wifiState = cManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getState();

        // Wifi is tested first, so a device on both wifi and mobile reports WIFI. A link that is
        // still connecting already counts as up.
        if (wifiState == NetworkInfo.State.CONNECTED
                || wifiState == NetworkInfo.State.CONNECTING) {
            return NetworkType.WIFI;
        }

        // mobileState is null on devices without a mobile radio. Null matches neither state, so
        // such devices fall through to NONE.
        if (mobileState == NetworkInfo.State.CONNECTED
                || mobileState == NetworkInfo.State.CONNECTING) {
            return NetworkType.G2G3;
        }
        return NetworkType.NONE;
    }

    public void sendLog(String logType, String logDetail) {
        SendLogTask req = new SendLogTask(this, 0, logType, logDetail);
        AsyncLoader loader = new AsyncLoader(new SendLogResponseListener(this), req);
        // When the loader cannot run, the log entry is dropped and nothing here sends it again.
        if (loader.canExecute())
            loader.execute();
    }

    public boolean isAppInBackground(Context context) {
        boolean isInBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is queried. If its top activity belongs to another package,
        // the app counts as being in the background.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        // An empty task list counts as foreground.
        if (!runningTaskInfos.isEmpty()) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                isInBackground = true;
            }
        }
        return isInBackground;
    }

    private boolean enabled = false;

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public String getNowString() {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // SendLogTask uses this string as the log time.
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
