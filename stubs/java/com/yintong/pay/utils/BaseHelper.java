/*
 * Stand-in for com.yintong.pay.utils.BaseHelper of the LianLian mobile payment SDK (a billing
 * service, not served by any registry). Only the members the app calls: sortParam and
 * toJSONString for signing and sending a PayOrder, string2JSON for reading a pay result, and
 * showDialog.
 */
package com.yintong.pay.utils;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class BaseHelper {

    /** The string a payment is signed over: "k=v" of the non-empty fields but sign, sorted by key, joined by "&". */
    public static String sortParam(PayOrder order) {
        return sortParam(order.fields);
    }

    static String sortParam(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
            if ("sign".equals(e.getKey()) || e.getValue() == null || e.getValue().length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** The order as sent to the payer: a JSON object of the non-empty fields, sign included. */
    public static String toJSONString(PayOrder order) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> e : order.fields.entrySet()) {
                if (e.getValue() != null && e.getValue().length() > 0) {
                    json.put(e.getKey(), e.getValue());
                }
            }
        } catch (Exception e) {
            return null;
        }
        return json.toString();
    }

    /** Never null: bad or missing input gives an empty object. */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** LianLian's MD5 sign of fields: md5(sortParam + "&key=" + the merchant's MD5 key). */
    static String sign(Map<String, String> fields, String md5Key) {
        return md5(sortParam(fields) + "&key=" + md5Key);
    }

    /** Lowercase hex MD5 of the string's default-charset bytes, as the app's own signer makes it. */
    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Every key of a JSON object with its string value. */
    static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new TreeMap<String, String>();
        for (Iterator<String> it = json.keys(); it.hasNext();) {
            String key = it.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    public static void showDialog(final Activity context, final String title, final String msg, final int icon) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setIcon(icon)
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }
}
