/*
 * Robolectric tests that drive the wealth, account-money, recharge and withdraw screens against an
 * in-process backend, whose State the tests read and change under the backend's lock. Every test
 * first calls loginFromWealthTab, which fills the main and wealth fields. The opener helpers store
 * the intents and the account screen in fields so later steps can hand results back. Screens are
 * launched by AppDriver from intents picked out of the started-activity queue by started().
 * Results are then delivered by hand with receiveResult, since nothing here returns them
 * automatically.
 */
package com.meldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.manager.QDWProvinceMGR;
import com.meldetix.model.QDWProvinceMM;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.ui.MeldeTixMyWealthUI;
import com.meldetix.ui.MeldeTixRechargeUI;
import com.meldetix.ui.MeldeTixTiXianUI;
import com.meldetix.wheelview.WheelView;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.State;

/** Issue 7: my wealth, account money and bank cards, recharge through LianLian, withdrawal. */
public class WealthMoneyTest extends AppTest {

    /**
     * Set by loginFromWealthTab and set again whenever a test relaunches the main screen, so
     * helpers such as tab() always act on the current instance.
     */
    private QDWMainUI main;
    private MeldeTixMyWealthUI wealth;

    // ------------------------------------------------------------------ jobs

    @Test
    public void wealthSummaryShowsAfterLoginAndRowsOpenTheirScreens() {
        // The assertions read backend user 1 as the logged-in demo user.
        loginFromWealthTab("demo");
        State.User u = backend.state().users.get(1);
        // The balance label must match the backend amount after State.money formatting, not the
        // raw double.
        assertEquals(State.money(u.money), text(wealth, R.id.meldetix_my_wealth_income_number));
        assertEquals(State.money(u.expmoney), rowValue(wealth, R.id.meldetix_my_wealth_tiyan_money));
        // The account phone is shown masked, with only its first three and last four digits
        // visible.
        assertEquals("138****0001", text(wealth, R.id.meldetix_my_wealth_account_phone));
        // Each pair is a row id resolved at runtime by id() and the activity class, relative to
        // com.meldetix, that the row's click must start.
        String[][] rows = {
                {"meldetix_my_wealth_account_money", "more.ui.QDWAccountMoneyUI"},
                {"meldetix_my_wealth_tiyan_money", "more.ui.QDWTiYanJinUI"},
                {"meldetix_my_wealth_inverst_project", "more.ui.QDWInverstProjectUI"},
                {"meldetix_my_wealth_inverst_history", "more.ui.QDWDealRecordUI"},
                {"meldetix_my_wealth_income_history", "more.ui.QDWIncomeRecordUI"},
                {"meldetix_my_wealth_auto_inverst", "more.ui.QDWAutoInverstUI"},
                {"meldetix_my_wealth_zhaiquanzhuanrang", "more.ui.QDWZhaiQuanZRUI"},
                {"meldetix_my_wealth_safe_center", "more.ui.QDWSafeCenterUI"},
                {"meldetix_my_wealth_contact_us", "more.ui.QDWContactAboutUSUI"},
                {"meldetix_my_wealth_about_us", "more.ui.QDWContactAboutUSUI"}};
        // Each click's intent is drained by started() before the next row, so a row that opens the
        // wrong screen fails on its own entry.
        for (String[] row : rows) {
            AppDriver.click(wealth.findViewById(id(row[0])));
            Intent next = started("com.meldetix." + row[1]);
            // Contact and about both open QDWContactAboutUSUI. The layout to show is passed as an
            // int extra, defaulting to 0 when absent, so that extra is what separates them.
            if (row[0].endsWith("_us")) {
                int layout = next.getIntExtra("cons_update_password_type", 0);
                assertEquals(row[0].endsWith("contact_us") ? R.layout.meldetix_contact_us_view : R.layout.meldetix_about_us_view, layout);
            }
        }
    }

