/*
 * Turns each object in a JSON response's "alist" array into an InvestAssetItem and collects them
 * in an ItemList. Amounts, dates, rates and terms are kept as strings, and three flags are kept as
 * booleans. jsonToModel fills every instance field by field through the setters, so a key missing
 * from a response leaves an empty string or false rather than an error. The getters hand the
 * stored values back unchanged, except getDiscount, which substitutes "0.00" for a value that is
 * empty or the text "null".
 */
package com.meldetix.model;

import android.text.TextUtils;

import com.meldetix.ItemList;
import com.meldetix.QDWObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资产投资对象
 */
@SuppressWarnings("ALL")
public class InvestAssetItem extends QDWObject {

    private String aid; // 投资ID
    private String pid; //产品ID
    private String pname;  //产品名称
    private String prate;  //投资年化收益
    private String aterm;  //投资期限
    private String astatus;    //投资状态

    private String amoney;  //投资金额
    private String astart;     //投资时间
    private String pstart;         //起息时间
    /**
     * Filled from the "pterm" key, not from a key with this field's name.
     */
    private String projectTime; // 项目期限
    private String discount; // 贴息金额
    private String buyamount;//购买金额 折让时显示的金额
    /**
     * Public and also written through setAneedmoney, so callers can read it directly or through
     * getAneedmoney.
     */
    public String aneedmoney; // 可转让金额
    private boolean isrepay; //是否还款
    /**
     * Filled from the "assignment" key, not from a key with this field's name.
     */
    private boolean isCanZhaunrang; // 是否可转让
    private boolean isRedeem; // 是否可赎回
    public String investcount; // 投资次数
    public String amount; // 账户金额
    public String principal; // 本金

    /**
     * Returns null only when json is null. Otherwise it returns a list, which is empty when
     * "alist" is absent, is not an array, or has no elements. Elements that are not JSON objects
     * are skipped, so the list can be shorter than the array: an array of three whose middle
     * element is a number yields two items.
     */
    public static ItemList jsonToModel(JSONObject json) {
        ItemList modelList = null;

        if (json != null) {
            modelList = new ItemList();

            JSONArray items = json.optJSONArray("alist");

            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); ++i) {
                    JSONObject itemJson = items.optJSONObject(i);
                    if (itemJson != null) {
                        InvestAssetItem item = new InvestAssetItem();

                        // optString without a fallback gives an empty string for an absent key, so
                        // pid and the other text fields filled this way are never null after
                        // parsing.
                        item.setPid(itemJson
                                .optString("pid"));
                        item.setAid(itemJson
                                .optString("aid"));
                        item
                                .setPname(itemJson
                                        .optString("pname"));
                        item
                                .setPrate(itemJson
                                        .optString("prate"));
                        item.setAterm(itemJson
                                .optString("aterm"));
                        item
                                .setAstatus(itemJson
                                        .optString("astatus"));

                        item.setAmoney(itemJson
                                .optString("amoney"));

                        item
                                .setAstart(itemJson
                                        .optString("astart"));
                        item
                                .setPstart(itemJson
                                        .optString("pstart"));
                        // Here the fallback is "0.00" for an absent key. getDiscount applies the
                        // same default again when the value came through empty or as the text
                        // "null".
                        String discount = itemJson
                                .optString("discount", "0.00");

                        item.setDiscount(discount); // 贴息金额
                        item
                                .setBuyamount(itemJson
                                        .optString("buyamount"));
                        // optBoolean gives false when the key is absent, so "isrepay",
                        // "assignment" and "isRedeem" all read as false when a response leaves
                        // them out.
                        item.setIsrepay(itemJson
                                .optBoolean("isrepay"));
                        item.setProjectTime(itemJson
                                .optString("pterm"));

                        // 可否转让
                        item.setCanZhaunrang(itemJson
                                .optBoolean("assignment"));

                        // 可否赎回
                        item.setRedeem(itemJson
                                .optBoolean("isRedeem"));

                        item.setAneedmoney(itemJson
                                .optString("aneedmoney"));

                        item.setInvestcount(itemJson.optString("investcount")); // 投资次数

                        item.setAmount(itemJson.optString("amount")); // 账户金额
                        item.setPrincipal(itemJson.optString("principal")); // 本金
                        modelList.add(item);
                    }
                }
            }
        }
        return modelList;
    }

    public String getAid() {
        return aid;
    }

    public String getAmoney() {
        return amoney;
    }

    public String getAmount() {
        return amount;
    }

    public String getAneedmoney() {
        return aneedmoney;
    }

    public String getAstart() {
        return astart;
    }

    public String getAterm() {
        return aterm;
    }

    /**
     * Returns "0.00" for a null, empty or "null" discount, and any other stored value unchanged;
     * for example "12.50" is returned as "12.50".
     */
    public String getDiscount() {
        if (TextUtils.isEmpty(discount) || discount.equals("null"))
            return "0.00";
        return discount;
    }

    public String getInvestcount() {
        return investcount;
    }

    public boolean getIsrepay() {
        return isrepay;
    }

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getPrate() {
        return prate;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public String getPstart() {
        return pstart;
    }

    /**
     * Returns the flag that jsonToModel copied from the "assignment" key.
     */
    public boolean isCanZhaunrang() {
        return isCanZhaunrang;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAmoney(String amoney) {
        this.amoney = amoney;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAneedmoney(String aneedmoney) {
        this.aneedmoney = aneedmoney;
    }

    public void setAstart(String astart) {
        this.astart = astart;
    }

    public void setAstatus(String astatus) {
        this.astatus = astatus;
    }

    public void setAterm(String aterm) {
        this.aterm = aterm;
    }

    public void setBuyamount(String buyamount) {
        this.buyamount = buyamount;
    }

    /**
     * jsonToModel passes the "assignment" value here, and isCanZhaunrang reads it back.
     */
    public void setCanZhaunrang(boolean isCanZhaunrang) {
        this.isCanZhaunrang = isCanZhaunrang;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setInvestcount(String investcount) {
        this.investcount = investcount;
    }

    public void setIsrepay(boolean isrepay) {
        this.isrepay = isrepay;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPrate(String prate) {
        this.prate = prate;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    public void setPstart(String pstart) {
        this.pstart = pstart;
    }

    public void setRedeem(boolean isRedeem) {
        this.isRedeem = isRedeem;
    }
}
