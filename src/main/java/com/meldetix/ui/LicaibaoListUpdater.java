/*
 * Applies one licaibao list page on the UI thread. For a successful response to the expected
 * request, it stores the paging info in clockStates[1] and replaces or extends licaibaoData. It
 * then either allows both pull directions or only pulling from the start, depending on whether
 * pages remain.
 */
package com.meldetix.ui;

import com.meldetix.ItemList;
import com.meldetix.R;
import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.model.QDWInverstLCBMM;
import com.meldetix.refresh.view.RefreshMode;

import org.json.JSONObject;

class LicaibaoListUpdater implements Runnable{
    
    final LicaibaoListCallback callback;
    private final Response tag;
    private final BaseRequest request;
    private final int responseType;
    private final JSONObject json;
    
    LicaibaoListUpdater(LicaibaoListCallback callback,int responseType,Response tag,BaseRequest request,JSONObject json){
        this.callback = callback;
        this.responseType = responseType;
        this.tag = tag;
        this.request = request;
        this.json = json;
    }
    
    @Override
    public void run() {
        // This runs before any check, so the refresh state ends even on a failure or on a response
        // to another request.
        callback.ui.licaibaoList
            .onRefreshComplete();
        if (responseType == 0) {
            if(tag.tag.equals(request.tag)){
                // Missing paging fields read as 0, which the check below treats as the last page.
                callback.ui.clockStates[1].currentPage = json.optInt("currentpage");
                callback.ui.clockStates[1].totalPage = json.optInt("totalpage");
                ItemList<QDWInverstLCBMM> wealth = QDWInverstLCBMM.jsonToModel(json);
                if (!wealth.isEmpty()) {
                    // Page 1 replaces the list and later pages append to it. An empty page changes
                    // neither the data nor the adapter.
                    if (callback.ui.clockStates[1].currentPage == 1) {
                        callback.ui.licaibaoData = wealth;
                    }else{
                        callback.ui.licaibaoData.addAll(wealth);
                    }
                    callback.ui.licaibaoAdapter.setItems(callback.ui.licaibaoData);
                    callback.ui.licaibaoAdapter.notifyDataSetChanged();
                }
                
                // For example, page 3 of 3 allows only pulling from the start and adds footerView,
                // while page 1 of 3 allows both directions and removes it. The footer is added
                // only while at most one footer exists, and removed only while more than one does.
                if(callback.ui.clockStates[1].currentPage>= callback.ui.clockStates[1].totalPage){
                    callback.ui.licaibaoList.setMode(RefreshMode.PULL_FROM_START);
                    if (callback.ui.licaibaoTimeList.getFooterViewsCount() <= 1)
                        callback.ui.licaibaoTimeList.addFooterView(callback.ui.footerView);
                }else{
                    callback.ui.licaibaoList.setMode(RefreshMode.BOTH);
                    if (callback.ui.licaibaoTimeList.getFooterViewsCount() > 1)
                        callback.ui.licaibaoTimeList.removeFooterView(callback.ui.footerView);
                }
            }
        } else {
            callback.ui.showMessage(callback.ui.getString(R.string.refresh_failed_please_check_your_net_setting));
        }
    }
}
