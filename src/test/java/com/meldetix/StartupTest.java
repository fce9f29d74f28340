/*
 * Checks the app's start-up behaviour under Robolectric through the shared AppDriver helpers. The
 * guide is checked on a first start, and a stored flag makes the next start skip it. The main
 * screen's three tabs are checked for highlight, back-key handling and the login gate. The system
 * and user databases filled on a first start are checked. The last test opens every manifest
 * activity once. firstStartToMain is the common path from splash to main screen that several tests
 * reuse, and tapFirstRow and findList reach detail screens through their list screens.
 */
package com.meldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetix.database.QDWUserDB;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.manager.QDWProvinceMGR;
import com.meldetix.model.BankCard;
import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;
import com.meldetix.model.QDWMasterMM;
import com.meldetix.model.QDWProvinceMM;
import com.meldetix.more.ui.PasswordMode;
import com.meldetix.more.ui.QDWBroserUI;
import com.meldetix.more.ui.QDWContactAboutUSUI;
import com.meldetix.more.ui.QDWDealRecordUI;
import com.meldetix.more.ui.QDWInverstProjectUI;
import com.meldetix.more.ui.QDWSelectBankUI;
import com.meldetix.more.ui.QDWSetPasswordUI;
import com.meldetix.more.ui.QDWTiYanJinUI;
import com.meldetix.more.ui.QDWUpdatePWDUI;
import com.meldetix.more.ui.QDWZhaiQuanZRUI;
import com.meldetix.more.ui.QDWZhaiQuanZRUIDetail;
import com.meldetix.register.ui.QDWLoginUI;
import com.meldetix.ui.MeldeTixDetailUI;
import com.meldetix.ui.MeldeTixFlashUI;
import com.meldetix.ui.MeldeTixInverstSucesUI;
import com.meldetix.ui.MeldeTixMyInverstUI;
import com.meldetix.utils.db.DBUtils;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Issue 2: the first start (splash, guide, main screen), the main screen's tabs, the local databases. */
public class StartupTest extends AppTest {

