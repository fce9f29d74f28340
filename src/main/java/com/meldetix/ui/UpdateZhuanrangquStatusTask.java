/*
 * Writes the product's current status into the cached zhuanrangqu data. It sets the
 * zhuanrangqu_status column to getpStatus as a string where zhuanrangqu_id equals the given id.
 */
package com.meldetix.ui;

import com.meldetix.database.QDWSystemDB;
import com.meldetix.model.ProjectInfo;
import com.meldetix.model.QDWInverstZRQMM;
import com.meldetix.utils.db.DBUtils;

class UpdateZhuanrangquStatusTask implements Runnable{
    
    final MeldeTixInverstUI ui;
    private final ProjectInfo product;
    private final String id;
    
    UpdateZhuanrangquStatusTask(MeldeTixInverstUI ui,ProjectInfo product,String id){
        this.ui = ui;
        this.product = product;
        this.id = id;
    }
    
    @Override
    public void run() {
        DBUtils.getInstance(QDWSystemDB.getInstance()).update(QDWInverstZRQMM.class, "zhuanrangqu_status", product.getpStatus()+"", "zhuanrangqu_id",id);
       
    }

}
