/*
 * Tests the invest form (MeldeTixMyInverstUI) from a product's detail screen to the receipt, for
 * licaibao, tiyanbao and transfer products. Each test checks both what the screens show and what
 * the BackendServer's state recorded. The helpers build on each other: detail launches a detail
 * screen and waits for its name, openForm presses invest and follows to the form, and loaded waits
 * until the form has filled in its name. Tests read backend.state() directly before and after a
 * submit to compare balances, remaining need, flows and holdings. Edits made to that state while
 * the app is running are made under the backend object's lock.
 */
package com.meldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.model.ProductType;
import com.meldetix.more.ui.QDWBroserUI;
import com.meldetix.normal.view.InvestDialog;
import com.meldetix.ui.MeldeTixDetailUI;
import com.meldetix.ui.MeldeTixInverstSucesUI;
import com.meldetix.ui.MeldeTixMyInverstUI;
import com.meldetix.ui.MeldeTixRechargeUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** Issue 5: the invest form, investing in each product kind, buying a transfer, the receipt. */
public class InvestTest extends AppTest {

    /**
     * Timeout in milliseconds for every wait and follow in these tests.
     */
    private static final long WAIT = 10000;

    // ---------------------------------------------------------------- helpers

    /** Opens a product's detail screen, waits for it to load and presses its invest button. */
    private MeldeTixMyInverstUI openForm(String id, ProductType type) {
        // Clicking invest only queues an intent; follow launches it, and loaded waits until its
        // data is shown.
        AppDriver.click(detail(id, type).findViewById(R.id.meldetix_detail_inverst));
        return loaded((MeldeTixMyInverstUI) AppDriver.follow(WAIT));
    }

