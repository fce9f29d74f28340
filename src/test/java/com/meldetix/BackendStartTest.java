package com.meldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meldetix.database.QDWUserDB;
import com.meldetix.manager.not.compile.QDWMasterMGR;
import com.meldetix.model.not.compile.QDWMasterMM;
import com.meldetix.register.ui.QDWLoginUI;
import com.meldetix.support.Md5Util;
import com.meldetix.ui.MeldeTixFlashUI;
import com.meldetix.utils.db.DBUtils;
import com.meldetix.utils.http.HttpUtils;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** Issue 3: the start with a stored user against the backend stand-in (up, password changed, down). */
public class BackendStartTest extends AppTest {

    /** A user the app stored at an earlier login (user database), the guide already seen. */
    private void storeUser(String name, String password) {
        QDWMasterMM master = new QDWMasterMM();
        master.setUserID(backend.state().userByName(name).id);
        master.setUserName(name);
        master.setPassword(Md5Util.md5(password));
        master.setSCreateTime("19700101000000");
        assertTrue(QDWMasterMGR.getInstance().login(master));
        SharedPrefs.getInstance().put(PrefsScope.SYS, "cons_is_flash", true);
    }

    private static QDWMasterMM storedUser() {
        return (QDWMasterMM) DBUtils.getInstance(QDWUserDB.getInstance()).select(null, "", QDWMasterMM.class).get(0);
    }

    @Test
    public void storedUserLogsInAgainUpdatesCreateTimeAndOpensMain() {
        storeUser("demo", "123456");
        AppDriver.launch(MeldeTixFlashUI.class);
        assertTrue(AppDriver.follow(10000) instanceof QDWMainUI);
        String created = backend.state().userByName("demo").createtime.replaceAll("[- :]", "");
        assertEquals(created, storedUser().getSCreateTime());
        assertEquals(created, QDWMasterMGR.getInstance().getMasterInfo().getSCreateTime());
        assertTrue(QDWMasterMGR.getInstance().isLogin());
    }

    @Test
    public void storedPasswordNoLongerAcceptedShowsDialogThenLogin() {
        storeUser("demo", "123456");
        backend.state().userByName("demo").password = Md5Util.md5("changed1");
        MeldeTixFlashUI splash = AppDriver.launch(MeldeTixFlashUI.class);
        AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.your_password_already_loss),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertNull(AppDriver.nextStarted());

        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(QDWMasterMGR.getInstance().isLogin());
        assertEquals(0, storedUser().getUserID());
        Intent main = AppDriver.nextStarted();
        assertEquals(2, main.getIntExtra("cons_main_current", -1));
        AppDriver.launch(main);
        assertEquals(QDWLoginUI.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void backendDownSplashStillReachesMain() {
        storeUser("demo", "123456");
        backend.stop();
        AppDriver.launch(MeldeTixFlashUI.class);
        assertTrue(AppDriver.follow(10000) instanceof QDWMainUI);
        assertTrue(QDWMasterMGR.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordAndBadTokenAreRefused() throws Exception {
        QDWLoginUI login = AppDriver.launch(QDWLoginUI.class);
        ((EditText) login.findViewById(R.id.meldetix_login_username)).setText("demo");
        ((EditText) login.findViewById(R.id.meldetix_login_user_password)).setText("1234567");
        ((CheckBox) login.findViewById(R.id.meldetix_loginui_agreement_checkbox)).setChecked(true);
        AppDriver.click(login.findViewById(R.id.meldetix_loginui_login_btn));
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(QDWMasterMGR.getInstance().isLogin());
        assertFalse(login.isFinishing());

        // A request whose token does not match the app's formula changes nothing (no SMS code is sent).
        String router = new JSONObject().put("mobile", "13900000009").put("type", 0)
                .put("token", State.md5("13900000009" + "wrong salt")).toString();
        JSONObject reply = new JSONObject(HttpUtils.httpGet(
                "http://www.lendingapp.example/App/Index?optype=90002&router=" + java.net.URLEncoder.encode(router, "UTF-8")));
        assertEquals(0, reply.getInt("result"));
        assertNull(backend.lastSms("13900000009"));
    }
}
