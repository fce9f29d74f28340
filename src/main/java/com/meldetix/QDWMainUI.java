/*
 * Main screen hosting three tabs. Each tab's screen runs as a child activity in the
 * LocalActivityManager, and that activity's decor view becomes one page of tabPager, while the
 * matching TabMenuItems in the menu are highlighted as pages change. onCreate sets the layout,
 * reads the start tab and password flag from the intent, builds and attaches the tabs, then jumps
 * to the start tab. Tab 2 opens directly only for a logged-in user; otherwise the login screen
 * starts with request code 100000 and onActivityResult switches tabs and may offer a gesture
 * password. Back returns to tab 0, and unlocking the screen re-runs the gesture password check.
 */
package com.meldetix;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.meldetix.listener.TabSelectionListenerHub;
import com.meldetix.listener.StatusListener;
import com.meldetix.listener.StatusListenerHub;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.ProductType;
import com.meldetix.more.ui.PasswordMode;
import com.meldetix.more.ui.QDWSetPasswordUI;
import com.meldetix.normal.view.QDWViewPagerView;
import com.meldetix.normal.view.TabMenuItem;
import com.meldetix.register.ui.QDWLoginUI;
import com.meldetix.support.AppUpdater;
import com.meldetix.ui.MeldeTixInverstUI;
import com.meldetix.ui.MeldeTixMyWealthUI;
import com.meldetix.ui.QianDWUI;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

