/*
 * Each request is answered inside synchronized (this) after State.tick, whether it comes from the
 * JDK HTTP handler or from a test calling handle directly, so a test that changes state must hold
 * the same lock. exchange decodes the query into a Req, parses a router that begins with "{" as
 * JSON, and reads the whole body. route answers the fixed paths first, then dispatches /App/Index
 * by optype to Catalog, Money, Account or Invest. For optypes listed in SALTS, the token must
 * equal the MD5 of that optype's fields plus one of its salts, hashed as UTF-8 or in the default
 * charset. A handler exception becomes a 500 plain-text reply.
 */
package backend;

// Stands in for the app's backend server: the JDK's HTTP server on 127.0.0.1, routing on path and
// optype whatever the Host header, answering from its in-memory State (see State.java).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackendServer {

    /** One request: path, query parameters, and the router (raw, and parsed when it is JSON). */
    public static final class Req {
        public String method, path, optype = "", router = "";
        public JSONObject json = new JSONObject();
        public Map<String, String> query = new LinkedHashMap<String, String>();
        public byte[] body = new byte[0];

        public String str(String key) {
            Object v = json.opt(key);
            return v == null ? "" : String.valueOf(v);
        }

        public int num(String key) {
            return json.optInt(key);
        }
    }

    /** One reply: status, content type and bytes. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final String YOUR = "YOUR_TOKEN_SALT", PH = "TOKEN_SALT_PLACEHOLDER";
    /** The salts the app's callers of each optype use (the same optype comes from several files). */
    static final Map<String, String[]> SALTS = new HashMap<String, String[]>();

    static {
        for (String o : new String[] {"10011", "10012", "20009", "20010"}) {
            SALTS.put(o, new String[] {YOUR, PH});
        }
        for (String o : new String[] {"10013", "PaymentKey", "20004", "20006", "20007", "20013", "20014", "20020", "20025", "20027"}) {
            SALTS.put(o, new String[] {PH});
        }
        for (String o : new String[] {"20002", "20005", "20008", "20011", "20012", "20015", "20016", "20017", "20018", "20023", "20024",
                "20026", "20028", "20029", "20031", "20033", "30001", "30002", "30003", "30004", "90002"}) {
            SALTS.put(o, new String[] {YOUR});
        }
        SALTS.put("20003", new String[] {YOUR, "TOKEN_SALT"});
        SALTS.put("20019", new String[] {"YOUR_LOG_TOKEN_SALT"});
        SALTS.put("20030", new String[] {"<token-salt>"});
    }

    private State state;
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(String dataFile) throws Exception {
        this.state = State.load(dataFile);
    }

    /** Starts a server on 127.0.0.1:port with the data file named by -Dbackend.data (default stubs/backend-data.json). */
    public static BackendServer start(int port) throws Exception {
        BackendServer b = new BackendServer(System.getProperty("backend.data", "stubs/backend-data.json"));
        b.listen(port);
        return b;
    }

    public void listen(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        log("backend listening on 127.0.0.1:" + port);
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The live state; change it from a test inside synchronized (server). */
    public State state() {
        return state;
    }

    /** The last code "sent" to this mobile, or null. */
    public String lastSms(String mobile) {
        synchronized (this) {
            for (int i = state.sms.size() - 1; i >= 0; i--) {
                if (state.sms.get(i).mobile.equals(mobile)) {
                    return state.sms.get(i).code;
                }
            }
            return null;
        }
    }

    /** Lets server time pass (repayments fall due, SMS codes expire). */
    public void advance(long seconds) {
        synchronized (this) {
            state.clockOffset += seconds * 1000;
            state.tick();
        }
    }

    /** Makes this the latest version, with its APK and feature lines (the seed has the app's own version). */
    public void setVersion(int code, String... info) throws Exception {
        synchronized (this) {
            state.versionCode = code;
            state.apk = State.makeApk(code);
            state.versionInfo.clear();
            state.versionInfo.addAll(java.util.Arrays.asList(info));
        }
    }

    /** Answers one request without the network (also used by the HTTP handler). */
    public Reply handle(Req r) {
        synchronized (this) {
            State s = state;
            s.tick();
            try {
                return route(s, r);
            } catch (Exception e) {
                log("error in " + r.path + " " + r.optype + ": " + e);
                return new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private Reply route(State s, Req r) throws Exception {
        String p = r.path;
        if (p.equals("/App/Now")) {
            return Catalog.now(s);
        } else if (p.equals("/App/VersionCheck")) {
            return Catalog.versionCheck(s, r);
        } else if (p.startsWith("/App/Download/")) {
            return Catalog.apk(s, r);
        } else if (p.equals("/App/PaymentKey")) {
            return Money.paymentKey(s, r);
        } else if (p.equals("/Payment/LianLianNotice")) {
            return Money.lianLianNotice(s, r);
        } else if (p.equals("/sms/error.php")) {
            String report = new String(r.body, StandardCharsets.UTF_8);
            s.crashReports.add(report);
            log("crash report (" + r.body.length + " bytes): " + report.substring(0, Math.min(300, report.length())));
            return ok(obj("result", 1));
        } else if (!p.equals("/App/Index")) {
            return new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String[] salts = SALTS.get(r.optype);
        if (salts != null && !tokenOk(s, r, salts)) {
            return fail(r, "token 校验失败");
        }
        switch (r.optype) {
            case "10001": return Catalog.banners(s);
            case "10002": return Catalog.status(s);
            case "10003": return Catalog.productList(s, r, "licaibao");
            case "10014": return Catalog.productList(s, r, "tiyanbao");
            case "10004": return Catalog.transferList(s, r);
            case "10005": return Catalog.project(s, r);
            case "10015": return Catalog.expProject(s, r);
            case "10006": return Catalog.transfer(s, r);
            case "10007": return Catalog.description(s, r);
            case "10008": return Catalog.risk(s, r);
            case "10009": case "10010": case "10016": return Invest.records(s, r);
            case "90001": return Catalog.image(s, r);
            case "10011": return Money.account(s, r);
            case "10012": return Money.amounts(s, r);
            case "10013": return Money.rechargeCount(s, r);
            case "20007": return Money.flows(s, r);
            case "20009": return Money.card(s, r);
            case "20010": return Money.bindCard(s, r);
            case "20012": return Money.withdraw(s, r);
            case "20013": case "20014": return Money.orders(s, r);
            case "20028": return Money.cards(s, r);
            case "20029": return Money.bindAccountCard(s, r);
            case "20033": return Money.changeCardCheck(s, r);
            case "20001": return Account.login(s, r);
            case "20002": return Account.register(s, r);
            case "20003": return Account.email(s, r);
            case "20004": return Account.realName(s, r);
            case "20005": return Account.resetPassword(s, r);
            case "20008": return Account.bindPhone(s, r);
            case "20011": return Account.checkSafePassword(s, r);
            case "20019": return Account.clientLog(s, r);
            case "20025": return Account.setSafePassword(s, r);
            case "20026": return Account.setPassword(s, r);
            case "20027": return Account.saveContact(s, r);
            case "20030": return Account.contact(s, r);
            case "90002": return Account.sendSms(s, r);
            case "20006": return Invest.holdings(s, r);
            case "20015": return Invest.expOrders(s, r);
            case "20016": return Invest.plan(s, r);
            case "20017": return Invest.autoSwitch(s, r);
            case "20018": return Invest.autoSave(s, r);
            case "20020": return Invest.autoLoad(s, r);
            case "20023": return Invest.assets(s, r);
            case "20024": return Invest.apply(s, r);
            case "20031": return Invest.applyPreview(s, r);
            case "30001": case "30002": case "30003": return Invest.invest(s, r);
            case "30004": return Invest.buyPreview(s, r);
            default: return new Reply(404, "application/json; charset=utf-8", obj("result", 0, "msg", "unknown optype " + r.optype).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The app's formula: md5 of the listed fields, in its order, and the caller's salt. */
    private static boolean tokenOk(State s, Req r, String[] salts) {
        String fields;
        switch (r.optype) {
            case "20002": fields = r.str("username") + r.str("mobile") + r.str("password"); break;
            case "20003": fields = r.str("id") + r.str("email"); break;
            case "20004": fields = r.str("id") + r.str("idcard") + r.str("realname"); break;
            case "20005": fields = r.str("mobile") + r.str("newpassword"); break;
            case "20008": fields = r.str("id") + r.str("mobile"); break;
            case "20010": fields = r.str("userid") + r.str("bankid") + r.str("bankcard"); break;
            case "20011": case "20025": case "20026": fields = r.str("id") + r.str("password"); break;
            case "20012": fields = r.str("userid") + r.str("cardid") + r.str("money"); break;
            case "20018": fields = r.str("id") + r.str("load_money"); break;
            case "20019": fields = r.str("log_user_id"); break;
            case "20029": fields = r.str("id") + r.str("bankid"); break;
            case "30001": fields = r.str("userid") + r.str("projectid") + r.str("money"); break;
            case "30002": case "30004": fields = r.str("userid") + r.str("assignid") + r.str("money"); break;
            case "30003": fields = r.str("userid") + r.str("expid") + r.str("money"); break;
            case "90002": fields = r.str("mobile"); break;
            default: fields = r.str("id");
        }
        String token = r.str("token");
        for (String salt : salts) {
            // The app hashes String.getBytes(): UTF-8 on Android, the platform charset on a plain JVM.
            if (token.equals(State.md5(fields + salt)) || token.equals(md5(fields + salt, Charset.defaultCharset()))) {
                return true;
            }
        }
        log("bad token for optype " + r.optype);
        return false;
    }

    private static String md5(String s, Charset cs) {
        return State.md5(s.getBytes(cs));
    }

    // ---------------------------------------------------------------- replies

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                o.put((String) kv[i], kv[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    static Reply ok(JSONObject o) {
        return new Reply(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A refusal: result 0 and the message. Where the app looks only at transport success
     * (20025, 20027) or at any JSON body (20030), a refusal must be a non-200 status.
     */
    static Reply fail(Req r, String msg) {
        return fail(r, 0, msg);
    }

    static Reply fail(Req r, int result, String msg) {
        JSONObject o = obj("result", result, "msg", msg);
        boolean transportOnly = r.optype.equals("20025") || r.optype.equals("20027") || r.optype.equals("20030");
        return new Reply(transportOnly ? 400 : 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A page of a list: {currentpage, totalpage, key:[...]}; an empty list is page 1 of 1. */
    static JSONObject page(State s, Req r, String key, List<JSONObject> items) throws Exception {
        int page = Math.max(1, r.json.length() > 0 ? r.num("page") : parseInt(r.router));
        int total = Math.max(1, (items.size() + s.pageSize - 1) / s.pageSize);
        JSONArray a = new JSONArray();
        for (int i = (page - 1) * s.pageSize; i < Math.min(items.size(), page * s.pageSize); i++) {
            a.put(items.get(i));
        }
        return obj("currentpage", page, "totalpage", total, key, a);
    }

    static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static void log(String msg) {
        System.out.println("[backend] " + msg);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String part : q.split("&")) {
                    int eq = part.indexOf('=');
                    String k = eq < 0 ? part : part.substring(0, eq);
                    String v = eq < 0 ? "" : part.substring(eq + 1);
                    r.query.put(k, URLDecoder.decode(v, "UTF-8"));
                }
            }
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
            r.body = b.toByteArray();
            r.optype = r.query.containsKey("optype") ? r.query.get("optype") : "";
            r.router = r.query.containsKey("router") ? r.query.get("router") : "";
            if (r.router.startsWith("{")) {
                r.json = new JSONObject(r.router);
            }
            if (r.path.equals("/App/PaymentKey")) {
                r.optype = "PaymentKey";
            }
            log(r.method + " " + ex.getRequestHeaders().getFirst("Host") + r.path + (r.optype.length() > 0 ? " optype=" + r.optype : "")
                    + (r.router.length() > 0 ? " router=" + r.router : ""));
            Reply reply = handle(r);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
            out.close();
        } catch (Exception e) {
            log("exchange failed: " + e);
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** Starts on port 80, or the port given, and keeps running. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        Thread.currentThread().join();
    }

    static List<JSONObject> items() {
        return new ArrayList<JSONObject>();
    }
}
