/*
 * Writes the product's current status into the cached licaibao data. It sets the licaibao_status
 * column to getpStatus as a string where licaibao_id equals the given id.
 */
package com.meldetix.ui;

import com.meldetix.database.QDWSystemDB;
import com.meldetix.model.ProjectInfo;
import com.meldetix.model.QDWInverstLCBMM;
import com.meldetix.utils.db.DBUtils;

class UpdateLicaibaoStatusTask implements Runnable{
    
    final MeldeTixInverstUI ui;
    private final ProjectInfo product;
    private final String id;
    
    UpdateLicaibaoStatusTask(MeldeTixInverstUI ui,ProjectInfo product,String id){
        this.ui = ui;
        this.product = product;
        this.id = id;
    }
    
    @Override
    public void run() {
        DBUtils.getInstance(QDWSystemDB.getInstance()).update(QDWInverstLCBMM.class, "licaibao_status", product.getpStatus()+"", "licaibao_id",id);
       
    }

}
