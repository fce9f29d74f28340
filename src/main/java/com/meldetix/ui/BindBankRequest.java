/*
 * Binds a bank card to the current user with one blocking HTTP GET. getUrl builds the parameters
 * from the master user ID, the card and the region fields, adds a hashed token, and returns the
 * server's reply body rather than an address.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.BankCard;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class BindBankRequest extends BaseRequest {

    final MeldeTixRechargeUI rechargeUI;

    private final BankCard bank;

    private final String province, city, bankZone;

    BindBankRequest(MeldeTixRechargeUI rechargeUI, int requestCode, BankCard bank, String p, String c, String z) {
        super(requestCode);
        this.rechargeUI = rechargeUI;
        this.bank = bank;
        province = p;
        city = c;
        bankZone = z;
    }

    @Override
    public String getUrl() {
        // Returned unchanged when anything in the try block throws, so callers always receive a
        // JSON string with result -1 on failure.
        String str = "{\"result\":\"-1\"}";
        try {
            ClientInfoJson clientInfo = new ClientInfoJson();
            int userID = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            clientInfo.put("userid", userID);
            clientInfo.put("bankid", bank.getBankID());
            clientInfo.put("bankcard", bank.getBankNum());
            // Province and city are joined by one space; for example, "P" and "C" give "P C".
            clientInfo.put("region", province + " " + city);
            clientInfo.put("bankzone", bankZone);
            clientInfo.put("token",
                    Md5Util.md5("" + userID + bank.getBankID() + bank.getBankNum() + "TOKEN_SALT_PLACEHOLDER"));
            str = HttpUtils.httpGet("http://www.lender.example/App/Index?optype=20010&router="
                    + clientInfo.toUrlEncoded());
        } catch (Exception e) {
        }
        return str;
    }

}
