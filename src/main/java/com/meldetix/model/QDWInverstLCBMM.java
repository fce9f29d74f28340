/*
 * Parses the "plist" array of a JSON response into QDWInverstLCBMM rows for the
 * tb_inverst_licaibao table. The parsed rows are read through ScheduleMM's getHour and getMin
 * overrides and through formatted getters. Each entry keeps its start time twice: as the raw
 * "pstart" text and as epoch milliseconds parsed from that text. getHour and getMin derive the
 * hour and minute from the milliseconds. getName removes two string resources from the product
 * name before returning it.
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

@DBTable(name = "tb_inverst_licaibao")
public class QDWInverstLCBMM extends ScheduleMM {

    @DBColumn(name = "licaibao_id", type = DBColumnType.TEXT, primaryKey = true)
    public String ID; // (String Y) 理财宝ID

    @DBColumn(name = "licaibao_name", type = DBColumnType.TEXT, primaryKey = false)
    public String name; // (String Y) 名称

    /**
     * Holds "prate" as a double; getIncome returns it formatted with the inherited mDescimalFormat
     * rather than raw.
     */
    @DBColumn(name = "licaibao_income", type = DBColumnType.FLOAT, primaryKey = false)
    public double income; // (Float Y) 收益

    @DBColumn(name = "licaibao_time", type = DBColumnType.INTTEGER, primaryKey = false)
    public int payTime; // (int Y) 付息时间 单位 月

    @DBColumn(name = "licaibao_starttime", type = DBColumnType.TEXT, primaryKey = false)
    public String startTimeS; // (TEXT Y) 开始时间

    /**
     * Epoch milliseconds parsed from startTimeS in the default time zone; getHour and getMin work
     * from this value, not from the text.
     */
    @DBColumn(name = "licaibao_timelong", type = DBColumnType.LONG, primaryKey = false)
    public long startTimeL; // (long Y) 开始时间

    @DBColumn(name = "licaibao_status", type = DBColumnType.INTTEGER, primaryKey = false)
    public int staus; // (int Y) 状态

    /**
     * Filled from the "isrealname" key, not from any description key.
     */
    @DBColumn(name = "licaibao_descript", type = DBColumnType.INTTEGER, primaryKey = false)
    public int descript; // (int Y) 实名标识 (isrealname)

    public QDWInverstLCBMM() {
        super();
    }

    public QDWInverstLCBMM(String json) {
        super(json);
    }

    /**
     * 解析 "plist" 列表，时间格式为 yyyy-MM-dd HH:mm:ss
     */
    public static ItemList jsonToModel(JSONObject json) {
        // Returns null for a null json, and otherwise a list that may be empty. The first
        // exception ends parsing but keeps everything added before it. For example, if the second
        // of three entries has no "pstart", optString gives "" and parse throws ParseException, so
        // only the first entry is returned.
        ItemList modelList = null;
        if (json == null) return null;
        modelList = new ItemList();
        try {

            JSONArray jsonArray = json.optJSONArray("plist");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);

                    if (object != null) {
                        QDWInverstLCBMM lcbmm = new QDWInverstLCBMM();
                        lcbmm.setID(object.optString("pid"));
                        lcbmm.setName(object.optString("pname"));
                        // optDouble gives NaN when "prate" is absent or not numeric, and optInt
                        // gives 0 for an absent "pterm", "pstatus" or "isrealname".
                        lcbmm.setIncome(object.optDouble("prate"));
                        lcbmm.setPayTime(object.optInt("pterm"));
                        lcbmm.setStaus(object.optInt("pstatus"));
                        String startTimeS = object.optString("pstart");
                        // Without an explicit time zone the formatter uses the device default, so
                        // the same "pstart" text yields different milliseconds on devices set to
                        // different zones.
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The text is stored before parsing. If parse throws, control jumps to the
                        // catch, and this partly filled object is never added.
                        lcbmm.setStartTimeS(startTimeS);
                        lcbmm.setStartTimeL(f.parse(startTimeS).getTime());
                        lcbmm.setDescript(object.optInt("isrealname"));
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
     * Returns "" when the name is null or empty. Otherwise it first removes every occurrence of
     * the R.string.licaibao text, and returns "" if nothing is left. If something remains, it also
     * removes every occurrence of the R.string.licaibao_line text. A name equal to the licaibao
     * text therefore comes back as "".
     */
    public String getName() {
        String shownName;
        if (TextUtils.isEmpty(this.name)) {
            shownName = this.name;
        } else {
            String licaibao = QDWAPP.getAppContext().getString(R.string.licaibao);
            shownName = this.name.replace(licaibao, "");
        }
        if (TextUtils.isEmpty(shownName)) return "";
        shownName = shownName.replace(QDWAPP.getAppContext().getString(R.string.licaibao_line), "");
        return shownName;
    }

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

    public int getDescript() {
        return descript;
    }

    @Override
    public int getHour() {
        // Reads HOUR_OF_DAY (0 to 23) from startTimeL in the default time zone, the same zone the
        // parser used, so on one device this matches the hour written in "pstart".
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

    public void setDescript(int descript) {
        this.descript = descript;
    }
}
