package com.meldetix.ui;

import com.meldetix.ItemList;
import com.meldetix.database.QDWSystemDB;
import com.meldetix.net.BaseTask;
import com.meldetix.model.QDWInverstTYBMM;
import com.meldetix.utils.db.DBUtils;

import org.json.JSONObject;

class TiyanbaoListSyncTask extends BaseTask{
    
    final MeldeTixInverstUI ui;
    private final int type;
    
    TiyanbaoListSyncTask(MeldeTixInverstUI ui,int sync,int type){
        super(sync);
        this.ui = ui;
        this.type = type;
    }
    
    @Override
    public String getUrl() {
        String wh = null;
        if(type==1){
            DBUtils.getInstance(QDWSystemDB.getInstance()).delete(QDWInverstTYBMM.class, "", "");
            for(QDWInverstTYBMM tyb:(ItemList<QDWInverstTYBMM>) result){
                wh = DBUtils.getInstance(QDWSystemDB.getInstance()).insert(QDWInverstTYBMM.class, tyb);
            }
        }else{
            wh = "{\"result\":\"0\"}";
        }
        return wh;
    }
    
    @Override
    public void parseResult(JSONObject json) {
        result = QDWInverstTYBMM.jsonToModel(json);
    }
}