    /** A product's detail screen, once loaded. */
    private static MeldeTixDetailUI detail(String id, ProductType type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MeldeTixDetailUI.class);
        i.putExtra("cons_ui_start_detail", id);
        i.putExtra("cons_ui_start_detail_type", type.getValue());
        MeldeTixDetailUI detail = AppDriver.launch(i);
        // The name field stays empty until the detail reply has been shown, so a non-empty name
        // marks the screen as loaded.
        AppDriver.waitFor(() -> text(detail, R.id.meldetix_detail_name).length() > 0, WAIT);
        return detail;
    }

    private static MeldeTixMyInverstUI loaded(MeldeTixMyInverstUI form) {
        AppDriver.waitFor(() -> text(form, R.id.meldetix_my_want_inverst_ui_name).length() > 0, WAIT);
        return form;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Types an amount and presses "sure". */
    private static void submit(MeldeTixMyInverstUI form, String amount) {
        ((EditText) form.findViewById(R.id.meldetix_my_want_inverst_ui_inverst_money)).setText(amount);
        AppDriver.click(form.findViewById(R.id.meldetix_my_want_inverst_ui_sure));
    }

    private static String waitToast() {
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, WAIT);
        return ShadowToast.getTextOfLatestToast();
    }

    private State.User user(int id) {
        // Looks up the live backend user by id; after logging in as demo the tests read user 1 as
        // the account shown on the form.
        return backend.state().users.get(id);
    }

    private State.Transfer openTransfer() {
        // Returns the first transfer in map order with astatus 1, which the tests use as a
        // transfer that can still be bought.
        for (State.Transfer t : backend.state().transfers.values()) {
            if (t.astatus == 1) {
                return t;
            }
        }
        throw new AssertionError("no open transfer");
    }

    private static String money(double d) {
        // Uses Locale.US so there is always a dot and two decimals, whatever the default locale:
        // 1234.5 becomes "1234.50".
        return String.format(java.util.Locale.US, "%.2f", d);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void formShowsProductAndBalance() {
        AppDriver.login("demo", "123456");
        MeldeTixMyInverstUI form = openForm("104", ProductType.LICAIBAO);
        State.Product p = backend.state().products.get(104);
        // The form shows the product's name with the licaibao caption string removed.
        assertEquals(p.pname.replace(form.getString(R.string.licaibao), ""), text(form, R.id.meldetix_my_want_inverst_ui_name));
        assertEquals(p.pneedmoney, Double.parseDouble(text(form, R.id.meldetix_my_want_inverst_ui_can_inverst)), 0.001);
        assertEquals(user(1).money, Double.parseDouble(text(form, R.id.meldetix_my_want_inverst_ui_last_money)), 0.001);
        // Need and balance carry their captions; the agreement link shows.
        String shown = AppDriver.texts(form);
        // texts gives one line per shown TextView, so the caption, a newline, then the value means
        // the value view directly follows its caption in view order.
        assertTrue(shown, shown.contains(form.getString(R.string.can_inverst) + "\n" + text(form, R.id.meldetix_my_want_inverst_ui_can_inverst)));
        assertTrue(shown, shown.contains(form.getString(R.string.account_last_money) + "\n" + text(form, R.id.meldetix_my_want_inverst_ui_last_money)));
        assertTrue(shown, shown.contains(form.getString(R.string.inverst_agreement)));
    }

    @Test
    public void allInFillsTheSmallerOfNeedAndBalanceAndIsHiddenForTransfers() {
        AppDriver.login("demo", "123456");
        MeldeTixMyInverstUI form = openForm("104", ProductType.LICAIBAO);
        View allIn = form.findViewById(R.id.meldetix_my_want_inverst_ui_auto_in);
        AppDriver.click(allIn);
        // Here the need is above the balance, so all-in fills the balance, cut to a whole number:
        // 12345.67 would give "12345".
        assertEquals(String.valueOf((int) user(1).money), text(form, R.id.meldetix_my_want_inverst_ui_inverst_money));

        // Changed while holding the backend object's lock, as the test does whenever it edits
        // state the server may be reading.
        synchronized (backend) {
            backend.state().products.get(104).pneedmoney = 300.5;
        }
        form = openForm("104", ProductType.LICAIBAO);
        AppDriver.click(form.findViewById(R.id.meldetix_my_want_inverst_ui_auto_in));
        // Now the need of 300.5 is below the balance, so all-in fills the smaller value without
        // its fraction: "300".
        assertEquals("300", text(form, R.id.meldetix_my_want_inverst_ui_inverst_money));

        form = openForm(String.valueOf(openTransfer().aid), ProductType.ZHUANRANGQU);
        // For a transfer the all-in control is not just disabled but removed from the layout.
        assertEquals(View.GONE, form.findViewById(R.id.meldetix_my_want_inverst_ui_auto_in).getVisibility());
    }

    @Test
    public void investInLicaibaoRecordsItAndReceiptShowsIt() {
        AppDriver.login("demo", "123456");
        double before = user(1).money;
        // Counted before the submit, so that exactly one new flow is expected afterwards.
        int flows = backend.state().flows.size();
        MeldeTixMyInverstUI form = openForm("104", ProductType.LICAIBAO);
        submit(form, "1000");
        MeldeTixInverstSucesUI receipt = (MeldeTixInverstSucesUI) AppDriver.follow(WAIT);
        assertEquals(before - 1000, user(1).money, 0.001);
        // Product 104's need falls by the 1000 invested, to 89000, so it started at 90000.
        assertEquals(89000, backend.state().products.get(104).pneedmoney, 0.001);
        assertEquals(flows + 1, backend.state().flows.size());
        State.Holding held = null;
        for (State.Holding h : backend.state().holdings.values()) {
            // Keeps the last holding, in map order, that matches user 1, product 104 and 1000.
            held = h.userId == 1 && h.pid == 104 && h.money == 1000 ? h : held;
        }
        assertNotNull(held);

        String total = money(user(1).investamount);
        // The receipt's total may be filled in after the screen appears, so the test waits until
        // it contains the user's investamount with two decimals.
        AppDriver.waitFor(() -> text(receipt, R.id.meldetix_touzi_sucess_current_money).contains(total), WAIT);
        assertEquals("￥1000.00", text(receipt, R.id.meldetix_touzi_sucess_money));
        assertTrue(held.ordersn.length() > 0);
        assertEquals(held.ordersn, text(receipt, R.id.meldetix_touzi_sucess_number_detail));
    }

    @Test
    public void tiyanbaoFromItsDetailPageIsFetchedByPidAndInvestsExperienceMoney() {
        AppDriver.login("demo", "123456");
        // This tiyanbao path goes through the records sub-page's invest item, not the detail's own
        // invest button.
        AppDriver.click(detail("201", ProductType.TIYANBAO).findViewById(R.id.meldetix_detail_inverst_record));
        Activity abs = AppDriver.follow(WAIT);
        AppDriver.click(abs.findViewById(R.id.meldetix_detail_item_i_inverst));
        MeldeTixMyInverstUI form = loaded((MeldeTixMyInverstUI) AppDriver.follow(WAIT));
        // The form receives the product id as the string "201".
        assertEquals("201", form.getIntent().getStringExtra("coons_ui_i_want_inverst_id"));
        assertEquals(backend.state().products.get(201).pname, text(form, R.id.meldetix_my_want_inverst_ui_name));
        double exp = user(1).expmoney, money = user(1).money;
        // For tiyanbao the balance field shows experience money, not cash.
        assertEquals(exp, Double.parseDouble(text(form, R.id.meldetix_my_want_inverst_ui_last_money)), 0.001);

        submit(form, "5000");
        assertTrue(AppDriver.follow(WAIT) instanceof MeldeTixInverstSucesUI);
        assertEquals(exp - 5000, user(1).expmoney, 0.001);
        // The cash balance is unchanged; only expmoney falls by 5000.
        assertEquals(money, user(1).money, 0.001);
        boolean ordered = false;
        for (State.ExpOrder o : backend.state().expOrders.values()) {
            ordered |= o.userId == 1 && o.pid == 201 && o.money == 5000;
        }
        assertTrue(ordered);
    }

    @Test
    public void buyTransferPreviewsThenBuys() {
        AppDriver.login("demo", "123456");
        State.Transfer t = openTransfer();
        // Snapshots taken before buying: the transfer's remaining need, the buyer's cash and the
        // seller's cash.
        double need = t.aneedmoney, before = user(1).money, seller = user(t.sellerId).money;
        MeldeTixMyInverstUI form = openForm(String.valueOf(t.aid), ProductType.ZHUANRANGQU);
        submit(form, "1000");
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InvestDialog, WAIT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("￥1000", text(dialog, R.id.meldetix_inverst_zhuanrangqu_1));
        // Each dialog amount starts with a one-character currency sign, which substring(1) removes
        // before parsing.
        double earning = Double.parseDouble(text(dialog, R.id.meldetix_inverst_zhuanrangqu_2).substring(1));
        double discount = Double.parseDouble(text(dialog, R.id.meldetix_inverst_zhuanrangqu_3).substring(1));
        double pay = Double.parseDouble(text(dialog, R.id.meldetix_inverst_zhuanrangqu_4).substring(1));
        // The price is the face amount plus earning minus discount; for example 1000 + 12.5 - 20 =
        // 992.5.
        assertEquals(1000 + earning - discount, pay, 0.001);
        assertTrue(earning > 0 && discount > 0);

        AppDriver.click(dialog.findViewById(R.id.meldetix_inverst_zhuanrangqu_button));
        assertTrue(AppDriver.follow(WAIT) instanceof MeldeTixInverstSucesUI);
        // t is the live backend object, so its aneedmoney already reflects the purchase: need
        // minus 1000.
        assertEquals(need - 1000, t.aneedmoney, 0.001);
        // The buyer pays the previewed price, not the face amount of 1000.
        assertEquals(before - pay, user(1).money, 0.001);
        assertTrue(user(t.sellerId).money > seller);
        boolean held = false;
        for (State.Holding h : backend.state().holdings.values()) {
            // The new holding must be an assigned (isassign) holding of 1000 tied to this
            // transfer's id.
            held |= h.userId == 1 && h.aid == t.aid && h.isassign && h.money == 1000;
        }
        assertTrue(held);
    }

    @Test
    public void wrongEntriesAreRefusedWithTheAppsMessages() {
        AppDriver.login("demo", "123456");
        MeldeTixMyInverstUI form = openForm("104", ProductType.LICAIBAO);
        double balance = user(1).money;
        int flows = backend.state().flows.size();

        // The local checks are tried in turn: an empty amount, then one unit above the balance.
        submit(form, "");
        assertEquals(form.getString(R.string.please_input_money), waitToast());
        submit(form, String.valueOf((int) balance + 1));
        assertEquals(form.getString(R.string.input_money_max_your_account), waitToast());
        // 90001 is one above product 104's remaining need of 90000.
        submit(form, "90001");
        assertEquals(form.getString(R.string.input_money_max), waitToast());

        synchronized (backend) {
            backend.state().products.get(104).pstatus = 3; // filled by others meanwhile
        }
        submit(form, "1000");
        // This refusal is the backend's message, compared literally. The unchanged balance, the
        // unchanged flow count and the absence of a started screen show that nothing was recorded.
        AppDriver.waitFor(() -> "项目当前不可投资".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertEquals(balance, user(1).money, 0.001);
        assertEquals(flows, backend.state().flows.size());
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void agreementOpensBrowserAndRechargeOpensRecharge() {
        AppDriver.login("demo", "123456");
        MeldeTixMyInverstUI form = openForm("104", ProductType.LICAIBAO);
        AppDriver.click(form.findViewById(R.id.meldetix_my_want_inverst_ui_agreement));
        Intent browser = AppDriver.nextStarted();
        assertEquals(QDWBroserUI.class.getName(), browser.getComponent().getClassName());
        // The browser intent's cons_url must carry the agreement path; launching it checks that
        // the browser screen starts with that extra.
        assertTrue(browser.getStringExtra("cons_url").contains("/Article/Agreement2/"));
        AppDriver.launch(browser);

        // The header's right area opens the recharge screen.
        AppDriver.click(form.findViewById(R.id.meldetix_system_header_right_layout));
        Intent recharge = AppDriver.nextStarted();
        assertEquals(MeldeTixRechargeUI.class.getName(), recharge.getComponent().getClassName());
    }

    @Test
    public void receiptBackKeyAndHeaderReturnToMyWealthTab() {
        AppDriver.login("demo", "123456");
        // The receipt is launched directly with the extras money, income and time, so its
        // navigation can be tested without investing first.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MeldeTixInverstSucesUI.class)
                .putExtra("money", "1000").putExtra("income", "TZ1").putExtra("time", 90);
        Activity receipt = AppDriver.launch(i);
        // The back key finishes the receipt and starts the main screen, which must show tab 2.
        receipt.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(receipt.isFinishing());
        Activity main = AppDriver.follow(WAIT);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.meldetix_main_tab_container)).getCurrentItem());

        receipt = AppDriver.launch(i);
        // The header's left area does the same; its intent asks for tab 2 through
        // cons_main_current.
        AppDriver.click(receipt.findViewById(R.id.meldetix_system_header_left_layout));
        assertTrue(receipt.isFinishing());
        assertEquals(2, AppDriver.nextStarted().getIntExtra("cons_main_current", -1));
    }
}
