/*
 * Robolectric tests that drive the app's safety-related screens end to end against the in-process
 * backend inherited from AppTest as `backend`. They check what the user sees (toasts, dialogs,
 * started intents, view visibility) and what ends up stored, both in the backend's user records
 * and in the client's master info. A test logs in through tryLogin, opens a screen by clicking a
 * row and launching the intent AppDriver recorded as started, then reads results through the small
 * helpers at the end. drain() must run before a click whose started intent is read, and
 * ShadowToast.reset() before a toast check, so leftovers from earlier steps cannot satisfy an
 * assertion. Backend state is only read inside synchronized(backend), and the analytics shadow
 * records into a static list that its test clears first.
 */
package com.meldetix;

import static com.meldetix.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.more.ui.QDWAccountMoneyUI;
import com.meldetix.more.ui.QDWBindBankUI;
import com.meldetix.more.ui.QDWBindEmailUI;
import com.meldetix.more.ui.QDWBindPhoneUI;
import com.meldetix.more.ui.QDWBroserUI;
import com.meldetix.more.ui.QDWContactAboutUSUI;
import com.meldetix.more.ui.QDWNameSureUI;
import com.meldetix.more.ui.QDWPwdEffectTimeUI;
import com.meldetix.more.ui.QDWSafeCenterUI;
import com.meldetix.more.ui.QDWSetPasswordUI;
import com.meldetix.more.ui.QDWUpdatePWDUI;
import com.meldetix.normal.view.QDWUseNormalView;
import com.meldetix.password.view.PatternView;
import com.meldetix.support.AppUpdater;
import com.meldetix.support.Md5Util;
import com.meldetix.ui.MeldeTixMyWealthUI;
import com.meldetix.ui.MeldeTixRechargeUI;
import com.meldetix.ui.MeldeTixTiXianUI;
import com.meldetix.utils.log.Logger;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

import org.acra.ACRA;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import backend.State;

/** Issue 9: safety centre, its security screens, contact/about, the in-app browser, app update, crash reports. */
public class SafetyTest extends AppTest {

    // ------------------------------------------------------------------ safety centre

