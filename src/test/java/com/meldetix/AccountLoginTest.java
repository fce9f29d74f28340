/*
 * Drives the account screens end to end under Robolectric. Each test opens activities through
 * open, which records every controller in screens so closeScreens can tear them down afterwards.
 * Tests click and type through AppDriver and wait for replies with AppDriver.waitFor. Checks read
 * toasts, alert dialogs, pager positions, the user kept by QDWMasterMGR and the backend's records
 * of users, sent codes and mail. The helpers at the end fill forms, move through pages and draw
 * gestures, and several rely on an earlier step having left a screen open or a start queued.
 */
package com.meldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.codec.PasswordEncoder;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.QDWMasterMM;
import com.meldetix.more.ui.QDWBroserUI;
import com.meldetix.more.ui.QDWSafeCenterUI;
import com.meldetix.more.ui.QDWSetPasswordUI;
import com.meldetix.password.view.PatternView;
import com.meldetix.register.ui.QDWForgetPwdUI;
import com.meldetix.register.ui.QDWLoginUI;
import com.meldetix.register.ui.QDWRegisterUI;
import com.meldetix.register.view.QDWGetRegisterView;
import com.meldetix.register.view.QDWGetVerfyCodeView;
import com.meldetix.register.view.QDWSubmitVerfyCodeView;
import com.meldetix.support.Md5Util;
import com.meldetix.ui.MeldeTixFlashUI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/** Issue 6: log in, register, reset the password, the gesture lock and log out, against the backend stand-in. */
public class AccountLoginTest extends AppTest {

