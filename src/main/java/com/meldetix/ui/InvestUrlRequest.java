/*
 * Builds the signed GET request that invests the given money amount in the screen's product. The
 * product type picks the id getter, the JSON key and the optype. The user id, the product id, the
 * token and the amount then go URL-encoded into the router parameter.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.ProductType;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class InvestUrlRequest extends BaseRequest{
    
    final MeldeTixMyInverstUI ui;
    private final String money;
    
    InvestUrlRequest(MeldeTixMyInverstUI ui,int tag,String money){
        super(tag);
        this.ui = ui;
        this.money = money;
    }
    
    @Override
    public String getUrl() {
        try {
            ClientInfoJson json = new ClientInfoJson();

            final int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            json.put("userid", userId);
            final String pId ;
            
            // TIYANBAO sends getPid under "expid", LICAIBAO sends getPid under "projectid", and
            // every other type sends getAid under "assignid".
            if (ui.inverstType == ProductType.TIYANBAO){
                pId = ui.product.getPid();
                json.put("expid", pId);
            }
            else if(ui.inverstType == ProductType.LICAIBAO){
                pId = ui.product.getPid();
                json.put("projectid", pId);
            }else{
                pId = ui.product.getAid();
                json.put("assignid", pId);
            }

            // For example, userId 12, pId "A7" and money "100" give the MD5 of "12A7100" followed
            // by the salt.
            final String token = Md5Util
                    .md5(new StringBuilder(String.valueOf(userId)).append(pId).append(money)
                            .append("YOUR_TOKEN_SALT").toString());
            json.put("token", token);

            json.put("money", money);

            // The optype follows the same three-way split by type as the id key above. Any
            // exception while building yields null below.
            return HttpUtils.httpGet("http://www.lending-app.example/App/Index?optype="
                    + (ui.inverstType == ProductType.TIYANBAO ? "30003"
                            : (ui.inverstType == ProductType.LICAIBAO ? "30001" : "30002"))
                    + "&router=" + json.toUrlEncoded());

        } catch (Exception e) {
        }
        return null;
    }
}