    @Test
    public void safetyCentreShowsStatusAndEachRowOpensItsScreen() {
        // The demo account (backend user id 1, as user(1) shows below) is expected to be fully set
        // up: real name, phone, email and VIP level.
        assertTrue(tryLogin("demo", "123456"));
        Activity wealth = AppDriver.launch(MeldeTixMyWealthUI.class);
        // Waits until the wealth manager reports a positive free balance, so the wealth screen's
        // data has arrived before the safety centre is opened from it.
        AppDriver.waitFor(() -> Double.valueOf(QDWWealthMGR.getInstance().getWealthMM().getFreeBrezzCash()) > 0, 10000);
        // openRow drains earlier started intents first, so the screen launched here is the one
        // this click started.
        Activity sc = openRow(wealth, R.id.meldetix_my_wealth_safe_center);
        // icon() reads the status text on the right of each row, which the safety centre fills
        // from the logged-in account.
        assertEquals("demo", icon(sc, R.id.meldetix_my_wealth_my_user_name));
        assertEquals(sc.getString(R.string.already_sure), icon(sc, R.id.meldetix_my_wealth_my_real_name));
        assertEquals(sc.getString(R.string.already_bind), icon(sc, R.id.meldetix_my_wealth_my_phone));
        assertEquals(sc.getString(R.string.already_bind), icon(sc, R.id.meldetix_my_wealth_my_email));
        assertEquals(sc.getString(R.string.vip_user), icon(sc, R.id.meldetix_my_wealth_my_level));

        // Three arrays are indexed together: clicking rows[i] must start screens[i] with the int
        // extra types[i]. For example, index 6 (login password) expects QDWUpdatePWDUI with
        // meldetix_update_login_pwd_view. Four rows share QDWUpdatePWDUI and differ only by that
        // layout id. Rows that start other screens must carry no extra, which getIntExtra's
        // default of 0 reports.
        int[] rows = {R.id.meldetix_my_wealth_my_account_number, R.id.meldetix_my_wealth_my_level,
                R.id.meldetix_my_wealth_my_real_name, R.id.meldetix_my_wealth_my_phone, R.id.meldetix_my_wealth_my_email,
                R.id.meldetix_my_wealth_my_emerjincy_contact, R.id.meldetix_my_wealth_my_login_pwd,
                R.id.meldetix_my_wealth_my_safe_pwd, R.id.meldetix_my_wealth_hand_pwd};
        Class<?>[] screens = {QDWAccountMoneyUI.class, QDWBroserUI.class, QDWNameSureUI.class, QDWBindPhoneUI.class,
                QDWBindEmailUI.class, QDWUpdatePWDUI.class, QDWUpdatePWDUI.class, QDWUpdatePWDUI.class, QDWUpdatePWDUI.class};
        int[] types = {0, 0, 0, 0, 0, R.layout.meldetix_emerjincy_contact_view, R.layout.meldetix_update_login_pwd_view,
                R.layout.meldetix_update_safe_pwd_view, R.layout.meldetix_update_hand_pwd_view};
        // No drain inside the loop: each click's intent is consumed at once by nextStarted, so the
        // queue stays in step only if every click starts exactly one screen.
        for (int i = 0; i < rows.length; i++) {
            AppDriver.click(sc.findViewById(rows[i]));
            // nextStarted gives null when nothing was started, and the getComponent call below
            // then fails the test with a NullPointerException.
            Intent next = AppDriver.nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("cons_update_password_type", 0));
        }
    }

    // ------------------------------------------------------------------ real name

    @Test
    public void realNameIsTheGateBeforeBindCardRechargeAndWithdrawAndIsStored() {
        // The newbie account (backend user id 3) has no real name and no bank card, so every money
        // action must route to real-name verification first.
        assertTrue(tryLogin("newbie", "123456"));
        // Without a card the account screen goes to binding one, which asks for the real name first.
        Activity money = AppDriver.launch(QDWAccountMoneyUI.class);
        // Launching the account screen starts the real-name screen straight away; nextScreen waits
        // up to ten seconds for that start.
        assertEquals(QDWNameSureUI.class.getName(), nextScreen());
        AppDriver.click(money.findViewById(R.id.meldetix_account_ui_tixian));
        assertEquals(QDWNameSureUI.class.getName(), nextScreen());
        // Recharge also routes to real-name verification; this time the started intent is launched
        // so the form can be filled in.
        AppDriver.click(money.findViewById(R.id.meldetix_account_ui_current_recharge));
        Activity sure = AppDriver.launch(AppDriver.nextStarted());
        assertTrue(sure instanceof QDWNameSureUI);

        // Eighteen-character id ending in X, the form that the successful path below expects to be
        // accepted.
        type(sure, R.id.meldetix_more_name_sure_ui_etname, "王五");
        type(sure, R.id.meldetix_more_name_sure_ui_etidentify, "11010119950505123X");
        AppDriver.click(sure.findViewById(R.id.meldetix_more_ui_name_sure_ui_btn));
        // Submission goes through the backend asynchronously, and the screen finishing is the sign
        // that it succeeded.
        AppDriver.waitFor(sure::isFinishing, 10000);
        // The value must land both in the backend's user record and in the client's master info,
        // which the account screen reads next.
        assertEquals("王五", user(3).realname);
        assertEquals("11010119950505123X", user(3).idcard);
        assertEquals("王五", QDWMasterMGR.getInstance().getMasterInfo().getRealName());

        // With a real name stored but still no card, opening the account screen now starts card
        // binding, while recharge and withdraw open their own screens.
        money = AppDriver.launch(QDWAccountMoneyUI.class);
        assertEquals(QDWBindBankUI.class.getName(), nextScreen());
        AppDriver.click(money.findViewById(R.id.meldetix_account_ui_current_recharge));
        assertEquals(MeldeTixRechargeUI.class.getName(), nextScreen());
        AppDriver.click(money.findViewById(R.id.meldetix_account_ui_tixian));
        assertEquals(MeldeTixTiXianUI.class.getName(), nextScreen());
        // Once verified, the screen shows the stored values and offers no second submit.
        Activity again = AppDriver.launch(QDWNameSureUI.class);
        assertEquals("王五", text(again, R.id.meldetix_more_name_sure_ui_etname));
        assertEquals(View.GONE, again.findViewById(R.id.meldetix_more_ui_name_sure_ui_btn).getVisibility());
    }

    /**
     * Empty-field checks happen on the device, so their toasts are read right after the click
     * without waiting.
     */
    @Test
    public void realNameRefusesEmptyFieldsAndShowsTheServerRefusal() {
        assertTrue(tryLogin("newbie", "123456"));
        Activity sure = openRow(R.id.meldetix_my_wealth_my_real_name);
        // The name is checked before the id, so with both fields empty only the name message
        // shows.
        AppDriver.click(sure.findViewById(R.id.meldetix_more_ui_name_sure_ui_btn));
        assertEquals(sure.getString(R.string.name_cant_null), ShadowToast.getTextOfLatestToast());
        type(sure, R.id.meldetix_more_name_sure_ui_etname, "王五");
        // An id made only of spaces gets the same message as an empty one.
        type(sure, R.id.meldetix_more_name_sure_ui_etidentify, "   ");
        AppDriver.click(sure.findViewById(R.id.meldetix_more_ui_name_sure_ui_btn));
        assertEquals(sure.getString(R.string.indenfy_cant_null), ShadowToast.getTextOfLatestToast());
        // An id number the server refuses: its message shows and nothing is stored.
        type(sure, R.id.meldetix_more_name_sure_ui_etidentify, "12345");
        AppDriver.click(sure.findViewById(R.id.meldetix_more_ui_name_sure_ui_btn));
        // This refusal comes back from the backend, so the test polls for the toast instead of
        // reading it once.
        waitToast("姓名或身份证号格式错误");
        assertFalse(sure.isFinishing());
        // Before verification the backend keeps an empty string, not null, for both the id and the
        // real name.
        assertEquals("", user(3).idcard);
        assertEquals("", QDWMasterMGR.getInstance().getMasterInfo().getRealName());
    }

    // ------------------------------------------------------------------ phone and email

    @Test
    public void bindPhoneWithCodeAndLoginPassword() {
        // Clears newbie's phone under the backend lock before logging in, so the login response
        // reports the phone as unbound.
        synchronized (backend) {
            user(3).mobile = "";
        }
        assertTrue(tryLogin("newbie", "123456"));
        Activity sc = AppDriver.launch(QDWSafeCenterUI.class);
        assertEquals(sc.getString(R.string.not_bind), icon(sc, R.id.meldetix_my_wealth_my_phone));
        Activity ui = openRow(sc, R.id.meldetix_my_wealth_my_phone);
        // Six digits fail the phone-format check and no code is sent.
        type(ui, R.id.meldetix_more_bind_phone_etnumber, "139000");
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_phone_btn));
        waitToast(ui.getString(R.string.phone_format_error));
        type(ui, R.id.meldetix_more_bind_phone_etnumber, "13900000009");
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_phone_btn));
        // Waits for two things at once: the backend has recorded an SMS for the number, and the
        // screen has switched to its second step, where the code field exists.
        AppDriver.waitFor(() -> backend.lastSms("13900000009") != null
                && ((QDWBindPhoneUI) ui).findViewById(R.id.meldetix_more_bind_phone_etverfy) != null, 10000);
        // lastSms returns the code the backend sent, so the test can type it in like a user would.
        String code = backend.lastSms("13900000009");

        type(ui, R.id.meldetix_more_bind_phone_etverfy, code);
        // Correct code but a wrong login password gives the password message, read right after the
        // click without waiting.
        type(ui, R.id.meldetix_more_bind_phone_etpwd, "wrong1");
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_phone_second_btn));
        assertEquals(ui.getString(R.string.your_input_login_pwd_error), ShadowToast.getTextOfLatestToast());
        // Picks a code that is always different from the real one: if the sent code is 000000 it
        // types 111111, otherwise 000000.
        type(ui, R.id.meldetix_more_bind_phone_etverfy, "000000".equals(code) ? "111111" : "000000");
        type(ui, R.id.meldetix_more_bind_phone_etpwd, "123456");
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_phone_second_btn));
        assertEquals(ui.getString(R.string.verfy_code_error), ShadowToast.getTextOfLatestToast());
        // Neither failed attempt may bind the number.
        assertEquals("", user(3).mobile);

        type(ui, R.id.meldetix_more_bind_phone_etverfy, code);
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_phone_second_btn));
        // Success shows the bound-number view with the new number; text() returns null until that
        // view exists, so the wait keeps polling instead of throwing.
        AppDriver.waitFor(() -> "13900000009".equals(text(ui, R.id.meldetix_more_bind_phone_alreay_number)), 10000);
        assertEquals("13900000009", user(3).mobile);
        // A fresh safety centre shows the new status, read from the updated master info.
        sc = AppDriver.launch(QDWSafeCenterUI.class);
        assertEquals(sc.getString(R.string.already_bind), icon(sc, R.id.meldetix_my_wealth_my_phone));
    }

    @Test
    public void bindEmailWithLoginPassword() {
        assertTrue(tryLogin("newbie", "123456"));
        Activity sc = AppDriver.launch(QDWSafeCenterUI.class);
        assertEquals(sc.getString(R.string.not_bind), icon(sc, R.id.meldetix_my_wealth_my_email));
        Activity ui = openRow(sc, R.id.meldetix_my_wealth_my_email);
        type(ui, R.id.meldetix_more_bind_emial_etemial, "new@example.com");
        type(ui, R.id.meldetix_more_bind_emial_etpwd, "123456");
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_emial_second_btn));
        // Success is marked by the confirm button appearing and the header title switching to the
        // verify-info string; the cast is needed to reach getHeaderViews.
        AppDriver.waitFor(() -> ui.findViewById(R.id.meldetix_more_bind_emial_sucess_btn) != null
                && ((QDWBindEmailUI) ui).getHeaderViews().titleView.getText().equals(ui.getString(R.string.verfy_info)), 10000);
        // The backend stores the address at this step, before the user presses the confirm button.
        assertEquals("new@example.com", user(3).email);
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_emial_sucess_btn));
        assertTrue(ui.isFinishing());

        sc = AppDriver.launch(QDWSafeCenterUI.class);
        assertEquals(sc.getString(R.string.already_bind), icon(sc, R.id.meldetix_my_wealth_my_email));
        // Once an email is bound, the same row opens a view that shows the stored address instead
        // of the form.
        Activity shown = openRow(sc, R.id.meldetix_my_wealth_my_email);
        assertEquals("new@example.com", text(shown, R.id.meldetix_more_bind_emial_already_show));
    }

    @Test
    public void bindEmailRefusesMalformedEmailWrongPasswordAndTakenEmail() {
        assertTrue(tryLogin("newbie", "123456"));
        Activity ui = openRow(R.id.meldetix_my_wealth_my_email);
        // An address with no dot after the @ is refused on the device.
        type(ui, R.id.meldetix_more_bind_emial_etemial, "new@example");
        type(ui, R.id.meldetix_more_bind_emial_etpwd, "123456");
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_emial_second_btn));
        assertEquals(ui.getString(R.string.please_input_right_email_style), ShadowToast.getTextOfLatestToast());
        type(ui, R.id.meldetix_more_bind_emial_etemial, "new@example.com");
        type(ui, R.id.meldetix_more_bind_emial_etpwd, "1234567");
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_emial_second_btn));
        assertEquals(ui.getString(R.string.your_input_login_pwd_error), ShadowToast.getTextOfLatestToast());
        // This address already belongs to the demo account, so the backend refuses it; the test
        // polls for that toast.
        type(ui, R.id.meldetix_more_bind_emial_etemial, "demo@example.com");
        type(ui, R.id.meldetix_more_bind_emial_etpwd, "123456");
        AppDriver.click(ui.findViewById(R.id.meldetix_more_bind_emial_second_btn));
        waitToast(ui.getString(R.string.this_emial_already_binded));
        assertEquals("", user(3).email);
        // The client may hold null or an empty string for an unbound email; both count as unbound.
        assertTrue(QDWMasterMGR.getInstance().getMasterInfo().getEmial() == null
                || QDWMasterMGR.getInstance().getMasterInfo().getEmial().isEmpty());
    }

    // ------------------------------------------------------------------ emergency contact

    @Test
    public void emergencyContactSavesAndLoads() {
        assertTrue(tryLogin("demo", "123456"));
        Activity ui = openRow(R.id.meldetix_my_wealth_my_emerjincy_contact);
        // Submitting with both fields empty gives the combined name-and-phone message at once.
        AppDriver.click(ui.findViewById(R.id.meldetix_emerjency_submit));
        assertEquals(ui.getString(R.string.please_input_emerjency_name_and_phone), ShadowToast.getTextOfLatestToast());
        type(ui, R.id.meldetix_emerjency_name_edit, "赵六");
        // A five-digit phone is refused with the add-failed message, and the screen stays open so
        // the user can correct it.
        type(ui, R.id.meldetix_emerjency_phone_edit, "12345");
        AppDriver.click(ui.findViewById(R.id.meldetix_emerjency_submit));
        waitToast(ui.getString(R.string.emerjency_person_add_failed));
        assertFalse(ui.isFinishing());
        type(ui, R.id.meldetix_emerjency_phone_edit, "13700000007");
        AppDriver.click(ui.findViewById(R.id.meldetix_emerjency_submit));
        // A saved contact closes the screen; the success toast is checked after it finishes.
        AppDriver.waitFor(ui::isFinishing, 10000);
        assertEquals(ui.getString(R.string.emerjency_person_add_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals("赵六", user(1).urgentPerson);
        assertEquals("13700000007", user(1).urgentMobile);

        // Reopening loads the contact from the backend asynchronously, so the test waits for the
        // name before checking the other fields.
        Activity again = openRow(R.id.meldetix_my_wealth_my_emerjincy_contact);
        AppDriver.waitFor(() -> "赵六".equals(text(again, R.id.meldetix_emerjency_name_edit)), 10000);
        assertEquals("13700000007", text(again, R.id.meldetix_emerjency_phone_edit));
        // A stored contact is read-only: its fields are disabled and the submit button is hidden.
        assertFalse(again.findViewById(R.id.meldetix_emerjency_name_edit).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.meldetix_emerjency_submit).getVisibility());
    }

    // ------------------------------------------------------------------ passwords

    @Test
    public void changeLoginPasswordThenOnlyTheNewOneLogsIn() {
        assertTrue(tryLogin("demo", "123456"));
        Activity ui = openRow(R.id.meldetix_my_wealth_my_login_pwd);
        // The first field takes the current login password and the second the new one; a wrong
        // current password is refused on the device.
        type(ui, R.id.meldetix_update_login_username, "111111");
        type(ui, R.id.meldetix_update_login_user_password, "abc777");
        AppDriver.click(ui.findViewById(R.id.meldetix_sure_update_login_pwd));
        assertEquals(ui.getString(R.string.your_input_old_password_wrong), ShadowToast.getTextOfLatestToast());
        type(ui, R.id.meldetix_update_login_username, "123456");
        // Giving the same value as both the current and the new password is refused, and the
        // stored hash stays the hash of 123456.
        type(ui, R.id.meldetix_update_login_user_password, "123456");
        AppDriver.click(ui.findViewById(R.id.meldetix_sure_update_login_pwd));
        assertEquals(ui.getString(R.string.new_password_cannot_same_safe_passwrod), ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Util.md5("123456"), user(1).password);

        type(ui, R.id.meldetix_update_login_user_password, "abc777");
        AppDriver.click(ui.findViewById(R.id.meldetix_sure_update_login_pwd));
        AppDriver.waitFor(ui::isFinishing, 10000);
        assertEquals(ui.getString(R.string.login_password_update_sucess), ShadowToast.getTextOfLatestToast());
        // Backend and client each hash the new password with their own md5 helper, and both must
        // produce the same value.
        assertEquals(State.md5("abc777"), user(1).password);
        assertEquals(Md5Util.md5("abc777"), QDWMasterMGR.getInstance().getMasterInfo().getPassword());

        // tryLogin resets toasts and drains started screens itself, so the two logins cannot
        // affect each other.
        assertFalse(tryLogin("demo", "123456"));
        assertTrue(tryLogin("demo", "abc777"));
    }

    @Test
    public void changeSafePasswordAfterLoginPasswordCheck() {
        assertTrue(tryLogin("demo", "123456"));
        Activity ui = openRow(R.id.meldetix_my_wealth_my_safe_pwd);
        // Opening the safe-password row first shows a dialog that asks for the login password.
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(check.isShowing());
        // find returns the dialog's EditText; the negative button is the one that submits the
        // typed password here.
        find(check.getWindow().getDecorView(), EditText.class).setText("123456");
        AppDriver.click(check.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(check.isShowing());

        // The two fields must match; 888888 against 888889 is refused on the device.
        type(ui, R.id.meldetix_update_safe_username, "888888");
        type(ui, R.id.meldetix_update_safe_user_password, "888889");
        AppDriver.click(ui.findViewById(R.id.meldetix_sure_update_login_pwd));
        assertEquals(ui.getString(R.string.please_input_same_safe_password), ShadowToast.getTextOfLatestToast());
        type(ui, R.id.meldetix_update_safe_user_password, "888888");
        AppDriver.click(ui.findViewById(R.id.meldetix_sure_update_login_pwd));
        AppDriver.waitFor(ui::isFinishing, 10000);
        assertEquals(ui.getString(R.string.safe_password_update_sucess), ShadowToast.getTextOfLatestToast());
        // The new safe password is stored as its md5 hash.
        assertEquals(Md5Util.md5("888888"), user(1).safePassword);
    }

    @Test
    public void wrongLoginPasswordStopsTheSafePasswordChange() {
        assertTrue(tryLogin("demo", "123456"));
        Activity ui = openRow(R.id.meldetix_my_wealth_my_safe_pwd);
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        find(check.getWindow().getDecorView(), EditText.class).setText("654321");
        AppDriver.click(check.getButton(AlertDialog.BUTTON_NEGATIVE));
        // A wrong login password shows the password-error toast and then a new dialog, a different
        // object from the first.
        assertEquals(ui.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(check, again);
        assertTrue(again.isShowing());
        // The positive button of that second dialog closes the whole screen without changing
        // anything.
        AppDriver.click(again.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(ui.isFinishing());
        // After the refusal, the stored safe-password hash must equal the md5 of 654321.
        assertEquals(Md5Util.md5("654321"), user(1).safePassword);
    }

    // ------------------------------------------------------------------ gesture settings

    @Test
    public void gestureSwitchesAreStoredAndChangeGestureChecksLoginPassword() {
        assertTrue(tryLogin("demo", "123456"));
        Activity ui = openRow(R.id.meldetix_my_wealth_hand_pwd);
        CheckBox lock = (CheckBox) ui.findViewById(R.id.meldetix_update_hand_pwd_hide);
        CheckBox trace = (CheckBox) ui.findViewById(R.id.meldetix_update_hand_pwd_hide_line);
        // pref() reads a boolean from the SYS scope of the shared preferences, where the gesture
        // screen stores its switches.
        boolean wasLocked = pref("cons_judge_hand_pwd");
        AppDriver.click(lock);
        assertEquals(!wasLocked, pref("cons_judge_hand_pwd"));
        assertFalse(pref("cons_hide_hand_pwd_line"));
        // Turning on trace hiding shows a dialog, which is confirmed with its positive button.
        AppDriver.click(trace);
        assertTrue(pref("cons_hide_hand_pwd_line"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        AppDriver.click(trace);
        assertFalse(pref("cons_hide_hand_pwd_line"));
        // The trace switch and the change-gesture row show only while the lock is on.
        for (int i = 0; i < 2; i++) {
            boolean locked = pref("cons_judge_hand_pwd");
            assertEquals(locked, trace.isShown());
            assertEquals(locked, ui.findViewById(R.id.meldetix_update_hand_pwd_update).isShown());
            AppDriver.click(lock);
        }

        // Clears earlier started intents so the null check below can only see intents from the
        // change-gesture row.
        drain();
        AppDriver.click(ui.findViewById(R.id.meldetix_update_hand_pwd_update));
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        find(check.getWindow().getDecorView(), EditText.class).setText("000000");
        AppDriver.click(check.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(ui.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        // A wrong login password must not open the gesture-drawing screen.
        assertNull(AppDriver.nextStarted());
        AppDriver.click(ui.findViewById(R.id.meldetix_update_hand_pwd_update));
        check = ShadowAlertDialog.getLatestAlertDialog();
        find(check.getWindow().getDecorView(), EditText.class).setText("123456");
        AppDriver.click(check.getButton(AlertDialog.BUTTON_NEGATIVE));
        Intent reset = AppDriver.nextStarted();
        // The reset flag must be 1; the default of -1 tells an intent without the extra apart from
        // one that carries 0.
        assertEquals(1, reset.getIntExtra("cons_is_reset_shoushi_pwd", -1));
        Activity draw = AppDriver.launch(reset);
        assertTrue(draw instanceof QDWSetPasswordUI);
        PatternView pattern = find(draw.getWindow().getDecorView(), PatternView.class);
        // The same pattern is drawn twice, once to set it and once to confirm it; dots 1, 2, 3 are
        // the top row and 6 is the middle of the right column.
        drawPattern(pattern, 1, 2, 3, 6);
        drawPattern(pattern, 1, 2, 3, 6);
        assertTrue(draw.isFinishing());
        assertEquals(draw.getString(R.string.password_set_sucess), ShadowToast.getTextOfLatestToast());
        assertFalse(QDWMasterMGR.getInstance().getMasterInfo().getShoushiPwd().isEmpty());
    }

    @Test
    public void gestureEffectTimeScreenOpens() {
        // This screen needs no login; it is expected to show its title text and the effect-time
        // list.
        Activity ui = AppDriver.launch(QDWPwdEffectTimeUI.class);
        assertTrue(AppDriver.texts(ui).contains(ui.getString(R.string.shoushi_pwd_effect_time)));
        assertNotNull(ui.findViewById(R.id.meldetix_password_effect));
    }

    // ------------------------------------------------------------------ contact, about, browser

    @Test
    public void contactUsRowsOpenBrowserPagesAndTheHotLineDials() {
        Activity ui = wealthRow(R.id.meldetix_my_wealth_contact_us);
        int[] rows = {R.id.meldetix_contact_us_weichat, R.id.meldetix_contact_us_sina, R.id.meldetix_contact_us_baidu};
        String[] hosts = {"mp.weixin.qq.com", "weibo.com", "tieba.baidu.com"};
        for (int i = 0; i < rows.length; i++) {
            AppDriver.click(ui.findViewById(rows[i]));
            Intent next = AppDriver.nextStarted();
            assertEquals(QDWBroserUI.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("cons_url").startsWith("http://" + hosts[i] + "/"));
        }
        // The hotline row only opens the dialer, through ACTION_DIAL, with the number taken from a
        // string resource.
        AppDriver.click(ui.findViewById(R.id.meldetix_contact_us_custom));
        Intent dial = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ui.getString(R.string.meldetix_line), dial.getDataString());
    }

    @Test
    public void aboutUsRowsOpenTheInAppBrowserWhichKeepsLinksAndHandsDownloadsOn() {
        Activity ui = wealthRow(R.id.meldetix_my_wealth_about_us);
        AppDriver.click(ui.findViewById(R.id.meldetix_about_us_data_table));
        assertTrue(AppDriver.nextStarted().getStringExtra("cons_url").startsWith("http://mp.weixin.qq.com/"));
        AppDriver.click(ui.findViewById(R.id.meldetix_about_us_weifilm));
        Intent video = AppDriver.nextStarted();
        // Launching the browser with the video intent must load the URL from its cons_url extra.
        Activity browser = AppDriver.launch(video);
        WebView web = find(browser.getWindow().getDecorView(), WebView.class);
        assertEquals(video.getStringExtra("cons_url"), shadowOf(web).getLastLoadedUrl());

        // Hides the progress bar first, so seeing it visible after onPageStarted shows that the
        // page client turns it on.
        View progress = browser.findViewById(R.id.meldetix_broser_progress);
        progress.setVisibility(View.GONE);
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://v.youku.com/next.html", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Links are kept inside: the client returns true, loads the URL in the same WebView and
        // starts no other screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://v.youku.com/next.html"));
        assertEquals("http://v.youku.com/next.html", shadowOf(web).getLastLoadedUrl());
        assertNull(AppDriver.nextStarted());
        // Arguments are URL, user agent, content disposition, MIME type and length. The listener
        // hands the URL on as an ACTION_VIEW intent.
        shadowOf(web).getDownloadListener().onDownloadStart("http://v.youku.com/app.apk", "ua", "", "application/octet-stream", 10);
        Intent handed = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals("http://v.youku.com/app.apk", handed.getDataString());
    }

    // ------------------------------------------------------------------ app update

    @Test
    public void aboutUsVersionCheckOffersOnlyANewerVersion() throws Exception {
        Activity ui = wealthRow(R.id.meldetix_my_wealth_about_us);
        AppDriver.click(ui.findViewById(R.id.meldetix_about_us_version));
        // With the backend on the same version, the check only shows the up-to-date toast.
        waitToast(ui.getString(R.string.current_version_is_most_new));
        // An older version (0) must also count as up to date. The toast is reset so that the wait
        // below needs a fresh toast and is not met by the first one.
        backend.setVersion(0, "旧版本");
        ShadowToast.reset();
        AppDriver.click(ui.findViewById(R.id.meldetix_about_us_version));
        waitToast(ui.getString(R.string.current_version_is_most_new));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        backend.setVersion(2, "新增功能A");
        AppDriver.click(ui.findViewById(R.id.meldetix_about_us_version));
        // Version 2 is newer, so an offer dialog appears whose message contains the feature note.
        AlertDialog offer = waitOffer("新增功能A");
        assertTrue(offer.isShowing());
    }

    @Test
    public void newerVersionAtStartDownloadsWithProgressNoticeAndInstalls() throws Exception {
        // Launching the main screen checks for updates by itself; waitOffer looks for the second
        // note, so the message must list every note.
        backend.setVersion(2, "新增功能A", "修复B");
        AppDriver.launch(QDWMainUI.class);
        AlertDialog offer = waitOffer("修复B");
        // Drops the main screen's earlier starts so the wait below finds only the install intent.
        drain();
        AppDriver.click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        NotificationManager nm = (NotificationManager) QDWAPP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The download shows its progress as a notification with id 10000.
        assertNotNull(shadowOf(nm).getNotification(10000));

        // A one-element array lets the lambda keep the intent it consumed. Intents that are not
        // ACTION_VIEW are taken off the queue and skipped.
        Intent[] install = new Intent[1];
        AppDriver.waitFor(() -> (install[0] = AppDriver.nextStarted()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()), 15000);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The saved file is named after the offered version, 2.
        File apk = new File(AppUpdater.DOWNLOAD_DIR + "meldetix_2.apk");
        assertEquals(apk.getAbsolutePath(), install[0].getData().getPath());
        synchronized (backend) {
            // The downloaded file must be exactly as long as the APK bytes held by the backend.
            assertEquals(backend.state().apk.length, apk.length());
        }
        // A finished download reports a status of 100.
        assertEquals(100, AppUpdater.getInstance().getDownloadStatus());
    }

    // ------------------------------------------------------------------ crash reports, statistics

    @Test
    public void crashReportsGoToTheStandInWithCustomData() throws Exception {
        String uri = ACRA.getConfig().formUri();
        // ACRA must send reports to the local backend at this path.
        assertEquals("http://127.0.0.1/sms/error.php", uri);
        // handleSilentException sends a report without crashing the app.
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("t9-crash-probe"));
        // Polls every report the backend has received for the probe message; the last match wins.
        String[] report = new String[1];
        AppDriver.waitFor(() -> {
            synchronized (backend) {
                for (String r : backend.state().crashReports) {
                    report[0] = r.contains("t9-crash-probe") ? r : report[0];
                }
                return report[0] != null;
            }
        }, 20000);
        // Reports must carry the app's custom CLIENT_TYPE field.
        assertTrue(report[0].contains("CLIENT_TYPE"));
        // ACRA deletes the stored report once the stand-in has answered: wait for it, so nothing is resent later.
        File dir = new File(URLDecoder.decode(report[0].replaceAll("(?s).*FILE_PATH=([^&]*).*", "$1"), "UTF-8"));
        AppDriver.waitFor(() -> {
            // list returns null when the folder no longer exists, which also counts as nothing
            // left to resend.
            String[] left = dir.list((d, name) -> name.endsWith(".stacktrace"));
            return left == null || left.length == 0;
        }, 10000);
    }

    @Test
    @Config(shadows = SafetyTest.ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
    public void usageStatisticsGoToTheSdkOnlyWhenTheSwitchAllows() {
        // The list is static and outlives single tests, so it is cleared first.
        ShadowMobclickAgent.calls.clear();
        AppDriver.launch(QDWPwdEffectTimeUI.class);
        // With Logger.enabled at its default of true, a screen launch must send nothing to the
        // SDK.
        assertTrue(Logger.enabled);
        assertEquals(new ArrayList<String>(), ShadowMobclickAgent.calls);
        Logger.enabled = false;
        // finally restores the switch even if the launch fails, so later tests keep the default.
        try {
            AppDriver.launch(QDWPwdEffectTimeUI.class);
        } finally {
            Logger.enabled = true;
        }
        // Page starts are reported under the base screen's class name.
        assertTrue(ShadowMobclickAgent.calls.contains("onPageStart QDWBaseUI"));
        assertTrue(ShadowMobclickAgent.calls.contains("onResume"));
    }

    /** Records what reaches the analytics SDK. */
    @Implements(className = "com.umeng.analytics.MobclickAgent", isInAndroidSdk = false)
    public static class ShadowMobclickAgent {
        /**
         * Each call appends its name and string arguments, for example "onEvent pay ok"; tests
         * check the list by contains or equality.
         */
        static final List<String> calls = new ArrayList<String>();

        @Implementation
        protected static void onResume(Context context) {
            calls.add("onResume");
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("onPause");
        }

        @Implementation
        protected static void onPageStart(String page) {
            calls.add("onPageStart " + page);
        }

        @Implementation
        protected static void onPageEnd(String page) {
            calls.add("onPageEnd " + page);
        }

        @Implementation
        protected static void onEvent(Context context, String event) {
            calls.add("onEvent " + event);
        }

        @Implementation
        protected static void onEvent(Context context, String event, String label) {
            calls.add("onEvent " + event + " " + label);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in on the login screen; true when it closes, false when it shows a message. */
    private boolean tryLogin(String name, String password) {
        // Resets toasts first so the caller's message checks see only this login. drain then drops
        // screens started by the login, so later nextStarted calls start clean.
        ShadowToast.reset();
        Activity ui = AppDriver.login(name, password);
        drain();
        return ui.isFinishing();
    }

    private Activity openRow(int row) {
        return openRow(AppDriver.launch(QDWSafeCenterUI.class), row);
    }

    /** Clicks a safety-centre row and launches the screen it starts. */
    private Activity openRow(Activity safeCentre, int row) {
        // Drains first so nextStarted returns this row's intent; toasts are reset after the launch
        // so toasts shown before this point do not count.
        drain();
        AppDriver.click(safeCentre.findViewById(row));
        Activity ui = AppDriver.launch(AppDriver.nextStarted());
        ShadowToast.reset();
        return ui;
    }

    /** Opens the contact-us or about-us row of the my-wealth screen. */
    private Activity wealthRow(int row) {
        // Every call logs in as demo again, and both the contact and the about rows must open
        // QDWContactAboutUSUI.
        assertTrue(tryLogin("demo", "123456"));
        Activity ui = openRow(AppDriver.launch(MeldeTixMyWealthUI.class), row);
        assertTrue(ui instanceof QDWContactAboutUSUI);
        drain();
        return ui;
    }

    /** The class of the next screen the app starts (waiting for it). */
    private static String nextScreen() {
        // A one-element array lets the lambda keep the intent it consumed while waiting.
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = AppDriver.nextStarted()) != null, 10000);
        return next[0].getComponent().getClassName();
    }

    private static void drain() {
        // Empties the started-intent queue; nextStarted consumes one entry per call until it
        // returns null.
        while (AppDriver.nextStarted() != null) {
            // drop the screens started so far
        }
    }

    private State.User user(int id) {
        // The lock is held only while the record is fetched; callers read its fields after the
        // lock is released.
        synchronized (backend) {
            return backend.state().users.get(id);
        }
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        // Returns null for a missing view instead of failing, so polling waits can run before the
        // view exists.
        View v = a.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static String icon(Activity a, int id) {
        // Only rows built as QDWUseNormalView can be read this way; the status is the text of
        // their icon view.
        return ((QDWUseNormalView) a.findViewById(id)).getIconView().getText().toString();
    }

    private static boolean pref(String key) {
        // Unboxes the stored Boolean, so a key with no stored value would throw a
        // NullPointerException.
        return (Boolean) SharedPrefs.getInstance().get(PrefsScope.SYS, key, PrefType.BOOL);
    }

    private static void waitToast(String expected) {
        // Polls until the latest toast equals the expected text, for messages that come back from
        // the backend.
        AppDriver.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    private static AlertDialog waitOffer(String feature) {
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(feature), 10000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Draws through the 3x3 dots (1..9) of the gesture view as a finger would. */
    private static void drawPattern(PatternView view, int... dots) {
        // Splits the screen width into three equal cells and puts dot n (1 to 9) at the centre of
        // column (n-1)%3 and row (n-1)/3. With a width of 480, the cell is 160 and dot 6 falls at
        // (400, 240).
        int cell = view.getResources().getDisplayMetrics().widthPixels / 3;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = ((dots[i] - 1) % 3) * cell + cell / 2f;
            float y = ((dots[i] - 1) / 3) * cell + cell / 2f;
            // The first dot gets ACTION_DOWN and the rest ACTION_MOVE, each one millisecond later,
            // like a finger being dragged.
            MotionEvent e = MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            view.onTouchEvent(e);
            if (i == dots.length - 1) {
                // An ACTION_UP at the last dot ends the gesture, so the view can check the
                // pattern.
                view.onTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Lets queued main-thread work run, so the result of the gesture is visible when the
        // method returns.
        AppDriver.idle();
    }
}
