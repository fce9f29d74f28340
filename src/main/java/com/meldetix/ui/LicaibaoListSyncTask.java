package com.meldetix.ui;

import com.meldetix.ItemList;
import com.meldetix.database.QDWSystemDB;
import com.meldetix.net.BaseTask;
import com.meldetix.model.QDWInverstLCBMM;
import com.meldetix.utils.db.DBUtils;

import org.json.JSONObject;

class LicaibaoListSyncTask extends BaseTask{
    
    final MeldeTixInverstUI ui;
    private final int type;
    
    LicaibaoListSyncTask(MeldeTixInverstUI ui,int sync,int type){
        super(sync);
        this.ui = ui;
        this.type = type;
    }
    
    @Override
    public String getUrl() {
        String wh = null;
        if(type==1){
            DBUtils.getInstance(QDWSystemDB.getInstance()).delete(QDWInverstLCBMM.class, "", "");
            for(QDWInverstLCBMM lcb:(ItemList<QDWInverstLCBMM>) result){
                wh = DBUtils.getInstance(QDWSystemDB.getInstance()).insert(QDWInverstLCBMM.class, lcb);
            }
        }else{
            wh = "{\"result\":\"0\"}";
        }
        return wh;
    }
    
    @Override
    public void parseResult(JSONObject json) {
        result = QDWInverstLCBMM.jsonToModel(json);
    }
}
