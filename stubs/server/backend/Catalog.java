/*
 * Builds read-only catalogue replies from a shared State: banners, per-kind availability flags,
 * paged product and transfer lists, single details, description and risk text, stored images, the
 * server time, and a version check with its APK download. projectJson and transferJson build the
 * JSON maps that both list and detail replies use. Progress is the sold share in whole percent, so
 * 300 left of 1000 gives 70. Lists come out newest first because each match is inserted at index
 * 0. Failed lookups reply through fail with a message, and image or APK misses give an empty 404.
 */
package backend;

// Stands in for the app's backend server: the catalogue (banners and their images, product lists and
// details of licaibao, tiyanbao and zhuanrangqu), the server clock, the version check and the APK.

import static backend.BackendServer.fail;
import static backend.BackendServer.items;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.parseInt;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.State.Product;
import backend.State.Transfer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class Catalog {

    static final String APK_BASE = "http://www.lendhub.example/App/Download/";

    static Reply banners(State s) throws Exception {
        JSONArray a = new JSONArray();
        for (String[] b : s.banners) {
            a.put(obj("src", b[0], "url", b[1]));
        }
        return ok(obj("imgs", a));
    }

    /** 1 where a product of that kind can be invested in now, else 0 ("ended"). */
    static Reply status(State s) throws Exception {
        int lcb = 0, tyb = 0, zrq = 0;
        for (Product p : s.products.values()) {
            if (p.pstatus == 1 && "licaibao".equals(p.kind)) {
                lcb = 1;
            } else if (p.pstatus == 1 && "tiyanbao".equals(p.kind)) {
                tyb = 1;
            }
        }
        for (Transfer t : s.transfers.values()) {
            if (t.astatus == 1) {
                zrq = 1;
            }
        }
        return ok(obj("status", obj("h10001", lcb, "h10002", zrq, "h10003", tyb)));
    }

    static List<Product> ofKind(State s, String kind) {
        List<Product> l = new ArrayList<Product>();
        for (Product p : s.products.values()) {
            if (p.kind.equals(kind)) {
                l.add(0, p); // newest first
            }
        }
        return l;
    }

    static JSONObject projectJson(State s, Product p) {
        int progress = p.pmoney > 0 ? (int) Math.floor((p.pmoney - p.pneedmoney) * 100 / p.pmoney) : 0;
        return obj("pid", String.valueOf(p.pid), "aid", "", "pname", p.pname, "prate", p.prate, "pterm", p.pterm, "pstatus", p.pstatus,
                "pstart", p.pstart, "pmoney", State.money(p.pmoney), "pneedmoney", State.money(p.pneedmoney),
                "maxloanmoney", State.money(p.maxloanmoney), "investcount", p.investcount, "progress", progress,
                "isrealname", p.isrealname, "settleday", p.settleday, "discount", "0.00", "buyamount", State.money(p.pmoney - p.pneedmoney));
    }

    /** 10003 licaibao, 10014 tiyanbao: router is the page number. */
    static Reply productList(State s, Req r, String kind) throws Exception {
        List<JSONObject> items = items();
        for (Product p : ofKind(s, kind)) {
            items.add(projectJson(s, p));
        }
        return ok(page(s, r, "plist", items));
    }

    static JSONObject transferJson(State s, Transfer t) {
        Product p = s.products.get(t.pid);
        int progress = (int) Math.floor((t.amoney - t.aneedmoney) * 100 / t.amoney);
        return obj("aid", String.valueOf(t.aid), "pid", String.valueOf(t.pid), "pname", p.pname, "prate", p.prate,
                "aterm", Invest.daysLeft(s, s.holdings.get(t.holdingId)), "pterm", p.pterm, "astatus", t.astatus, "pstatus", t.astatus, "astart", t.astart,
                "pstart", t.astart, "amoney", State.money(t.amoney), "aneedmoney", State.money(t.aneedmoney),
                "pmoney", State.money(t.amoney), "pneedmoney", State.money(t.aneedmoney), "discount", t.discount,
                "buyamount", State.money(t.amoney - t.aneedmoney), "investcount", t.investcount, "progress", progress,
                "isrealname", p.isrealname, "settleday", p.settleday, "maxloanmoney", State.money(t.aneedmoney));
    }

    /** 10004: router is the page number. */
    static Reply transferList(State s, Req r) throws Exception {
        List<JSONObject> items = items();
        for (Transfer t : s.transfers.values()) {
            items.add(0, transferJson(s, t));
        }
        return ok(page(s, r, "alist", items));
    }

    /** 10005: router is a pid; without one, the newest licaibao on sale (open and started). */
    static Reply project(State s, Req r) throws Exception {
        Product p = null;
        if (r.router.length() == 0) {
            for (Product x : ofKind(s, "licaibao")) {
                if (x.pstatus == 1 && State.parse(x.pstart) <= s.nowMillis() && (p == null || x.pstart.compareTo(p.pstart) > 0)) {
                    p = x;
                }
            }
            if (p == null) {
                return fail(r, "暂无可投资的理财宝项目");
            }
        } else {
            p = s.products.get(parseInt(r.router));
            if (p == null || !"licaibao".equals(p.kind)) {
                return fail(r, "项目不存在");
            }
        }
        return ok(obj("result", 1, "project", projectJson(s, p)));
    }

    /** 10015: the app reads tiyanbao details from "assign", with the p-keys. */
    static Reply expProject(State s, Req r) throws Exception {
        Product p = s.products.get(parseInt(r.router));
        if (p == null || !"tiyanbao".equals(p.kind)) {
            return fail(r, "项目不存在");
        }
        return ok(obj("result", 1, "assign", projectJson(s, p), "project", projectJson(s, p)));
    }

    /** 10006: router is an aid. */
    static Reply transfer(State s, Req r) throws Exception {
        Transfer t = s.transfers.get(parseInt(r.router));
        if (t == null) {
            return fail(r, "转让项目不存在");
        }
        return ok(obj("result", 1, "assign", transferJson(s, t)));
    }

    static Reply description(State s, Req r) throws Exception {
        Product p = s.products.get(parseInt(r.router));
        if (p == null) {
            return fail(r, "项目不存在");
        }
        return ok(obj("result", 1, "description", p.description, "loaninfo", p.loaninfo));
    }

    static Reply risk(State s, Req r) throws Exception {
        Product p = s.products.get(parseInt(r.router));
        if (p == null) {
            return fail(r, "项目不存在");
        }
        return ok(obj("result", 1, "riskcontrol", p.riskcontrol));
    }

    /** 90001: router is the image name from 10001. */
    static Reply image(State s, Req r) {
        byte[] img = s.images.get(r.router);
        return img == null ? new Reply(404, "text/plain; charset=utf-8", new byte[0]) : new Reply(200, "image/png", img);
    }

    /** The app cuts the time at the comma: "yyyy-MM-dd HH:mm:ss,<epoch seconds>". */
    static Reply now(State s) {
        return ok(obj("time", s.now() + "," + s.nowMillis() / 1000));
    }

    static Reply versionCheck(State s, Req r) throws Exception {
        JSONArray info = new JSONArray();
        for (String line : s.versionInfo) {
            info.put(obj("info", line));
        }
        return ok(obj("version", s.versionCode, "url", APK_BASE + "meldetix_" + s.versionCode + ".apk", "size", (long) s.apk.length, "info", info));
    }

    static Reply apk(State s, Req r) {
        if (!r.path.equals("/App/Download/meldetix_" + s.versionCode + ".apk")) {
            return new Reply(404, "text/plain; charset=utf-8", new byte[0]);
        }
        return new Reply(200, "application/vnd.android.package-archive", s.apk);
    }
}
