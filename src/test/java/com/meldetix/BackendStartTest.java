/*
 * Tests the splash screen's start with a user already stored in the user database, against a
 * backend that accepts the stored password, holds a changed one, or is stopped. storeUser writes
 * the login record through QDWMasterMGR and marks the guide as seen. Each test then launches
 * MeldeTixFlashUI and follows or inspects the screen it starts.
 */
package com.meldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.meldetix.database.QDWUserDB;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.QDWMasterMM;
import com.meldetix.register.ui.QDWLoginUI;
import com.meldetix.support.Md5Util;
import com.meldetix.ui.MeldeTixFlashUI;
import com.meldetix.utils.db.DBUtils;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


/** Issue 3: the start with a stored user against the backend stand-in (up, password changed, down). */
public class BackendStartTest extends AppTest {

    /** A user the app stored at an earlier login (user database), the guide already seen. */
    private void storeUser(String name, String password) {
        QDWMasterMM master = new QDWMasterMM();
        // The id is taken from the backend's user of the same name, so the stored record and the
        // backend agree on who is logged in.
        master.setUserID(backend.state().userByName(name).id);
        master.setUserName(name);
        // The password is stored as its Md5Util.md5 hash, which is also the form the backend's
        // user holds.
        master.setPassword(Md5Util.md5(password));
        // This create time differs from the backend's, so the first test can see it replaced by
        // the backend's value.
        master.setSCreateTime("19700101000000");
        assertTrue(QDWMasterMGR.getInstance().login(master));
        SharedPrefs.getInstance().put(PrefsScope.SYS, "cons_is_flash", true);
    }

    private static QDWMasterMM storedUser() {
        // Returns the first QDWMasterMM row of the user database; storeUser left a single user
        // there.
        return (QDWMasterMM) DBUtils.getInstance(QDWUserDB.getInstance()).select(null, "", QDWMasterMM.class).get(0);
    }

    @Test
    public void storedUserLogsInAgainUpdatesCreateTimeAndOpensMain() {
        storeUser("demo", "123456");
        AppDriver.launch(MeldeTixFlashUI.class);
        assertTrue(AppDriver.follow(10000) instanceof QDWMainUI);
        // The backend keeps the time with dashes, spaces and colons. Stripping them gives the
        // app's compact form, so yyyy-MM-dd HH:mm:ss becomes yyyyMMddHHmmss.
        String created = backend.state().userByName("demo").createtime.replaceAll("[- :]", "");
        assertEquals(created, storedUser().getSCreateTime());
        assertEquals(created, QDWMasterMGR.getInstance().getMasterInfo().getSCreateTime());
        assertTrue(QDWMasterMGR.getInstance().isLogin());
    }

    @Test
    public void storedPasswordNoLongerAcceptedShowsDialogThenLogin() {
        storeUser("demo", "123456");
        // Changing the backend's hash after storing makes the stored password no longer match.
        backend.state().userByName("demo").password = Md5Util.md5("changed1");
        MeldeTixFlashUI splash = AppDriver.launch(MeldeTixFlashUI.class);
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.your_password_already_loss),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        // While the dialog is showing, no screen has been started yet.
        assertNull(AppDriver.nextStarted());

        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(QDWMasterMGR.getInstance().isLogin());
        // After the negative button the stored row still exists, but its user id is 0.
        assertEquals(0, storedUser().getUserID());
        Intent main = AppDriver.nextStarted();
        // The extra asks the main screen for tab 2; launching that screen must then start the
        // login screen.
        assertEquals(2, main.getIntExtra("cons_main_current", -1));
        AppDriver.launch(main);
        assertEquals(QDWLoginUI.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void backendDownSplashStillReachesMain() {
        storeUser("demo", "123456");
        // The server is stopped after the user is stored, so the app can only rely on its stored
        // record; it still reaches main and stays logged in.
        backend.stop();
        AppDriver.launch(MeldeTixFlashUI.class);
        assertTrue(AppDriver.follow(10000) instanceof QDWMainUI);
        assertTrue(QDWMasterMGR.getInstance().isLogin());
    }
}
