/*
 * Tests the home tab, the three invest lists and the product detail pages of QDWMainUI against the
 * BackendServer, including the QDWSystemDB cache while the server is down or back up. The tabs are
 * activities hosted by main's LocalActivityManager and looked up by simple class name. Helpers
 * drive them with real touch streams (pull, tapBanner) or adapter clicks (tapRow), then poll the
 * visible text through texts and waitText. backendNames rebuilds from the backend's state the
 * order a list should show, and cached reads what the app stored, so each test compares the
 * screen, the cache and the backend.
 */
package com.meldetix;

import static com.meldetix.AppDriver.find;
import static com.meldetix.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetix.database.QDWSystemDB;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.ProductType;
import com.meldetix.model.QDWBannerMM;
import com.meldetix.model.QDWInverstLCBMM;
import com.meldetix.model.QDWInverstTYBMM;
import com.meldetix.model.QDWInverstZRQMM;
import com.meldetix.model.QDWWeathMM;
import com.meldetix.more.ui.QDWBroserUI;
import com.meldetix.normal.view.QDWBannerView;
import com.meldetix.normal.view.QDWFooterView;
import com.meldetix.normal.view.QDWViewPagerView;
import com.meldetix.normal.view.RemindCountdownView;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.register.ui.QDWLoginUI;
import com.meldetix.ui.MeldeTixDetailABSUI;
import com.meldetix.ui.MeldeTixDetailUI;
import com.meldetix.ui.MeldeTixInverstUI;
import com.meldetix.ui.MeldeTixMyInverstUI;
import com.meldetix.ui.MeldeTixRechargeUI;
import com.meldetix.ui.QianDWUI;
import com.meldetix.utils.db.DBUtils;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.State;

/** Issue 4: the home tab, the three product lists and the product detail pages, against the backend stand-in. */
@Config(qualifiers = "w360dp-h1400dp")
public class ProductsTest extends AppTest {

    /**
     * Timeout in milliseconds used by the local waitFor, and so by every wait in these tests.
     */
    private static final long WAIT = 10000;
    /**
     * The toast the lists show when a load fails; it is compared literally.
     */
    private static final String LIST_FAILED = "刷新失败，请检查您的网络设置";

    /**
     * Set by start(); tab() looks tabs up in the most recently started main screen.
     */
    private QDWMainUI main;

    // ---------------------------------------------------------------- helpers

    private QDWMainUI start() {
        // Each call launches a new main screen and replaces main, so tab references taken earlier
        // still point at the old screen's activities.
        main = AppDriver.launch(QDWMainUI.class);
        return main;
    }

    private <T extends Activity> T tab(Class<T> type) {
        // Tabs are registered under their class's simple name, such as "QianDWUI"; an unknown name
        // yields null.
        return type.cast(main.getLocalActivityManager().getActivity(type.getSimpleName()));
    }

    private static void waitFor(Callable<Boolean> condition) {
        AppDriver.waitFor(condition, WAIT);
    }

