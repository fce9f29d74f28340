/*
 * Robolectric tests that drive the app's wealth screens through AppDriver while seeding and
 * reading the shared backend State: deal and income records, invest projects, experience money,
 * debt transfer and auto invest. Each test logs in and opens its screen from the wealth tab with
 * open(wealth(), rowId). It then polls for list rows, dialogs or toasts, idling the main looper
 * between checks. Seeding and the pull-then-switch-tab steps run while holding the backend's
 * monitor, so a page that comes back late can be checked to land only in the tab that asked for
 * it. The helpers count rows without header and footer views, send synthetic touch events to pull
 * or tap, and search the view tree for texts and inputs.
 */
package com.meldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.more.ui.QDWApplyZQSucessUI;
import com.meldetix.more.ui.QDWAutoInverstUI;
import com.meldetix.more.ui.QDWBackMoneyPlanUI;
import com.meldetix.more.ui.QDWDealRecordDetailUI;
import com.meldetix.more.ui.QDWDealRecordUI;
import com.meldetix.more.ui.QDWIncomeRecordUI;
import com.meldetix.more.ui.QDWInverstProjectDetailUI;
import com.meldetix.more.ui.QDWInverstProjectUI;
import com.meldetix.more.ui.QDWTiYanJinDetailUI;
import com.meldetix.more.ui.QDWTiYanJinUI;
import com.meldetix.more.ui.QDWZhaiQuanGetBackUI;
import com.meldetix.more.ui.QDWZhaiQuanZRUI;
import com.meldetix.more.ui.QDWZhaiQuanZRUIDetail;
import com.meldetix.normal.view.QDWFooterView;
import com.meldetix.normal.view.QDWWheelViewEx;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.ui.MeldeTixDetailABSUI;
import com.meldetix.ui.MeldeTixMyWealthUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.State;

/** Issue 8: records, invest projects, experience money, debt transfer and auto invest, against the backend stand-in. */
public class RecordsTest extends AppTest {

    private static final long T = 10000;

    // ------------------------------------------------------------------ jobs

