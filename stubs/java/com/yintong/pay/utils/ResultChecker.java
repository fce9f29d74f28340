/*
 * Stand-in for com.yintong.pay.utils.ResultChecker of the LianLian mobile payment SDK (a billing
 * service, not served by any registry). Only the members the app calls: the constructor and
 * checkSign, which tells whether a pay result was signed with the merchant's MD5 key.
 */
package com.yintong.pay.utils;

import org.json.JSONObject;

import java.util.Map;

public class ResultChecker {

    /** checkSign answers: bad input, sign differs, sign matches (LianLian's RESULT_CHECK_SIGN_*). */
    public static final int RESULT_INVALID_PARAM = 0;
    public static final int RESULT_CHECK_SIGN_FAILED = 1;
    public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

    private final String content;

    public ResultChecker(String content) {
        this.content = content;
    }

    /** The sign must equal md5(sortParam(the result's fields but sign) + "&key=" + md5Key). */
    public int checkSign(String md5Key) {
        Map<String, String> fields;
        try {
            fields = BaseHelper.toMap(new JSONObject(content));
        } catch (Exception e) {
            return RESULT_INVALID_PARAM;
        }
        String sign = fields.get("sign");
        if (sign == null || sign.length() == 0 || md5Key == null) {
            return RESULT_INVALID_PARAM;
        }
        return sign.equalsIgnoreCase(BaseHelper.sign(fields, md5Key)) ? RESULT_CHECK_SIGN_SUCCEED
                : RESULT_CHECK_SIGN_FAILED;
    }
}
