/*
 * Maps the "imgs" array of a JSON response to QDWBannerMM rows for the tb_banner table, taking
 * each entry's "src" as the key column and its "url" as the second column.
 */
package com.meldetix.model;

import android.text.TextUtils;

import com.meldetix.ItemList;
import com.meldetix.utils.db.DBColumn;
import com.meldetix.utils.db.DBEntity;
import com.meldetix.utils.db.DBEnum.DBColumnType;
import com.meldetix.utils.db.DBTable;

import org.json.JSONArray;
import org.json.JSONObject;

@DBTable(name = "tb_banner")
public class QDWBannerMM extends DBEntity {

    /**
     * Holds the entry's "src" value and is marked as the table's primary key.
     */
    @DBColumn(name = "img_name", type = DBColumnType.TEXT, primaryKey = true)
    public String imageName;

    @DBColumn(name = "img_url", type = DBColumnType.TEXT, primaryKey = false)
    public String imageUrl;

    public QDWBannerMM() {
        super();
    }

    public QDWBannerMM(String json) {
        super(json);
    }

    /**
     * Any exception while reading the entries ends the loop and returns the banners collected so
     * far. A non-object element part way through the array gives a null object, the optString call
     * on it throws, and the list stops at that point.
     */
    public static ItemList jsonToModel(JSONObject json) {
        ItemList modelList = null;
        if (TextUtils.isEmpty(json.toString())) {
            return modelList;
        }
        modelList = new ItemList();
        try {
            JSONArray jsonArray = json.optJSONArray("imgs");

            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    QDWBannerMM bannerMM = new QDWBannerMM();
                    bannerMM.imageName = object.optString("src");
                    bannerMM.imageUrl = object.optString("url");
                    modelList.add(bannerMM);
                }
            }
        } catch (Exception e) {
        }
        return modelList;
    }
}