    @Test
    public void dealRecordsTabsPageAndOpenDetail() throws Exception {
        AppDriver.login("demo", "123456");
        State.User demo = backend.state().userByName("demo");
        // The withdraw order is added under the backend's lock so the backend never sees a
        // half-built order. Its card ends in 4567, which later shows on the withdraw tab as the
        // zone plus "**4567".
        synchronized (backend) {
            State s = backend.state();
            State.Order o = new State.Order();
            o.id = s.newId();
            o.userId = demo.id;
            o.ordersn = "TX20260001";
            o.money = 800;
            o.createtime = s.now();
            o.bankzone = "中关村支行";
            o.bankcard = "6222020200001234567";
            s.withdraws.add(o);
        }
        // Counts demo's flows and finds the newest one: the latest createtime wins, and a tie goes
        // to the higher id. For example, two flows with the same time and ids 5 and 7 give 7. The
        // first match always wins because c starts at 1. Row 0 of the list is expected to be this
        // flow.
        int flows = 0;
        State.Flow newest = null;
        for (State.Flow f : backend.state().flows) {
            if (f.userId == demo.id) {
                flows++;
                int c = newest == null ? 1 : f.createtime.compareTo(newest.createtime);
                newest = c > 0 || c == 0 && f.id > newest.id ? f : newest;
            }
        }
        // Between 11 and 20 flows means the first page shows 10 rows and one pull-up loads the
        // rest. For example, 14 flows give 10 rows, then 14.
        assertTrue("demo has two pages of flows", flows > 10 && flows <= 20);
        QDWDealRecordUI ui = (QDWDealRecordUI) open(wealth(), R.id.meldetix_my_wealth_inverst_history);
        PullToRefreshListView ptr = (PullToRefreshListView) ui.findViewById(R.id.meldetix_deal_record_ui_listview);
        waitRows(ptr, 10);
        // Footer count taken now, so the end of the test can prove a later pull added no extra
        // total line.
        int footers = ptr.getRefreshableView().getFooterViewsCount();
        assertTrue(AppDriver.texts(ui).contains(ui.getString(R.string.name_time)));
        // No row text contains a doubled plus sign.
        assertFalse(AppDriver.texts(ui), AppDriver.texts(ui).contains("++"));
        pullUp(ptr);
        waitRows(ptr, flows);
        // A pull-down replaces the list with page 1 instead of appending to it, so the count drops
        // back to 10.
        pullDown(ptr);
        waitRows(ptr, 10);
        clickRow(ptr, 0);
        Activity detail = AppDriver.launch(AppDriver.nextStarted());
        assertTrue(detail instanceof QDWDealRecordDetailUI);
        assertTrue(AppDriver.texts(detail), AppDriver.texts(detail).contains(newest.info));

        // The user scrolls while the recharge tab loads: no row of the old tab is drawn in its format.
        ui.findViewById(R.id.meldetix_deal_record_recharge).performClick();
        // Scrolling while the recharge tab loads makes the list lay out rows during the switch.
        // The single seeded recharge row must then be the only one drawn.
        scrollTo(ptr, 8);
        waitRows(ptr, 1);
        assertTrue(AppDriver.texts(ui).contains("SEED1"));
        assertTrue(AppDriver.texts(ui).contains("60000.00"));
        // A tap on the total footer must not open a detail screen the way a row tap does.
        tapTotal(ptr);
        assertNull(AppDriver.nextStarted());
        AppDriver.click(ui.findViewById(R.id.meldetix_deal_record_tixian));
        // The recharge list also has one row: wait for the withdraw order itself.
        AppDriver.waitFor(() -> AppDriver.texts(ui).contains("TX20260001"), 10000);
        assertTrue(AppDriver.texts(ui), AppDriver.texts(ui).contains("中关村支行**4567"));

        // A pull on in/out, and the recharge tab opened before that page comes: it stays out of recharge.
        AppDriver.click(ui.findViewById(R.id.meldetix_deal_record_outin));
        waitRows(ptr, 10);
        // The in/out pull is still pending when recharge opens, so exactly the one recharge row
        // must remain afterwards.
        pullThenOpen(ptr, ui.findViewById(R.id.meldetix_deal_record_recharge));
        assertEquals(1, rows(ptr));
        assertTrue(AppDriver.texts(ui).contains("SEED1"));
        // Back on in/out, a pull brings no total line of the other tabs.
        AppDriver.click(ui.findViewById(R.id.meldetix_deal_record_outin));
        pullDown(ptr);
        waitRows(ptr, 10);
        // Footer count equals the one taken at the start, so no tab's total view has piled up.
        assertEquals(footers, ptr.getRefreshableView().getFooterViewsCount());
    }

    @Test
    public void incomeRecordsInterestAndPrincipal() throws Exception {
        AppDriver.login("demo", "123456");
        State.User demo = backend.state().userByName("demo");
        int interest = 0;
        for (State.Flow f : backend.state().flows) {
            // Counts demo's category-1001 flows. The interest tab shows at most one page of 10, so
            // 3 such flows give 3 rows and 25 give 10.
            interest += f.userId == demo.id && f.category == 1001 ? 1 : 0;
        }
        QDWIncomeRecordUI ui = (QDWIncomeRecordUI) open(wealth(), R.id.meldetix_my_wealth_income_history);
        PullToRefreshListView ptr = (PullToRefreshListView) ui.findViewById(R.id.meldetix_income_record_ui_listview);
        waitRows(ptr, Math.min(10, interest));
        assertTrue(AppDriver.texts(ui).contains("利息回款"));
        assertFalse(AppDriver.texts(ui).contains("本金回款"));
        // The principal tab must swap its rows, not mix them: a "+10000.00" row shows and no
        // interest label is left.
        AppDriver.click(ui.findViewById(R.id.meldetix_inverst_benjin));
        waitRows(ptr, 1);
        assertTrue(AppDriver.texts(ui).contains("+10000.00"));
        assertFalse(AppDriver.texts(ui).contains("利息回款"));

        // A pull on interest, and principal opened again before that page comes: it stays out of principal.
        AppDriver.click(ui.findViewById(R.id.meldetix_inverst_lixi));
        waitRows(ptr, Math.min(10, interest));
        // The interest pull answers after principal is open, and its rows must not appear there.
        pullThenOpen(ptr, ui.findViewById(R.id.meldetix_inverst_benjin));
        assertTrue(AppDriver.texts(ui).contains("+10000.00"));
        assertFalse(AppDriver.texts(ui).contains("利息回款"));
    }

