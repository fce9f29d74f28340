/*
 * Builds the GET URL for one page of deal records. The user id, page number and an MD5 token go
 * into a ClientInfoJson, which is URL-encoded into the router parameter. The optype of the tab
 * selected at construction goes into the optype parameter. Any exception while building makes
 * getUrl return null.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class DealRecordRequest extends BaseRequest {

    private final int page;
    // the optype of the record tab selected when the page was asked for
    private final String optype;
    final QDWDealRecordUI ui;

    DealRecordRequest(QDWDealRecordUI ui, int id, int page) {
        super(id);
        this.ui = ui;
        this.page = page;
        // Captured once, so a later tab switch cannot change which tab this page is fetched for.
        this.optype = ui.optype;
    }

    @Override
    public String getUrl() {
        String url = null;
        try {
            int id = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            ClientInfoJson json = new ClientInfoJson();
            json.put("id", id);
            json.put("page", page);
            // The token is the MD5 of the user id followed by a fixed suffix, so it depends only
            // on the user and not on page or tab.
            json.put("token",
                    Md5Util.md5(id + "TOKEN_SALT_PLACEHOLDER"));
            url = HttpUtils.httpGet("http://www.lending.example/App/Index?optype="
                    + optype + "&router=" + json.toUrlEncoded());
        } catch (Exception e) {

        }
        return url;
    }

}
