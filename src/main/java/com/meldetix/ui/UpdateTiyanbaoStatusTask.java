/*
 * Writes the product's current status into the cached tiyanbao data. It sets the tiyanbao_status
 * column to getpStatus as a string where tiyanbao_id equals the given id.
 */
package com.meldetix.ui;

import com.meldetix.database.QDWSystemDB;
import com.meldetix.model.ProjectInfo;
import com.meldetix.model.QDWInverstTYBMM;
import com.meldetix.utils.db.DBUtils;

class UpdateTiyanbaoStatusTask implements Runnable{
    
    final MeldeTixInverstUI ui;
    private final ProjectInfo product;
    private final String id;
    
    UpdateTiyanbaoStatusTask(MeldeTixInverstUI ui,ProjectInfo product,String id){
        this.ui = ui;
        this.product = product;
        this.id = id;
    }
    
    @Override
    public void run() {
        DBUtils.getInstance(QDWSystemDB.getInstance()).update(QDWInverstTYBMM.class, "tiyanbao_status", product.getpStatus()+"", "tiyanbao_id",id);
       
    }

}