    @Test
    public void investProjectsTabsDetailPlanProductRisk() throws Exception {
        AppDriver.login("demo", "123456");
        QDWInverstProjectUI ui = (QDWInverstProjectUI) open(wealth(), R.id.meldetix_my_wealth_inverst_project);
        PullToRefreshListView ptr = (PullToRefreshListView) ui.findViewById(R.id.meldetix_inverst_project_ui_listview);
        // The default tab shows one project, L102. The bidding tab shows L103 and the ended tab
        // shows L101.
        waitRows(ptr, 1);
        assertTrue(AppDriver.texts(ui).contains("理财宝L102"));
        AppDriver.click(ui.findViewById(R.id.meldetix_inverst_biding));
        waitFor(() -> AppDriver.texts(ui).contains("理财宝L103"));
        AppDriver.click(ui.findViewById(R.id.meldetix_inverst_end));
        waitFor(() -> AppDriver.texts(ui).contains("理财宝L101"));
        // A pull on the ended tab, and bidding opened again before that page comes: it stays out of bidding.
        pullThenOpen(ptr, ui.findViewById(R.id.meldetix_inverst_biding));
        assertTrue(AppDriver.texts(ui).contains("理财宝L103"));
        assertFalse(AppDriver.texts(ui).contains("理财宝L101"));
        AppDriver.click(ui.findViewById(R.id.meldetix_inverst_back));
        waitRows(ptr, 1);

        clickRow(ptr, 0);
        Activity detail = AppDriver.launch(AppDriver.nextStarted());
        assertTrue(detail instanceof QDWInverstProjectDetailUI);
        waitFor(() -> detailLoaded(detail)); // the product/risk rows pass what 10005 filled in
        clickText(detail, detail.getString(R.string.product_detail));
        Intent product = AppDriver.nextStarted();
        // The product row leads to the generic detail screen, not to a screen specific to the
        // project.
        assertEquals(MeldeTixDetailABSUI.class.getName(), product.getComponent().getClassName());
        Activity productUi = AppDriver.launch(product);
        waitFor(() -> AppDriver.texts(productUi).contains("店铺进货"));
        // The detail activity stays usable after launching the product screen, so its other rows
        // can still be clicked in turn.
        clickText(detail, detail.getString(R.string.risk_detail));
        Activity riskUi = AppDriver.launch(AppDriver.nextStarted());
        waitFor(() -> AppDriver.texts(riskUi).contains("风险准备金"));
        clickText(detail, detail.getString(R.string.wait_back_plan));
        Activity plan = AppDriver.launch(AppDriver.nextStarted());
        assertTrue(plan instanceof QDWBackMoneyPlanUI);
        PullToRefreshListView planList = (PullToRefreshListView) plan.findViewById(R.id.meldetix_back_money_plan_ui_listview);
        // The repayment plan has 12 stages.
        waitRows(planList, 12);
        // A stage is either repaid or still to come, never both (the last stages are to come).
        scrollTo(planList, 12);
        int unpaid = 0;
        for (int i = 0; i < planList.getRefreshableView().getChildCount(); i++) {
            View row = planList.getRefreshableView().getChildAt(i);
            TextView wait = row.findViewById(R.id.meldetix_back_money_plan_wait);
            TextView repaid = row.findViewById(R.id.meldetix_back_money_plan_already);
            if (wait != null) {
                // A stage with repaid "0" counts as unpaid. The assertion below requires exactly
                // one of wait and repaid to be "0", since the != acts as an XOR.
                unpaid += "0".equals(repaid.getText().toString()) ? 1 : 0;
                assertTrue(wait.getText() + " / " + repaid.getText(), "0".equals(wait.getText().toString()) != "0".equals(repaid.getText().toString()));
            }
        }
        assertTrue(unpaid > 0);

        // Goes back to the project list, which is still alive, to check a project that is still
        // bidding.
        AppDriver.click(ui.findViewById(R.id.meldetix_inverst_biding)); // still bidding: no repayment plan row
        waitFor(() -> AppDriver.texts(ui).contains("理财宝L103"));
        clickRow(ptr, 0);
        Activity bidding = AppDriver.launch(AppDriver.nextStarted());
        assertTrue(AppDriver.texts(bidding), AppDriver.texts(bidding).contains("理财宝L103"));
        assertFalse(AppDriver.texts(bidding).contains(bidding.getString(R.string.wait_back_plan)));
    }