    /**
     * Every controller opened in a test, kept so closeScreens can destroy them; close skips any
     * that closeFinished has already destroyed.
     */
    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    /**
     * Runs after each test so every opened screen is paused, stopped and destroyed once the test
     * ends.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : screens) {
            close(c);
        }
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void loginFromMyWealthTabStoresUserAndPromptsForGesture() {
        QDWMainUI main = open(new Intent(app(), QDWMainUI.class));
        // With no user signed in, the third tab (index 2) starts the login screen for result
        // instead of showing.
        AppDriver.click(((ViewGroup) main.findViewById(R.id.meldetix_main_tab_menu)).getChildAt(2));
        // The login intent is kept so the result can be delivered back for that exact request
        // below.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        QDWLoginUI login = open(asked);
        submitLogin(login, "demo", "123456", true);
        // Polls for up to 10000 ms until the login reply finishes the screen.
        AppDriver.waitFor(login::isFinishing, 10000);
        // Robolectric does not hand results back by itself; receiveResult passes the login
        // screen's result code and data to the main screen.
        shadowOf(main).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppDriver.idle();

        // Once the result arrives, the main screen shows tab 2 and the register_sucess dialog that
        // leads to setting a gesture.
        assertEquals(2, main.tabPager.getCurrentItem());
        assertEquals(str(R.string.register_sucess), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Read through a new manager rather than getInstance, so the check covers what a fresh
        // manager reports; the password is kept as the MD5 of the typed text.
        QDWMasterMM stored = new QDWMasterMGR().getMasterInfo();
        assertEquals("demo", stored.getUserName());
        assertEquals(1, stored.getUserID());
        assertEquals(Md5Util.md5("123456"), stored.getPassword());
    }

    @Test
    public void loginRefusesUntickedBoxEmptyFieldsAndWrongPassword() {
        // The checks follow the app's order: agreement box, then empty user name, then empty
        // password. These toasts appear at once, while a wrong password needs a server reply and
        // so a wait.
        QDWLoginUI login = open(new Intent(app(), QDWLoginUI.class));
        submitLogin(login, "demo", "123456", false);
        assertEquals(str(R.string.please_read_and_agree_agreement), ShadowToast.getTextOfLatestToast());
        submitLogin(login, "", "123456", true);
        assertEquals(str(R.string.user_name_cannot_null), ShadowToast.getTextOfLatestToast());
        submitLogin(login, "demo", "", true);
        assertEquals(str(R.string.password_cannot_null), ShadowToast.getTextOfLatestToast());
        submitLogin(login, "demo", "654321", true);
        AppDriver.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A refused login keeps the screen open and leaves no user signed in.
        assertFalse(login.isFinishing());
        assertFalse(QDWMasterMGR.getInstance().isLogin());
    }

    @Test
    public void agreementOpensInBrowserFromLoginAndRegister() {
        // Both screens open QDWBroserUI; the WebView's last loaded address is compared, and each
        // screen has its own.
        QDWLoginUI login = open(new Intent(app(), QDWLoginUI.class));
        AppDriver.click(login.findViewById(R.id.meldetix_loginui_agreement_btn));
        QDWBroserUI browser = open(AppDriver.nextStarted());
        assertEquals("https://www.finance-app.example/Article/Agreement/", shadowOf(find(browser, WebView.class)).getLastLoadedUrl());

        AppDriver.click(login.findViewById(R.id.meldetix_loginui_register_btn));
        // The register screen is started for result from the login screen, so its intent comes
        // from that queue, not from nextStarted.
        QDWRegisterUI register = open(shadowOf(login).getNextStartedActivityForResult().intent);
        AppDriver.click(register.findViewById(R.id.meldetix_register_first_view_agreement_ex));
        browser = open(AppDriver.nextStarted());
        assertEquals("https://www.lendingapp.example/Article/Agreement/", shadowOf(find(browser, WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void registerWithPhoneCodeCreatesUserAndLogsIn() {
        // requestRegisterCode waits until page 1 shows; the code is then read from the backend's
        // SMS record for that number.
        QDWRegisterUI register = requestRegisterCode("13900000009");
        String code = backend.lastSms("13900000009");
        assertNotNull(code);
        submitCode(register, code);
        // A correct code moves the register pager from page 1 to page 2, the name and password
        // form.
        assertEquals(2, pager(register).getCurrentItem());
        fillRegister(register, "newuser", "abc123", "abc123");

        // Success starts QDWMainUI, and the backend user and the locally stored user must agree on
        // id and password hash.
        Intent next = waitStarted();
        assertEquals(QDWMainUI.class.getName(), next.getComponent().getClassName());
        State.User created = backend.state().userByName("newuser");
        assertEquals("13900000009", created.mobile);
        assertEquals(Md5Util.md5("abc123"), created.password);
        QDWMasterMM stored = new QDWMasterMGR().getMasterInfo();
        assertEquals(created.id, stored.getUserID());
        assertEquals(Md5Util.md5("abc123"), stored.getPassword());
        // Opening that intent shows the same register_sucess dialog that a login does.
        open(next);
        assertEquals(str(R.string.register_sucess), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void registerRefusesExistingMobileWrongCodeMismatchAndResendsNewCode() {
        // This number already has an account, so the refusal arrives as a toast and the pager
        // stays on page 0.
        QDWRegisterUI register = requestRegisterCode("13800000001");
        AppDriver.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(0, pager(register).getCurrentItem());

        register = requestRegisterCode("13900000008");
        String first = backend.lastSms("13900000008");
        // Picks a code that surely differs from the real one: a real 000000 gives 111111, and
        // anything else gives 000000.
        submitCode(register, first.equals("000000") ? "111111" : "000000");
        assertEquals(str(R.string.verfy_code_error), ShadowToast.getTextOfLatestToast());
        // The resend button comes back after its countdown; a new code replaces the old one.
        View resend = register.findViewById(R.id.meldetix_register_submit_view_time);
        assertFalse(resend.isEnabled());
        // Waits up to 70000 ms for the countdown to enable the button again.
        AppDriver.waitFor(resend::isEnabled, 70000);
        AppDriver.click(resend);
        // The new code is taken once the app has its reply: the countdown starts again.
        AppDriver.waitFor(() -> backend.state().sms.size() == 2 && !resend.isEnabled(), 10000);
        // The backend holds two SMS records in total, the first code and the resend; the refused
        // number at the start added none.
        String second = backend.lastSms("13900000008");
        assertNotEquals(first, second);
        submitCode(register, second);
        assertEquals(2, pager(register).getCurrentItem());
        // The confirmation differs from the password by one character, so the mismatch toast shows
        // at once.
        fillRegister(register, "newuser2", "abc123", "abc124");
        assertEquals(str(R.string.please_ensure_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordByPhoneReplacesTheOldOne() {
        // The login screen stays open under the reset flow and is reused below to try the old and
        // the new password.
        QDWLoginUI login = open(new Intent(app(), QDWLoginUI.class));
        AppDriver.click(login.findViewById(R.id.meldetix_login_user_forget_password));
        QDWForgetPwdUI forget = open(AppDriver.nextStarted());
        type(forget, R.id.meldetix_forget_phone_first_etnumber, "13800000003");
        AppDriver.click(forget.findViewById(R.id.meldetix_forget_phone_first_btn));
        AppDriver.waitFor(() -> pager(forget).getCurrentItem() == 1, 10000);
        // A leading x makes the code surely wrong, so the error toast shows and the page stays.
        type(forget, R.id.meldetix_forget_phone_second_edittext, "x" + backend.lastSms("13800000003"));
        AppDriver.click(forget.findViewById(R.id.meldetix_forget_phone_second_btn));
        assertEquals(str(R.string.verfy_code_error), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.meldetix_forget_phone_second_edittext, backend.lastSms("13800000003"));
        AppDriver.click(forget.findViewById(R.id.meldetix_forget_phone_second_btn));
        // The correct code moves on to page 2 at once, with no wait for a reply.
        assertEquals(2, pager(forget).getCurrentItem());
        type(forget, R.id.meldetix_forget_phone_reset_etnumber, "newpass1");
        type(forget, R.id.meldetix_forget_phone_reset_etsure, "newpass1");
        AppDriver.click(forget.findViewById(R.id.meldetix_forget_phone_reset_btn));
        // Finishing the reset screen comes with the relogin toast.
        AppDriver.waitFor(forget::isFinishing, 10000);
        assertEquals(str(R.string.password_update_sucess_relogin), ShadowToast.getTextOfLatestToast());

        // In the backend records the reset number belongs to user newbie; the old password is now
        // refused and the new one accepted.
        submitLogin(login, "newbie", "123456", true);
        AppDriver.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        submitLogin(login, "newbie", "newpass1", true);
        AppDriver.waitFor(login::isFinishing, 10000);
        assertEquals("newbie", QDWMasterMGR.getInstance().getMasterInfo().getUserName());
    }

    @Test
    public void resetPasswordByEmailMailsTheUserAndShowsFinishPage() {
        QDWForgetPwdUI forget = open(new Intent(app(), QDWForgetPwdUI.class));
        // Switches the screen to its email page; submitting with the field empty is refused at
        // once.
        AppDriver.click(forget.findViewById(R.id.meldetix_inverst_email_find));
        AppDriver.click(forget.findViewById(R.id.meldetix_forget_email_first_btn));
        assertEquals(str(R.string.emial_cannot_null), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.meldetix_forget_email_first_etnumber, "nobody@example.com");
        AppDriver.click(forget.findViewById(R.id.meldetix_forget_email_first_btn));
        // For an unknown address the refusal comes in a server reply, so the test waits, and the
        // page stays at 0.
        AppDriver.waitFor(() -> "该邮箱未绑定任何账户".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(0, pager(forget).getCurrentItem());
        type(forget, R.id.meldetix_forget_email_first_etnumber, "demo@example.com");
        AppDriver.click(forget.findViewById(R.id.meldetix_forget_email_first_btn));
        AppDriver.waitFor(() -> pager(forget).getCurrentItem() == 1, 10000);
        // Exactly one mail is logged, and it starts with the known address and its reset-password
        // tag.
        assertEquals(1, backend.state().mailLog.size());
        assertTrue(backend.state().mailLog.get(0).startsWith("demo@example.com reset-password"));
        assertTrue(AppDriver.texts(forget).contains(str(R.string.verfy_info)));
        // The finish button ends the screen at once.
        AppDriver.click(forget.findViewById(R.id.meldetix_forget_email_finish_btn));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void firstGestureIsDrawnTwiceAndMismatchAsksAgain() {
        // Opens QDWSetPasswordUI, signed in as demo, through the register_sucess prompt.
        QDWSetPasswordUI set = loginAndOpenGesturePrompt();
        draw(set, 1, 2, 3, 6);
        assertEquals(str(R.string.please_sure_shoushi_pwd), title(set));
        // A shorter second drawing does not match: the first drawing is dropped and the title asks
        // to set again, so two new matching drawings are needed.
        draw(set, 1, 2, 3);
        assertEquals(str(R.string.twice_password_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals(str(R.string.set_shoushi_password), title(set));
        draw(set, 1, 2, 3, 6);
        draw(set, 1, 2, 3, 6);
        assertTrue(set.isFinishing());
        // The stored gesture is the MD5 of PasswordEncoder's encoding of the cell numbers joined
        // in drawing order; for example, cells 1, 2, 3, 6 give 1236.
        assertEquals(Md5Util.md5(PasswordEncoder.encode("1236")), new QDWMasterMGR().getMasterInfo().getShoushiPwd());
    }

    @Test
    public void gestureUnlocksAtStartAndOnScreenUnlock() {
        // With a gesture stored, starting from the splash opens the unlock screen after the main
        // screen.
        setGesture(1, 5, 9, 8);
        QDWMainUI main = startFromSplash();
        QDWSetPasswordUI check = open(waitStarted());
        assertEquals(str(R.string.unlock_shoushi_password), title(check));
        // A prefix of the gesture fails and keeps the lock screen open; the full gesture succeeds
        // and finishes it.
        draw(check, 1, 5, 9);
        assertEquals(str(R.string.unlock_password_faield), ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        draw(check, 1, 5, 9, 8);
        assertEquals(str(R.string.unlock_password_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
        // Destroys the finished lock screen so its onDestroy runs before the unlock broadcast.
        closeFinished();

        // The ACTION_USER_PRESENT broadcast, sent when the device is unlocked, brings the gesture
        // check up again while the main screen keeps running.
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppDriver.idle();
        check = open(waitStarted());
        draw(check, 1, 5, 9, 8);
        assertTrue(check.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void otherAccountOrForgotGestureLogsOutAndOpensLogin() {
        setGesture(1, 2, 3);
        // The other-account button logs out but keeps the stored gesture; after a new login, the
        // forget button logs out and clears the gesture to an empty string.
        reloginFromLockScreen(R.id.meldetix_shoushi_password_relative_other_bottom);
        assertEquals(Md5Util.md5(PasswordEncoder.encode("123")), new QDWMasterMGR().getMasterInfo().getShoushiPwd());
        assertTrue(AppDriver.login("demo", "123456").isFinishing());
        reloginFromLockScreen(R.id.meldetix_shoushi_password_relative_forget_bottom);
        assertEquals("", new QDWMasterMGR().getMasterInfo().getShoushiPwd());
    }

    @Test
    public void logoutFromSafetyCentreRemovesUserAndShowsFirstTab() {
        // AppDriver.login returns the login screen, which finishes when the login succeeds.
        assertTrue(AppDriver.login("demo", "123456").isFinishing());
        // The cons_main_current extra opens the main screen straight on tab 2.
        QDWMainUI main = open(new Intent(app(), QDWMainUI.class).putExtra("cons_main_current", 2));
        assertEquals(2, main.tabPager.getCurrentItem());
        // The wealth tab is an activity hosted by the main screen's LocalActivityManager under the
        // id MeldeTixMyWealthUI.
        Activity wealth = main.getLocalActivityManager().getActivity("MeldeTixMyWealthUI");
        AppDriver.click(wealth.findViewById(R.id.meldetix_my_wealth_safe_center));
        QDWSafeCenterUI safe = open(AppDriver.nextStarted());
        AppDriver.click(safe.findViewById(R.id.meldetix_more_ui_normal_item_include_exit));
        Intent next = waitStarted();
        // Both the shared manager and a new one must report no login, so the logout shows through
        // both.
        assertFalse(QDWMasterMGR.getInstance().isLogin());
        assertFalse(new QDWMasterMGR().isLogin());
        QDWMainUI again = open(next);
        // The main screen started after logout opens on the first tab.
        assertEquals(0, again.tabPager.getCurrentItem());
    }

    // ---------------------------------------------------------------- helpers

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String str(int id) {
        return app().getString(id);
    }

    /**
     * Opens the activity named by the intent's component, so intents caught from started
     * activities open without naming their class. setup brings the activity to resumed and
     * visible, and the controller is recorded for closing. The caller's T must match that class,
     * or the cast fails where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            screens.add(c);
            AppDriver.idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finished screens are destroyed, as the system would do, so their onDestroy runs. */
    private void closeFinished() {
        for (ActivityController<?> c : screens) {
            if (c.get().isFinishing()) {
                close(c);
            }
        }
        // Idles so anything the destroyed screens posted runs before the next step.
        AppDriver.idle();
    }

