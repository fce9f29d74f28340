/*
 * Base activity for the app's screens. Its setContentView(int) binds the shared header views,
 * calls the subclass's initViews, registers the screen with EventListenerHub under its toString
 * key and then calls onLayoutReady; onDestroy undoes those registrations, cancels loaders and
 * hides the keyboard. It also runs the header slide-panel animation through PaneSlideHandler,
 * starts up to five concurrent AsyncLoaders for showPopup and logs screen on, off and unlock
 * events from a ScreenMonitor. Subclasses get hooks: onLayoutReady, onUiReady on events and
 * onSlideMessage on handler messages.
 */
package com.meldetix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.concurrent.BackgroundExecutor;
import com.meldetix.handler.HandlerCache;
import com.meldetix.listener.EventCallback;
import com.meldetix.listener.EventListenerHub;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.AppUtil;
import com.meldetix.support.NetworkType;
import com.meldetix.support.StatisticsAgent;
import com.meldetix.net.AsyncLoader;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.http.SignedPayload;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.text.DecimalFormat;
import java.util.List;

public abstract class QDWBaseUI extends Activity implements ScreenStateListener, EventCallback, SignedPayload {

    private ScreenMonitor screenMonitor;

    /**
     * Evaluated when the activity object is constructed, before onCreate, so it relies on
     * QDWAPP.getAppContext already being set.
     */
    protected LayoutInflater inflater = (LayoutInflater) QDWAPP.getAppContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    /**
     * Five slots for loaders started by showPopup; onDestroy cancels whatever is still held in
     * them.
     */
    protected AsyncLoader[] popups = new AsyncLoader[5];

    // 文字输出格式
    public DecimalFormat moneyFormat = new DecimalFormat("######0.00");

    /**
     * Ids whose HandlerCache entries updateRegistrations adds or removes; null or empty means
     * there is nothing to do.
     */
    private List registeredIds;

    private BaseUiViews headerViews;

    /**
     * With watch true each id is mapped to slideHandler in HandlerCache; with false the entries
     * are removed, as onDestroy does.
     */
    private void updateRegistrations(boolean watch) {
        if (registeredIds == null || registeredIds.size() <= 0) {
            return;
        }

        for (Integer id : (List<Integer>) registeredIds) {
            if (watch) {
                HandlerCache.getInstance().addHandler(id, slideHandler);
            } else {
                HandlerCache.getInstance().removeHandler(id);
            }
        }
    }

    // 滑动面板相关开始

    /** 屏幕宽度 */
    int screenWidth;

    /** The what of the messages that step the panels; PaneSlideHandler handles them. */
    static final int SLIDE_MESSAGE_WHAT = -20000;

    /**
     * Shared by PaneSlideHandler, which posts each next animation step back here, and by
     * toggleSlidePanels, which cancels queued steps by their what.
     */
    protected Handler slideHandler = new PaneSlideHandler(this);

    /**
     * 左右滑动面板
     */
    protected void toggleSlidePanels() {
        // A width above 0 means the panels are open or mid-animation, so start shrinking them.
        // Otherwise drop any queued step, reset both to width 0 and hide them.
        if (getHeaderViews().refreshLeft.getLayoutParams().width > 0) {
            slideHandler.removeMessages(SLIDE_MESSAGE_WHAT);
            Message message = new Message();
            message.what = SLIDE_MESSAGE_WHAT;
            message.arg1 = 1;
            slideHandler.sendMessageDelayed(message, 5);
        } else {
            slideHandler.removeMessages(SLIDE_MESSAGE_WHAT);
            LinearLayout.LayoutParams layoutParamsLeft = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams layoutParamsRight = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getHeaderViews().refreshLeft.setLayoutParams(layoutParamsLeft);
            getHeaderViews().refreshRight.setLayoutParams(layoutParamsRight);
            getHeaderViews().refreshLeft.setVisibility(View.GONE);
            getHeaderViews().refreshRight.setVisibility(View.GONE);
        }
    }

    /**
     * toggleSlidePanels runs first: from a closed state it drops queued steps and zeroes both
     * widths, so the grow started below begins at 0.
     */
    protected void showSlidePanels() {
        toggleSlidePanels();
        getHeaderViews().refreshLeft.setVisibility(View.VISIBLE);
        getHeaderViews().refreshRight.setVisibility(View.VISIBLE);
        Message message = new Message();
        message.what = SLIDE_MESSAGE_WHAT;
        message.arg1 = -1;

        slideHandler.sendMessageDelayed(message, 5);
    }

    /**
     * Hook called by PaneSlideHandler after every message it handles; empty by default.
     */
    public void onSlideMessage(Message msg) {
    }

    // 滑动面板相关结束

