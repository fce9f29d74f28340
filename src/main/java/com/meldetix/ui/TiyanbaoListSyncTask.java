/*
 * Caches the tiyanbao list locally. parseResult turns the response JSON into QDWInverstTYBMM items
 * held in result, and getUrl writes them to the database instead of building a URL.
 */
package com.meldetix.ui;

import com.meldetix.ItemList;
import com.meldetix.database.QDWSystemDB;
import com.meldetix.net.BaseTask;
import com.meldetix.model.QDWInverstTYBMM;
import com.meldetix.utils.db.DBUtils;

import org.json.JSONObject;

class TiyanbaoListSyncTask extends BaseTask{
    
    final MeldeTixInverstUI ui;
    private final int page;
    
    TiyanbaoListSyncTask(MeldeTixInverstUI ui,int tag,int page){
        super(tag);
        this.ui = ui;
        this.page = page;
    }
    
    @Override
    public String getUrl() {
        String saved = null;
        // Only page 1 replaces the cache: the table is cleared and each item inserted, and the
        // last insert's value is returned, or null for an empty list. This needs result to have
        // been set by parseResult first.
        if(page==1){
            DBUtils.getInstance(QDWSystemDB.getInstance()).delete(QDWInverstTYBMM.class, "", "");
            for(QDWInverstTYBMM tyb:(ItemList<QDWInverstTYBMM>) result){
                saved = DBUtils.getInstance(QDWSystemDB.getInstance()).insert(QDWInverstTYBMM.class, tyb);
            }
        }else{
            // Later pages are not cached; they return a fixed JSON string with result "0".
            saved = "{\"result\":\"0\"}";
        }
        return saved;
    }
    
    @Override
    public void parseResult(JSONObject json) {
        result = QDWInverstTYBMM.jsonToModel(json);
    }
}
