/*
 * Builds the signed JSON payment order passed to the pay library. It fills the order from the
 * logged-in user's profile and from the caller's amount and card. Fields are set on a PayOrder and
 * a risk-control JSON string is attached. BaseHelper.sortParam then produces the text that is
 * MD5-signed with the caller's key, and the order is serialized.
 */
package com.meldetix.support;

import com.meldetix.QDWAPP;
import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.PayOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class PayOrderBuilder {
    private static PayOrderBuilder instance;

    public static PayOrderBuilder getInstance() {
        if (instance == null) {
            synchronized (PayOrderBuilder.class) {
                if (instance == null) {
                    instance = new PayOrderBuilder();
                }
            }
        }
        return instance;
    }

    public String buildPayOrderJson(String bankName, String money, String cardNo, String payPublicKey, String md5Key) {
        int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
        // Order time as yyyyMMddHHmmss, in the device's default locale and time zone.
        String dt_order = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());

        PayOrder payOrder = new PayOrder();

        payOrder.setBusi_partner("101001");
        // The order number is the current milliseconds followed by the user id: 1234567890123 and
        // user 42 give "123456789012342".
        payOrder.setNo_order(System.currentTimeMillis() + "" + userId);//!!! don't repeat
        payOrder.setDt_order(dt_order);
        payOrder.setName_goods(QDWAPP.getAppContext().getString(R.string.zhifu) + money + QDWAPP.getAppContext().getString(R.string.yongyu_qiandai_wang));
        payOrder.setNotify_url("http://www.lendhub.example/Payment/LianLianNotice");
        payOrder.setSign_type("MD5");
        payOrder.setValid_order("100");
        payOrder.setUser_id(userId + "");
        payOrder.setId_no(QDWMasterMGR.getInstance().getMasterInfo().getIdentify());
        payOrder.setAcct_name(QDWMasterMGR.getInstance().getMasterInfo().getRealName());
        payOrder.setMoney_order(money);

        String riskjson;
        try {
            JSONObject riskjsons = new JSONObject();
            riskjsons.put("frms_ware_category", 2009);
            riskjsons.put("user_info_mercht_userno", userId);
            riskjsons.put("user_info_dt_register", QDWMasterMGR.getInstance().getMasterInfo().getSCreateTime());
            riskjsons.put("user_info_full_name", QDWMasterMGR.getInstance().getMasterInfo().getRealName());
            riskjsons.put("user_info_id_type", 0);
            riskjsons.put("user_info_id_no", QDWMasterMGR.getInstance().getMasterInfo().getIdentify());
            riskjsons.put("user_info_identify_state", 1);
            riskjsons.put("user_info_identify_type", 3);
            riskjson = riskjsons.toString();
            payOrder.setRisk_item(riskjson);
        } catch (Exception e) {
            // Any failure while building the risk JSON makes the whole method return null instead
            // of an order.
            return null;
        }

        payOrder.setInfo_order(userId + "");
        payOrder.setCard_no(cardNo);
        payOrder.setNo_agree("");
        // oid_partner takes the payPublicKey argument.
        payOrder.setOid_partner(payPublicKey);

        String sign = null;

        // All fields are set before sortParam reads the order, and the sign field is added only
        // afterwards.
        String sign_before = BaseHelper.sortParam(payOrder);

        // The signature is the MD5 of the sorted parameter text with "&key=" and md5Key appended.
        sign = Md5Util.md5(sign_before + "&key=" + md5Key);
        payOrder.setSign(sign);
        String json = BaseHelper.toJSONString(payOrder);
        return json;
    }
}