    /** 显示软键盘 */
    public void showSoftKeyboard(EditText editText) {
        Logger.log(LogLevel.D, "zj", "弹出软键盘咯------------>: " + editText);
        if (editText != null) {
            // Focus is requested first because the input method is shown for the focused view.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Takes the first slot that is empty or whose loader has stopped. A loader that cannot execute
     * is not stored and the search moves on with a new one; if no slot is free, for example with
     * five loaders still running, the request is dropped silently.
     */
    public void showPopup(ResponseListener callback, Response... request) {
        for (int i = 0; i < popups.length; i++) {
            if (popups[i] == null || popups[i].isRunning() == false) {
                AsyncLoader loader = new AsyncLoader(callback, request);
                if (loader.canExecute()) {
                    popups[i] = loader;
                    loader.execute();
                    return;
                }
            }
        }
    }

    protected void runInBackground(Runnable action) {
        BackgroundExecutor.getInstance().execute(action);
    }

    public void showMessage(String message) {
        runOnUi(new ShowToastTask(this, message));
    }

    /**
     * Null input is ignored, which covers screens whose getInputField returns null when onDestroy
     * calls this.
     */
    protected void hideSoftKeyboard(EditText editText) {

        Logger.log(LogLevel.D, "zj", "关闭软键盘咯------------>: " + editText);
        if (editText != null) {
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);// 收起键盘
        }
    }

    protected abstract EditText getInputField();

    /**
     * Actions posted once the activity is finishing are dropped; showMessage goes through here,
     * while onDataRefresh and onDataError call runOnUiThread directly.
     */
    public void runOnUi(Runnable action) {
        if (isFinishing() == false) {
            runOnUiThread(action);
        }
    }

    public abstract void initViews();

    public BaseUiViews getHeaderViews() {
        return headerViews;
    }

    /**
     * Runs once per activity, since later calls see headerViews already set. If the layout lacks
     * the header, findViewById gives null, setting the click listener throws and the catch
     * swallows it, leaving headerViews created but with null views.
     */
    private void bindHeaderViews() {
        try {
            if (headerViews == null) {
                headerViews = new BaseUiViews(this);

                headerViews.leftLayout = ((RelativeLayout) findViewById(R.id.meldetix_system_header_left_layout));
                headerViews.middleLayout = ((RelativeLayout) findViewById(R.id.meldetix_system_header_center_layout));
                headerViews.rightLayout = ((RelativeLayout) findViewById(R.id.meldetix_system_header_right_layout));

                headerViews.leftButton = ((ImageButton) findViewById(R.id.meldetix_system_header_left_imagebtn));
                headerViews.rightButton = ((ImageButton) findViewById(R.id.meldetix_system_header_right_imagebtn));

                headerViews.leftText = ((TextView) findViewById(R.id.meldetix_system_header_left_text));
                headerViews.titleView = ((TextView) findViewById(R.id.meldetix_system_header_center_text));
                headerViews.rightText = ((TextView) findViewById(R.id.meldetix_system_header_right_text));
                headerViews.refreshLeft = ((TextView) findViewById(R.id.meldetix_all_new_refresh_left));
                headerViews.refreshRight = ((TextView) findViewById(R.id.meldetix_all_new_refresh_right));

                // Tapping the left header area finishes the activity.
                headerViews.leftLayout.setOnClickListener(new FinishClickListener(this));
            }
        } catch (Exception e) {
            // noop
        }
    }

    public QDWAPP getQDWApp() {
        return (QDWAPP) getApplicationContext();
    }

    public NetworkType getSession() {
        return AppUtil.getInstance().getNetworkType();
    }

    protected boolean isLoggedIn() {
        return QDWMasterMGR.getInstance().isLogin();
    }

    protected void onLayoutReady() {
        // noop
    }

    public void onDataRefresh() {
        runOnUiThread(new BaseUiRefreshTask(this));
    }

    public void onDataError() {
        runOnUiThread(new BaseUiReloadTask(this));
    }

    /**
     * Called by EventListenerHub for the registration made in setContentView, and passed on to the
     * onUiReady hook.
     */
    @Override
    public void onEvent() {
        onUiReady();
    }

    protected void onUiReady() {
        // noop
    }

    @Override
    public void onScreenOn() {
        Logger.log(LogLevel.D, "zj", "屏幕开启");
    }

    @Override
    public void onScreenOff() {
        Logger.log(LogLevel.D, "zj", "屏幕关闭");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenMonitor = new ScreenMonitor(this);
        screenMonitor.register(this);
        // 计算屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Kept so PaneSlideHandler can stop growing the panels at half of this width.
        screenWidth = dm.widthPixels;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popups != null) {
            for (AsyncLoader loader : popups) {
                if (loader != null) {
                    loader.cancel();
                }
            }
        }
        // The key must match the one used in setContentView: this instance's toString.
        EventListenerHub.unregister(String.valueOf(this.toString()));
        updateRegistrations(false);
        hideSoftKeyboard(getInputField());
        screenMonitor.unregister();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The page is reported as QDWBaseUI for every subclass, since the name comes from the
        // class literal rather than getClass().
        StatisticsAgent.getInstance().onPageEnd(QDWBaseUI.class.getSimpleName());
        StatisticsAgent.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatisticsAgent.getInstance().onPageStart(QDWBaseUI.class.getSimpleName());
        StatisticsAgent.getInstance().onResume(this);
    }

    @Override
    public void onUserPresent() {
        Logger.log(LogLevel.D, "zj", "屏幕解锁  ");
    }

    /**
     * Only this int overload is overridden; a subclass calling setContentView(View) skips header
     * binding, initViews and event registration.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Header views are bound before initViews so subclasses can use getHeaderViews there, and
        // the screen registers for events only once its views exist.
        bindHeaderViews();
        // 界面初始化
        initViews();
        // 注册事件
        EventListenerHub.register(String.valueOf(this.toString()), this);
        onLayoutReady();
    }
}
