/*
 * Stand-in for com.yintong.pay.utils.MobileSecurePayer of the LianLian mobile payment SDK (a
 * billing service, not served by any registry). Only the members the app calls: the constructor
 * and pay; plus setPaid, which only tests call.
 *
 * It answers "unpaid" (ret_code 1006), the result the app treats as not paid. Only a test's own
 * call to setPaid(true, merchantKey) makes it pay, as the gateway that shares the merchant's MD5
 * key does: it checks the order's sign, sends the payment notice to the order's notify_url (an
 * HTTP POST with a JSON body: the order fields, result_pay SUCCESS, oid_paybill, settle_date, signed
 * with the key) and answers success (ret_code "0000", the same fields, signed) only when the
 * backend accepts the notice (HTTP 200 with ret_code "0000"). Money reaches an account only
 * through that notice.
 */
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class MobileSecurePayer {

    private static volatile boolean paid = false;
    private static volatile String merchantKey;

    /** For tests only: whether the next payments go through, and the merchant's MD5 key. */
    public static void setPaid(boolean value, String md5Key) {
        paid = value;
        merchantKey = md5Key;
    }

    public MobileSecurePayer() {
    }

    /**
     * Answers asynchronously with handler.obtainMessage(what, resultJson); returns whether it
     * started.
     */
    public boolean pay(final String orderJson, final Handler handler, final int what, Activity activity,
            boolean isTestServer) {
        // activity and isTestServer are ignored and no payment screen appears. LianLian's own pay
        // opens its payment page in that activity, and the result follows what the user does
        // there. Here the outcome depends only on the setPaid flag and key, which are read once
        // per call.
        final boolean payNow = paid;
        final String key = merchantKey;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = payNow && orderJson != null && key != null ? payAndNotify(orderJson, key)
                        : answer("1006", "unpaid", null, null);
                handler.obtainMessage(what, result).sendToTarget();
            }
        }, "MobileSecurePayer").start();
        return true;
    }

    private static String payAndNotify(String orderJson, String key) {
        Map<String, String> fields;
        try {
            fields = BaseHelper.toMap(new JSONObject(orderJson));
        } catch (Exception e) {
            return answer("1001", "bad order", null, null);
        }
        if (!BaseHelper.sign(fields, key).equalsIgnoreCase(String.valueOf(fields.get("sign")))) {
            return answer("1001", "order sign error", null, null);
        }
        fields.remove("sign");
        fields.put("result_pay", "SUCCESS");
        fields.put("oid_paybill", String.valueOf(System.currentTimeMillis()));
        fields.put("settle_date", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        JSONObject notice = new JSONObject(fields);
        try {
            notice.put("sign", BaseHelper.sign(fields, key));
        } catch (Exception e) {
            return answer("1001", "bad order", null, null);
        }
        String reply;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(notice.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != 200) {
                return answer("9999", "payment notice refused: HTTP " + conn.getResponseCode(), null, null);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0;) {
                buf.write(b, 0, n);
            }
            in.close();
            reply = buf.toString("UTF-8");
        } catch (Exception e) {
            return answer("9999", "payment notice failed: " + e, null, null);
        }
        if (!"0000".equals(BaseHelper.string2JSON(reply).optString("ret_code"))) {
            return answer("9999", "payment notice refused: " + reply, null, null);
        }
        return answer("0000", "交易成功", fields, key);
    }

    /** The result JSON: ret_code and ret_msg, plus the paid fields signed with the key when given. */
    private static String answer(String code, String msg, Map<String, String> fields, String key) {
        JSONObject json = new JSONObject();
        try {
            if (fields != null) {
                fields.put("ret_code", code);
                fields.put("ret_msg", msg);
                json = new JSONObject(fields);
                json.put("sign", BaseHelper.sign(fields, key));
            } else {
                json.put("ret_code", code);
                json.put("ret_msg", msg);
            }
        } catch (Exception e) {
            // keys and values are plain strings
        }
        return json.toString();
    }
}
