/*
 * Stand-in for com.yintong.pay.utils.PayOrder of the LianLian mobile payment SDK (a billing
 * service, not served by any registry). Only the members the app calls: the no-argument
 * constructor and the 17 setters. The fields are kept by their wire names for BaseHelper.
 */
package com.yintong.pay.utils;

import java.util.Map;
import java.util.TreeMap;

public class PayOrder {

    /** Wire name -> value, sorted by name. */
    final Map<String, String> fields = new TreeMap<String, String>();

    public PayOrder() {
    }

    public void setBusi_partner(String v) { fields.put("busi_partner", v); }
    public void setNo_order(String v) { fields.put("no_order", v); }
    public void setDt_order(String v) { fields.put("dt_order", v); }
    public void setName_goods(String v) { fields.put("name_goods", v); }
    public void setNotify_url(String v) { fields.put("notify_url", v); }
    public void setSign_type(String v) { fields.put("sign_type", v); }
    public void setValid_order(String v) { fields.put("valid_order", v); }
    public void setUser_id(String v) { fields.put("user_id", v); }
    public void setId_no(String v) { fields.put("id_no", v); }
    public void setAcct_name(String v) { fields.put("acct_name", v); }
    public void setMoney_order(String v) { fields.put("money_order", v); }
    public void setRisk_item(String v) { fields.put("risk_item", v); }
    public void setInfo_order(String v) { fields.put("info_order", v); }
    public void setCard_no(String v) { fields.put("card_no", v); }
    public void setNo_agree(String v) { fields.put("no_agree", v); }
    public void setOid_partner(String v) { fields.put("oid_partner", v); }
    public void setSign(String v) { fields.put("sign", v); }
}