    private static void close(ActivityController<?> c) {
        // Prevents a second destroy when closeScreens meets a screen that closeFinished has
        // already closed.
        if (!c.get().isDestroyed()) {
            c.pause().stop().destroy();
        }
    }

    private static Intent waitStarted() {
        // A one-element array lets the lambda keep the intent it polled; since nextStarted takes
        // each intent off the queue, the condition has to store it.
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = AppDriver.nextStarted()) != null, 10000);
        return next[0];
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * All three inputs are set on every call, so an attempt never inherits the fields or box of an
     * earlier one.
     */
    private static void submitLogin(QDWLoginUI login, String user, String password, boolean agree) {
        type(login, R.id.meldetix_login_username, user);
        type(login, R.id.meldetix_login_user_password, password);
        ((CheckBox) login.findViewById(R.id.meldetix_loginui_agreement_checkbox)).setChecked(agree);
        AppDriver.click(login.findViewById(R.id.meldetix_loginui_login_btn));
    }

    private static ViewPager pager(Activity screen) {
        return find(screen, ViewPager.class);
    }

    private QDWRegisterUI requestRegisterCode(String mobile) {
        QDWRegisterUI register = open(new Intent(app(), QDWRegisterUI.class));
        // The toast count taken before the click lets the wait end either on page 1 (code sent) or
        // on any new toast (refused); callers check which one happened.
        int toasts = ShadowToast.shownToastCount();
        type(register, R.id.meldetix_register_first_phonenumber, mobile);
        AppDriver.click(find(register, QDWGetVerfyCodeView.class).findViewById(R.id.meldetix_register_first_view_getverfy_code_btn));
        AppDriver.waitFor(() -> pager(register).getCurrentItem() == 1 || ShadowToast.shownToastCount() > toasts, 10000);
        return register;
    }

    private static void submitCode(QDWRegisterUI register, String code) {
        type(register, R.id.meldetix_register_submit_view_verfycode_edittext, code);
        // This button shares its id with the first view's button, so the lookup is scoped to
        // QDWSubmitVerfyCodeView; fillRegister does the same with QDWGetRegisterView.
        AppDriver.click(find(register, QDWSubmitVerfyCodeView.class).findViewById(R.id.meldetix_register_first_view_getverfy_code_btn));
    }

    private static void fillRegister(QDWRegisterUI register, String user, String password, String confirm) {
        type(register, R.id.meldetix_register_register_input_username, user);
        type(register, R.id.meldetix_register_register_input_password, password);
        type(register, R.id.meldetix_register_register_sure_password, confirm);
        AppDriver.click(find(register, QDWGetRegisterView.class).findViewById(R.id.meldetix_register_first_view_getverfy_code_btn));
    }

    /** Logs in and opens the main screen as the start does; the gesture prompt's dismissal opens the set screen. */
    private QDWSetPasswordUI loginAndOpenGesturePrompt() {
        assertTrue(AppDriver.login("demo", "123456").isFinishing());
        // With no gesture stored, the cons_main_check_pwd extra leads to the register_sucess
        // prompt rather than a lock screen.
        open(new Intent(app(), QDWMainUI.class).putExtra("cons_main_check_pwd", true));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.register_sucess), shadowOf(prompt).getMessage());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        return open(waitStarted());
    }

    private void setGesture(int... cells) {
        QDWSetPasswordUI set = loginAndOpenGesturePrompt();
        // Drawn twice: once to set the gesture and once to confirm it.
        draw(set, cells);
        draw(set, cells);
        assertTrue(set.isFinishing());
        closeFinished();
        // Drains queued starts so a later waitStarted sees only activities started after this
        // point; the loop body is empty because nextStarted itself removes each one.
        while (AppDriver.nextStarted() != null) {
        }
    }

    /** The lock screen at start; its button asks to log in again; the main screen opens on the login screen. */
    private void reloginFromLockScreen(int button) {
        open(new Intent(app(), QDWMainUI.class).putExtra("cons_main_check_pwd", true));
        QDWSetPasswordUI check = open(waitStarted());
        AppDriver.click(check.findViewById(button));
        // Confirms the logout dialog through its negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertFalse(QDWMasterMGR.getInstance().isLogin());
        assertFalse(new QDWMasterMGR().isLogin());
        Intent next = AppDriver.nextStarted();
        // The relogin start targets tab 2; -1 marks a missing extra.
        assertEquals(2, next.getIntExtra("cons_main_current", -1));
        QDWMainUI main = open(next);
        // With no user signed in, the main screen on tab 2 asks for the login screen for result.
        assertEquals(QDWLoginUI.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        closeFinished();
    }

    /** The stored user starts the app: splash login (20001), guide, start button, main screen. */
    private QDWMainUI startFromSplash() {
        MeldeTixFlashUI flash = open(new Intent(app(), MeldeTixFlashUI.class));
        // The start button is clicked only once the splash content is visible, that is, after the
        // splash's login round trip.
        AppDriver.waitFor(() -> flash.findViewById(R.id.meldetix_falsh_ui_content).getVisibility() == View.VISIBLE, 10000);
        AppDriver.click(flash.findViewById(R.id.meldetix_falsh_start_ex));
        return open(AppDriver.nextStarted());
    }

    /**
     * Title text of the gesture screen, used to tell the set, confirm and unlock stages apart.
     */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.meldetix_shoushi_password_relative_title)).getText().toString();
    }

    /** A finger drawn through the cells (1..9, row by row) on the gesture grid, sent through the screen's window. */
    private static void draw(Activity screen, int... cells) {
        PatternView view = find(screen, PatternView.class);
        int[] at = new int[2];
        // Window coordinates are needed because the events enter through the decor view below.
        view.getLocationInWindow(at);
        // Integer division: a grid 300 px wide gives cells of 100 px.
        int cell = view.getWidth() / 3;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cells are numbered 1 to 9 row by row. Cell 6 has column (6-1)%3 = 2 and row (6-1)/3
            // = 1, so with 100 px cells it is hit at 250, 150 from the grid's corner.
            float x = at[0] + ((cells[i] - 1) % 3) * cell + cell / 2f;
            float y = at[1] + ((cells[i] - 1) / 3) * cell + cell / 2f;
            // The first point presses down and the rest move, 50 ms apart, as one stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action, x, y, 0));
            // The finger lifts 20 ms after the last move, on the same point, which ends the
            // stroke.
            if (i == cells.length - 1) {
                screen.getWindow().getDecorView().dispatchTouchEvent(
                        MotionEvent.obtain(down, down + i * 50 + 20, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        AppDriver.idle();
    }

    /**
     * Searches from the screen window's root view, so only views in the activity's own window are
     * found.
     */
    private static <T extends View> T find(Activity screen, Class<T> type) {
        return AppDriver.find(screen.getWindow().getDecorView(), type);
    }
}
