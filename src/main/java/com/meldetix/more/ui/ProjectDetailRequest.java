/*
 * Request whose URL is built from an optype and router passed in by the caller. The router is
 * appended as given, with no encoding in this code, and the URL is rebuilt from these fields on
 * each getUrl call.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class ProjectDetailRequest extends BaseRequest {

    private final String optype;
    private final String router;
    final QDWInverstProjectDetailUI ui;

    ProjectDetailRequest(QDWInverstProjectDetailUI ui, int id,
            String optype, String router) {
        super(id);
        this.ui = ui;
        this.optype = optype;
        this.router = router;
    }

    @Override
    public String getUrl() {
        return HttpUtils.httpGet("http://www.lending.example/App/Index?optype="
                + optype + "&router=" + router);
    }

}
