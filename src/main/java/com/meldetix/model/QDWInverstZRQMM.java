/*
 * Parses the "alist" array of a JSON response into QDWInverstZRQMM rows for the
 * tb_inverst_zhuanrangqu table, keyed by each entry's "aid". It reads the same keys as
 * InvestAssetItem's parser, but as numbers. "aterm" is stored as payTime, "amoney" as allMoney and
 * "aneedmoney" as lastMoney. "astart" is parsed into epoch milliseconds, which getHour and getMin
 * read. getName strips the same two string resources as QDWInverstLCBMM.
 */
package com.meldetix.model;

import android.text.TextUtils;

import com.meldetix.ItemList;
import com.meldetix.QDWAPP;
import com.meldetix.R;
import com.meldetix.utils.db.DBColumn;
import com.meldetix.utils.db.DBEnum.DBColumnType;
import com.meldetix.utils.db.DBTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

@DBTable(name = "tb_inverst_zhuanrangqu")
public class QDWInverstZRQMM extends ScheduleMM {

    @DBColumn(name = "zhuanrangqu_id", type = DBColumnType.TEXT, primaryKey = true)
    public String ID; // (String Y) 转让ID

    @DBColumn(name = "zhuanrangqu_name", type = DBColumnType.TEXT, primaryKey = false)
    public String name; // (String Y) 名称

    /**
     * Holds "prate"; getIncome formats it with the inherited mDescimalFormat.
     */
    @DBColumn(name = "zhuanrangqu_icome", type = DBColumnType.FLOAT, primaryKey = false)
    public double income; // (Float Y) 收益

    /**
     * Filled from "aterm", not "pterm" as in the plist-based classes.
     */
    @DBColumn(name = "zhuanrangqu_paytime", type = DBColumnType.INTTEGER, primaryKey = false)
    public int payTime; // (int Y) 付息时间 单位 月

    @DBColumn(name = "zhuanrangqu_starttime", type = DBColumnType.TEXT, primaryKey = false)
    public String startTimeS; // (TEXT Y) 开始时间

    /**
     * Epoch milliseconds parsed from the "astart" text in the default time zone; getHour and
     * getMin use this value.
     */
    @DBColumn(name = "zhuanrangqu_starttimelong", type = DBColumnType.LONG, primaryKey = false)
    public long startTimeL; // (long Y) 开始时间

    @DBColumn(name = "zhuanrangqu_status", type = DBColumnType.INTTEGER, primaryKey = false)
    public int staus; // (int Y) 状态

    /**
     * Filled from "amoney"; getAllMoney returns it formatted with mDescimalFormat.
     */
    @DBColumn(name = "zhuanrangqu_allmoney", type = DBColumnType.FLOAT, primaryKey = false)
    public double allMoney; // (float Y) 总金额

    /**
     * Filled from "aneedmoney" through setMoney, not through a setter named after this field.
     */
    @DBColumn(name = "zhuanrangqu_lastmoney", type = DBColumnType.FLOAT, primaryKey = false)
    public double lastMoney; // (float Y) 还需金额

    public QDWInverstZRQMM() {
        super();
    }

    public QDWInverstZRQMM(String json) {
        super(json);
    }


    /**
     * 解析 "alist" 列表，时间格式为 yyyy-MM-dd HH:mm:ss
     */
    public static ItemList jsonToModel(JSONObject json) {
        // Returns null for a null json, and otherwise a list that may be empty. Elements that are
        // not objects are skipped. The first exception, typically a ParseException from an empty
        // or differently formatted "astart", stops the loop and keeps only the entries added
        // before it.
        ItemList modelList = null;
        if (json == null) return null;
        modelList = new ItemList();
        try {
            JSONArray jsonArray = json.optJSONArray("alist");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);

                    if (object != null) {
                        QDWInverstZRQMM zrqmm = new QDWInverstZRQMM();
                        zrqmm.setID(object.optString("aid"));
                        zrqmm.setName(object.optString("pname"));
                        // optDouble gives NaN when "prate", "amoney" or "aneedmoney" is absent or
                        // not numeric, and optInt gives 0 for an absent "aterm" or "astatus".
                        zrqmm.setIncome(object.optDouble("prate"));
                        zrqmm.setPayTime(object.optInt("aterm"));
                        zrqmm.setAllMoney(object.optDouble("amoney"));
                        zrqmm.setMoney(object.optDouble("aneedmoney"));
                        zrqmm.setStaus(object.optInt("astatus"));

                        String startTimeS = object.optString("astart");
                        // A new formatter is built for each entry in the default locale and time
                        // zone, and "astart" must match the full pattern, seconds included.
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        zrqmm.setStartTimeS(startTimeS);
                        // The text was stored just before this call. If parse throws, this object
                        // never reaches the add and is dropped together with all later entries.
                        zrqmm.setStartTimeL(f.parse(startTimeS).getTime());
                        modelList.add(zrqmm);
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
     * Returns "" for a null or empty name. Otherwise it removes every occurrence of the
     * R.string.licaibao text, and returns "" if nothing is left. If something remains, it also
     * removes every occurrence of the R.string.licaibao_line text. A name equal to the licaibao
     * text comes back as "".
     */
    public String getName() {
        String cameName;
        if (TextUtils.isEmpty(this.name)) {
            cameName = this.name;
        } else {
            String nocai = QDWAPP.getAppContext().getString(R.string.licaibao);
            cameName = this.name.replace(nocai, "");
        }
        if (TextUtils.isEmpty(cameName)) return "";
        cameName = cameName.replace(QDWAPP.getAppContext().getString(R.string.licaibao_line), "");
        return cameName;
    }

    public String getIncome() {
        return mDescimalFormat.format(this.income);
    }

    /**
     * Formats allMoney with the inherited mDescimalFormat rather than returning the double.
     */
    public String getAllMoney() {
        return mDescimalFormat.format(this.allMoney);
    }

    public int getPayTime() {
        return payTime;
    }

    public int getStaus() {
        return staus;
    }

    public long getStartTimeL() {
        return startTimeL;
    }

    @Override
    public int getHour() {
        // Reads HOUR_OF_DAY (0 to 23) from startTimeL in the default time zone, the same zone used
        // to parse "astart".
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
     * Writes lastMoney; jsonToModel passes the "aneedmoney" value here.
     */
    public void setMoney(double lastMoney) {
        this.lastMoney = lastMoney;
    }

    /**
     * jsonToModel passes the "amoney" value here.
     */
    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }
}
