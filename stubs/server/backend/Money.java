/*
 * Each handler looks up its user with r.num("id") or r.num("userid") and changes the shared State
 * in place, relying on BackendServer.handle to hold the lock. The account summary is worked out
 * again on every call from holdings, unpaid repayment stages and category-1001 flows. A LianLian
 * notice is accepted only when oid_partner and the MD5 sign match State's merchant values, and a
 * no_order that is already recorded is acknowledged without any new credit. Binding a card clears
 * the bound flag on the user's other cards. A withdrawal records a negative flow and adds the
 * amount to lockmoney and carryamount.
 */
package backend;

// Stands in for the app's backend server: balances and account summary, bank cards, recharge (the
// LianLian merchant key and the gateway's payment notice), withdrawal, and the money records.

import static backend.BackendServer.fail;
import static backend.BackendServer.items;
import static backend.BackendServer.log;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.State.Card;
import backend.State.Flow;
import backend.State.Holding;
import backend.State.Order;
import backend.State.Stage;
import backend.State.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class Money {

    /** 10011: the account summary; every figure is derived from balances, plans and flows. */
    static Reply account(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null) {
            return fail(r, "用户不存在");
        }
        double waitPrincipal = 0, waitInterest = 0, earned = 0;
        int count = 0;
        for (Holding h : s.holdings.values()) {
            if (h.userId != u.id) {
                continue;
            }
            count++;
            if (h.plan.isEmpty()) {
                waitPrincipal += h.money; // still bidding
            }
            for (Stage st : h.plan) {
                if (!st.isrepay) {
                    waitPrincipal += st.principal;
                    waitInterest += st.interest;
                }
            }
        }
        for (Flow f : s.flows) {
            if (f.userId == u.id && f.category == 1001) {
                earned += f.money;
            }
        }
        double total = u.money + u.lockmoney + waitPrincipal + waitInterest;
        return ok(obj("result", 1, "account", obj("totalassets", State.money(total), "money", State.money(u.money),
                "investcount", count, "loadearnings", State.money(earned), "loadwaitrepayearnings", State.money(waitInterest),
                "carryablemoney", State.money(u.money), "loadwaitrepaymoney", State.money(waitPrincipal),
                "expmoney", State.money(u.expmoney), "lockmoney", State.money(u.lockmoney), "is_auto_bid", u.autoBid)));
    }

    /** 10012: cumulative recharge, withdrawal and investment. */
    static Reply amounts(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null) {
            return fail(r, "用户不存在");
        }
        return ok(obj("result", 1, "chargeamount", State.money(u.chargeamount), "carryamount", State.money(u.carryamount),
                "investamount", State.money(u.investamount)));
    }

    /** 10013: how many recharges have landed. */
    static Reply rechargeCount(State s, Req r) throws Exception {
        int n = 0;
        for (Order o : s.recharges) {
            if (o.userId == r.num("id") && o.status == 2) {
                n++;
            }
        }
        return ok(obj("result", 1, "currentchargecount", n));
    }

    /** /App/PaymentKey: the LianLian merchant id and MD5 key the app signs its pay order with. */
    static Reply paymentKey(State s, Req r) throws Exception {
        if (s.users.get(r.num("id")) == null) {
            return fail(r, "用户不存在");
        }
        return ok(obj("result", 1, "info", obj("partner", s.partner, "md5key", s.md5key)));
    }

    /** LianLian's MD5 sign: the non-empty fields but sign, sorted by name, as k=v&..., then &key=. */
    static String sign(JSONObject o, String key) {
        List<String> names = new ArrayList<String>();
        for (Iterator<?> it = o.keys(); it.hasNext(); ) {
            String k = String.valueOf(it.next());
            if (!k.equals("sign") && o.optString(k).length() > 0) {
                names.add(k);
            }
        }
        Collections.sort(names);
        StringBuilder b = new StringBuilder();
        for (String k : names) {
            b.append(b.length() == 0 ? "" : "&").append(k).append('=').append(o.optString(k));
        }
        return State.md5(b + "&key=" + key);
    }

    /**
     * /Payment/LianLianNotice: the gateway's payment result (JSON body).
     * A signed SUCCESS credits the user once per no_order; anything else is recorded as failed.
     */
    static Reply lianLianNotice(State s, Req r) throws Exception {
        JSONObject n = new JSONObject(new String(r.body, StandardCharsets.UTF_8).trim());
        if (!s.partner.equals(n.optString("oid_partner")) || !sign(n, s.md5key).equals(n.optString("sign"))) {
            log("LianLian notice refused (partner or sign): " + n);
            return ok(obj("ret_code", "9999", "ret_msg", "签名错误"));
        }
        String no = n.optString("no_order");
        for (Order o : s.recharges) {
            if (o.ordersn.equals(no)) {
                return ok(obj("ret_code", "0000", "ret_msg", "交易成功"));
            }
        }
        String uid = n.optString("info_order", n.optString("user_id"));
        User u = s.users.get(BackendServer.parseInt(uid));
        double money = State.round(Double.parseDouble(n.optString("money_order", "0")));
        if (u == null || no.length() == 0 || money <= 0) {
            return ok(obj("ret_code", "9999", "ret_msg", "订单无效"));
        }
        if ("SUCCESS".equals(n.optString("result_pay"))) {
            s.credit(u, money, no, s.now());
            log("LianLian notice: " + no + " credited " + State.money(money) + " to user " + u.id);
        } else {
            s.rechargeOrder(u, money, no, s.now(), 3);
        }
        return ok(obj("ret_code", "0000", "ret_msg", "交易成功"));
    }

    static JSONObject cardJson(Card c) {
        return obj("bankid", c.bankid, "cardno", c.cardno, "cardid", c.cardid, "isdefault", c.bound ? 1 : 0, "isBind", c.bound,
                "from", c.from, "region", c.region, "bankzone", c.bankzone, "bankname", c.bankname);
    }

    /** 20009: the bound card, or a message that there is none. */
    static Reply card(State s, Req r) throws Exception {
        Card c = s.boundCard(r.num("id"));
        return c == null ? fail(r, "您还没有绑定银行卡，请先添加") : ok(obj("result", 1, "card", cardJson(c)));
    }

    /** Finds the user's card by number or adds it, and makes it the one bound card. */
    private static Card bind(State s, User u, int bankid, String cardno, String bankname, String region, String bankzone) {
        Card card = null;
        for (Card c : s.cards) {
            if (c.userId == u.id) {
                if (c.cardno.equals(cardno)) {
                    card = c;
                }
                c.bound = false;
            }
        }
        if (card == null) {
            card = new Card();
            card.cardid = s.newId();
            card.userId = u.id;
            card.cardno = cardno;
            s.cards.add(card);
        }
        card.bankid = bankid;
        card.bankname = bankname;
        card.region = region;
        card.bankzone = bankzone;
        card.bound = true;
        return card;
    }

    private static String cardProblem(State s, User u, int bankid, String cardno) {
        if (u == null) {
            return "用户不存在";
        }
        if (u.realname.length() == 0) {
            return "请先完成实名认证";
        }
        if (bankid <= 0 || !cardno.matches("\\d{12,19}")) {
            return "银行卡信息有误";
        }
        for (Card c : s.cards) {
            if (c.cardno.equals(cardno) && c.userId != u.id) {
                return "该银行卡已被其他账户绑定";
            }
        }
        return null;
    }

    /** 20010 (recharge and withdraw screens). */
    static Reply bindCard(State s, Req r) throws Exception {
        User u = s.users.get(r.num("userid"));
        String problem = cardProblem(s, u, r.num("bankid"), r.str("bankcard"));
        if (problem != null) {
            return fail(r, problem);
        }
        Card c = bind(s, u, r.num("bankid"), r.str("bankcard"), "", r.str("region"), r.str("bankzone"));
        return ok(obj("result", 1, "cardid", c.cardid));
    }

    /** 20029 (account screens): the same job with other field names. */
    static Reply bindAccountCard(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        String problem = cardProblem(s, u, r.num("bankid"), r.str("cardno"));
        if (problem != null) {
            return fail(r, problem);
        }
        Card c = bind(s, u, r.num("bankid"), r.str("cardno"), r.str("bankname"), r.str("region"), r.str("bankzone"));
        return ok(obj("result", 1, "cardid", c.cardid));
    }

    /** 20028: all the user's cards. */
    static Reply cards(State s, Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Card c : s.cards) {
            if (c.userId == r.num("id")) {
                a.put(cardJson(c));
            }
        }
        return ok(obj("result", 1, "UserBank", a));
    }

    /** 20033: the number of withdrawals still under way; the card may change only when it is 0. */
    static Reply changeCardCheck(State s, Req r) throws Exception {
        int n = 0;
        for (Order o : s.withdraws) {
            if (o.userId == r.num("id") && (o.status == 0 || o.status == 6)) {
                n++;
            }
        }
        return ok(obj("result", 1, "totalpage", n));
    }

    /** 20012: moves the amount from the balance to frozen money and opens a withdraw order. */
    static Reply withdraw(State s, Req r) throws Exception {
        User u = s.users.get(r.num("userid"));
        if (u == null) {
            return fail(r, "用户不存在");
        }
        Card card = null;
        for (Card c : s.cards) {
            if (c.userId == u.id && c.cardid == r.num("cardid") && c.bound) {
                card = c;
            }
        }
        if (card == null) {
            return fail(r, "请先绑定银行卡");
        }
        double m;
        try {
            m = Double.parseDouble(r.str("money"));
        } catch (NumberFormatException e) {
            return fail(r, "金额格式错误");
        }
        if (m <= 0) {
            return fail(r, "金额格式错误");
        }
        if (m > u.money) {
            return fail(r, "可用余额不足");
        }
        Order o = new Order();
        o.id = s.newId();
        o.userId = u.id;
        o.ordersn = "TX" + s.nowMillis() + u.id;
        o.money = State.round(m);
        o.status = 0;
        o.cardid = card.cardid;
        o.bankcard = card.cardno;
        o.bankzone = card.bankzone;
        o.paymentkey = "";
        o.createtime = s.now();
        s.withdraws.add(o);
        s.flow(u, -o.money, "提现申请 " + o.ordersn, "提现", "", 0, o.createtime);
        u.lockmoney = State.round(u.lockmoney + o.money);
        u.carryamount = State.round(u.carryamount + o.money);
        return ok(obj("result", 1, "msg", "提现申请已提交"));
    }

    /** 20013 recharge records, 20014 withdraw records. */
    static Reply orders(State s, Req r) throws Exception {
        boolean recharge = r.optype.equals("20013");
        List<JSONObject> items = items();
        double total = 0;
        for (Order o : recharge ? s.recharges : s.withdraws) {
            if (o.userId != r.num("id")) {
                continue;
            }
            if (recharge ? o.status == 2 : o.status == 0 || o.status == 1 || o.status == 6) {
                total += o.money;
            }
            items.add(0, obj("id", String.valueOf(o.id), "ordersn", o.ordersn, "money", State.money(o.money), "paymentkey", o.paymentkey,
                    "createtime", o.createtime, "status", String.valueOf(o.status), "bankzone", o.bankzone, "bankcard", o.bankcard));
        }
        JSONObject p = page(s, r, "orders", items);
        p.put(recharge ? "totalcharge" : "totalcarry", State.money(total));
        return ok(p);
    }

    /** 20007: fund flows, newest first; type 1001 interest, 1002 principal, none for all. */
    static Reply flows(State s, Req r) throws Exception {
        int type = r.num("type");
        List<Flow> mine = new ArrayList<Flow>();
        for (Flow f : s.flows) {
            if (f.userId == r.num("id") && (type == 0 || f.category == type)) {
                mine.add(f);
            }
        }
        Collections.sort(mine, (a, b) -> b.createtime.compareTo(a.createtime) != 0 ? b.createtime.compareTo(a.createtime) : b.id - a.id);
        List<JSONObject> items = items();
        for (Flow f : mine) {
            items.add(obj("id", String.valueOf(f.id), "info", f.info, "money", State.money(f.money),
                    "overmoney", State.money(f.overmoney), "createtime", f.createtime, "tradetype", f.tradetype, "tradeuser", f.tradeuser));
        }
        return ok(page(s, r, "invests", items));
    }
}