    @Test
    public void autoInvestPromotionSlidesInAndOutTheFirstTime() {
        loginFromWealthTab("demo");
        // The demo user's usable amount is above 1000 before the relaunch.
        assertTrue(Double.parseDouble(text(wealth, R.id.meldetix_my_wealth_canuse_number)) > 1000);
        // The app starts again with the stored login; the promotion shows when the tab is first opened.
        main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), QDWMainUI.class));
        // The wealth tab's activity is looked up by its tag in the main screen's
        // LocalActivityManager, because each launch creates a new instance.
        wealth = (MeldeTixMyWealthUI) main.getLocalActivityManager().getActivity("MeldeTixMyWealthUI");
        // "0.00" is the label before the relaunched screen has loaded the stored login's data, so
        // the test waits until it changes.
        AppDriver.waitFor(() -> !text(wealth, R.id.meldetix_my_wealth_canuse_number).equals("0.00"), 10000);
        TextView promo = (TextView) wealth.findViewById(R.id.meldetix_my_wealth_ui_animal_view);
        // The promotion stays hidden until the wealth tab is actually selected.
        assertEquals(View.GONE, promo.getVisibility());
        tab(2);
        assertEquals(View.VISIBLE, promo.getVisibility());
        // Frames are drawn while time passes: slide in, 5 s shown, slide out, then hidden.
        AppDriver.waitFor(() -> {
            // Each round moves the main looper 100 ms and draws the window, so animation frames
            // advance. 15 s covers slide-in, the 5 s pause and slide-out.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            main.getWindow().getDecorView().draw(new android.graphics.Canvas());
            return promo.getVisibility() == View.GONE;
        }, 15000);
        // Leaving and re-entering the tab must not replay the promotion once it has run.
        tab(0);
        tab(2);
        assertEquals(View.GONE, promo.getVisibility());
        // With auto invest on, a fresh start shows no promotion.
        synchronized (backend) {
            // Changed under the backend lock so the next launch reads auto invest as already on.
            backend.state().users.get(1).autoBid = true;
        }
        main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), QDWMainUI.class));
        wealth = (MeldeTixMyWealthUI) main.getLocalActivityManager().getActivity("MeldeTixMyWealthUI");
        // The wait ends only when the auto-invest row shows the already_open string, which proves
        // the relaunched screen read the new flag before the tab is selected.
        AppDriver.waitFor(() -> rowValue(wealth, R.id.meldetix_my_wealth_auto_inverst).equals(wealth.getString(R.string.already_open)), 10000);
        tab(2);
        assertEquals(View.GONE, wealth.findViewById(R.id.meldetix_my_wealth_ui_animal_view).getVisibility());
    }

    @Test
    public void accountMoneyShowsBalanceWithdrawableAndBoundCard() {
        loginFromWealthTab("demo");
        Activity account = openAccountMoney();
        // The usable-money label may carry a prefix, so contains is used, while the withdrawable
        // label is compared in full.
        AppDriver.waitFor(() -> text(account, R.id.meldetix_account_ui_current_can_use_money).contains(
                State.money(backend.state().users.get(1).money)), 10000);
        assertEquals("可提现金额:" + State.money(backend.state().users.get(1).money),
                text(account, R.id.meldetix_account_ui_current_can_get_cash));
        // The bound card number is shown in groups of four digits with a trailing group of three.
        AppDriver.waitFor(() -> AppDriver.texts(account).contains("6222 0202 0000 1234 567"), 10000);
        assertTrue(AppDriver.texts(account).contains("中国工商银行"));
        assertFalse(AppDriver.texts(account).contains(account.getString(R.string.click_reload)));
        // The header's right button opens the in-app browser on the help page.
        AppDriver.click(((QDWBaseUI) account).getHeaderViews().rightLayout);
        assertTrue(started("com.meldetix.more.ui.QDWBroserUI").getStringExtra("cons_url").endsWith("BinChargeHelp.html"));
    }

    @Test
    public void withNoCardAccountMoneyBindsANewCard() {
        // The newbie account gets a real name and id card first, since this flow needs one before
        // a card can be bound.
        giveNewbieRealName();
        loginFromWealthTab("newbie");
        Activity account = openAccountMoney();
        // With no card bound, opening account money starts the bind screen straight away.
        Intent bindIntent = started("com.meldetix.more.ui.QDWBindBankUI");
        Activity bind = AppDriver.launch(bindIntent);
        PullToRefreshListView banks = (PullToRefreshListView) bind.findViewById(R.id.meldetix_recharge_all_total_listview);
        android.widget.ListView list = (android.widget.ListView) banks.getRefreshableView();
        // Header rows count as list positions, so position header + 1 is the second real bank
        // entry.
        int header = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(header + 1), header + 1, 0);
        AppDriver.idle();
        // The first number is the demo user's card, so the backend refuses it with a toast and the
        // bind screen stays open.
        fillCardForm(bind, "6222020200001234567", 1, "徐汇支行");
        AppDriver.waitFor(() -> "该银行卡已被其他账户绑定".equals(ShadowToast.getTextOfLatestToast()), 10000);
        EditText number = (EditText) bind.findViewById(R.id.meldetix_recharge_second_bank_number_et);
        // The field is cleared with setText but refilled with type(), so the new digits go through
        // the same per-character path as a user.
        number.setText("");
        type(number, "6217000010001234567");
        AppDriver.click(bind.findViewById(R.id.meldetix_recharge_second_add_sure));
        AppDriver.waitFor(bind::isFinishing, 10000);
        // The bind screen's result code is handed to account money by hand, which makes it reload
        // its card.
        shadowOf(account).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        // The new card is the one stored for user 3. Province index 1 in fillCardForm gives a
        // region starting with 广东, and the chosen bank entry gives bankid 2.
        State.Card c = card(3);
        assertEquals("6217000010001234567", c.cardno);
        assertTrue(c.bound && c.bankid == 2 && c.bankzone.equals("徐汇支行") && c.region.startsWith("广东"));
        AppDriver.waitFor(() -> AppDriver.texts(account).contains("6217 0000 1000 1234 567"), 10000);
    }

    @Test
    public void unboundCardIsReboundFromTheSelectScreen() {
        synchronized (backend) {
            // Unbinding demo's card under the lock makes account money open the select screen
            // instead of showing the card.
            card(1).bound = false;
        }
        loginFromWealthTab("demo");
        Activity account = openAccountMoney();
        Intent selectIntent = started("com.meldetix.more.ui.QDWSelectBankUI");
        Activity select = AppDriver.launch(selectIntent);
        View cardView = ((android.view.ViewGroup) select.findViewById(R.id.meldetix_select_bank_ui_app)).getChildAt(0);
        AppDriver.click(cardView);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's negative button is the one that rebinds the card here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.waitFor(select::isFinishing, 10000);
        assertTrue(card(1).bound);
        // Before the result is delivered the account screen still shows no card. This proves its
        // refresh depends on the activity result and not on the rebind alone.
        assertTrue(!AppDriver.texts(account).contains("6222 0202 0000 1234 567"));
        shadowOf(account).receiveResult(selectIntent, shadowOf(select).getResultCode(), null);
        AppDriver.waitFor(() -> AppDriver.texts(account).contains("6222 0202 0000 1234 567"), 10000);
    }

    @Test
    public void changeCardFollowsTheBackendAnswer() {
        loginFromWealthTab("demo");
        Activity account = openAccountMoney();
        AppDriver.waitFor(() -> text(account, R.id.meldetix_account_ui_current_can_use_money).contains(State.money(backend.state().users.get(1).money)), 10000);
        View change = account.findViewById(R.id.meldetix_account_ui_change_bank);
        // With no withdrawal order for user 1, the change-bank click shows prompt_three.
        assertEquals(account.getString(R.string.change_bank_prompt_three), dialogAfter(change));
        synchronized (backend) {
            // Adding a status-0 withdrawal order for user 1 switches the next click's dialog to
            // prompt_one, so the message comes from the backend's answer.
            State.Order o = new State.Order();
            o.userId = 1;
            o.status = 0;
            backend.state().withdraws.add(o);
        }
        assertEquals(account.getString(R.string.change_bank_prompt_one), dialogAfter(change));
    }

    @Test
    public void rechargeUnpaidShowsFailureAndSendsTheLog() {
        synchronized (backend) {
            // Ten recharge orders with status 2 and order numbers seed0 to seed9 are put in place
            // before login.
            for (int i = 0; i < 10; i++) {
                State.Order o = new State.Order();
                o.userId = 1;
                o.status = 2;
                o.ordersn = "seed" + i;
                backend.state().recharges.add(o);
            }
        }
        loginFromWealthTab("demo");
        double before = backend.state().users.get(1).money;
        MeldeTixRechargeUI recharge = openRecharge();
        waitCardShown(recharge, "6222 0202 0000 1234 567");
        EditText amount = toAmountPage(recharge);
        View next = recharge.findViewById(R.id.meldetix_recharge_first_next);
        AppDriver.click(next);
        assertEquals(recharge.getString(R.string.please_input_money), ShadowToast.getTextOfLatestToast());
        // "0" passes the empty check but fails the minimum-amount check. "." fails parsing and
        // gets the same toast as an empty field.
        amount.setText("0");
        AppDriver.click(next);
        assertEquals(recharge.getString(R.string.recharge_money_must_than_one), ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        AppDriver.click(next);
        assertEquals(recharge.getString(R.string.please_input_money), ShadowToast.getTextOfLatestToast());
        // A volume key is left to the system.
        assertFalse(recharge.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(3, pager(recharge));
        // An amount of 100 is answered with the money_less_five_handred_prompt toast. 600 goes on
        // to the payer.
        amount.setText("100");
        AppDriver.click(next);
        AppDriver.waitFor(() -> recharge.getString(R.string.money_less_five_handred_prompt).equals(ShadowToast.getTextOfLatestToast()), 10000);
        amount.setText("600");
        // The payer was not set to paid, so it reports failure. The dialog message carries 1006,
        // and the same text is sent to the backend's client log.
        assertTrue(dialogAfter(next).contains("1006"));
        AppDriver.waitFor(() -> !backend.state().clientLogs.isEmpty(), 10000);
        assertTrue(backend.state().clientLogs.get(0).contains("1006"));
        // A failed payment leaves the balance unchanged and the pager on the amount page, index 3.
        assertEquals(before, backend.state().users.get(1).money, 0.001);
        assertEquals(3, pager(recharge));
    }

    @Test
    public void paidRechargeShowsSuccessAndRaisesTheBalance() {
        loginFromWealthTab("demo");
        double before = backend.state().users.get(1).money;
        // The payer's paid mode is static and takes the backend's md5 key. It is reset in finally
        // so other tests get the unpaid payer even if an assertion fails here.
        MobileSecurePayer.setPaid(true, backend.state().md5key);
        try {
            MeldeTixRechargeUI recharge = openRecharge();
            waitCardShown(recharge, "6222 0202 0000 1234 567");
            toAmountPage(recharge).setText("200");
            AppDriver.click(recharge.findViewById(R.id.meldetix_recharge_first_next));
            // Page 4 is the success page. For example, a balance of 1000.00 becomes 1200.00 once
            // the backend adds the 200.
            AppDriver.waitFor(() -> pager(recharge) == 4, 10000);
            assertEquals(before + 200, backend.state().users.get(1).money, 0.001);
            assertTrue(text(recharge, R.id.meldetix_zhifu_sucess_money).contains("200"));
            AppDriver.waitFor(() -> recharge.findViewById(R.id.meldetix_zhifu_sucess_current_money_layout).getVisibility() == View.VISIBLE, 10000);
            assertEquals("充值成功，累计充值" + State.money(backend.state().users.get(1).chargeamount) + "元",
                    text(recharge, R.id.meldetix_zhifu_sucess_current_money));
            // The success detail names the card by its last four digits, 4567 for demo's card.
            assertTrue(text(recharge, R.id.meldetix_zhifu_sucess_number_detail).startsWith("尾号4567"));
            backFrom(recharge);
            // The recharge result is handed to the wealth tab, which then reloads its balance
            // label.
            shadowOf(wealth).receiveResult(rechargeIntent, shadowOf(recharge).getResultCode(), null);
            AppDriver.waitFor(() -> text(wealth, R.id.meldetix_my_wealth_income_number).equals(State.money(before + 200)), 10000);
        } finally {
            MobileSecurePayer.setPaid(false, null);
        }
    }

    @Test
    public void newCardIsBoundInTheRechargeFlow() {
        giveNewbieRealName();
        loginFromWealthTab("newbie");
        MeldeTixRechargeUI recharge = openRecharge();
        View add = recharge.findViewById(R.id.meldetix_recharge_second_add_bank);
        View sure = recharge.findViewById(R.id.meldetix_recharge_second_sure);
        // The newbie has no card, so the add button is visible and the confirm button stays
        // disabled.
        AppDriver.waitFor(() -> add.getVisibility() == View.VISIBLE && !sure.isEnabled(), 10000);
        AppDriver.click(add);
        // Add moves the pager to page 1 (bank choice), and the wheel button moves it to page 2,
        // the card form.
        assertEquals(1, pager(recharge));
        AppDriver.click(recharge.findViewById(R.id.meldetix_add_bank_wheel_view_button));
        assertEquals(2, pager(recharge));
        // too short
        EditText number = (EditText) recharge.findViewById(R.id.meldetix_recharge_second_bank_number_et);
        type(number, "1234567890123");
        // Typed one digit at a time, the number is grouped by four as it is entered. Thirteen
        // digits are refused as too short.
        assertEquals("1234 5678 9012 3", number.getText().toString());
        AppDriver.click(recharge.findViewById(R.id.meldetix_recharge_second_add_sure));
        assertEquals(recharge.getString(R.string.bank_number_too_short), ShadowToast.getTextOfLatestToast());
        number.setText("");
        // The province wheel follows the finger up, and a quick flick settles on a whole row.
        AppDriver.click(recharge.findViewById(R.id.meldetix_recharge_second_bank_layout));
        View panel = recharge.findViewById(R.id.meldetix_recharge_add_bank_select_province);
        // The province panel slides in. The test idles the looper and draws frames until that
        // animation has ended, and only then touches the wheel.
        AppDriver.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            recharge.getWindow().getDecorView().draw(new Canvas());
            return panel.getAnimation().hasEnded();
        }, 10000);
        WheelView provinces = recharge.findViewById(R.id.meldetix_recharge_add_bank_select_province_first);
        flickUp(provinces);
        // The slow drag moves the wheel one row, and the extra 0.6 row flick rounds up to the next
        // whole row, giving item 2 from item 0.
        assertEquals(2, provinces.getCurrentItem());
        assertTrue(text(recharge, R.id.meldetix_recharge_add_bank_select_province_zero).startsWith("北京"));
        AppDriver.click(recharge.findViewById(R.id.meldetix_recharge_add_bank_select_province_button));
        fillCardForm(recharge, "6217000010007654321", 2, "南京西路支行");
        // After a successful bind the pager goes back to page 0 and lists the new card grouped by
        // four digits.
        AppDriver.waitFor(() -> pager(recharge) == 0 && AppDriver.texts(recharge).contains("6217 0000 1000 7654 321"), 10000);
        State.Card c = card(3);
        assertTrue(c.bound && c.bankid == 1 && c.cardno.equals("6217000010007654321") && c.region.startsWith("北京"));
        // Confirm turns enabled once a card is bound.
        assertTrue(sure.isEnabled());
    }

    @Test
    public void withdrawWithSafePasswordLowersTheBalance() {
        loginFromWealthTab("demo");
        double before = backend.state().users.get(1).money;
        MeldeTixTiXianUI tixian = openWithdraw();
        waitCardShown(tixian, "6222 0202 0000 1234 567");
        AppDriver.click(tixian.findViewById(R.id.meldetix_recharge_second_sure));
        // From the card page the confirm button leads to the withdraw form on page 3.
        assertEquals(3, pager(tixian));
        // 654321 is the demo user's safe password. The wrong password 111111 is used in the next
        // test.
        withdraw(tixian, "100", "654321");
        AppDriver.waitFor(() -> pager(tixian) == 4, 10000);
        assertEquals(before - 100, backend.state().users.get(1).money, 0.001);
        assertTrue(text(tixian, R.id.meldetix_tixian_sucess_money).contains("100.00"));
        AppDriver.waitFor(() -> text(tixian, R.id.meldetix_tixian_sucess_current_money).equals(
                "提现成功，累计提现" + State.money(backend.state().users.get(1).carryamount) + "元"), 10000);
        backFrom(tixian);
        // The account field still holds the account-money screen opened by openWithdraw, which is
        // the screen that gets the withdraw result.
        shadowOf(account).receiveResult(withdrawIntent, shadowOf(tixian).getResultCode(), null);
        AppDriver.waitFor(() -> text(account, R.id.meldetix_account_ui_current_can_use_money).endsWith(State.money(before - 100)), 10000);
        AppDriver.waitFor(() -> text(wealth, R.id.meldetix_my_wealth_income_number).equals(State.money(before - 100)), 10000);
    }

    @Test
    public void withdrawRefusesWrongPasswordEmptyAmountAndOverBalance() {
        loginFromWealthTab("demo");
        double before = backend.state().users.get(1).money;
        MeldeTixTiXianUI tixian = openWithdraw();
        waitCardShown(tixian, "6222 0202 0000 1234 567");
        AppDriver.click(tixian.findViewById(R.id.meldetix_recharge_second_sure));
        // An empty amount and "." are both rejected before any backend call, with the same
        // please_input_money toast.
        withdraw(tixian, "", "654321");
        assertEquals(tixian.getString(R.string.please_input_money), ShadowToast.getTextOfLatestToast());
        withdraw(tixian, "100", "111111");
        AppDriver.waitFor(() -> tixian.getString(R.string.safe_password_error).equals(ShadowToast.getTextOfLatestToast()), 10000);
        withdraw(tixian, ".", "654321");
        assertEquals(tixian.getString(R.string.please_input_money), ShadowToast.getTextOfLatestToast());
        assertFalse(tixian.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // Truncating and adding 1 always goes past the balance. For example, 1234.56 becomes
        // "1235", which the backend refuses.
        withdraw(tixian, String.valueOf((long) before + 1), "654321");
        AppDriver.waitFor(() -> "可用余额不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(3, pager(tixian));
        assertEquals(before, backend.state().users.get(1).money, 0.001);
        // None of the refused attempts may create a withdrawal order or change the balance.
        assertTrue(backend.state().withdraws.isEmpty());
    }

    @Test
    public void helpNeedToKnowAndHotLineLinks() {
        loginFromWealthTab("demo");
        MeldeTixRechargeUI recharge = openRecharge();
        AppDriver.click(recharge.getHeaderViews().rightLayout);
        assertTrue(started("com.meldetix.more.ui.QDWBroserUI").getStringExtra("cons_url").endsWith("BankCenter.htm"));
        waitCardShown(recharge, "6222 0202 0000 1234 567");
        View page = toAmountPage(recharge);
        // The need-know views belong to the amount page, so the test walks up from the amount
        // field to that page view.
        while (!(page instanceof com.meldetix.recharge.view.MeldeTixRechargeSecondView)) {
            page = (View) page.getParent();
        }
        TextView detail = (TextView) page.findViewById(R.id.meldetix_recharge_first_need_know_detail);
        int shown = detail.getVisibility();
        AppDriver.click(page.findViewById(R.id.meldetix_recharge_first_need_know));
        // The need-know row toggles the detail's visibility from whatever it was.
        assertTrue(shown != detail.getVisibility());
        android.text.Spanned text = (android.text.Spanned) detail.getText();
        // Clicking the first clickable span in the detail must start a dial intent to the hot-line
        // number from resources.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(detail);
        Intent dial = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + recharge.getString(R.string.meldetix_line), dial.getDataString());
    }

    // ------------------------------------------------------------------ helpers

    private Intent rechargeIntent;
    /**
     * Kept so the withdraw result can be delivered to the account screen after the success page is
     * closed.
     */
    private Intent withdrawIntent;
    /**
     * Set by openAccountMoney, and read by openWithdraw and the withdraw test.
     */
    private Activity account;

    /** Opens the app on the My-wealth tab, which asks for a login, and logs in there. */
    private void loginFromWealthTab(String user) {
        // Extra cons_main_current 2 opens the wealth tab, which starts the login screen for a
        // logged-out user.
        main = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), QDWMainUI.class).putExtra("cons_main_current", 2));
        Intent loginIntent = started("com.meldetix.register.ui.QDWLoginUI");
        Activity login = AppDriver.login(user, "123456");
        // The login screen's result and data are handed to the main screen, which switches to the
        // logged-in wealth tab.
        shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        wealth = (MeldeTixMyWealthUI) main.getLocalActivityManager().getActivity("MeldeTixMyWealthUI");
        assertEquals(2, main.tabPager.getCurrentItem());
        // Users are keyed by id, so the id is found by username first. The expected label is that
        // user's formatted balance.
        String balance = State.money(backend.state().users.get(backend.state().users.values().stream()
                .filter(x -> x.username.equals(user)).findFirst().get().id).money);
        AppDriver.waitFor(() -> text(wealth, R.id.meldetix_my_wealth_income_number).equals(balance), 10000);
        // The add-card form reads the provinces, which a first run imports in the background.
        AppDriver.waitFor(() -> {
            // The wait ends only once the province list is non-empty and every province has at
            // least one city, because the add-card form reads both.
            ItemList provinces = QDWProvinceMGR.getInstance().getProvince();
            for (Object p : provinces) {
                if (QDWProvinceMGR.getInstance().getCityByProvince((QDWProvinceMM) p).isEmpty()) {
                    return false;
                }
            }
            return !provinces.isEmpty();
        }, 10000);
    }

    private void tab(int index) {
        // Tabs are the tab menu's children by index. The assert checks that the click moved the
        // pager to that index.
        AppDriver.click(((android.view.ViewGroup) main.findViewById(R.id.meldetix_main_tab_menu)).getChildAt(index));
        assertEquals(index, main.tabPager.getCurrentItem());
    }

    private Activity openAccountMoney() {
        AppDriver.click(wealth.findViewById(R.id.meldetix_my_wealth_account_money));
        // The started intent is launched by hand, and the screen is stored in the account field
        // for later result delivery.
        account = AppDriver.launch(started("com.meldetix.more.ui.QDWAccountMoneyUI"));
        return account;
    }

    private MeldeTixRechargeUI openRecharge() {
        // On the wealth screen, the header's right button is the recharge entry.
        AppDriver.click(wealth.getHeaderViews().rightLayout);
        rechargeIntent = started("com.meldetix.ui.MeldeTixRechargeUI");
        return (MeldeTixRechargeUI) AppDriver.launch(rechargeIntent);
    }

    private MeldeTixTiXianUI openWithdraw() {
        // The withdraw screen is reached through account money, which also sets the account field.
        openAccountMoney();
        AppDriver.click(account.findViewById(R.id.meldetix_account_ui_tixian));
        withdrawIntent = started("com.meldetix.ui.MeldeTixTiXianUI");
        return (MeldeTixTiXianUI) AppDriver.launch(withdrawIntent);
    }

    private static void waitCardShown(Activity screen, String number) {
        // The card number text may carry surrounding spaces, so it is trimmed before comparing.
        AppDriver.waitFor(() -> text(screen, R.id.meldetix_recharge_item_number).trim().equals(number), 10000);
    }

    private static EditText toAmountPage(Activity recharge) {
        // Confirming the shown card moves the pager to the amount page, index 3.
        AppDriver.click(recharge.findViewById(R.id.meldetix_recharge_second_sure));
        assertEquals(3, pager(recharge));
        return (EditText) recharge.findViewById(R.id.meldetix_recharge_first_recharge_money);
    }

    private static void withdraw(Activity tixian, String money, String password) {
        // Amount and password are rows that share the inner input id, so each is found through its
        // row id from the window's root view.
        View page = tixian.findViewById(R.id.meldetix_tixian_second_sure).getRootView();
        ((EditText) page.findViewById(R.id.meldetix_tixian_money).findViewById(R.id.meldetix_my_wealth_normal_item_input_data)).setText(money);
        ((EditText) page.findViewById(R.id.meldetix_tixian_safe_pwd).findViewById(R.id.meldetix_my_wealth_normal_item_input_data)).setText(password);
        AppDriver.click(tixian.findViewById(R.id.meldetix_tixian_second_sure));
    }

    /** The add-card form: number typed digit by digit, a province from the wheel, its first city, the branch. */
    private static void fillCardForm(Activity screen, String number, int province, String branch) {
        // Typing goes through the number formatter. Then the province panel is opened, the wheel
        // is set and the province choice is confirmed.
        type((EditText) screen.findViewById(R.id.meldetix_recharge_second_bank_number_et), number);
        AppDriver.click(screen.findViewById(R.id.meldetix_recharge_second_bank_layout));
        ((WheelView) screen.findViewById(R.id.meldetix_recharge_add_bank_select_province_first)).setCurrentItem(province);
        AppDriver.click(screen.findViewById(R.id.meldetix_recharge_add_bank_select_province_button));
        ((EditText) screen.findViewById(R.id.meldetix_recharge_second_bank_number_et_zhihang)).setText(branch);
        AppDriver.click(screen.findViewById(R.id.meldetix_recharge_second_add_sure));
    }

    /**
     * A finger drags the wheel up slowly until the next row comes (one row's height), then flicks
     * it up by 0.6 row more and lets go; time passes while the wheel snaps, one step a message.
     */
    private static void flickUp(WheelView wheel) {
        // The drag moves one pixel up every 20 ms and stops as soon as the item changes. The y > 0
        // check stops the loop if it never does.
        int start = wheel.getCurrentItem();
        long down = SystemClock.uptimeMillis(), t = down;
        float y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        while (wheel.getCurrentItem() == start && y > 0) {
            t += 20;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, 50, --y, 0));
        }
        assertEquals("the wheel follows the finger", start + 1, wheel.getCurrentItem());
        // For example, if the item changes at y = 260 the row is 40. The three moves then reach
        // 252, 244 and 236 at 10 ms steps, and the finger lifts at 236 one ms later.
        float row = 300 - y;
        for (int i = 1; i <= 3; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, t + 10 * i, MotionEvent.ACTION_MOVE, 50, y - 0.2f * i * row, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, t + 31, MotionEvent.ACTION_UP, 50, y - 0.6f * row, 0));
        // Each step moves the clock 5 ms and runs one main-looper message, at most 400 steps (2
        // s), until the wheel's snapping messages are used up.
        for (int i = 0; i < 400 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("the wheel comes to rest", shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static void type(EditText edit, String chars) {
        // Appending one char at a time makes the field's text watchers run per keystroke, which
        // the grouped-number checks rely on.
        for (char c : chars.toCharArray()) {
            edit.getText().append(c);
        }
    }

    private static void backFrom(Activity screen) {
        // The back key goes to the screen's onKeyDown. After idling, the screen must be finishing
        // so its result code is set.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.idle();
        assertTrue(screen.isFinishing());
    }

    private void giveNewbieRealName() {
        synchronized (backend) {
            // User 3 is the newbie account that the bind tests log in as.
            backend.state().users.get(3).realname = "王五";
            backend.state().users.get(3).idcard = "110101199202023456";
        }
    }

    /** The user's only card in the backend. */
    private State.Card card(int user) {
        synchronized (backend) {
            // Returns the first card of that user, or null if there is none. It reads under the
            // backend lock like every other state access here.
            return backend.state().cards.stream().filter(c -> c.userId == user).findFirst().orElse(null);
        }
    }

    /** The next screen the app started of this class (other starts are skipped). */
    private static Intent started(String className) {
        // A one-slot array lets the lambda hand back the match. Intents of other classes are taken
        // off the queue and dropped.
        Intent[] hit = new Intent[1];
        AppDriver.waitFor(() -> {
            for (Intent n; (n = AppDriver.nextStarted()) != null; ) {
                if (n.getComponent() != null && n.getComponent().getClassName().equals(className)) {
                    hit[0] = n;
                    return true;
                }
            }
            return false;
        }, 10000);
        return hit[0];
    }

    private static int pager(Activity screen) {
        // The withdraw screen has its own pager id, and every other screen uses the recharge
        // pager.
        return ((android.support.v4.view.ViewPager) screen.findViewById(screen instanceof MeldeTixTiXianUI
                ? R.id.meldetix_tixian_content_viewpager : R.id.meldetix_recharge_content_viewpager)).getCurrentItem();
    }

    /** Clicks, then waits for a new dialog and returns its message. */
    private static String dialogAfter(View clicked) {
        // The old latest dialog is kept so the wait ends only when the click shows a different
        // one, not on a dialog from an earlier step.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.click(clicked);
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 10000);
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    private static String rowValue(Activity screen, int row) {
        // The value of a wealth row sits in its inner view with the _icon id, not in the row
        // itself.
        return String.valueOf(((TextView) screen.findViewById(row).findViewById(R.id.meldetix_my_wealth_normal_item_icon)).getText());
    }

    private static int id(String name) {
        // Looks up an id by name in the com.meldetix package at runtime. An unknown name gives 0.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.meldetix");
    }
}