    @Test
    public void experienceMoneyRecordsAndDetail() throws Exception {
        AppDriver.login("demo", "123456");
        QDWTiYanJinUI ui = (QDWTiYanJinUI) open(wealth(), R.id.meldetix_my_wealth_tiyan_money);
        PullToRefreshListView ptr = (PullToRefreshListView) ui.findViewById(R.id.meldetix_tiyanjin_ui_listview);
        waitRows(ptr, 1);
        // Expected earning from 5000 at 15% a year for 3 days, rounded to cents: 5000 × 0.15 × 3 /
        // 365 = 6.164…, and ×100 rounded then /100 gives 6.16. State.money formats the result.
        String earning = State.money(Math.round(5000 * 15.0 / 100 * 3 / 365 * 100) / 100.0);
        assertTrue(AppDriver.texts(ui), AppDriver.texts(ui).contains("体验宝T205"));
        assertTrue(AppDriver.texts(ui), AppDriver.texts(ui).contains(earning));
        clickRow(ptr, 0);
        Activity detail = AppDriver.launch(AppDriver.nextStarted());
        assertTrue(detail instanceof QDWTiYanJinDetailUI);
        assertTrue(AppDriver.texts(detail), AppDriver.texts(detail).contains("体验宝T205"));
    }

    @Test
    public void debtTransferGetBackToSuccessAndList() throws Exception {
        AppDriver.login("demo", "123456");
        QDWZhaiQuanZRUI list = (QDWZhaiQuanZRUI) open(wealth(), R.id.meldetix_my_wealth_zhaiquanzhuanrang);
        PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.meldetix_zhaiquan_zhuanrang_ui_listview);
        waitRows(ptr, 1);
        // The transferable tab shows the 15000.00 holding, and a tap on its total line opens
        // nothing.
        assertTrue(AppDriver.texts(list).contains("15000.00"));
        tapTotal(ptr);
        assertNull(AppDriver.nextStarted());
        pullDown(ptr); // a refresh replaces page 1, it does not add it again
        waitFor(() -> !ptr.isRefreshing());
        assertEquals(1, rows(ptr));
        AppDriver.click(list.findViewById(R.id.meldetix_zhuanrang_already_end));
        // The ended tab also has exactly one row, L102. The condition needs both parts so it does
        // not pass on stale content.
        waitFor(() -> AppDriver.texts(list).contains("理财宝L102") && rows(ptr) == 1);

