/*
 * Handles investing, holdings, auto-bid and debt-transfer requests against the shared State. Its
 * effect methods (projectInvest, expInvest, listForSale, buy) change balances, products and
 * holdings directly, so seeding can reuse them. invest checks the user, amount, target status,
 * start time and minimum before any effect runs. A transfer buy costs principal plus interest
 * accrued since the last repaid stage, less the discount: 1000 at 8% after 73 days with 2% off
 * gives 1000 + 16 - 20 = 996. buy gives the buyer the share m / sh.money of each unpaid stage, so
 * buying 250 of 1000 takes 10 of a stage's 40 interest.
 */
package backend;

// Stands in for the app's backend server: investing (licaibao, tiyanbao with experience money,
// buying zhuanrangqu transfers), holdings and repayment plans, experience orders, debt transfer
// ("get back") and auto-bid settings.

import static backend.BackendServer.fail;
import static backend.BackendServer.items;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.parseInt;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.State.ExpOrder;
import backend.State.Holding;
import backend.State.Product;
import backend.State.Stage;
import backend.State.Transfer;
import backend.State.User;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class Invest {

    static final double LICAIBAO_MIN = 50, TRANSFER_MIN = 50, TIYANBAO_MIN = 5000, TIYANBAO_VIP_MIN = 20000;
    static final String VIP = "VIP";

    // ---------------------------------------------------------------- effects (also used to seed)

    static Holding projectInvest(State s, User u, Product p, double m, String at) {
        s.flow(u, -m, "投资 " + p.pname, "投资", "", 0, at);
        u.investamount = State.round(u.investamount + m);
        p.pneedmoney = State.round(p.pneedmoney - m);
        p.investcount++;
        if (p.pneedmoney <= 0 && p.pstatus == 1) {
            p.pstatus = 3; // 满标
        }
        Holding h = new Holding();
        h.id = s.newId();
        h.userId = u.id;
        h.pid = p.pid;
        h.money = h.original = m;
        h.createtime = at;
        s.holdings.put(h.id, h);
        return h;
    }

    static ExpOrder expInvest(State s, User u, Product p, double m, String at) {
        u.expmoney = State.round(u.expmoney - m);
        p.pneedmoney = State.round(p.pneedmoney - m);
        p.investcount++;
        if (p.pneedmoney <= 0 && p.pstatus == 1) {
            p.pstatus = 2; // 还款中
        }
        ExpOrder o = new ExpOrder();
        o.id = s.newId();
        o.userId = u.id;
        o.pid = p.pid;
        o.pname = p.pname;
        o.pterm = p.pterm;
        o.prate = p.prate;
        o.money = m;
        o.earning = State.round(m * p.prate / 100 * p.pterm / 365);
        o.createtime = at;
        o.repaydate = State.format(State.parse(at) + p.pterm * 86400000L);
        s.expOrders.put(o.id, o);
        return o;
    }

    /** Lists part of a holding for sale. */
    static Transfer listForSale(State s, Holding h, double m, double discount, String at) {
        Transfer t = new Transfer();
        t.aid = s.newId();
        t.holdingId = h.id;
        t.sellerId = h.userId;
        t.pid = h.pid;
        t.astatus = 1;
        t.astart = at;
        t.amoney = t.aneedmoney = m;
        t.discount = discount;
        s.transfers.put(t.aid, t);
        return t;
    }

    /** Interest earned on this much principal since the last repayment (or the repay start). */
    static double accrued(State s, Holding h, double m) {
        Product p = s.products.get(h.pid);
        String last = p.repaystart;
        for (Stage st : h.plan) {
            if (st.isrepay) {
                last = st.repaydate;
            }
        }
        long days = Math.max(0, (s.nowMillis() - State.parse(last)) / 86400000L);
        return State.round(m * p.prate / 100 / 365 * days);
    }

    static double[] buyCost(State s, Transfer t, double m) {
        double earning = accrued(s, s.holdings.get(t.holdingId), m);
        double discount = State.round(m * t.discount / 100);
        return new double[] {earning, discount, State.round(m + earning - discount)};
    }

    /** Buys m of a transfer: the buyer pays, the seller is paid less the fee, the plan is split. */
    static Holding buy(State s, User buyer, Transfer t, double m, String at) {
        Holding sh = s.holdings.get(t.holdingId);
        User seller = s.users.get(t.sellerId);
        Product p = s.products.get(t.pid);
        double cost = buyCost(s, t, m)[2];
        double fee = State.round(m * s.transferFeeRate);
        s.flow(buyer, -cost, "购买债权 " + p.pname, "购买债权", seller.username, 0, at);
        s.flow(seller, cost - fee, "转让债权 " + p.pname, "债权转让", buyer.username, 0, at);
        buyer.investamount = State.round(buyer.investamount + m);
        t.aneedmoney = State.round(t.aneedmoney - m);
        t.investcount++;
        t.received = State.round(t.received + cost - fee);
        if (t.aneedmoney <= 0) {
            t.astatus = 2;
        }
        Holding bh = new Holding();
        bh.id = s.newId();
        bh.userId = buyer.id;
        bh.pid = t.pid;
        bh.aid = t.aid;
        bh.isassign = true;
        bh.money = bh.original = m;
        bh.createtime = at;
        double factor = m / sh.money;
        for (Stage st : sh.plan) {
            if (!st.isrepay) {
                Stage b = new Stage();
                b.stage = st.stage;
                b.repaydate = st.repaydate;
                b.type = st.type;
                b.days = st.days;
                b.interest = State.round(st.interest * factor);
                b.principal = State.round(st.principal * factor);
                st.interest = State.round(st.interest - b.interest);
                st.principal = State.round(st.principal - b.principal);
                bh.plan.add(b);
            }
        }
        sh.money = State.round(sh.money - m);
        s.holdings.put(bh.id, bh);
        return bh;
    }

    // ---------------------------------------------------------------- 30001-30004

    /** A whole amount in yuan, or -1. */
    static double amount(Req r) {
        try {
            double m = Double.parseDouble(r.str("money"));
            return m > 0 && m == Math.floor(m) ? m : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The minimum applies unless less than it is left, in which case the rest must be taken. */
    static String minProblem(double m, double min, double left) {
        if (m > left) {
            return "投资金额超过可投金额";
        }
        if (m < min && m != left) {
            return "投资金额不能低于" + (int) min + "元";
        }
        return null;
    }

    static Reply invest(State s, Req r) throws Exception {
        User u = s.users.get(r.num("userid"));
        double m = amount(r);
        if (u == null) {
            return fail(r, "用户不存在");
        }
        if (m <= 0) {
            return fail(r, "请输入正确的金额");
        }
        if (r.optype.equals("30002")) {
            Transfer t = s.transfers.get(parseInt(r.str("assignid")));
            if (t == null || t.astatus != 1) {
                return fail(r, "该转让已结束");
            }
            if (t.sellerId == u.id) {
                return fail(r, "不能购买自己转让的债权");
            }
            String problem = minProblem(m, TRANSFER_MIN, t.aneedmoney);
            if (problem != null) {
                return fail(r, problem);
            }
            if (buyCost(s, t, m)[2] > u.money) {
                return fail(r, "可用余额不足");
            }
            Holding bh = buy(s, u, t, m, s.now());
            bh.ordersn = "ZQ" + s.nowMillis() + bh.id;
            return ok(obj("result", 1, "msg", "购买成功", "ordersn", bh.ordersn));
        }
        boolean exp = r.optype.equals("30003");
        Product p = s.products.get(parseInt(r.str(exp ? "expid" : "projectid")));
        if (p == null || !p.kind.equals(exp ? "tiyanbao" : "licaibao")) {
            return fail(r, "项目不存在");
        }
        if (p.pstatus != 1) {
            return fail(r, "项目当前不可投资");
        }
        if (State.parse(p.pstart) > s.nowMillis()) {
            return fail(r, "项目尚未开始");
        }
        String problem = minProblem(m, exp ? (p.pname.contains(VIP) ? TIYANBAO_VIP_MIN : TIYANBAO_MIN) : LICAIBAO_MIN, p.pneedmoney);
        if (problem != null) {
            return fail(r, problem);
        }
        if (exp) {
            if (m > u.expmoney) {
                return fail(r, "体验金余额不足");
            }
            ExpOrder o = expInvest(s, u, p, m, s.now());
            o.ordersn = "TY" + s.nowMillis() + o.id;
            return ok(obj("result", 1, "msg", "投资成功", "ordersn", o.ordersn));
        } else {
            if (m > u.money) {
                return fail(r, "可用余额不足");
            }
            double mine = 0;
            for (Holding h : s.holdings.values()) {
                if (h.userId == u.id && h.pid == p.pid && !h.isassign) {
                    mine += h.original;
                }
            }
            if (p.maxloanmoney > 0 && mine + m > p.maxloanmoney) {
                return fail(r, "超过单人投资上限" + State.money(p.maxloanmoney) + "元");
            }
            Holding h = projectInvest(s, u, p, m, s.now());
            h.ordersn = "TZ" + s.nowMillis() + h.id;
            return ok(obj("result", 1, "msg", "投资成功", "ordersn", h.ordersn));
        }
    }

    /** 30004: what buying this much of a transfer costs. */
    static Reply buyPreview(State s, Req r) throws Exception {
        Transfer t = s.transfers.get(parseInt(r.str("assignid")));
        double m = amount(r);
        if (t == null || t.astatus != 1) {
            return fail(r, "该转让已结束");
        }
        if (m <= 0 || m > t.aneedmoney) {
            return fail(r, "请输入正确的金额");
        }
        double[] c = buyCost(s, t, m);
        return ok(obj("result", 1, "preview", obj("payearning", State.money(c[0]), "paydiscount", State.money(c[1]))));
    }

    // ---------------------------------------------------------------- records and holdings

    static String mask(String name) {
        return name.length() <= 2 ? name.charAt(0) + "***" : name.substring(0, 2) + "***";
    }

    /** 10009 licaibao (pid), 10010 transfer (aid), 10016 tiyanbao (pid): who invested how much. */
    static Reply records(State s, Req r) throws Exception {
        int id = parseInt(r.router);
        JSONArray a = new JSONArray();
        if (r.optype.equals("10016")) {
            for (ExpOrder o : s.expOrders.values()) {
                if (o.pid == id) {
                    a.put(obj("username", mask(s.users.get(o.userId).username), "money", State.money(o.money), "createtime", o.createtime));
                }
            }
        } else {
            for (Holding h : s.holdings.values()) {
                if (r.optype.equals("10009") ? h.pid == id && !h.isassign : h.aid == id) {
                    a.put(obj("username", mask(s.users.get(h.userId).username), "money", State.money(h.original), "createtime", h.createtime));
                }
            }
        }
        return ok(obj("result", 1, "invests", a));
    }

    /** 2001 repaying, 2002 bidding, 2003 ended. */
    static int bucket(State s, Holding h) {
        Product p = s.products.get(h.pid);
        boolean allPaid = !h.plan.isEmpty();
        for (Stage st : h.plan) {
            allPaid &= st.isrepay;
        }
        if (h.money <= 0 || allPaid || p.pstatus == 2 || p.pstatus == 5) {
            return 2003;
        }
        return h.plan.isEmpty() ? 2002 : 2001;
    }

    static String label(State s, Holding h, int bucket) {
        Product p = s.products.get(h.pid);
        if (bucket == 2001) {
            return "回款中";
        } else if (bucket == 2002) {
            return p.pstatus == 3 ? "已满标" : "投标中";
        }
        return p.pstatus == 2 ? "已流标" : h.money <= 0 ? "已转让" : "已结束";
    }

    /** 20006: the user's holdings of one tab. */
    static Reply holdings(State s, Req r) throws Exception {
        List<JSONObject> items = items();
        for (Holding h : s.holdings.values()) {
            int b = bucket(s, h);
            if (h.userId != r.num("id") || b != r.num("type")) {
                continue;
            }
            Product p = s.products.get(h.pid);
            double repaid = 0, wait = 0;
            int stage = 0;
            for (Stage st : h.plan) {
                if (st.isrepay) {
                    repaid += st.interest + st.principal;
                    stage++;
                } else {
                    wait += st.interest + st.principal;
                }
            }
            items.add(0, obj("id", String.valueOf(h.id), "projectid", String.valueOf(h.pid), "assignid", h.isassign ? String.valueOf(h.aid) : "",
                    "projectname", p.pname, "status", label(s, h, b), "currentstage", stage, "totalstage", h.plan.size(),
                    "createtime", h.createtime, "pstart", p.pstart, "repaymoney", State.money(repaid), "waitrepaymoney", State.money(wait),
                    "pterm", p.pterm, "isassign", h.isassign, "investcount", p.investcount, "money", State.money(h.original),
                    "prate", p.prate, "repaystarttime", h.plan.isEmpty() ? "" : p.repaystart));
        }
        return ok(page(s, r, "invests", items));
    }

    /** 20016: the repayment plan of one holding (the app sends only the holding id). */
    static Reply plan(State s, Req r) throws Exception {
        Holding h = s.holdings.get(parseInt(r.str("id")));
        if (h == null) {
            return fail(r, "投资记录不存在");
        }
        JSONArray a = new JSONArray();
        for (Stage st : h.plan) {
            double amount = State.round(st.interest + st.principal);
            a.put(obj("stage", st.stage, "repaydate", st.repaydate, "type", st.type, "days", st.days, "repaymoney", State.money(st.isrepay ? amount : 0),
                    "waitrepaymoney", State.money(st.isrepay ? 0 : amount), "isrepay", st.isrepay));
        }
        return ok(obj("result", 1, "repayments", a));
    }

    /** 20015: experience-money orders. */
    static Reply expOrders(State s, Req r) throws Exception {
        List<JSONObject> items = items();
        double earned = 0;
        for (ExpOrder o : s.expOrders.values()) {
            if (o.userId != r.num("id")) {
                continue;
            }
            if (o.isrepay) {
                earned += o.earning;
            }
            items.add(0, obj("id", o.id, "pname", o.pname, "expprojectid", o.pid, "earning", State.money(o.earning), "money", State.money(o.money),
                    "createtime", o.createtime, "isrepay", o.isrepay, "repaydate", o.repaydate, "pterm", o.pterm, "prate", o.prate));
        }
        JSONObject p = page(s, r, "orders", items);
        p.put("totalearning", State.money(earned));
        return ok(p);
    }

    // ---------------------------------------------------------------- debt transfer

    static boolean transferable(State s, Holding h) {
        return bucket(s, h) == 2001 && s.products.get(h.pid).pstatus == 4 && s.openTransferOf(h.id) == null;
    }

    static int daysLeft(State s, Holding h) {
        long end = State.parse(h.plan.get(h.plan.size() - 1).repaydate);
        return (int) Math.max(0, (end - s.nowMillis()) / 86400000L);
    }

    /** 20023: 1000 transferable holdings, 1001 listings under way, 1002 listings ended. */
    static Reply assets(State s, Req r) throws Exception {
        int uid = r.num("id"), type = r.num("type");
        List<JSONObject> items = items();
        double sum = 0;
        if (type == 1000) {
            for (Holding h : s.holdings.values()) {
                if (h.userId == uid && transferable(s, h)) {
                    Product p = s.products.get(h.pid);
                    sum += h.money;
                    items.add(obj("aid", String.valueOf(h.id), "pid", String.valueOf(h.pid), "pname", p.pname, "prate", String.valueOf(p.prate),
                            "pterm", String.valueOf(p.pterm), "aterm", String.valueOf(daysLeft(s, h)), "astatus", "1",
                            "amoney", State.money(h.money), "astart", h.createtime, "pstart", p.repaystart,
                            "discount", State.money(accrued(s, h, h.money)), "buyamount", State.money(h.original), "isrepay", false,
                            "assignment", true, "isRedeem", false));
                }
            }
        } else {
            for (Transfer t : s.transfers.values()) {
                if (t.sellerId != uid || (type == 1001) != (t.astatus == 1)) {
                    continue;
                }
                Product p = s.products.get(t.pid);
                Holding h = s.holdings.get(t.holdingId);
                sum += t.amoney;
                items.add(obj("aid", String.valueOf(t.aid), "pid", String.valueOf(t.pid), "pname", p.pname, "prate", String.valueOf(p.prate),
                        "pterm", String.valueOf(p.pterm), "aterm", String.valueOf(daysLeft(s, h)), "astatus", String.valueOf(t.astatus),
                        "amoney", State.money(t.amoney), "aneedmoney", State.money(t.aneedmoney), "astart", t.astart, "pstart", p.repaystart,
                        "discount", State.money(t.discount), "buyamount", State.money(t.amoney - t.aneedmoney),
                        "investcount", String.valueOf(t.investcount), "amount", State.money(t.received),
                        "principal", State.money(t.amoney - t.aneedmoney), "isrepay", p.pstatus == 5, "assignment", false, "isRedeem", false));
            }
        }
        JSONObject p = page(s, r, "alist", items);
        p.put("summation", State.money(sum));
        return ok(p);
    }

    /** Checks a get-back request; returns the holding or null with the reason in why[0]. */
    static Holding applicable(State s, Req r, String[] why) {
        Holding h = s.holdings.get(parseInt(r.str("creditId")));
        double m;
        try {
            m = Double.parseDouble(r.str("money"));
        } catch (NumberFormatException e) {
            m = -1;
        }
        double d = r.json.optDouble("discount", -1);
        if (h == null || h.userId != r.num("id") || !transferable(s, h)) {
            why[0] = "该债权不可转让";
        } else if (m <= 0 || m > h.money) {
            why[0] = "转让金额有误";
        } else if (m < TRANSFER_MIN && m != h.money) {
            why[0] = "转让金额不能低于" + (int) TRANSFER_MIN + "元";
        } else if (d < 0 || d > 5) {
            why[0] = "折让率有误";
        } else {
            return h;
        }
        return null;
    }

    /** 20031: what the seller would get. */
    static Reply applyPreview(State s, Req r) throws Exception {
        String[] why = new String[1];
        Holding h = applicable(s, r, why);
        if (h == null) {
            return fail(r, why[0]);
        }
        double m = Double.parseDouble(r.str("money"));
        double earning = accrued(s, h, m);
        double discount = State.round(m * r.json.optDouble("discount") / 100);
        double fee = State.round(m * s.transferFeeRate);
        // currentEarning: the interest accrued so far, as a percentage of the principal.
        return ok(obj("result", 1, "principal", State.money(m), "currentEarning", State.money(earning * 100 / m), "amoney", State.money(discount),
                "amount", State.money(m + earning - discount - fee), "feeRate", State.money(fee)));
    }

    /** 20024: lists the holding for sale, after the safe password. */
    static Reply apply(State s, Req r) throws Exception {
        String[] why = new String[1];
        Holding h = applicable(s, r, why);
        if (h == null) {
            return fail(r, why[0]);
        }
        User u = s.users.get(h.userId);
        if (u.safePassword.length() == 0 || !u.safePassword.equals(r.str("safePassword"))) {
            return fail(r, "安全密码错误");
        }
        listForSale(s, h, Double.parseDouble(r.str("money")), r.json.optDouble("discount"), s.now());
        return ok(obj("result", 1, "msg", "转让申请已提交"));
    }

    // ---------------------------------------------------------------- auto-bid

    /** 20017: is_close true turns auto-bid off, false turns it on; off restores the defaults. */
    static Reply autoSwitch(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null) {
            return fail(r, "用户不存在");
        }
        u.autoBid = !r.json.optBoolean("is_close");
        if (!u.autoBid) {
            User d = new User();
            u.autoDiy = d.autoDiy;
            u.loadMoney = d.loadMoney;
            u.minLoadMoney = d.minLoadMoney;
            u.retainMoney = d.retainMoney;
            u.rateLower = d.rateLower;
            u.termUpper = d.termUpper;
            u.assignAble = d.assignAble;
        }
        return ok(obj("result", 1));
    }

    static double number(Req r, String key) {
        try {
            return Double.parseDouble(r.str(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** 20018: stores the settings when auto-bid is on. */
    static Reply autoSave(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null) {
            return fail(r, "用户不存在");
        }
        if (!u.autoBid) {
            return fail(r, "请先开启自动投标");
        }
        double load = number(r, "load_money"), min = number(r, "min_load_money"), retain = number(r, "retain_money");
        int rate = r.num("money_rate_lower_limit"), term = r.num("deal_dateupper_limit");
        if (load < LICAIBAO_MIN || min < 0 || min > load || retain < 0) {
            return fail(r, "投标金额设置有误");
        }
        if (rate < 1 || rate > 24 || term < 1 || term > 36) {
            return fail(r, "利率或期限设置有误");
        }
        u.loadMoney = State.money(load);
        u.minLoadMoney = State.money(min);
        u.retainMoney = State.money(retain);
        u.rateLower = rate;
        u.termUpper = term;
        u.assignAble = r.json.optBoolean("assign_able");
        u.autoDiy = r.json.optBoolean("yes_no_intelligence");
        return ok(obj("result", 1, "msg", "设置成功"));
    }

    /** 20020: the stored settings. */
    static Reply autoLoad(State s, Req r) throws Exception {
        User u = s.users.get(r.num("id"));
        if (u == null) {
            return fail(r, "用户不存在");
        }
        return ok(obj("result", 1, "_userAutoBid", obj("yes_no_intelligence", u.autoDiy, "load_money", u.loadMoney,
                "min_load_money", u.minLoadMoney, "retain_money", u.retainMoney, "money_rate_lower_limit", u.rateLower,
                "deal_dateupper_limit", u.termUpper, "assign_able", u.assignAble)));
    }
}
