/*
 * Screen for switching automatic bidding on and setting its conditions. onCreate fills the wheel
 * option lists, adds the two mode rows and builds the animations. When the switch is on, it then
 * starts an AutoInverstInfoLoader request. initViews reads account figures and calls
 * refreshForm(true), which builds the condition rows lazily: smart mode shows currentSetting as
 * read-only text, and DIY mode puts savedSetting into editable fields. A bottom wheel panel picks
 * the income range or project term. On back, isSettingUnchanged copies the form into
 * currentSetting and compares it with savedSetting, and the result decides whether the confirm
 * dialog appears.
 */
package com.meldetix.more.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.WheelListAdapter;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.AutoBidConfig;
import com.meldetix.model.Range;
import com.meldetix.normal.view.AutoInvestDialog;
import com.meldetix.normal.view.QDWCheckBox;
import com.meldetix.normal.view.QDWUseNormalView;
import com.meldetix.wheelview.WheelView;

/**
 * 自动投标
 * 
 * @ClassName: QDWAutoInverstUI
 */
public class QDWAutoInverstUI extends QDWBaseUI implements View.OnClickListener {
    /**
     * Main switch; initViews sets its starting state from the account's auto-bid flag, and
     * isSettingUnchanged treats an unchecked switch as nothing to confirm.
     */
    QDWCheckBox autoInverstCheckBox;
    TextView promptText;
    /**
     * Holds the smart and DIY mode rows that initModeViews adds.
     */
    private LinearLayout excuteTypeLayout;
    private AutoInvestDialog confirmDialog;
    LinearLayout contentLayout;
    /**
     * Container for the condition rows; refreshForm appends to it only on first use, so that first
     * call fixes the row order.
     */
    private LinearLayout excuteConditionLayout;
    /**
     * Backdrop of the option panel; its visibility is the test for whether the panel is open.
     */
    RelativeLayout wheelViewRelative;
    LinearLayout wheelViewLinear;
    WheelView wheelView;
    private TextView selectTitleText;
    private Button selectTitleButton;
    private CheckBox zhaiquanRequireCheck;
    private TextView bottomViewText;
    TextView bottomZhaiquanText;
    private QDWUseNormalView intelligentView;
    private QDWUseNormalView diyView;
    /** 单次投标金额 **/
    private QDWUseNormalView danciMoneyView;
    /** 最小投标金额 **/
    private QDWUseNormalView minMoneyView;
    /** 期望收益 **/
    private QDWUseNormalView incomeScopeView;
    /** 项目期限 **/
    private QDWUseNormalView projectTimeView;
    /** 账户保留金额 **/
    private QDWUseNormalView accountMoneyLastView;
    /**
     * Read-only row showing the usable balance, rewritten with the current figure on every
     * refreshForm call.
     */
    private QDWUseNormalView accountLastView;
    WheelListAdapter incomeScopeAdapter;
    WheelListAdapter projectTimeAdapter;
    private EditText danciMoneyEdit;
    private EditText minMoneyEdit;
    private EditText accountMoneyEdit;
    /**
     * Wheel options, filled once by fillOptions in onCreate; the adapters wrap these same lists.
     */
    ItemList incomeScopeOptions = new ItemList();
    ItemList projectTimeOptions = new ItemList();
    /** 是否智能投标 **/
    boolean intelligent;
    boolean incomeScopeShowing;
    TranslateAnimation slideInAnimation;
    TranslateAnimation slideOutAnimation;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    /** 保存的投标配置 **/
    AutoBidConfig savedSetting = new AutoBidConfig();
    /**
     * Filled from the form by isSettingUnchanged and shown in smart mode; it is compared with
     * savedSetting to decide whether to ask before leaving.
     */
    AutoBidConfig currentSetting = new AutoBidConfig();