        AppDriver.click(list.findViewById(R.id.meldetix_zhuanrang_can_zhuanrang));
        clickRow(ptr, 0);
        Activity detail = AppDriver.launch(AppDriver.nextStarted());
        assertTrue(detail instanceof QDWZhaiQuanZRUIDetail);
        AppDriver.click(detail.findViewById(R.id.meldetix_zhaiquan_detail_ui_get_back));
        QDWZhaiQuanGetBackUI getBack = (QDWZhaiQuanGetBackUI) AppDriver.launch(AppDriver.nextStarted());
        ((EditText) getBack.findViewById(R.id.meldetix_zhaiquan_get_back_ui_input_money)).setText("1000");
        QDWWheelViewEx wheel = (QDWWheelViewEx) getBack.findViewById(R.id.meldetix_get_back_bootom_select_rate_wheel_view);
        AppDriver.click(getBack.findViewById(R.id.meldetix_zhaiquan_get_back_zherang_layout));
        wheel.setSelectedIndex(2);
        AppDriver.idle();
        assertTrue(AppDriver.texts(getBack).contains("1.0%"));
        AppDriver.click(getBack.findViewById(R.id.meldetix_get_back_bootom_get_back_button));
        Dialog dialog = waitDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("1000.00"));
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("10.00")); // 1% of 1000
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains(dialog.getContext().getString(R.string.forget_password)));
        // The figures agree: the buyer pays the principal and its earning (a percentage of it), less discount and fee.
        int[] ids = {R.id.meldetix_auto_dialog_get_back_danci_inverst, R.id.meldetix_auto_dialog_get_back_min_inverst,
                R.id.meldetix_auto_dialog_get_back_income_scope, R.id.meldetix_auto_dialog_get_back_project_time,
                R.id.meldetix_auto_dialog_get_back_account_money_last};
        // Reads the five dialog figures as numbers. Everything except digits and dots is stripped,
        // so units, percent signs and any minus sign are lost and only magnitudes are compared.
        double[] f = new double[ids.length];
        for (int i = 0; i < ids.length; i++) {
            f[i] = Double.parseDouble(((TextView) dialog.findViewById(ids[i])).getText().toString().replaceAll("[^0-9.]", ""));
        }
        assertTrue(f[1] > 0);
        // For example, 1000 + 1000 × 5 / 100 − 10 − 2 = 1038 in f[3]. The 0.06 tolerance absorbs
        // the cent rounding of each shown figure.
        assertEquals(f[3], f[0] + f[0] * f[1] / 100 - f[2] - f[4], 0.06);
        ((EditText) dialog.findViewById(R.id.meldetix_auto_dialog_get_back_require)).setText("654321");
        // This safe password is accepted. A different one is refused in the test below.
        AppDriver.click(dialog.findViewById(R.id.meldetix_auto_dialog_get_back_sure));
        Activity success = AppDriver.follow(T);
        assertTrue(success instanceof QDWApplyZQSucessUI);
        // Keeps the last transfer seen with seller id 1 and astatus 1. The backend must record the
        // amount and discount that were entered.
        State.Transfer t = null;
        for (State.Transfer x : backend.state().transfers.values()) {
            t = x.sellerId == 1 && x.astatus == 1 ? x : t;
        }
        assertNotNull(t);
        assertEquals(1000, t.amoney, 0.001);
        assertEquals(1.0, t.discount, 0.001);
        ((QDWApplyZQSucessUI) success).turnZhuanRangQu(null);
        Intent main = AppDriver.nextStarted();
        assertEquals(QDWMainUI.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("cons_main_current", -1));

        // The in-progress tab now lists the new 1000.00 transfer as its only row.
        AppDriver.click(list.findViewById(R.id.meldetix_zhuanrang_jinxingzhong));
        waitFor(() -> rows(ptr) == 1 && AppDriver.texts(list).contains("1000.00"));
        // The holding is listed now: a refresh of the transferable tab empties it.
        AppDriver.click(list.findViewById(R.id.meldetix_zhuanrang_can_zhuanrang));
        // The holding is now under transfer, so the refreshed transferable tab has no rows.
        pullDown(ptr);
        waitFor(() -> !ptr.isRefreshing());
        assertEquals(0, rows(ptr));
    }

    @Test
    public void autoInvestLoadEditSaveAndHelp() throws Exception {
        AppDriver.login("demo", "123456");
        State.User demo = backend.state().userByName("demo");
        // Seeds auto-invest settings under the lock before the screen loads them, so the screen
        // opens checked with 2000.00 filled in.
        synchronized (backend) {
            demo.autoBid = true;
            demo.autoDiy = true;
            demo.loadMoney = "2000.00";
        }
        QDWAutoInverstUI ui = (QDWAutoInverstUI) open(wealth(), R.id.meldetix_my_wealth_auto_inverst);
        assertTrue(((CheckBox) ui.findViewById(R.id.meldetix_auto_inverst_checkbox)).isChecked());
        // The field gets its value asynchronously, so the test waits for a shown input holding
        // 2000.00 before looking it up.
        waitFor(() -> hasInput(ui.getWindow().getDecorView(), "2000.00"));
        EditText single = input(ui.getWindow().getDecorView(), "2000.00");
        single.setText("3000");
        // The left header action asks for confirmation with the new amount. Confirming saves and
        // finishes the screen. The backend stores the amount with two decimals and keeps the
        // custom flag.
        AppDriver.click(ui.getHeaderViews().leftLayout);
        Dialog confirm = waitDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("3000"));
        AppDriver.click(confirm.findViewById(R.id.meldetix_auto_dialog_sure));
        waitFor(ui::isFinishing);
        assertEquals("3000.00", demo.loadMoney);
        assertTrue(demo.autoDiy);

        // A fresh launch of the screen. Its right header action opens help whose extras name
        // AutoBinHelp.
        QDWAutoInverstUI again = (QDWAutoInverstUI) AppDriver.launch(QDWAutoInverstUI.class);
        AppDriver.click(again.getHeaderViews().rightLayout);
        Intent help = AppDriver.nextStarted();
        assertTrue(String.valueOf(help.getExtras()), String.valueOf(help.getExtras()).contains("AutoBinHelp"));
    }

    @Test
    public void autoInvestSwitchOnAndOff() throws Exception {
        AppDriver.login("demo", "123456");
        State.User demo = backend.state().userByName("demo");
        QDWAutoInverstUI ui = (QDWAutoInverstUI) open(wealth(), R.id.meldetix_my_wealth_auto_inverst);
        CheckBox box = (CheckBox) ui.findViewById(R.id.meldetix_auto_inverst_checkbox);
        View content = ui.findViewById(R.id.meldetix_auto_inverst_content_layout);
        assertFalse(box.isChecked());
        assertEquals(View.GONE, content.getVisibility());
        AppDriver.click(box);
        // Waits on both the backend flag and the content's visibility, because either may update
        // first.
        waitFor(() -> demo.autoBid && content.getVisibility() == View.VISIBLE);
        // The wealth manager's cached flag follows the switch to 1.
        assertEquals(1, QDWWealthMGR.getInstance().getWealthMM().getAutoInverst());
        AppDriver.click(box);
        waitFor(() -> !demo.autoBid && content.getVisibility() == View.GONE);
        assertFalse(box.isChecked());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void autoInvestNeedsPendingPrincipalElseGoInvestDialog() throws Exception {
        AppDriver.login("newbie", "123456");
        State.User newbie = backend.state().userByName("newbie");
        QDWAutoInverstUI ui = (QDWAutoInverstUI) open(wealth(), R.id.meldetix_my_wealth_auto_inverst);
        CheckBox box = (CheckBox) ui.findViewById(R.id.meldetix_auto_inverst_checkbox);
        // The newbie account gets a dialog saying auto invest cannot be used. The checkbox and the
        // backend flag both stay off.
        AppDriver.click(box);
        Dialog dialog = waitDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains(ui.getString(R.string.cannot_use_auto_inverst_function)));
        assertFalse(box.isChecked());
        assertFalse(newbie.autoBid);
    }

    @Test
    public void getBackRefusesEmptyOverHoldingAndWrongSafePassword() throws Exception {
        AppDriver.login("demo", "123456");
        QDWZhaiQuanZRUI list = (QDWZhaiQuanZRUI) open(wealth(), R.id.meldetix_my_wealth_zhaiquanzhuanrang);
        PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.meldetix_zhaiquan_zhuanrang_ui_listview);
        waitRows(ptr, 1);
        clickRow(ptr, 0);
        Activity detail = AppDriver.launch(AppDriver.nextStarted());
        AppDriver.click(detail.findViewById(R.id.meldetix_zhaiquan_detail_ui_get_back));
        QDWZhaiQuanGetBackUI getBack = (QDWZhaiQuanGetBackUI) AppDriver.launch(AppDriver.nextStarted());
        // The transfer count taken here must be unchanged at the end, since no refused attempt may
        // create a transfer.
        int before = backend.state().transfers.size();
        View button = getBack.findViewById(R.id.meldetix_get_back_bootom_get_back_button);
        EditText money = (EditText) getBack.findViewById(R.id.meldetix_zhaiquan_get_back_ui_input_money);

        // An empty amount is refused with a toast and no dialog.
        AppDriver.click(button);
        waitToast(getBack.getString(R.string.please_input_money));
        // 15001 is one more than the 15000 holding, so it gets the amount-error toast and no
        // dialog.
        money.setText("15001");
        AppDriver.click(button);
        waitToast("转让金额有误");
        assertNull(ShadowDialog.getLatestDialog());

        // Auto input fills in the whole holding, formatted to two decimals.
        AppDriver.click(getBack.findViewById(R.id.meldetix_zhaiquan_get_back_ui_auto_input));
        assertEquals("15000.00", money.getText().toString());
        AppDriver.click(button);
        Dialog dialog = waitDialog();
        ((EditText) dialog.findViewById(R.id.meldetix_auto_dialog_get_back_require)).setText("111111");
        AppDriver.click(dialog.findViewById(R.id.meldetix_auto_dialog_get_back_sure));
        // The wrong safe password gives a toast, starts no success screen and adds no transfer.
        waitToast("安全密码错误");
        assertNull(AppDriver.nextStarted());
        assertEquals(before, backend.state().transfers.size());
    }

    // ------------------------------------------------------------------ helpers

    /** The wealth tab, once its account reply (10011) has reached QDWWealthMGR. */
    private MeldeTixMyWealthUI wealth() {
        // Opens the wealth tab and waits until its account data has loaded, so the rows it opens
        // have data to use.
        MeldeTixMyWealthUI ui = AppDriver.launch(MeldeTixMyWealthUI.class);
        waitFor(() -> QDWWealthMGR.getInstance().getWealthMM().getTiyanMoney() != null);
        return ui;
    }

    /**
     * Taps a row on the source screen and returns the activity it starts, waiting at most T.
     */
    private static Activity open(Activity from, int rowId) {
        AppDriver.click(from.findViewById(rowId));
        return AppDriver.follow(T);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        AppDriver.waitFor(condition, T);
    }

    /**
     * Counts data rows only: the adapter count minus header and footer views. A list with no
     * adapter yet counts as 0.
     */
    private static int rows(PullToRefreshListView ptr) {
        ListView lv = ptr.getRefreshableView();
        return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * Also waits for the refresh to end, so a count that happens to match mid-refresh does not
     * pass. settle then lets pending posts run.
     */
    private static void waitRows(PullToRefreshListView ptr, int n) {
        waitFor(() -> rows(ptr) == n && !ptr.isRefreshing());
        settle();
    }

    /**
     * Adds the header count to the row index. The child index is taken relative to the first
     * visible position, so the row must be laid out on screen.
     */
    private static void clickRow(PullToRefreshListView ptr, int row) {
        ListView lv = ptr.getRefreshableView();
        int pos = row + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
        AppDriver.idle();
    }

    /** A finger tap on the total line at the foot of a list. */
    private static void tapTotal(PullToRefreshListView ptr) {
        // Sends a down and an up 50 apart at the footer view's center, so the list's own touch
        // handling decides what the tap does.
        ListView lv = ptr.getRefreshableView();
        View total = AppDriver.find(lv, QDWFooterView.class);
        float x = total.getLeft() + total.getWidth() / 2f, y = total.getTop() + total.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Advances the main looper 40 times by 20, 800 in all, so that delayed posts and animations
     * run.
     */
    private static void settle() {
        for (int i = 0; i < 40; i++) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A finger drag over the pull-to-refresh view; its callback fires on release. */
    private static void drag(PullToRefreshListView ptr, float fromPart, float toPart) {
        // Drags through 10 evenly spaced moves. For example, height 1000 from 0.05 to 0.95 goes
        // from 50 to 950 in steps of 90. The refresh must have started as soon as the finger is
        // released.
        float from = ptr.getHeight() * fromPart, to = ptr.getHeight() * toPart;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10f, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, to, 0));
        assertTrue("the pull starts a refresh", ptr.isRefreshing());
        settle();
    }

    private static void pullDown(PullToRefreshListView ptr) {
        // A pull-down only refreshes when the list is at its top, so it scrolls there first.
        scrollTo(ptr, 0);
        drag(ptr, 0.05f, 0.95f);
    }

    /** A pull on the shown tab, and another tab opened while the backend is still on that page. */
    private void pullThenOpen(PullToRefreshListView ptr, View tab) {
        // Holding the backend's monitor keeps the pulled page from being answered until the other
        // tab has been clicked. The wait afterwards lets that late page arrive.
        synchronized (backend) {
            pullDown(ptr);
            AppDriver.click(tab);
        }
        waitFor(() -> !ptr.isRefreshing());
        settle();
    }

    private static void pullUp(PullToRefreshListView ptr) {
        // Scrolls near the end so the list is at its bottom and an upward drag loads the next
        // page.
        scrollTo(ptr, ptr.getRefreshableView().getCount() - 2);
        drag(ptr, 0.95f, 0.05f);
    }

    /** Scrolls the list to a position; the layout pass is run at once. */
    private static void scrollTo(PullToRefreshListView ptr, int position) {
        ListView lv = ptr.getRefreshableView();
        // Measures and lays out at the current size right away, so getChildAt and clickRow see the
        // new rows without waiting for a frame.
        lv.setSelection(position);
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
    }

    private static Dialog waitDialog() {
        // A one-element array lets the lambda hand back the dialog it found. Only a dialog that is
        // showing counts.
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing());
        return d[0];
    }

    private static void waitToast(String text) {
        // The toast state is reset after a match, so a later waitToast cannot pass on this same
        // toast.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * Depth-first search for the first shown EditText whose text equals the given text exactly.
     */
    private static EditText input(View v, String text) {
        if (v instanceof EditText && v.isShown() && ((EditText) v).getText().toString().equals(text)) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = input(((ViewGroup) v).getChildAt(i), text);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static boolean hasInput(View root, String text) {
        return input(root, text) != null;
    }

    /** Clicks the row (a clickable ancestor) that shows this text. */
    private static void clickText(Activity a, String text) {
        // Climbs from the matching text view to the first ancestor with a click listener, because
        // rows handle clicks on their container.
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        AppDriver.click(v);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The detail screen's project info has come back (10005 for its pid). */
    private static boolean detailLoaded(Activity detail) throws Exception {
        // Reads the private detailCache field by reflection. String.valueOf lets the pid match
        // "102" whether it is a number or a string.
        java.lang.reflect.Field f = QDWInverstProjectDetailUI.class.getDeclaredField("detailCache");
        f.setAccessible(true);
        Object info = f.get(detail);
        return info != null && String.valueOf(info.getClass().getMethod("getPid").invoke(info)).equals("102");
    }
}
