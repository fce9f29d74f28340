/*
 * Keeps the whole server state in memory as maps and lists, with helpers for a clock shifted by
 * clockOffset, two-decimal money, MD5 hex and lookups, and one id counter that load raises past
 * the seeded user ids. load reads the JSON data file and builds users, cards and products. It then
 * sorts the seeded recharges, investments and transfers by their date strings and replays them one
 * by one: before each, it sets clockOffset to that event's time and calls tick. tick builds
 * licaibao plans once the repay start has passed and pays due stages and experience orders through
 * flow, which also moves the user's balance. It then closes projects that are fully repaid, along
 * with their open transfers.
 */
package backend;

// Stands in for the app's backend server: its in-memory state (users, products, holdings,
// repayment plans, fund flows, orders, cards, SMS codes), seeded from stubs/backend-data.json.

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class State {

    public static final class User {
        public int id;
        public String username, password, mobile = "", email = "", realname = "", idcard = "", createtime;
        public String safePassword = "", urgentPerson = "", urgentMobile = "";
        public double money, lockmoney, expmoney, chargeamount, carryamount, investamount;
        public boolean autoBid, autoDiy, assignAble = true;
        public String loadMoney = "1000.00", minLoadMoney = "10.00", retainMoney = "0.00";
        public int rateLower = 9, termUpper = 12;
    }

    /** A licaibao (pterm in months) or tiyanbao (pterm in days) project. */
    public static final class Product {
        public String kind; // "licaibao" | "tiyanbao"
        public int pid, pterm, pstatus, investcount, isrealname, settleday;
        public String pname, pstart, repaystart = "", description = "";
        public double prate, pmoney, pneedmoney, maxloanmoney;
        public JSONObject loaninfo = new JSONObject(), riskcontrol = new JSONObject();
    }

    /** A user's share of a licaibao project, bought directly or from a transfer. */
    public static final class Holding {
        public int id, userId, pid, aid;
        public boolean isassign;
        public double money, original;
        public String createtime, ordersn = "";
        public List<Stage> plan = new ArrayList<Stage>();
    }

    public static final class Stage {
        public int stage, type, days;
        public String repaydate;
        public double interest, principal;
        public boolean isrepay;
    }

    /** A zhuanrangqu listing: part of a holding offered for sale. */
    public static final class Transfer {
        public int aid, holdingId, sellerId, pid, astatus, investcount;
        public String astart;
        public double amoney, aneedmoney, discount, received;
    }

    public static final class ExpOrder {
        public int id, userId, pid, pterm;
        public String pname, createtime, repaydate, ordersn = "";
        public double money, earning, prate;
        public boolean isrepay;
    }

    public static final class Flow {
        public int id, userId, category; // category 1001 interest, 1002 principal, 0 other
        public String info, tradetype, tradeuser, createtime;
        public double money, overmoney;
    }

    /** A recharge or withdraw order. */
    public static final class Order {
        public int id, userId, status, cardid;
        public String ordersn, paymentkey = "LianLianPayment", createtime, bankzone = "", bankcard = "";
        public double money;
    }

    public static final class Card {
        public int cardid, userId, bankid, from = 2;
        public String cardno, bankname = "", region = "", bankzone = "";
        public boolean bound;
    }

    public static final class Sms {
        public String mobile, code;
        public int type;
        public long at;
        public boolean used;
    }

    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    public final Map<Integer, Product> products = new LinkedHashMap<Integer, Product>();
    public final Map<Integer, Holding> holdings = new LinkedHashMap<Integer, Holding>();
    public final Map<Integer, Transfer> transfers = new LinkedHashMap<Integer, Transfer>();
    public final Map<Integer, ExpOrder> expOrders = new LinkedHashMap<Integer, ExpOrder>();
    public final List<Flow> flows = new ArrayList<Flow>();
    public final List<Order> recharges = new ArrayList<Order>();
    public final List<Order> withdraws = new ArrayList<Order>();
    public final List<Card> cards = new ArrayList<Card>();
    public final List<Sms> sms = new ArrayList<Sms>();
    /** Mails "sent", client logs (20019) and crash reports. */
    public final List<String> mailLog = new ArrayList<String>(), clientLogs = new ArrayList<String>(), crashReports = new ArrayList<String>();
    public final List<String[]> banners = new ArrayList<String[]>(); // {src, url}
    public final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();

    public String partner = "", md5key = "";
    public int versionCode;
    public final List<String> versionInfo = new ArrayList<String>();
    public byte[] apk = new byte[0];
    public double registerExpMoney, transferFeeRate;
    public int pageSize = 10;
    public long smsValidMillis = 10 * 60 * 1000L, smsIntervalMillis = 60 * 1000L;
    public int smsPerDay = 5;
    /** Added to the system clock, so tests can let time pass (repayments fall due, codes expire). */
    public long clockOffset;
    private int nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    public int newId() {
        return ++nextId;
    }

    // ---------------------------------------------------------------- time, money, md5

    public long nowMillis() {
        return System.currentTimeMillis() + clockOffset;
    }

    public String now() {
        return format(nowMillis());
    }

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Data-file dates: "yyyy-MM-dd HH:mm:ss" or "now", "now-30d", "now+2h", "now-1d+30m". */
    String date(String spec) {
        if (spec == null || spec.length() == 0 || !spec.startsWith("now")) {
            return spec == null ? "" : spec;
        }
        long t = nowMillis();
        String rest = spec.substring(3);
        while (rest.length() > 0) {
            int sign = rest.charAt(0) == '-' ? -1 : 1;
            int i = 1;
            while (i < rest.length() && Character.isDigit(rest.charAt(i))) {
                i++;
            }
            long n = Long.parseLong(rest.substring(1, i));
            char unit = rest.charAt(i);
            long ms = unit == 'd' ? 86400000L : unit == 'h' ? 3600000L : 60000L;
            t += sign * n * ms;
            rest = rest.substring(i + 1);
        }
        return format(t / 1000 * 1000);
    }

    public static String addMonths(String date, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(parse(date));
        c.add(Calendar.MONTH, months);
        return format(c.getTimeInMillis());
    }

    public static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    public static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    public static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String newCode() {
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    // ---------------------------------------------------------------- lookups

    public User userByName(String name) {
        for (User u : users.values()) {
            if (u.username.equals(name)) {
                return u;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.length() > 0 && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userByEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.length() > 0 && email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    public Card boundCard(int userId) {
        for (Card c : cards) {
            if (c.userId == userId && c.bound) {
                return c;
            }
        }
        return null;
    }

    public Transfer openTransferOf(int holdingId) {
        for (Transfer t : transfers.values()) {
            if (t.holdingId == holdingId && t.astatus == 1) {
                return t;
            }
        }
        return null;
    }

    /** A valid, unused code of this type sent to this mobile recently; consumed when found. */
    public boolean takeSms(String mobile, int type) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            Sms s = sms.get(i);
            if (s.mobile.equals(mobile) && s.type == type && !s.used && nowMillis() - s.at <= smsValidMillis) {
                s.used = true;
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- money movements

    public Flow flow(User u, double amount, String info, String tradetype, String tradeuser, int category, String time) {
        u.money = round(u.money + amount);
        Flow f = new Flow();
        f.id = newId();
        f.userId = u.id;
        f.money = round(amount);
        f.overmoney = u.money;
        f.info = info;
        f.tradetype = tradetype;
        f.tradeuser = tradeuser == null ? "" : tradeuser;
        f.category = category;
        f.createtime = time;
        flows.add(f);
        return f;
    }

    public Order rechargeOrder(User u, double amount, String ordersn, String time, int status) {
        Order o = new Order();
        o.id = newId();
        o.userId = u.id;
        o.ordersn = ordersn;
        o.money = round(amount);
        o.status = status;
        o.createtime = time;
        Card c = boundCard(u.id);
        if (c != null) {
            o.cardid = c.cardid;
            o.bankcard = c.cardno;
            o.bankzone = c.bankzone;
        }
        recharges.add(o);
        return o;
    }

    /** A recharge that has landed: order (status 2), balance, total and fund flow. */
    public Order credit(User u, double amount, String ordersn, String time) {
        Order o = rechargeOrder(u, amount, ordersn, time, 2);
        u.chargeamount = round(u.chargeamount + amount);
        flow(u, amount, "充值 " + ordersn, "充值", "", 0, time);
        return o;
    }

    /** Builds the plan of a holding from its project's repay start: monthly interest, principal at the end. */
    public void makePlan(Holding h) {
        Product p = products.get(h.pid);
        h.plan.clear();
        String prev = p.repaystart;
        for (int i = 1; i <= p.pterm; i++) {
            Stage s = new Stage();
            s.stage = i;
            s.repaydate = addMonths(p.repaystart, i);
            s.days = (int) ((parse(s.repaydate) - parse(prev)) / 86400000L);
            s.interest = round(h.money * p.prate / 100 / 12);
            s.principal = i == p.pterm ? h.money : 0;
            s.type = i == p.pterm ? 2 : 1;
            prev = s.repaydate;
            h.plan.add(s);
        }
    }

    /** Pays what has fallen due: plan stages and experience orders. Called before every request. */
    public void tick() {
        long now = nowMillis();
        for (Holding h : holdings.values()) {
            Product p = products.get(h.pid);
            if (h.plan.isEmpty() && !h.isassign && p.repaystart.length() > 0 && parse(p.repaystart) <= now) {
                makePlan(h);
            }
        }
        for (Holding h : holdings.values()) {
            for (Stage s : h.plan) {
                if (!s.isrepay && parse(s.repaydate) <= now) {
                    s.isrepay = true;
                    User u = users.get(h.userId);
                    Product p = products.get(h.pid);
                    if (s.interest > 0) {
                        flow(u, s.interest, p.pname + " 第" + s.stage + "期利息", "利息回款", "", 1001, s.repaydate);
                    }
                    if (s.principal > 0) {
                        flow(u, s.principal, p.pname + " 第" + s.stage + "期本金", "本金回款", "", 1002, s.repaydate);
                    }
                }
            }
        }
        for (Product p : products.values()) {
            if ("licaibao".equals(p.kind) && p.pstatus == 4 && allRepaid(p.pid)) {
                p.pstatus = 5;
                for (Transfer t : transfers.values()) {
                    if (t.pid == p.pid && t.astatus == 1) {
                        t.astatus = 3;
                    }
                }
            }
        }
        for (ExpOrder o : expOrders.values()) {
            if (!o.isrepay && parse(o.repaydate) <= now) {
                o.isrepay = true;
                flow(users.get(o.userId), o.earning, o.pname + " 体验金收益", "体验金收益", "", 1001, o.repaydate);
                Product p = products.get(o.pid);
                if (p.pstatus == 2 && allExpRepaid(p.pid)) {
                    p.pstatus = 3;
                }
            }
        }
    }

    private boolean allRepaid(int pid) {
        boolean any = false;
        for (Holding h : holdings.values()) {
            if (h.pid == pid) {
                for (Stage s : h.plan) {
                    any = true;
                    if (!s.isrepay) {
                        return false;
                    }
                }
            }
        }
        return any;
    }

    private boolean allExpRepaid(int pid) {
        for (ExpOrder o : expOrders.values()) {
            if (o.pid == pid && !o.isrepay) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- seeding

    /** Reads the data file; seeded investments go through the same invest code as requests. */
    public static State load(String path) throws Exception {
        JSONObject d = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        State s = new State();
        JSONObject cfg = d.getJSONObject("config");
        s.partner = cfg.getString("partner");
        s.md5key = cfg.getString("md5key");
        s.registerExpMoney = cfg.getDouble("registerExpMoney");
        s.transferFeeRate = cfg.getDouble("transferFeeRate");
        s.pageSize = cfg.optInt("pageSize", 10);
        JSONObject ver = d.getJSONObject("version");
        s.versionCode = ver.getInt("version");
        JSONArray info = ver.getJSONArray("info");
        for (int i = 0; i < info.length(); i++) {
            s.versionInfo.add(info.getString(i));
        }
        s.apk = makeApk(s.versionCode);
        JSONArray banners = d.getJSONArray("banners");
        for (int i = 0; i < banners.length(); i++) {
            JSONObject b = banners.getJSONObject(i);
            s.banners.add(new String[] {b.getString("src"), b.getString("url")});
            s.images.put(b.getString("src"), png(640, 240, Integer.parseInt(b.getString("color").substring(1), 16)));
        }
        JSONArray users = d.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject o = users.getJSONObject(i);
            User u = new User();
            u.id = o.getInt("id");
            u.username = o.getString("username");
            u.password = md5(o.getString("password"));
            u.mobile = o.optString("mobile", "");
            u.email = o.optString("email", "");
            u.realname = o.optString("realname", "");
            u.idcard = o.optString("idcard", "");
            u.createtime = s.date(o.getString("createtime"));
            u.safePassword = o.optString("safePassword", "").length() > 0 ? md5(o.getString("safePassword")) : "";
            u.expmoney = o.optDouble("expmoney", 0);
            s.users.put(u.id, u);
            s.nextId = Math.max(s.nextId, u.id);
            if (o.has("card")) {
                JSONObject c = o.getJSONObject("card");
                Card card = new Card();
                card.cardid = s.newId();
                card.userId = u.id;
                card.bankid = c.getInt("bankid");
                card.cardno = c.getString("cardno");
                card.bankname = c.getString("bankname");
                card.region = c.getString("region");
                card.bankzone = c.getString("bankzone");
                card.bound = true;
                s.cards.add(card);
            }
        }
        JSONArray products = d.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject o = products.getJSONObject(i);
            Product p = new Product();
            p.kind = o.getString("kind");
            p.pid = o.getInt("pid");
            p.pname = o.getString("pname");
            p.prate = o.getDouble("prate");
            p.pterm = o.getInt("pterm");
            p.pstatus = o.getInt("pstatus");
            p.pstart = s.date(o.getString("pstart"));
            p.repaystart = s.date(o.optString("repaystart", ""));
            p.pmoney = o.getDouble("pmoney");
            p.pneedmoney = p.pmoney;
            p.maxloanmoney = o.optDouble("maxloanmoney", 0);
            p.isrealname = o.optInt("isrealname", 0);
            p.settleday = o.optInt("settleday", 0);
            p.description = o.optString("description", "");
            if (o.has("loaninfo")) {
                p.loaninfo = o.getJSONObject("loaninfo");
            }
            if (o.has("riskcontrol")) {
                p.riskcontrol = o.getJSONObject("riskcontrol");
            }
            s.products.put(p.pid, p);
        }
        // Seeded recharges, investments and transfers are replayed in time order, the clock set to
        // each one's time, so repayments fall due between them as they would have.
        final List<Object[]> events = new ArrayList<Object[]>();
        for (int i = 0; i < users.length(); i++) {
            final User u = s.users.get(users.getJSONObject(i).getInt("id"));
            final double recharged = users.getJSONObject(i).optDouble("recharged", 0);
            if (recharged > 0) {
                events.add(new Object[] {u.createtime, (Runnable) () -> s.credit(u, recharged, "SEED" + u.id, u.createtime)});
            }
        }
        JSONArray inv = d.getJSONArray("investments");
        for (int i = 0; i < inv.length(); i++) {
            JSONObject o = inv.getJSONObject(i);
            final User u = s.users.get(o.getInt("user"));
            final Product p = s.products.get(o.getInt("pid"));
            final double money = o.getDouble("money");
            final String at = s.date(o.getString("at"));
            events.add(new Object[] {at, (Runnable) () -> {
                if ("tiyanbao".equals(p.kind)) {
                    Invest.expInvest(s, u, p, money, at);
                } else {
                    Invest.projectInvest(s, u, p, money, at);
                }
            }});
        }
        JSONArray tr = d.getJSONArray("transfers");
        for (int i = 0; i < tr.length(); i++) {
            final JSONObject o = tr.getJSONObject(i);
            final Transfer[] t = new Transfer[1];
            final String at = s.date(o.getString("at"));
            final int user = o.getInt("user"), pid = o.getInt("pid");
            final double money = o.getDouble("money"), discount = o.getDouble("discount");
            events.add(new Object[] {at, (Runnable) () -> t[0] = Invest.listForSale(s, s.holdings.get(s.holdingOf(user, pid)), money, discount, at)});
            if (o.has("buyer")) {
                final User buyer = s.users.get(o.getInt("buyer"));
                final double bought = o.getDouble("bought");
                final String boughtAt = s.date(o.getString("boughtAt"));
                events.add(new Object[] {boughtAt, (Runnable) () -> Invest.buy(s, buyer, t[0], bought, boughtAt)});
            }
        }
        java.util.Collections.sort(events, (a, b) -> ((String) a[0]).compareTo((String) b[0]));
        for (Object[] e : events) {
            s.clockOffset = parse((String) e[0]) - System.currentTimeMillis();
            s.tick();
            ((Runnable) e[1]).run();
        }
        s.clockOffset = 0;
        s.tick();
        return s;
    }

    int holdingOf(int userId, int pid) {
        for (Holding h : holdings.values()) {
            if (h.userId == userId && h.pid == pid && !h.isassign) {
                return h.id;
            }
        }
        throw new IllegalArgumentException("no holding of user " + userId + " in " + pid);
    }

    // ---------------------------------------------------------------- generated files

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) throws Exception {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!def.finished()) {
            z.write(buf, 0, def.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        int n = data.length;
        out.write(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** A small zip standing in for the new version's APK. */
    static byte[] makeApk(int version) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ZipOutputStream z = new ZipOutputStream(b);
        z.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
        z.write(("Manifest-Version: 1.0\nVersion-Code: " + version + "\n").getBytes(StandardCharsets.UTF_8));
        z.closeEntry();
        z.close();
        return b.toByteArray();
    }
}
