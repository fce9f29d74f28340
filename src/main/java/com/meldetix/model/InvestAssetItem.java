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

    /**
     * Fields keep the server values as strings exactly as received; the setters only store them
     * and do no formatting.
     */
    private String aid; // 投资ID
    private String pid; //产品ID
    private String pname;  //产品名称
    private String prate;  //投资年化收益
    private String aterm;  //投资期限
    private String astatus;    //投资状态

    private String amoney;  //投资金额
    private String astart;     //投资时间
    private String pstart;         //起息时间
    private String projectTime; // 项目期限
    private String discount; // 贴息金额
    private String buyamount;//购买金额 折让时显示的金额
    public String aneedmoney; // 可转让金额
    private boolean isrepay; //是否还款
    private boolean isCanZhaunrang; // 是否可转让
    private boolean isRedeem; // 是否可赎回
    public String investcount; // 投资次数
    public String amount; // 账户金额
    public String principal; // 本金

    /**
     * Builds one item per object in "alist". Returns null only when json is null. A missing or
     * empty "alist" gives an empty list, and entries that are not objects are skipped.
     */
    public static ItemList jsonToModel(JSONObject json) {
        ItemList modelList = null;

        if (json != null) {
            modelList = new ItemList();

            JSONArray jarray = json.optJSONArray("alist");

            if (jarray != null && jarray.length() > 0) {
                for (int i = 0; i < jarray.length(); ++i) {
                    JSONObject thejObj = jarray.optJSONObject(i);
                    if (thejObj != null) {
                        InvestAssetItem invertDetailsDTO = new InvestAssetItem();

                        // optString returns "" for a missing key, so the string fields set from
                        // JSON are not null after parsing.
                        invertDetailsDTO.setPid(thejObj
                                .optString("pid"));
                        invertDetailsDTO.setAid(thejObj
                                .optString("aid"));
                        invertDetailsDTO
                                .setPname(thejObj
                                        .optString("pname"));
                        invertDetailsDTO
                                .setPrate(thejObj
                                        .optString("prate"));
                        invertDetailsDTO.setAterm(thejObj
                                .optString("aterm"));
                        invertDetailsDTO
                                .setAstatus(thejObj
                                        .optString("astatus"));

                        invertDetailsDTO.setAmoney(thejObj
                                .optString("amoney"));

                        invertDetailsDTO
                                .setAstart(thejObj
                                        .optString("astart"));
                        invertDetailsDTO
                                .setPstart(thejObj
                                        .optString("pstart"));
                        // The "0.00" default applies only when the key is absent. A JSON null
                        // arrives as the text "null", which getDiscount turns back into "0.00".
                        String discount = thejObj
                                .optString("discount", "0.00");

                        invertDetailsDTO.setDiscount(discount); // 贴息金额
                        invertDetailsDTO
                                .setBuyamount(thejObj
                                        .optString("buyamount"));
                        // optBoolean yields false for a missing or non-boolean value, so isrepay,
                        // isCanZhaunrang and isRedeem default to false.
                        invertDetailsDTO.setIsrepay(thejObj
                                .optBoolean("isrepay"));
                        // projectTime comes from the "pterm" key, not from a key with the field's
                        // name.
                        invertDetailsDTO.setProjectTime(thejObj
                                .optString("pterm"));

                        // 可否转让
                        invertDetailsDTO.setCanZhaunrang(thejObj
                                .optBoolean("assignment"));

                        // 可否赎回
                        invertDetailsDTO.setRedeem(thejObj
                                .optBoolean("isRedeem"));

                        // These public fields are filled through setters here but can also be
                        // written directly.
                        invertDetailsDTO.setAneedmoney(thejObj
                                .optString("aneedmoney"));

                        invertDetailsDTO.setInvestcount(thejObj.optString("investcount")); // 投资次数

                        invertDetailsDTO.setAmount(thejObj.optString("amount")); // 账户金额
                        invertDetailsDTO.setPrincipal(thejObj.optString("principal")); // 本金
                        modelList.add(invertDetailsDTO);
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
     * Both an empty value and the literal text "null" read as "0.00". For example "" gives "0.00",
     * "null" gives "0.00", and "12.50" is returned as is.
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
     * The setter drops the "is" prefix. Its value comes from the JSON key "assignment".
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

    /**
     * The field is set from the key "isRedeem".
     */
    public void setRedeem(boolean isRedeem) {
        this.isRedeem = isRedeem;
    }
}