    /** First start: splash, after its delay the guide; its start button opens the main screen. */
    private QDWMainUI firstStartToMain() {
        MeldeTixFlashUI splash = AppDriver.launch(MeldeTixFlashUI.class);
        View guide = splash.findViewById(R.id.meldetix_falsh_ui_content);
        // The splash's background image is set before the guide appears, and later it is hidden.
        assertNotNull(((ImageView) splash.findViewById(R.id.meldetix_falsh_ui_bg)).getDrawable());
        AppDriver.waitFor(() -> guide.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, splash.findViewById(R.id.meldetix_falsh_ui_bg).getVisibility());
        // Two pages and two dots: the dot row is expected to have one dot per guide page.
        assertEquals(2, ((ViewPager) guide).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) splash.findViewById(R.id.meldetix_falsh_ui_point)).getChildCount());
        ((ViewPager) guide).setCurrentItem(1, false);
        // Idling lets the page-change callback run, which swaps the dot drawables checked next.
        AppDriver.idle();
        ViewGroup dots = splash.findViewById(R.id.meldetix_falsh_ui_point);
        // Drawables are identified by the resource they were created from, so dot 0 must be normal
        // and dot 1 pressed after moving to page 2.
        assertEquals(R.drawable.meldetix_point_normal, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.meldetix_point_press, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        AppDriver.click(splash.findViewById(R.id.meldetix_falsh_start_ex));
        // The click both starts the main screen and finishes the splash, so the splash cannot be
        // returned to with back.
        assertTrue(splash.isFinishing());
        // The activity started by the click is launched and cast, so a wrong target fails here
        // with a ClassCastException.
        return (QDWMainUI) AppDriver.follow(1000);
    }

    @Test
    public void firstStartShowsGuideThenMainAndSecondStartSkipsGuide() {
        QDWMainUI main = firstStartToMain();
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.meldetix_main_tab_menu)).getChildCount());
        // The flag is written asynchronously after the main screen opens, and it is what makes the
        // next splash skip the guide.
        AppDriver.waitFor(() -> (Boolean) SharedPrefs.getInstance().get(PrefsScope.SYS, "cons_is_flash", PrefType.BOOL),
                10000);

        // The second start is on a device without a mobile radio (a wifi-only tablet).
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // The same test process keeps the stored flag, so this launch counts as a second start.
        MeldeTixFlashUI again = AppDriver.launch(MeldeTixFlashUI.class);
        Activity next = AppDriver.follow(10000);
        assertTrue(next instanceof QDWMainUI);
        // On a second start the guide view is never made visible.
        assertEquals(View.GONE, again.findViewById(R.id.meldetix_falsh_ui_content).getVisibility());
    }

    private static TextView tabLabel(QDWMainUI main, int i) {
        ViewGroup menu = main.findViewById(R.id.meldetix_main_tab_menu);
        return menu.getChildAt(i).findViewById(R.id.meldetix_tab_menu_text_name);
    }

    /** Which tab labels are highlighted, as a string of 0/1. */
    private static String highlighted(QDWMainUI main) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // A label counts as highlighted only when its color is exactly #ff3c54; with tab 1
            // shown the result is "010".
            s.append(tabLabel(main, i).getCurrentTextColor() == Color.parseColor("#ff3c54") ? '1' : '0');
        }
        return s.toString();
    }

    @Test
    public void mainScreenTabsSwitchHighlightGoBackAndGateMyWealth() {
        // The main screen is launched directly with no user logged in, which the my-wealth check
        // below depends on.
        QDWMainUI main = AppDriver.launch(QDWMainUI.class);
        ViewGroup menu = main.findViewById(R.id.meldetix_main_tab_menu);
        assertEquals("MeldeTix", tabLabel(main, 0).getText().toString());
        assertEquals("投资理财", tabLabel(main, 1).getText().toString());
        assertEquals("我的财富", tabLabel(main, 2).getText().toString());
        assertEquals(0, main.tabPager.getCurrentItem());
        assertEquals("100", highlighted(main));

        AppDriver.click(menu.getChildAt(1));
        assertEquals(1, main.tabPager.getCurrentItem());
        assertEquals("010", highlighted(main));

        // Back on a tab other than the first returns to tab 0 instead of closing the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.idle();
        assertEquals(0, main.tabPager.getCurrentItem());
        assertEquals("100", highlighted(main));
        assertFalse(main.isFinishing());

        // Nobody is logged in: my wealth opens the login screen and the tab stays.
        AppDriver.click(menu.getChildAt(2));
        // The login intent is the only start expected from the click, and the pager index staying
        // 0 shows the tab switch was refused.
        Intent login = AppDriver.nextStarted();
        assertEquals(QDWLoginUI.class.getName(), login.getComponent().getClassName());
        assertEquals(0, main.tabPager.getCurrentItem());
    }

    @Test
    public void firstStartCreatesSystemDbWithProvincesAndUserDb() {
        firstStartToMain();
        List<String> provinces = new ArrayList<>();
        // The list is cleared on every poll, so a partly loaded table never leaves stale or
        // duplicate names behind.
        AppDriver.waitFor(() -> {
            provinces.clear();
            ItemList list = QDWProvinceMGR.getInstance().getProvince();
            for (Object p : list) {
                provinces.add(((QDWProvinceMM) p).getSelfName());
            }
            return provinces.size() >= 5;
        }, 10000);
        // 上海, 广东, 北京 first, then the rest (浙江, 江苏) by the hex of their names.
        assertEquals("[上海, 广东, 北京, 江苏, 浙江]", provinces.toString());
        // Index 2 is 北京 by the order just asserted.
        QDWProvinceMM beijing = (QDWProvinceMM) QDWProvinceMGR.getInstance().getProvince().get(2);
        List<String> cities = new ArrayList<>();
        for (Object c : QDWProvinceMGR.getInstance().getCityByProvince(beijing)) {
            cities.add(((QDWProvinceMM) c).getSelfName());
        }
        // The city list is passed as the message, so a failure shows what was actually loaded.
        assertTrue(cities.toString(), cities.contains("东城区") && cities.contains("西城区"));

        // Only a non-null result is required, which shows the user database and its master table
        // can be queried after the first start.
        assertNotNull(DBUtils.getInstance(QDWUserDB.getInstance()).select(null, "", QDWMasterMM.class));
    }
    /**
     * Every activity of the manifest opens on its own without a crash, started by the app's own start methods with
     * the extras its callers pass (a logged-in user, as most are reached from my wealth).
     */
    @Test
    public void everyManifestActivityOpensOnItsOwn() throws Exception {
        // The logged-in user carries an MD5 password and a gesture password, which screens such as
        // the password ones read.
        QDWMasterMM master = new QDWMasterMM();
        master.setUserID(1);
        master.setUserName("demo");
        master.setPassword(com.meldetix.support.Md5Util.md5("123456"));
        master.setRealName("张三");
        master.setShoushiPwd("0125");
        QDWMasterMGR.getInstance().login(master);
        // QianDWUI serves as the caller context for every start method below.
        Activity from = AppDriver.launch(com.meldetix.ui.QianDWUI.class);
        // A card list as the account screen's caller parses it from 20028 when no card is bound yet.
        ItemList cards = BankCard.jsonToModelList(new JSONObject("{\"UserBank\":[{\"bankid\":1,\"cardid\":7,"
                + "\"cardno\":\"6222020200001234567\",\"isBind\":false,\"region\":\"北京 北京\",\"bankzone\":\"中关村支行\"}]}"));
        // Each entry calls a screen's own start or launch method, so the intent carries exactly
        // the extras that method builds.
        List<Runnable> starts = java.util.Arrays.asList(
                () -> MeldeTixDetailUI.start(from, "101", ProductType.LICAIBAO),
                () -> MeldeTixMyInverstUI.start(from, "101", ProductType.LICAIBAO),
                () -> MeldeTixInverstSucesUI.start(from, "1000.00", "52.50", 6),
                () -> QDWBroserUI.start(from, "http://phone.wealth-app.example/demo/app/what.is.licaibao.html"),
                () -> QDWContactAboutUSUI.start(from, R.layout.meldetix_about_us_view),
                () -> QDWSelectBankUI.launch(from, cards),
                () -> QDWSetPasswordUI.launch(from, PasswordMode.CHECK),
                () -> QDWUpdatePWDUI.launch(from, R.layout.meldetix_update_hand_pwd_view),
                () -> QDWMainUI.start(from, 1, false));
        List<String> opened = new ArrayList<>();
        for (Runnable start : starts) {
            start.run();
            // Each start must leave exactly one started intent, which is then launched so the
            // screen runs its creation.
            Activity screen = AppDriver.launch(AppDriver.nextStarted());
            opened.add(screen.getClass().getSimpleName());
            if (screen instanceof MeldeTixDetailUI) {
                // The product detail passes the product it loaded to its risk page.
                java.lang.reflect.Field product = MeldeTixDetailUI.class.getDeclaredField("product");
                product.setAccessible(true);
                // The private product field is polled until the loaded product has pid "101",
                // because the risk button hands that product on.
                AppDriver.waitFor(() -> "101".equals(((ProjectInfo) product.get(screen)).getPid()), 10000);
                AppDriver.click(screen.findViewById(R.id.meldetix_detail_risk_detail));
                // The risk page is counted here, so the manifest loop below skips it.
                opened.add(AppDriver.launch(AppDriver.nextStarted()).getClass().getSimpleName());
            }
        }
        // Screens that take a record open from their list screens, which pass the record the user taps.
        Class<?>[] lists = {QDWDealRecordUI.class, QDWInverstProjectUI.class, QDWTiYanJinUI.class, QDWZhaiQuanZRUI.class};
        for (Class<?> list : lists) {
            opened.add(list.getSimpleName());
            // List screen and detail are both counted: the list is opened with a bare intent and
            // the detail is whatever tapping its first row starts.
            Activity detail = AppDriver.launch(tapFirstRow(AppDriver.launch(new Intent(from, list))));
            opened.add(detail.getClass().getSimpleName());
            if (detail instanceof QDWZhaiQuanZRUIDetail) {
                AppDriver.click(detail.findViewById(R.id.meldetix_zhaiquan_detail_ui_get_back));
                // The get-back button of the transfer detail starts one more screen, which is
                // counted as well.
                opened.add(AppDriver.launch(AppDriver.nextStarted()).getClass().getSimpleName());
            }
        }
        // The rest take no extras.
        android.content.pm.PackageInfo pkg = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.meldetix", android.content.pm.PackageManager.GET_ACTIVITIES);
        for (android.content.pm.ActivityInfo info : pkg.activities) {
            // Manifest names are fully qualified and opened holds simple names, so the match
            // depends on simple names being unique among the activities.
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            if (!opened.contains(name)) {
                opened.add(AppDriver.launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name))
                        .getClass().getSimpleName());
            }
        }
        // Idling lets late background work of all opened screens run, so a crash there still fails
        // the test.
        AppDriver.idleFor(2000);
        // The count matches only when each manifest activity was opened exactly once and nothing
        // else was added.
        assertEquals(pkg.activities.length, opened.size());
    }

    /** Waits until the screen's list shows a row, taps the first one and returns the screen it starts. */
    private static Intent tapFirstRow(Activity screen) {
        android.widget.ListView[] list = new android.widget.ListView[1];
        // The wait ends only when a shown list has at least one row that is neither a header nor a
        // footer.
        AppDriver.waitFor(() -> (list[0] = findList(screen.getWindow().getDecorView())) != null
                && list[0].getCount() > list[0].getHeaderViewsCount() + list[0].getFooterViewsCount(), 10000);
        // Data rows start after the headers, so with one header view the first record is at
        // position 1.
        int row = list[0].getHeaderViewsCount();
        // A null view is passed, so the list's item-click listener gets the position and id but no
        // row view.
        list[0].performItemClick(null, row, list[0].getItemIdAtPosition(row));
        AppDriver.idle();
        return AppDriver.nextStarted();
    }

    private static android.widget.ListView findList(View view) {
        // Hidden lists are skipped, so only a list the user could tap is picked, even if a hidden
        // one comes first.
        if (view instanceof android.widget.ListView && view.isShown()) {
            return (android.widget.ListView) view;
        }
        // The search is depth-first in child order and returns the first match, or null when the
        // tree has no shown ListView.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