public class QDWMainUI extends ActivityGroup implements ViewPager.OnPageChangeListener, ScreenStateListener,
        StatusListener {

    /**
     * Per-tab selection counts, sized for the three tabs setupTabs adds; a fourth tab would need
     * this grown, or onPageSelected would index past its end.
     */
    private int[] tabClickCounts = new int[3];

    private LinearLayout tabMenu;

    private ItemList tabs;

    private ScreenMonitor screenMonitor;

    private int screenWidth;
    /**
     * 初始显示的tab位置
     */
    private int initialTab;

    // 是否需要验证
    private boolean checkPwd;

    private LocalActivityManager localActivityManager;

    /**
     * 切换界面VPView
     */
    QDWViewPagerView tabPager;

    /**
     * 没有手势密码则提示设置，有则直接判断手势密码
     */
    private void verifyHandPassword() {
        // Does nothing for a user who is not logged in. The check screen opens only when the
        // cons_judge_hand_pwd preference is on.
        if (QDWMasterMGR.getInstance().isLogin()) {
            if (TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getShoushiPwd())) {
                showSetPasswordDialog();
            } else {
                // 如果手势密码不为空，判断手势密码开关是否打开
                Boolean judgePwd = (Boolean) SharedPrefs.getInstance().get(PrefsScope.SYS, "cons_judge_hand_pwd",
                        PrefType.BOOL);
                if (judgePwd) {
                    // 如果判断的开关是打开的，就跳转到手势判断页面
                    QDWSetPasswordUI.launch(this, PasswordMode.CHECK);
                }
            }
        }
    }

    /**
     * Starts the main screen at the given tab, clearing activities above an existing instance,
     * then finishes the caller; context must be an Activity or the cast throws after the new
     * screen has already been started.
     */
    public static void start(Context context, int position, boolean checkPwd) {
        Intent intent = new Intent(context, QDWMainUI.class);
        intent.putExtra("cons_main_current", position);
        intent.putExtra("cons_main_check_pwd", checkPwd);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Without cons_main_current the screen opens on tab 0, and no task flags are added.
     */
    public static void start(Context context, boolean checkPwd) {
        Intent intent = new Intent(context, QDWMainUI.class);
        intent.putExtra("cons_main_check_pwd", checkPwd);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Must run after setContentView, as it looks up views; it also reads the intent extras that
     * setupTabs and onCreate rely on. A missing cons_main_current gives -1, which keeps tab 0.
     */
    private void initFields() {
        screenMonitor = new ScreenMonitor(this);
        screenMonitor.register(this);
        localActivityManager = getLocalActivityManager();

        tabPager = (QDWViewPagerView) findViewById(R.id.meldetix_main_tab_container);
        tabMenu = (LinearLayout) findViewById(R.id.meldetix_main_tab_menu);

        // 计算屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Registered under this instance's toString key, which onDestroy uses to unregister.
        StatusListenerHub.register(this.toString(), this);

        initialTab = getIntent().getIntExtra("cons_main_current", -1);
        checkPwd = getIntent().getBooleanExtra("cons_main_check_pwd", false);
    }

    /**
     * The order of adds fixes the page indexes: 0 QianDWUI, 1 MeldeTixInverstUI, 2 MeldeTixMyWealthUI.
     * Page 2 is login-gated in selectInitialTab and onStatus.
     */
    private void setupTabs() {
        if (tabs == null) {
            tabs = new ItemList();
        }
        tabs.add(new TabMenuItem(this, R.drawable.meldetix_tab_meldetix_press, R.drawable.meldetix_tab_meldetix_normal,
                R.string.app_name, R.string.app_name, QianDWUI.class, new FirstTabListener(this)));
        tabs.add(new TabMenuItem(this, R.drawable.meldetix_tab_inverst_press, R.drawable.meldetix_tab_inverst_normal,
                R.string.inverst_money, R.string.inverst_money, MeldeTixInverstUI.class, new SecondTabListener(this)));
        tabs.add(new TabMenuItem(this, R.drawable.meldetix_tab_mywealth_press, R.drawable.meldetix_tab_mywealth_normal,
                R.string.my_wealth, R.string.my_wealth, MeldeTixMyWealthUI.class, new LoginTabListener(this)));
        attachTabViews();
        AppUpdater.getInstance().checkUpdate(this, null);
    }

    /**
     * 采用viewpager与拓展的adapter实现tab
     */
    private void attachTabViews() {
        if (tabs.isEmpty()) {
            return;
        }
        int index = 0;
        ItemList views = new ItemList();
        for (TabMenuItem tabMenuItem : (Iterable<TabMenuItem>) tabs) {
            if (tabMenuItem == null || tabMenuItem.targetClass == null) {
                continue;
            }
            // Each child activity is keyed by its class's simple name and started only if none is
            // running under that key, so a repeat pass reuses it.
            if (localActivityManager.getActivity(tabMenuItem.targetClass.getSimpleName()) == null) {
                localActivityManager.startActivity(tabMenuItem.targetClass.getSimpleName(), new Intent(QDWMainUI.this,
                        tabMenuItem.targetClass));
            }
            Window window = localActivityManager.getActivity(tabMenuItem.targetClass.getSimpleName()).getWindow();
            View view = window.getDecorView();
            view.setOnTouchListener(new TouchConsumer(this));

            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            views.add(view);
            // 初始第一个，选中高亮
            if (index == 0) {
                tabMenuItem.select();
            }
            // Each menu item gets an equal share of the screen width: 1080 px over three tabs
            // gives 360 px each. tabs.size() also counts entries skipped above.
            tabMenuItem.setLayoutParams(new LinearLayout.LayoutParams(
                    (screenWidth / tabs.size()), ViewGroup.LayoutParams.MATCH_PARENT));
            tabMenuItem.setGravity(Gravity.CENTER);
            tabMenu.addView(tabMenuItem, index);
            // index grows only for attached tabs, so menu positions stay contiguous with the page
            // list.
            index++;
        }
        if (!views.isEmpty()) {
            // Pages are handed over after setAdapter, so notifyDataSetChanged is needed for the
            // pager to see them.
            ListPagerAdapter adapter = new MainPagerAdapter(QDWMainUI.this, this);
            tabPager.setAdapter(adapter);
            adapter.setItems(views);
            adapter.notifyDataSetChanged();
            tabPager.setOnPageChangeListener(this);
            selectInitialTab();
        }

    }

    /**
     * 跳转到初始tab，第三个tab需要先登录
     */
    private void selectInitialTab() {
        // 0 or below, including the -1 default, leaves the pager on its first page.
        if (initialTab <= 0)
            return;
        if (initialTab == 2) {
            if (QDWMasterMGR.getInstance().isLogin()) {
                tabPager.setCurrentItem(initialTab, false);
            } else {
                Intent intentLogin = new Intent(QDWMainUI.this, QDWLoginUI.class);
                // Request code 100000 is handled in onActivityResult, which prompts for a gesture
                // password when none is set and switches to this tab.
                startActivityForResult(intentLogin, 100000);
            }
        } else {
            tabPager.setCurrentItem(initialTab, false);
        }
    }

    /**
     * 提示设置手势密码
     */
    private void showSetPasswordDialog() {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.register_sucess));
        // 确定按钮选项监听
        builder.setNegativeButton(R.string.yes, new DialogDismissListener(this));
        dialog = builder.create();
        // Any dismissal, including a cancel by tapping outside, runs SetPasswordDismissListener.
        dialog.setOnDismissListener(new SetPasswordDismissListener(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onPageSelected(int which) {
        // Only the chosen tab is highlighted. Its selection count is bumped and sent to tab selection
        // listeners along with the tab index.
        for (int i = 0; i < tabs.size(); i++) {
            if (which == i) {
                tabClickCounts[i]++;
                ((TabMenuItem) tabs.get(i)).select();
                // Example: the second selection of tab 1 sends index 1 with count 2.
                TabSelectionListenerHub.notifyTabSelected(i, tabClickCounts[i]);
            } else {
                ((TabMenuItem) tabs.get(i)).deselect();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Same gate as selectInitialTab: any tab other than 2 is shown at once, and type is not used.
     */
    @Override
    public void onStatus(int tab, ProductType type) {
        if (tab == 2) {
            if (QDWMasterMGR.getInstance().isLogin()) {
                tabPager.setCurrentItem(2, false);
            } else {
                Intent intentLogin = new Intent(QDWMainUI.this, QDWLoginUI.class);
                startActivityForResult(intentLogin, 100000);
            }
        } else {
            tabPager.setCurrentItem(tab, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Back on any tab past the first jumps to tab 0 and is consumed; on tab 0 it goes to the
     * default handling. Only ACTION_DOWN is checked.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && tabPager.getCurrentItem() > 0) {
            tabPager.setCurrentItem(0, false);
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    public void onScreenOn() {
        Logger.log(LogLevel.D, "zj", "屏幕开启");
    }

    @Override
    public void onScreenOff() {
        Logger.log(LogLevel.D, "zj", "屏幕关闭");
    }

    // 跨界面结果信息返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 100000:
            // A finished login opens the tab it was started for.
            if (resultCode == 100000)
                tabPager.setCurrentItem(2, false);
            // Runs whatever the result code, as long as data came back; a missing
            // cons_has_shoushi_pwd extra counts as no gesture password and shows the prompt.
            if (data != null) {
                // 手势密码设置
                boolean hasGesturePassword = data.getBooleanExtra("cons_has_shoushi_pwd", false);
                if (!hasGesturePassword) {
                    showSetPasswordDialog();
                }
            }
            break;
        }
        // Other request codes go straight to the default handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content is set first because initFields looks up views, and initFields runs before
        // setupTabs, which uses screenWidth, the activity manager and initialTab.
        setContentView(R.layout.meldetix_main_tab_ui);

        initFields();
        setupTabs();
        // The gesture check on launch runs only when the caller asked for it.
        if (checkPwd) {
            verifyHandPassword();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same key as in initFields.
        StatusListenerHub.unregister(this.toString());
        screenMonitor.unregister();
    }

    /**
     * Unlocking always re-runs the check, whatever checkPwd was.
     */
    @Override
    public void onUserPresent() {
        Logger.log(LogLevel.D, "zj", "屏幕解锁");
        // 进入手势密码判断页面
        verifyHandPassword();
    }
}
