/*
 * Request for project information used by CashCheckCondition. getUrl returns whatever
 * HttpUtils.httpGet gives for a fixed query, and any exception it throws is not caught here.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class ProjectInfoLoader extends BaseRequest {
    final CashCheckCondition owner;

    ProjectInfoLoader(CashCheckCondition entry, int target) {
        super(target);

        owner = entry;
    }

    @Override
    public String getUrl() {
        return HttpUtils.httpGet("http://www.lendapp.example/App/Index?optype=10005");
    }
}