    private static String waitText(View view, String text) {
        // On timeout the AssertionError is replaced by one that includes the text shown; on
        // success the view's full text is returned.
        try {
            waitFor(() -> texts(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in:\n" + texts(view));
        }
        return texts(view);
    }

    /** Pulls a list down (refresh from the start) or up (load from the end), as a finger would. */
    private static void pull(PullToRefreshListView ptr, boolean down) {
        // As a user waits for the spinner of the last load to stop, and its scroll-back to finish: that needs both
        // real time and the looper's clock to move on.
        waitFor(() -> !ptr.isRefreshing());
        // 30 rounds of 10 ms looper time and 10 ms real time give about 300 ms of each.
        for (int i = 0; i < 30; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The touches start at the centre of the list.
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        int dir = down ? 1 : -1;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            // The finger moves 20 px per 10 ms step, down for a refresh or up for a load, reaching
            // 600 px after 30 steps. The UP event is sent at that distance.
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dir * 20 * i, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + dir * 600, 0));
        AppDriver.idle();
    }

    /** Taps a list row at an adapter position (headers included). */
    private static void tapRow(ListView list, int position) {
        AppDriver.idle();
        // getChildAt counts from the first visible row, so the adapter position is offset by
        // getFirstVisiblePosition; a row outside the visible range yields null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppDriver.idle();
    }

    /** A tap on the banner (down, a small move unless still, up); gives the link of the banner it was on. */
    private static String tapBanner(QDWBannerView banner, List<String[]> banners, boolean still) {
        QDWViewPagerView pager = find(banner, QDWViewPagerView.class);
        // The pager's item index is shifted by one against the banner list and wraps around. With
        // 3 banners, item 0 maps to banner 2, item 1 to banner 0 and item 3 to banner 2; index 1
        // of the pair is the link.
        String link = banners.get((pager.getCurrentItem() - 1 + banners.size()) % banners.size())[1];
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        if (!still) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 52, 50, 0));
        }
        // The UP event is at x=52 in both cases, so even a still tap ends 2 px from where it
        // began.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 52, 50, 0));
        AppDriver.idle();
        return link;
    }

    /** The current banner page, once its image (90001) has come; else null. */
    private static ImageView bannerImage(QDWBannerView banner) {
        QDWViewPagerView pager = find(banner, QDWViewPagerView.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset. It
            // counts as loaded once its drawable is a BitmapDrawable, and every child is cast to
            // ImageView.
            if (page.getLeft() == pager.getScrollX() && ((ImageView) page).getDrawable() instanceof BitmapDrawable) {
                return (ImageView) page;
            }
        }
        return null;
    }

    private static Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        // Waits for the next queued intent, consumes it, and fails unless it names the expected
        // class.
        waitFor(() -> (next[0] = AppDriver.nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Logs in on the login screen, then waits until My wealth has loaded the account. */
    private void loginAndLoadWealth(String user) {
        // The current wealth object is captured first. The wait ends when the login screen has
        // finished and the manager holds a different object, meaning a new reply has been stored.
        QDWWeathMM before = QDWWealthMGR.getInstance().getWealthMM();
        Activity ui = AppDriver.login(user, "123456");
        waitFor(() -> ui.isFinishing() && QDWWealthMGR.getInstance().getWealthMM() != before);
        // Drops the intent the login queued, so later started() calls only see what the test
        // triggers.
        AppDriver.nextStarted();
    }

    private static ItemList cached(Class<?> model) {
        // Every cached row of the model in the system database.
        return DBUtils.getInstance(QDWSystemDB.getInstance()).select(null, "", model);
    }

    private static List<String> names(ItemList rows) {
        List<String> out = new ArrayList<String>();
        for (Object r : rows) {
            // Transfers are compared by their total amount, because their names are alike; a row
            // of any other type fails the cast.
            out.add(r instanceof QDWInverstTYBMM ? ((QDWInverstTYBMM) r).getName()
                    : r instanceof QDWInverstLCBMM ? ((QDWInverstLCBMM) r).getName() : ((QDWInverstZRQMM) r).getAllMoney());
        }
        return out;
    }

    /** The backend's list of a kind, newest first, as its pages give it: names (transfers: amounts, their names are alike). */
    private List<String> backendNames(String kind) {
        List<String> out = new ArrayList<String>();
        if (kind.equals("zhuanrangqu")) {
            for (State.Transfer t : backend.state().transfers.values()) {
                // Each entry is inserted at index 0, so the result is the maps' iteration order
                // reversed. Amounts use two decimals, so 5000 becomes "5000.00".
                out.add(0, String.format(java.util.Locale.US, "%.2f", t.amoney));
            }
        } else {
            for (State.Product p : backend.state().products.values()) {
                if (p.kind.equals(kind)) {
                    out.add(0, p.pname.replace("理财宝", "")); // the licaibao list shows names without it
                }
            }
        }
        return out;
    }

    /** The detail page as a list row, the experience page or My wealth opens it. */
    private static Intent detailIntent(String id, ProductType type) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MeldeTixDetailUI.class);
        i.putExtra("cons_ui_start_detail", id);
        i.putExtra("cons_ui_start_detail_type", type.getValue());
        return i;
    }

    private static boolean prefOn(String key) {
        return (Boolean) SharedPrefs.getInstance().get(PrefsScope.SYS, key, PrefType.BOOL);
    }

    private static void clickDialog(int which) {
        // Clicks a button of the most recent alert dialog and runs what the click posted; it fails
        // if no dialog has been shown.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        d.getButton(which).performClick();
        AppDriver.idle();
    }

    // ---------------------------------------------------------------- J8 home banners

    @Test
    public void homeBannersShowFromCacheThenFromBackendWithImagesAndOpenInBrowser() throws Exception {
        start();
        QDWBannerView banner = find(tab(QianDWUI.class).getWindow().getDecorView(), QDWBannerView.class);
        waitFor(() -> bannerImage(banner) != null); // its image, fetched through 90001
        // A copy of the first banner list, so later edits to the backend's list do not change the
        // links tapBanner maps to.
        List<String[]> seed = new ArrayList<String[]>(backend.state().banners);
        String link = tapBanner(banner, seed, false);
        assertEquals(link, started(QDWBroserUI.class).getStringExtra("cons_url"));
        // All 3 banners from the first load are cached.
        assertEquals(3, cached(QDWBannerMM.class).size());

        // The backend changes its banners and goes down: the next start shows the cached ones.
        backend.stop();
        // The server is already stopped when its list shrinks to two entries, so the next start
        // can only show the three cached banners; seed still resolves their links.
        backend.state().banners.remove(0);
        backend.state().banners.set(0, new String[] {"banner_zhuanrangqu.png", "http://phone.wealth-app.example/demo/app/new.html"});
        start();
        QDWBannerView cachedBanner = find(tab(QianDWUI.class).getWindow().getDecorView(), QDWBannerView.class);
        waitFor(() -> bannerImage(cachedBanner) != null);
        // A tap with no move at all opens the link too.
        link = tapBanner(cachedBanner, seed, true);
        assertEquals(link, started(QDWBroserUI.class).getStringExtra("cons_url"));

        // Back up: the backend's banners replace the cached ones, on screen and in the cache.
        backend.listen(80);
        start();
        QDWBannerView fresh = find(tab(QianDWUI.class).getWindow().getDecorView(), QDWBannerView.class);
        // Waits both for the cache to hold the two new banners and for the current page's image.
        waitFor(() -> cached(QDWBannerMM.class).size() == 2 && bannerImage(fresh) != null);
        int dots = 0;
        // Only visible dots are counted, because the container may hold more children than there
        // are banners.
        for (int i = 0; i < fresh.pointContainer.getChildCount(); i++) {
            dots += fresh.pointContainer.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(2, dots);
        link = tapBanner(fresh, backend.state().banners, false);
        assertEquals(link, started(QDWBroserUI.class).getStringExtra("cons_url"));
        assertEquals(2, cached(QDWBannerMM.class).size());
        // The first cached row's imageUrl equals the link that was given with the new first
        // banner.
        assertEquals("http://phone.wealth-app.example/demo/app/new.html", ((QDWBannerMM) cached(QDWBannerMM.class).get(0)).imageUrl);
    }

    // ---------------------------------------------------------------- J9, J10 product families

    @Test
    public void homeFamilyStatusFromBackendAndTapOpensThatInvestList() {
        // Every open tiyanbao product is set to status 2 before the app starts, so the tiyanbao
        // family shows as ended.
        for (State.Product p : backend.state().products.values()) {
            if (p.kind.equals("tiyanbao") && p.pstatus == 1) {
                p.pstatus = 2; // no tiyanbao open any more
            }
        }
        start();
        QianDWUI home = tab(QianDWUI.class);
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Until the reply comes, the statuses kept in the prefs show (none yet: all ended).
        waitText(list, "体验宝\n体验金投资，收益归您\n已售罄\n理财宝\n稳健收益，本息担保\n可投资\n转让区\n债权转让，折价购买\n可投资\n");
        // After the reply, the pref keyed by TIYANBAO's value holds 0.
        assertEquals(0, SharedPrefs.getInstance().get(PrefsScope.SYS, ProductType.TIYANBAO.getValue(), PrefType.INT));

        // Tapping the licaibao row opens the invest tab on the licaibao list, loaded from the backend.
        tapRow(list, list.getHeaderViewsCount() + 1);
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        // Tab index 1 is the invest tab.
        assertEquals(1, ((QDWViewPagerView) main.findViewById(R.id.meldetix_main_tab_container)).getCurrentItem());
        View lcb = invest.findViewById(R.id.pullToRefreshListView_licaibao);
        waitText(lcb, backendNames("licaibao").get(0));
        assertTrue(((android.widget.RadioButton) invest.findViewById(R.id.meldetix_inverst_licaibao)).isChecked());

        // The status text of the transfer family does the same for the transfer list.
        ((QDWViewPagerView) main.findViewById(R.id.meldetix_main_tab_container)).setCurrentItem(0, false);
        AppDriver.idle();
        // headers + 2 is the transfer family row, and only its status view is clicked.
        View zrqStatus = list.getChildAt(list.getHeaderViewsCount() + 2 - list.getFirstVisiblePosition())
                .findViewById(R.id.meldetix_licaibao_status);
        AppDriver.click(zrqStatus);
        assertEquals(View.VISIBLE, invest.findViewById(R.id.pullToRefreshListView_zhuangrangqu).getVisibility());
        waitText(invest.findViewById(R.id.pullToRefreshListView_zhuangrangqu), backendNames("zhuanrangqu").get(0));
    }

    // ---------------------------------------------------------------- J11-J13 the three lists

    /** Page 1 shows and is cached; pull-up adds page 2; pull-down goes back to page 1; pull-ups end at the footer. */
    private void browse(MeldeTixInverstUI invest, int radio, int listId, String kind, Class<?> model, int pageSize) {
        // A small page size makes every kind span several pages. It must stay below the kind's
        // number of items, because all.get(pageSize) has to exist.
        backend.state().pageSize = pageSize;
        List<String> all = backendNames(kind);
        AppDriver.click(invest.findViewById(radio));
        PullToRefreshListView ptr = invest.findViewById(listId);
        // The list may already have loaded on start; if not, a pull-down loads page 1.
        if (!texts(ptr).contains(all.get(0))) {
            pull(ptr, true);
        }
        waitText(ptr, all.get(0));
        // The first item of page 2 is not shown yet; with pageSize 2 this is all.get(2).
        assertFalse(texts(ptr).contains(all.get(pageSize)));
        // The cache holds exactly page 1, in order.
        waitFor(() -> names(cached(model)).equals(all.subList(0, pageSize)));

        pull(ptr, false);
        waitText(ptr, all.get(pageSize));
        assertTrue(texts(ptr).contains(all.get(0)));
        pull(ptr, true);
        // A pull-down replaces the list with page 1, so page 2's items disappear.
        waitFor(() -> !texts(ptr).contains(all.get(pageSize)));
        assertTrue(texts(ptr).contains(all.get(0)));
        // No footer yet means more pages remain.
        assertNull(find(ptr, QDWFooterView.class));

        // Pull-ups repeat until the footer appears. Each one must add text, or the wait times out,
        // so the loop cannot spin forever.
        while (find(ptr, QDWFooterView.class) == null) {
            int before = texts(ptr).length();
            pull(ptr, false);
            waitFor(() -> texts(ptr).length() > before);
        }
        for (String name : all) {
            assertTrue(name, texts(ptr).contains(name));
        }
        // Loading later pages never changes the cache, which still holds page 1.
        assertEquals(all.subList(0, pageSize), names(cached(model)));
        // On the last page a pull-down still reloads page 1.
        pull(ptr, true);
        // The last item disappears once page 1 is back.
        waitFor(() -> !texts(ptr).contains(all.get(all.size() - 1)));
    }

    @Test
    public void investListsPageCacheAndRefreshByPulling() {
        // Set before start, so the first load already uses pages of 2.
        backend.state().pageSize = 2;
        start();
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        browse(invest, R.id.meldetix_inverst_tiyanbao, R.id.pullToRefreshListView_tiyanbao, "tiyanbao", QDWInverstTYBMM.class, 2);
        browse(invest, R.id.meldetix_inverst_licaibao, R.id.pullToRefreshListView_licaibao, "licaibao", QDWInverstLCBMM.class, 2);
        // Transfers are paged one at a time.
        browse(invest, R.id.meldetix_inverst_zhuanrangqu, R.id.pullToRefreshListView_zhuangrangqu, "zhuanrangqu",
                QDWInverstZRQMM.class, 1);
    }

    @Test
    public void investListWithBackendDownShowsCachedPageAndFailure() {
        start();
        View tyb = tab(MeldeTixInverstUI.class).findViewById(R.id.pullToRefreshListView_tiyanbao);
        String first = backendNames("tiyanbao").get(0);
        waitText(tyb, first);
        // All 5 tiyanbao rows are cached before the server stops.
        waitFor(() -> cached(QDWInverstTYBMM.class).size() == 5);

        backend.stop();
        // Toasts are cleared, so only a failure from the new start can match.
        ShadowToast.reset();
        start();
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        View cachedList = invest.findViewById(R.id.pullToRefreshListView_tiyanbao);
        // The cached rows show before the failed reload and stay after it.
        assertTrue(texts(cachedList).contains(first));
        waitFor(() -> LIST_FAILED.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(cachedList).contains(first));
        // A pull-down of an uncached list fails the same way and leaves it empty.
        ShadowToast.reset();
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_licaibao));
        pull(invest.findViewById(R.id.pullToRefreshListView_licaibao), true);
        waitFor(() -> LIST_FAILED.equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh stores nothing for licaibao.
        assertEquals(0, cached(QDWInverstLCBMM.class).size());
    }

    // ---------------------------------------------------------------- J16 countdown and reminder

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void investListFlickShowsClockWhileMovingWithTheTimeOfTheRowBesideIt() {
        // All changes to the backend state are made under its lock, before the app starts.
        synchronized (backend) {
            State s = backend.state();
            s.pageSize = 20;
            // Product 201 gets a fixed start time, 08:05, which the clock later shows.
            s.products.get(201).pstart = "2026-01-05 08:05:00";
            // More rows, so that at the end the scroll thumb stands beside the foot of the list.
            for (int pid = 300; pid < 310; pid++) {
                State.Product p = new State.Product();
                p.kind = "tiyanbao";
                p.pid = pid;
                p.pname = "体验宝T" + pid;
                p.pstatus = 1;
                p.pterm = 3;
                // Ten extra open tiyanbao products, T300 to T309, start now; with a page size of
                // 20 they all load in one page.
                p.pmoney = 10000;
                p.pstart = s.now();
                s.products.put(pid, p);
            }
        }
        start();
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        PullToRefreshListView ptr = invest.findViewById(R.id.pullToRefreshListView_tiyanbao);
        ListView list = ptr.getRefreshableView();
        // T309 is the newest, so it is listed first.
        waitText(ptr, "体验宝T309");
        View clock = invest.findViewById(R.id.clock);
        assertEquals(View.GONE, clock.getVisibility());
        // A fast fling shows the clock at once; the clock hides again once scrolling stops.
        list.fling(20000);
        assertEquals(View.VISIBLE, clock.getVisibility());
        waitFor(() -> clock.getVisibility() == View.GONE);
        // At the end the last row (T201) is beside the clock.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        assertEquals("上午", ((TextView) invest.findViewById(R.id.clock_digital_date)).getText().toString());
        assertEquals(" 8:05", ((TextView) invest.findViewById(R.id.clock_digital_time)).getText().toString());
    }

    @Test
    public void countdownRowShowsNextRoundAndRemindButtonSetsAndCancels() {
        start();
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        View tyb = invest.findViewById(R.id.pullToRefreshListView_tiyanbao);
        waitText(tyb, backendNames("tiyanbao").get(0));
        // The first RemindCountdownView in the list is the countdown row.
        RemindCountdownView row = find(tyb, RemindCountdownView.class);
        // T203 starts in 2 days: the row counts down to it, second by second.
        waitFor(() -> texts(row).matches("(?s)1天23小时5[0-9]分[0-5]?[0-9]秒\n添加提醒\n"));
        String first = texts(row);
        // 1.5 s of real and looper time must change the seconds shown.
        AppDriver.idleFor(1500);
        assertFalse(first.equals(texts(row)));

        AppDriver.click(row.findViewById(R.id.meldetix_start_bid_time_button));
        // The negative button adds the reminder and the positive one removes it, as the pref
        // checks show.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefOn("cons_remind_tiyanbao"));
        assertTrue(texts(row).endsWith("已添加提醒\n"));
        AppDriver.click(row.findViewById(R.id.meldetix_start_bid_time_button));
        clickDialog(DialogInterface.BUTTON_POSITIVE); // delete the reminder
        assertFalse(prefOn("cons_remind_tiyanbao"));
        assertTrue(texts(row).endsWith("秒\n添加提醒\n"));

        // The licaibao list's row: L105 starts in 2 hours.
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_licaibao));
        PullToRefreshListView lcb = invest.findViewById(R.id.pullToRefreshListView_licaibao);
        pull(lcb, true);
        waitText(lcb, backendNames("licaibao").get(0));
        RemindCountdownView lrow = find(lcb, RemindCountdownView.class);
        // L105 starts in two hours, so the row shows 0 days, 1 hour and 50-odd minutes.
        waitFor(() -> texts(lrow).matches("(?s)0天1小时5[0-9]分.*"));
        AppDriver.click(lrow.findViewById(R.id.meldetix_start_bid_time_button));
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefOn("cons_remind_licaibao"));
        // Reminders are kept per list: setting licaibao's leaves tiyanbao's off.
        assertFalse(prefOn("cons_remind_tiyanbao"));
    }

    // ---------------------------------------------------------------- J14 help bar

    @Test
    public void helpBarOpensHelpPageAndCloseHidesItPerList() {
        start();
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        View bar = invest.findViewById(R.id.meldetix_inverst_help_layout);
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_licaibao));
        // The bar's text follows the selected list.
        assertTrue(texts(bar).contains("理财宝"));
        AppDriver.click(bar);
        assertTrue(started(QDWBroserUI.class).getStringExtra("cons_url").contains("what.is.licaibao"));
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_zhuanrangqu));
        AppDriver.click(bar);
        assertTrue(started(QDWBroserUI.class).getStringExtra("cons_url").contains("what.is.zhuanrangqu"));

        // Closing hides the bar for the current list only: it shows again on licaibao and stays
        // hidden on zhuanrangqu.
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_help_clost));
        assertEquals(View.GONE, bar.getVisibility());
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_licaibao));
        assertEquals(View.VISIBLE, bar.getVisibility());
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_zhuanrangqu));
        assertEquals(View.GONE, bar.getVisibility());
    }

    // ---------------------------------------------------------------- J15 experience treasure

    @Test
    public void experienceTreasureBringsNewestLicaibaoAndOpensItsDetail() {
        start();
        // The user is logged in and the wealth data loaded before the help bar is tapped.
        loginAndLoadWealth("demo");
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        // With no list chosen, the help bar opens the experience page.
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_help_layout));
        Intent page = started(QDWBroserUI.class);
        assertTrue(page.getStringExtra("cons_url").contains("WhatExperienceTreasure"));
        QDWBroserUI browser = (QDWBroserUI) AppDriver.launch(page);
        View bottom = browser.findViewById(R.id.meldetix_tiyanbao_bottom_view_button);
        assertEquals("去投资", ((TextView) bottom).getText().toString());
        // The bottom view is looked up through the app object by its layout id as a string, and
        // clicked as a whole.
        AppDriver.click(browser.getQDWApp().getView(String.valueOf(R.layout.meldetix_tiyanbao_bottom_view)));
        Intent detail = started(MeldeTixDetailUI.class);
        assertEquals("104", detail.getStringExtra("cons_ui_start_detail")); // L104: the newest on sale (L105 starts later)
        assertEquals(ProductType.LICAIBAO.getValue(), detail.getStringExtra("cons_ui_start_detail_type"));
    }

    @Test
    public void experienceTreasureRules() {
        start();
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        // Not logged in: the login screen.
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_help_layout));
        // Consumes the login intent, so later started() calls see only new intents.
        started(QDWLoginUI.class);

        // Too little money and pending principal: no 10005, the experience page offers a recharge.
        State.User newbie = backend.state().users.get(3);
        newbie.realname = "王五";
        newbie.idcard = "110101199202023456";
        loginAndLoadWealth("newbie");
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_help_layout));
        QDWBroserUI browser = (QDWBroserUI) AppDriver.launch(started(QDWBroserUI.class));
        TextView button = browser.findViewById(R.id.meldetix_tiyanbao_bottom_view_button);
        assertEquals("去充值", button.getText().toString());
        // The page's text is compared literally.
        assertTrue(texts(browser.getWindow().getDecorView()).contains("再投资1000元即可成为VIP用户"));
        AppDriver.click(browser.getQDWApp().getView(String.valueOf(R.layout.meldetix_tiyanbao_bottom_view)));
        started(MeldeTixRechargeUI.class);

        // The same check runs from a tiyanbao detail page's first row.
        MeldeTixDetailUI detail = AppDriver.launch(detailIntent("201", ProductType.TIYANBAO));
        waitText(detail.getWindow().getDecorView(), "体验宝T201");
        // The first detail row of a tiyanbao product runs the same check and opens the experience
        // page.
        AppDriver.click(detail.findViewById(R.id.meldetix_detail_inverst_detail));
        assertTrue(started(QDWBroserUI.class).getStringExtra("cons_url").contains("WhatExperienceTreasure"));
    }

    // ---------------------------------------------------------------- J17 detail

    @Test
    public void productRowOpensDetailWithTimeLeftAndPushesNewStatusBack() {
        start();
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        PullToRefreshListView tyb = invest.findViewById(R.id.pullToRefreshListView_tiyanbao);
        waitText(tyb, "体验宝T203");
        // Meanwhile the backend opens T203 and its clock runs 47 hours on: it starts in an hour.
        State.Product t203 = backend.state().products.get(203);
        // Moves the backend's clock by 47 × 3600 = 169200 seconds, so T203's start, 48 hours away,
        // is now one hour away and falls today.
        backend.advance(47 * 3600);
        synchronized (backend) {
            t203.pstatus = 1;
        }
        ListView list = tyb.getRefreshableView();
        // The row's position is the headers, then the countdown row, then the products in
        // backendNames order.
        tapRow(list, list.getHeaderViewsCount() + 1 + backendNames("tiyanbao").indexOf(t203.pname));
        Intent open = started(MeldeTixDetailUI.class);
        assertEquals("203", open.getStringExtra("cons_ui_start_detail"));
        MeldeTixDetailUI detail = (MeldeTixDetailUI) AppDriver.launch(open);
        View root = detail.getWindow().getDecorView();
        // Characters 11 to 19 of a yyyy-MM-dd HH:mm:ss start are its HH:mm:ss part.
        String start = t203.pstart.substring(11, 19);
        String shown = waitText(root, "今天" + start + "开标");
        assertTrue(shown.contains("体验宝T203 周末体验"));
        assertTrue(shown.contains(start.substring(0, 5) + "开标\n")); // the invest button, by the device clock

        // The new status reaches the list's row and its cache.
        QDWInverstTYBMM row = (QDWInverstTYBMM) list.getAdapter().getItem(
                list.getHeaderViewsCount() + 1 + backendNames("tiyanbao").indexOf(t203.pname));
        // The list's adapter item now has status 1 from the detail reply.
        assertEquals(1, row.getStaus());
        // The cache is written later, so it is polled; while row 203 is missing the wait goes on.
        waitFor(() -> {
            for (Object r : cached(QDWInverstTYBMM.class)) {
                if (((QDWInverstTYBMM) r).getID().equals("203")) {
                    return ((QDWInverstTYBMM) r).getStaus() == 1;
                }
            }
            return false;
        });
    }

    @Test
    public void rowTapsOpenOnlyProductRows() {
        start();
        MeldeTixInverstUI invest = tab(MeldeTixInverstUI.class);
        PullToRefreshListView tyb = invest.findViewById(R.id.pullToRefreshListView_tiyanbao);
        // Waits for the fifth product, so that all rows are laid out.
        waitText(tyb, backendNames("tiyanbao").get(4));
        ListView list = tyb.getRefreshableView();
        int headers = list.getHeaderViewsCount();
        // The position equal to the header count is the countdown row, which starts nothing;
        // headers + 5 is the fifth product, 201.
        tapRow(list, headers); // the countdown row
        assertNull(AppDriver.nextStarted());
        tapRow(list, headers + 5); // the last product
        assertEquals("201", started(MeldeTixDetailUI.class).getStringExtra("cons_ui_start_detail"));

        // Transfers have no countdown row; the footer after the last page opens nothing.
        AppDriver.click(invest.findViewById(R.id.meldetix_inverst_zhuanrangqu));
        PullToRefreshListView zrq = invest.findViewById(R.id.pullToRefreshListView_zhuangrangqu);
        pull(zrq, true);
        // The footer appears once the last page is shown.
        waitFor(() -> find(zrq, QDWFooterView.class) != null);
        ListView zlist = zrq.getRefreshableView();
        tapRow(zlist, zlist.getHeaderViewsCount());
        String aid = started(MeldeTixDetailUI.class).getStringExtra("cons_ui_start_detail");
        // The first transfer row opens the second transfer in map order, because the list shows
        // the two transfers newest first.
        assertEquals(new ArrayList<>(backend.state().transfers.keySet()).get(1).toString(), aid);
        // headers + 2 is the footer after the two transfer rows, and it opens nothing.
        tapRow(zlist, zlist.getHeaderViewsCount() + 2);
        assertNull(AppDriver.nextStarted());
    }

    // ---------------------------------------------------------------- J18 sub-pages

    private String subPage(MeldeTixDetailUI detail, int row, String expect) {
        // Clicks a detail row, launches the sub-page it starts, and returns that page's text once
        // it contains expect.
        AppDriver.click(detail.findViewById(row));
        MeldeTixDetailABSUI page = (MeldeTixDetailABSUI) AppDriver.launch(started(MeldeTixDetailABSUI.class));
        return waitText(page.getWindow().getDecorView(), expect);
    }

    @Test
    public void detailRowsOpenProjectInfoRiskAndRecords() {
        MeldeTixDetailUI detail = AppDriver.launch(detailIntent("104", ProductType.LICAIBAO));
        waitText(detail.getWindow().getDecorView(), "L104 月月盈");

        String info = subPage(detail, R.id.meldetix_detail_inverst_detail, "小微企业经营借款");
        assertTrue(info.contains("经营周转") && info.contains("3个月"));
        String risk = subPage(detail, R.id.meldetix_detail_risk_detail, "本息保障");
        assertTrue(risk.contains("担保方式"));
        String records = subPage(detail, R.id.meldetix_detail_inverst_record, "10000");
        assertFalse(records.contains("20000"));
        for (String page : new String[] {info, risk, records}) {
            // None of the three sub-pages may show the empty-data text.
            assertFalse(page, page.contains("暂无数据"));
        }
    }

    // ---------------------------------------------------------------- J19 invest button

    @Test
    public void investButtonOpensInvestScreenOrLogin() {
        start();
        MeldeTixDetailUI detail = AppDriver.launch(detailIntent("104", ProductType.LICAIBAO));
        View invest = detail.findViewById(R.id.meldetix_detail_inverst);
        // Waits until the detail screen has enabled its invest button.
        waitFor(invest::isEnabled);
        AppDriver.click(invest);
        // While no one is logged in the button opens login; after login the same button opens the
        // form for product 104.
        started(QDWLoginUI.class);

        loginAndLoadWealth("demo");
        AppDriver.click(invest);
        Intent form = started(MeldeTixMyInverstUI.class);
        assertEquals("104", form.getStringExtra("coons_ui_i_want_inverst_id"));
    }
}