    /**
     * 启动方法
     * 
     * @param context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, QDWAutoInverstUI.class));
    }

    /**
     * Options are listed in this order and the wheel opens on index 0, so the first entry of each
     * list is the default pick.
     */
    private void fillOptions() {
        // 收益范围
        incomeScopeOptions.add(new Range(9, 12));
        incomeScopeOptions.add(new Range(10, 12));
        incomeScopeOptions.add(new Range(11, 12));
        incomeScopeOptions.add(new Range(12, 0));
        // 项目期限
        projectTimeOptions.add(new Range(3, 6));
        projectTimeOptions.add(new Range(3, 12));
        projectTimeOptions.add(new Range(3, 18));
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // Starts one parent height below and ends at the view's own position; fill-after keeps the
        // panel there once the animation ends.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_SELF,
                0.0F);
        slideInAnimation.setDuration(400L);
        slideInAnimation.setFillAfter(true);
        // Moves the panel down by its own height from where it sits, and fill-after holds it at
        // that end point.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_SELF,
                1.0F);
        slideOutAnimation.setDuration(400L);
        slideOutAnimation.setFillAfter(true);
        fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeInAnimation.setDuration(400L);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(400L);
        fadeOutAnimation.setFillAfter(true);
        // One listener instance serves both the fade and the slide of the same direction, so it
        // receives the start and end events of both animations.
        AutoInvestSlideInListener slideInListener = new AutoInvestSlideInListener(
                this);
        AutoInvestSlideOutListener slideOutListener = new AutoInvestSlideOutListener(
                this);
        fadeInAnimation.setAnimationListener(slideInListener);
        slideInAnimation.setAnimationListener(slideInListener);
        fadeOutAnimation.setAnimationListener(slideOutListener);
        slideOutAnimation.setAnimationListener(slideOutListener);
    }

    /**
     * 设置智能、DIY面板
     * 
     * @param smart
     */
    void setSmartMode(boolean smart) {
        // The right-hand marker drawable goes to the chosen mode's row and is cleared from the
        // other before the form is rebuilt.
        if (smart) {
            intelligentView.getIconView().setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.meldetix_auto_inverst_right, 0);
            diyView.getIconView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                    0);
            refreshForm(true);
        } else {
            intelligentView.getIconView().setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0);
            diyView.getIconView().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.meldetix_auto_inverst_right, 0);
            refreshForm(false);
        }
    }

    /**
     * 刷新表单
     * 
     * @param b
     */
    private void refreshForm(boolean b) {
        // Each row is created and added only while its field is null, so repeated calls update
        // text without adding rows or stacking text watchers.
        if (accountLastView == null) {
            accountLastView = new QDWUseNormalView(this, true);
            excuteConditionLayout.addView(accountLastView);
        }
        accountLastView.setItem(
                0,
                getString(R.string.account_last_money),
                View.GONE,
                View.GONE,
                (new StringBuilder()).append(
                        QDWWealthMGR.getInstance().getWealthMM()
                                .getCanUseMoney()).append(
                        getString(R.string.yuan)).toString(), null);
        if (danciMoneyView == null) {
            danciMoneyView = new QDWUseNormalView(this, true);
            danciMoneyEdit = danciMoneyView.getInputView();
            danciMoneyEdit.setInputType(8192);
            danciMoneyEdit.setGravity(Gravity.RIGHT);
            excuteConditionLayout.addView(danciMoneyView);
            addMoneyWatcher(danciMoneyEdit);
        }
        // Smart mode shows currentSetting's amount as plain text; DIY mode shows only the unit as
        // the row text and writes savedSetting's amount into the edit field for the user to
        // change.
        if (b) {
            danciMoneyView.setItem(0,
                    getString(R.string.danci_inverst_money), View.GONE,
                    View.GONE,
                    currentSetting.getDanciMoney() + getString(R.string.yuan),
                    null);
        } else {
            danciMoneyView.setItem(0,
                    getString(R.string.danci_inverst_money), 0x00000000,
                    View.GONE, getString(R.string.yuan), null);
            danciMoneyEdit.setText(new StringBuilder().append(savedSetting.getDanciMoney()).toString());
            danciMoneyEdit.setTextSize(16);
        }
        if (minMoneyView == null) {
            minMoneyView = new QDWUseNormalView(this, true);
            minMoneyEdit = minMoneyView.getInputView();
            minMoneyEdit.setInputType(8192);
            minMoneyEdit.setGravity(Gravity.RIGHT);
            excuteConditionLayout.addView(minMoneyView);
            addMoneyWatcher(minMoneyEdit);
        }
        if (b) {
            minMoneyView.setItem(0, getString(R.string.min_inverst_money),
                    View.GONE, View.GONE,
                    currentSetting.getMinMoney() + getString(R.string.yuan), null);
        } else {
            minMoneyView.setItem(0, getString(R.string.min_inverst_money),
                    0x00000000, View.GONE, getString(R.string.yuan), null);
            minMoneyEdit.setText(new StringBuilder().append(savedSetting.getMinMoney()).toString());
            minMoneyEdit.setTextSize(16);
        }
        if (incomeScopeView == null) {
            incomeScopeView = new QDWUseNormalView(this, true);
            excuteConditionLayout.addView(incomeScopeView);
        }
        // Smart mode takes the range text from currentSetting and DIY mode from savedSetting;
        // showIncomeScope adds the prefix and percent sign unless the text is the placeholder.
        showIncomeScope(b, b ? currentSetting.getIncomeScope().getShowText()
            : savedSetting.getIncomeScope().getShowText());
        if (projectTimeView == null) {
            projectTimeView = new QDWUseNormalView(this, true);
            excuteConditionLayout.addView(projectTimeView);
        }
        showProjectTime(b, b ? currentSetting.getProjecyTime().getShowText()
                : savedSetting.getProjecyTime().getShowText());
        // Built with false, unlike the other rows, and its text size is set once here rather than
        // in the DIY branch.
        if (accountMoneyLastView == null) {
            accountMoneyLastView = new QDWUseNormalView(this, false);
            accountMoneyEdit = accountMoneyLastView.getInputView();
            accountMoneyEdit.setInputType(8192);
            accountMoneyEdit.setGravity(Gravity.RIGHT);
            excuteConditionLayout.addView(accountMoneyLastView);
            accountMoneyEdit.setTextSize(16);
            addMoneyWatcher(accountMoneyEdit);
        }
        if (b) {
            accountMoneyLastView.setItem(0,
                    getString(R.string.account_money_last), View.GONE, View.GONE,
                    currentSetting.getAccountSaveMoney() + getString(R.string.yuan), null);
        } else {
            accountMoneyLastView.setItem(0,
                    getString(R.string.account_money_last), 0x00000000,
                    View.GONE, getString(R.string.yuan), null);
            accountMoneyEdit.setText(new StringBuilder().append(savedSetting.getAccountSaveMoney()).toString());
        }
        // The transfer checkbox reflects savedSetting in both modes and is clickable only in DIY
        // mode.
        zhaiquanRequireCheck.setChecked(savedSetting.isZhuanRang());
        // intelligent is updated last; showConfirmDialog and isSettingUnchanged read it to choose
        // between display text and edit fields.
        intelligent = b;
        zhaiquanRequireCheck.setClickable(!intelligent);
    }

    /**
     * 显示项目期限
     * 
     * @param b
     * @param text
     */
    final void showProjectTime(boolean b, String text) {
        String msg = text;
        // The placeholder string passes through unchanged; any other text T becomes the cycle
        // prefix, then T, then the month suffix.
        if (!msg.equals(getString(R.string.please_click_setting))) {
            msg = (new StringBuilder())
                    .append(getString(R.string.back_zhouqi))
                    .append(text).append(getString(R.string.ge_month))
                    .toString();
        }
        // 智能投标时不可点击
        projectTimeView.setItem(
                0,
                getString(R.string.project_time),
                View.GONE,
                View.GONE,
                msg,
                b ? null : new AutoInvestProjectTimeClick(this));
    }

    /**
     * 显示项目收益
     * 
     * @param b
     * @param text
     */
    void showIncomeScope(boolean b, String text) {
        String msg = text;
        // Same rule as showProjectTime: only a non-placeholder text gets the yearly-rate prefix
        // and percent suffix, and smart mode passes a null click listener.
        if (!msg.equals(getString(R.string.please_click_setting))) {
            msg = new StringBuilder().append(
                    getString(R.string.predition_year_rate)).append(text)
                    .append(getString(R.string.persent)).toString();
        }
        incomeScopeView.setItem(
                0,
                getString(R.string.income_scope),
                View.GONE,
                View.GONE,
                msg,
                b ? null : new AutoInvestIncomeScopeClick(this));
    }

    /**
     * 弹出无法使用自动投标对话框 若url为空提示设置失败
     * 
     * @param url
     */
    void showEnableDialog(String url) {
        // An empty or null url shows only the settings-failed message; otherwise the dialog's
        // positive button carries the url to its listener.
        if (TextUtils.isEmpty(url)) {
            showMessage(getString(R.string.settting_failed));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.prompt));
            builder.setMessage(getString(R.string.cannot_use_auto_inverst_function));
            builder.setPositiveButton(R.string.go_to_inverst,
                new LicaibaoDetailClickListener(this, url));
            builder.setNegativeButton(R.string.ok_de, new DialogDismissListener(
                this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * 显示选择面板(期望收益、项目期限)
     * 
     * @param incomeScope
     */
    void showWheelView(boolean incomeScope) {
        if (incomeScope) {
            selectTitleText.setText(getString(R.string.income_scope));
            // Adapters are built on the first open and cached, so isSettingUnchanged can read
            // their selection later; before the first open they are null.
            if (incomeScopeAdapter == null) {
                incomeScopeAdapter = new AutoInvestOptionAdapter(this,
                    incomeScopeOptions);
            }
            wheelView.setViewAdapter(incomeScopeAdapter);
        } else {
            selectTitleText.setText(getString(R.string.project_time));
            if (projectTimeAdapter == null) {
                projectTimeAdapter = new AutoInvestOptionAdapter(this,
                    projectTimeOptions);
            }
            wheelView.setViewAdapter(projectTimeAdapter);
        }
        // The selection resets to the first option on every open, so an earlier pick is not shown
        // again.
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * 设置标题栏
     */
    @Override
    protected void onLayoutReady() {
        super.onLayoutReady();
        getHeaderViews().rightText.setText(getString(R.string.help));
        getHeaderViews().rightButton.setVisibility(View.GONE);
        // The right header area shows help text, and the left header area is wired to
        // AutoInvestSubmitClick.
        getHeaderViews().rightLayout.setOnClickListener(new AutoInvestHelpClick(this));
        getHeaderViews().titleView.setText(getString(R.string.auto_inverst));
        getHeaderViews().leftLayout.setOnClickListener(new AutoInvestSubmitClick(this));
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        bottomViewText = (TextView) findViewById(R.id.meldetix_auto_inverst_bottom_view_text);
        autoInverstCheckBox = (QDWCheckBox) findViewById(R.id.meldetix_auto_inverst_checkbox);
        promptText = (TextView) findViewById(R.id.meldetix_auto_inverst_prompt);
        excuteTypeLayout = (LinearLayout) findViewById(R.id.meldetix_auto_inverst_excute_type);
        excuteConditionLayout = (LinearLayout) findViewById(R.id.meldetix_auto_inverst_excute_condition);
        zhaiquanRequireCheck = (CheckBox) findViewById(R.id.meldetix_auto_inverst_zhaiquan_require);
        contentLayout = (LinearLayout) findViewById(R.id.meldetix_auto_inverst_content_layout);
        wheelViewRelative = (RelativeLayout) findViewById(R.id.meldetix_auto_inverst_select_wheelview_relative);
        wheelViewLinear = (LinearLayout) findViewById(R.id.meldetix_auto_inverst_select_wheelview_linear);
        wheelView = (WheelView) findViewById(R.id.meldetix_auto_inverst_select_wheelview);
        selectTitleText = (TextView) findViewById(R.id.meldetix_auto_inverst_select_title_text);
        selectTitleButton = (Button) findViewById(R.id.meldetix_auto_inverst_select_title_button);
        bottomZhaiquanText = (TextView) findViewById(R.id.meldetix_auto_inverst_bottom_zhaiquan_text);
        // Worked example: free cash "250.00" gives cash 1000 - 250 = 750.0, and both strings are
        // cut before the dot, so the message receives 250 and 750.
        String canUseMoney = QDWWealthMGR.getInstance().getWealthMM().getFreeBrezzCash();
        String cash = String.valueOf((1000 - Double.parseDouble(canUseMoney)));
        bottomViewText.setText(
                getString(R.string.how_upto_vip,
                        canUseMoney.subSequence(0, canUseMoney.indexOf(".")),
                        cash.subSequence(0, cash.indexOf("."))));
        // The upgrade hint hides only above 1000; at exactly 1000 it still shows.
        bottomViewText.setVisibility(
                Double.parseDouble(QDWWealthMGR.getInstance().getWealthMM().getFreeBrezzCash()) > 1000 ? 
                        View.GONE : View.VISIBLE);
        // Any nonzero flag checks the switch, but the content panel below shows only for exactly
        // 1.
        autoInverstCheckBox.setChecked(QDWWealthMGR.getInstance().getWealthMM().getAutoInverst() == 0 ? false : true);
        promptText.setText(autoInverstCheckBox.isChecked() ?
                getString(R.string.open_auto_inverst_prompt_2) : getString(R.string.open_auto_inverst_prompt_1));
        contentLayout.setVisibility(QDWWealthMGR.getInstance().getWealthMM().getAutoInverst() != 1 ? View.GONE : View.VISIBLE);
        // 设置监听
        autoInverstCheckBox.setOnClickListener(this);
        selectTitleButton.setOnClickListener(this);
        // 绑定其他数据监听
        bindListeners();
        // refreshForm needs excuteConditionLayout and zhaiquanRequireCheck, so it runs after the
        // lookups above; the form starts in smart mode.
        refreshForm(true);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        autoInverstCheckBox.setClickGuard(new CashCheckCondition(this));
        autoInverstCheckBox.setOnCheckedChangeListener(new InverstSwitchListener(this));
        // Wheel changes go to WheelSelectListener; the one wheel serves both option lists,
        // depending on which adapter showWheelView set.
        wheelView.addChangingListener(new WheelSelectListener(this));
        wheelViewRelative.setOnTouchListener(new MenuTouchListener(this));
        zhaiquanRequireCheck.setOnCheckedChangeListener(new VisibilityCheckListener(this));
    }

    /**
     * 初始化模式选项
     */
    private void initModeViews() {
        // intelligentView starts with the marker, matching refreshForm(true) in initViews;
        // excuteTypeLayout must already be assigned, so initViews has to have run before onCreate
        // calls this.
        intelligentView = new QDWUseNormalView(this, true);
        diyView = new QDWUseNormalView(this, false);
        intelligentView.setItem(0, getString(R.string.intelligent_inverst),
                View.GONE, View.GONE, "", new AutoInvestNewModelClick(this));
        diyView.setItem(0, getString(R.string.diy_inverst), View.GONE,
                View.GONE, "", new AutoInvestCancelClick(this));
        intelligentView.getIconView().setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.meldetix_auto_inverst_right, 0);
        diyView.getIconView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                0);
        excuteTypeLayout.addView(intelligentView );
        excuteTypeLayout.addView(diyView);
    }

    private void addMoneyWatcher(EditText editText) {
        // Every call adds another watcher, which is why refreshForm calls this only when it
        // creates a field.
        editText.addTextChangedListener(new DecimalTextWatcher(this, editText));
    }

    /**
     * 判断当前设置与保存的设置是否一致
     * 
     * @return
     */
    final boolean isSettingUnchanged() {
        // Switch off: there is nothing to compare, so the back press gets no prompt.
        if (!autoInverstCheckBox.isChecked()) {
            return true;
        } else if (wheelViewRelative.getVisibility() == View.VISIBLE) {
            // An open panel is closed first and true is returned, so this back press shows no
            // confirm dialog.
            wheelViewLinear.startAnimation(slideOutAnimation);
            wheelViewRelative.startAnimation(fadeOutAnimation);
            return true;
        } else {
            // Copying the form into currentSetting is a side effect, so calling this also changes
            // what smart mode will display.
            currentSetting.setInteligent(intelligent);
            currentSetting.setDanciMoney(danciMoneyEdit.getText().toString().trim());
            currentSetting.setMinMoney(minMoneyEdit.getText().toString().trim());
			// A null adapter means the wheel was never opened, so the range already in
			// currentSetting stays.
			if (incomeScopeAdapter != null) {
				currentSetting.setIncomeScope((Range) incomeScopeAdapter
						.getSelectedItem());
			}
			if (projectTimeAdapter != null) {
				currentSetting.setProjecyTime((Range) projectTimeAdapter
						.getSelectedItem());
			}
            currentSetting.setAccountSaveMoney(accountMoneyEdit.getText().toString().trim());
            currentSetting.setZhuanRang(zhaiquanRequireCheck.isChecked());
            // A false result from judgeSame makes onKeyDown show the confirm dialog.
            boolean isSame = AutoBidConfig.judgeSame(currentSetting,
                savedSetting);
            return isSame;
        }
    }

    /**
     * 打开Loading界面请求投标加载服务
     */
    private void requestLoadSetting() {
        // Loading is requested only while the switch is on.
        if (autoInverstCheckBox.isChecked()) {
            onDataRefresh();
            AutoInverstInfoLoader autoInverstInfoLoader = new AutoInverstInfoLoader(this,
                0);
            showPopup(new AutoInverstResponseListener(this), autoInverstInfoLoader);
        }
    }

    /**
     * 保存设置
     * 
     * @param save
     */
    final void saveSetting(boolean save) {
        onDataRefresh();
        // The same save flag goes to both the task and its callback.
        AutoInvestSwitchTask autoInvestSwitchTask = new AutoInvestSwitchTask(
                this, 0, save);
        showPopup(new AutoInvestSwitchCallback(this, save), autoInvestSwitchTask);
    }

    /**
     * 打开Loading界面并请求服务
     */
    final void requestCancelInverst() {
        onDataRefresh();
        AutoInvestSettingsTask autoInvestSettingsTask = new AutoInvestSettingsTask(
                this, 0);
        showPopup(new AutoInvestSettingsCallback(this), autoInvestSettingsTask);
    }

    final void showConfirmDialog() {
        // The dialog is built once and reused; its texts are set again on every show.
        if (confirmDialog == null) {
            confirmDialog = new AutoInvestDialog(this,
                    new ConfirmDialogCallback(this));
        }
        // In smart mode the amounts come from the rows' display text, which already carries the
        // unit; in DIY mode they come from the trimmed edit fields.
        confirmDialog.setTexts(
                intelligent ? danciMoneyView.getIconView().getText().toString() : danciMoneyEdit
                        .getText().toString().trim(),
                intelligent ? minMoneyView.getIconView().getText().toString()
                        : minMoneyEdit.getText().toString().trim(),
                incomeScopeView.getIconView().getText().toString().trim(),
                projectTimeView.getIconView().getText().toString().trim(),
                intelligent ? accountMoneyLastView.getIconView().getText()
                        .toString() : accountMoneyEdit.getText().toString()
                        .trim(),
                zhaiquanRequireCheck.isChecked() ? getString(R.string.already_open)
                        : getString(R.string.not_open));
        confirmDialog.show();
    }

    @Override
    protected EditText getInputField() {
        // Null until refreshForm creates the single-amount row.
        return danciMoneyEdit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the panel's title button is handled; it closes the panel with the same two
            // animations that isSettingUnchanged uses.
            case R.id.meldetix_auto_inverst_select_title_button:
                // 选择面板隐藏
                if (wheelViewRelative.getVisibility() == View.VISIBLE) {
                    wheelViewLinear.startAnimation(slideOutAnimation);
                    wheelViewRelative.startAnimation(fadeOutAnimation);
                }
            break;
            default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meldetix_auto_inverst_ui);
        // fillOptions has to run before the wheel is first shown, since the adapters wrap these
        // lists.
        fillOptions();
        initModeViews();
        initAnimations();
        // Called last, after the options, mode rows and animations are ready.
        requestLoadSetting();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with changes is consumed and replaced by the confirm dialog; any other key,
        // or back with no changes, goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isSettingUnchanged()) {
            showConfirmDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
