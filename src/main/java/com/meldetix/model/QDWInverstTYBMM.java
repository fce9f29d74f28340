/*
 * Parses the "plist" array of a JSON response into QDWInverstTYBMM rows for the
 * tb_inverst_tiyanbao table. On top of the product fields it reads a total amount, a remaining
 * amount, an investor count and a maximum loan amount. Like the other ScheduleMM subclasses here,
 * each entry stores its "pstart" text together with epoch milliseconds parsed from it. getHour and
 * getMin take the start hour and minute from those milliseconds. Unlike QDWInverstLCBMM, getName
 * returns the stored name unchanged.
 */
package com.meldetix.model;

import com.meldetix.ItemList;
import com.meldetix.utils.db.DBColumn;
import com.meldetix.utils.db.DBEnum.DBColumnType;
import com.meldetix.utils.db.DBTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体验宝
 */
@DBTable(name = "tb_inverst_tiyanbao")
public class QDWInverstTYBMM extends ScheduleMM {
    @DBColumn(name = "tiyanbao_id", type = DBColumnType.TEXT, primaryKey = true)
    public String ID; // (String Y) 体验宝ID

    @DBColumn(name = "tiyanbao_name", type = DBColumnType.TEXT, primaryKey = false)
    public String name; // (String Y) 名称

    /**
     * Holds "prate"; getIncome formats it with the inherited mDescimalFormat.
     */
    @DBColumn(name = "tiyanbao_income", type = DBColumnType.FLOAT, primaryKey = false)
    public double income; // (Float Y) 收益

    @DBColumn(name = "tiyanbao_time", type = DBColumnType.INTTEGER, primaryKey = false)
    public int payTime; // (int Y) 付息时间 单位 月

    @DBColumn(name = "tiyanbao_starttime", type = DBColumnType.TEXT, primaryKey = false)
    public String startTimeS; // (TEXT Y) 开始时间

    /**
     * Epoch milliseconds parsed from startTimeS in the default time zone; getHour and getMin read
     * from this value.
     */
    @DBColumn(name = "tiyanbao_timelong", type = DBColumnType.LONG, primaryKey = false)
    public long startTimeL; // (long Y) 开始时间

    @DBColumn(name = "tiyanbao_status", type = DBColumnType.INTTEGER, primaryKey = false)
    public int staus; // (int Y) 状态

    /**
     * Filled from "pmoney"; optDouble leaves NaN here when the key is absent or not numeric, and
     * the same holds for needMoney and signatureMoney.
     */
    @DBColumn(name = "tiyanbao_totalmoney", type = DBColumnType.FLOAT, primaryKey = false)
    public double totalMoney; // (float Y) 总金额

    @DBColumn(name = "tiyanbao_needmoney", type = DBColumnType.FLOAT, primaryKey = false)
    public double needMoney; // (float Y) 还需金额

    /**
     * Filled from "investcount"; optInt gives 0 when the key is absent.
     */
    @DBColumn(name = "tiyanbao_inverstnumber", type = DBColumnType.INTTEGER, primaryKey = false)
    public int alreadtInverstNumber; // (int Y) 已投资人数

    @DBColumn(name = "tiyanbao_signaturemoney", type = DBColumnType.FLOAT, primaryKey = false)
    public double signatureMoney; // (float Y) 最大借款金额 (maxloanmoney)

    public QDWInverstTYBMM() {
        super();
    }

    public QDWInverstTYBMM(String json) {
        super(json);
    }

    /**
     * 解析 "plist" 列表，时间格式为 yyyy-MM-dd HH:mm:ss
     */
    public static ItemList jsonToModel(JSONObject json) {
        // A null json gives null, and anything else gives a list. Elements that are not objects
        // are skipped. Any exception, such as a ParseException from an empty "pstart" or one in
        // another format, abandons the rest of the array. With three entries and a bad date in the
        // second, only the first is returned.
        ItemList modelList = null;
        if (json == null) return null;
        modelList = new ItemList();
        try {

            JSONArray jsonArray = json.optJSONArray("plist");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);

                    if (object != null) {
                        QDWInverstTYBMM lcbmm = new QDWInverstTYBMM();
                        lcbmm.setID(object.optString("pid"));
                        lcbmm.setName(object.optString("pname"));
                        // optDouble gives NaN for an absent "prate", and optInt gives 0 for an
                        // absent "pterm" or "pstatus".
                        lcbmm.setIncome(object.optDouble("prate"));
                        lcbmm.setPayTime(object.optInt("pterm"));
                        lcbmm.setStaus(object.optInt("pstatus"));
                        String startTimeS = object.optString("pstart");
                        // A new formatter is built for each entry, and the pattern must match
                        // "pstart" completely. A value without the seconds part fails to parse and
                        // ends the loop.
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        lcbmm.setStartTimeS(startTimeS);
                        // startTimeS is set before this parse. When parse throws, the object
                        // already holds the text but is discarded, because the add below is
                        // skipped.
                        lcbmm.setStartTimeL(f.parse(startTimeS).getTime());
                        lcbmm.setTotalMoney(object.optDouble("pmoney"));
                        lcbmm.setNeedMoney(object.optDouble("pneedmoney"));
                        lcbmm.setSignatureMoney(object.optDouble("maxloanmoney"));
                        lcbmm.setAlreadtInverstNumber(object.optInt("investcount"));
                        modelList.add(lcbmm);
                    }
                }
            }
        } catch (Exception e) {
        }
        return modelList;
    }

    public String getID() {
        return ID;
    }

    /**
     * Returns the name exactly as parsed, with none of the resource stripping that QDWInverstLCBMM
     * and QDWInverstZRQMM apply.
     */
    public String getName() {
        return name;
    }

    /**
     * Formats income with the inherited mDescimalFormat instead of returning the double.
     */
    public String getIncome() {
        return mDescimalFormat.format(this.income);
    }

    public int getPayTime() {
        return payTime;
    }

    public int getStaus() {
        return staus;
    }

    public String getStartTimeS() {
        return startTimeS;
    }

    public long getStartTimeL() {
        return startTimeL;
    }

    @Override
    public int getHour() {
        // Reads HOUR_OF_DAY (0 to 23) from startTimeL in the default time zone, the zone in which
        // jsonToModel parsed "pstart".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartTimeL());
        int month = calendar.get(Calendar.HOUR_OF_DAY);
        return month;
    }

    @Override
    public int getMin() {
        // Uses the same conversion as getHour, but returns MINUTE (0 to 59).
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartTimeL());
        int month = calendar.get(Calendar.MINUTE);
        return month;
    }


    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setPayTime(int payTime) {
        this.payTime = payTime;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    public void setStartTimeS(String startTimeS) {
        this.startTimeS = startTimeS;
    }

    public void setStartTimeL(long startTimeL) {
        this.startTimeL = startTimeL;
    }

    /**
     * jsonToModel passes the "pmoney" value here.
     */
    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setNeedMoney(double needMoney) {
        this.needMoney = needMoney;
    }

    /**
     * jsonToModel passes the "investcount" value here.
     */
    public void setAlreadtInverstNumber(int alreadtInverstNumber) {
        this.alreadtInverstNumber = alreadtInverstNumber;
    }

    /**
     * jsonToModel passes the "maxloanmoney" value here.
     */
    public void setSignatureMoney(double signatureMoney) {
        this.signatureMoney = signatureMoney;
    }
}
