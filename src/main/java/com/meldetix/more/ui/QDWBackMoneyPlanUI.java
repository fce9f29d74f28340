/*
 * Screen listing the repayment plan for one investment. start puts the detail string into the
 * intent, and onCreate reads it into inverstDetail. onCreate then starts a BackMoneyPlanRequest
 * through showPopup with a BackMoneyPlanCallback. showPlanList turns a JSON reply into the list
 * model and feeds it to the adapter. Pull to refresh is disabled, and its callbacks do nothing.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.meldetix.QDWBaseAdapter;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.Repayment;
import com.meldetix.refresh.view.PullToRefreshBase;
import com.meldetix.refresh.view.PullToRefreshListView;

import org.json.JSONObject;

/**
 * 回款计划UI
 * 
 * @ClassName: QDWBackMoneyPlanUI
 */
public class QDWBackMoneyPlanUI extends QDWBaseUI implements com.meldetix.refresh.view.OnRefreshStartEndListener {
    private PullToRefreshListView planListView;
    private ListView listView;
    private QDWBaseAdapter planAdapter;
    String inverstDetail;
    /**
     * Holds the latest parsed plan list in pager, the same list object handed to the adapter.
     */
    private PageParams planHolder = new PageParams();

    /**
     * 请求回款计划列表
     * 
     * @param pageIndex
     */
    private void requestPlanList(int pageIndex) {
        onDataRefresh();
        BackMoneyPlanRequest backMoneyPlanRequest = new BackMoneyPlanRequest(
                this, 0);
        showPopup(new BackMoneyPlanCallback(this), backMoneyPlanRequest);
    }

    /**
     * 启动方法
     * 
     * @param context
     */
    public static void start(Context context, String inverstDetail) {
        Intent intent = new Intent(context, QDWBackMoneyPlanUI.class);
        // The key must match the one read in readDetail.
        intent.putExtra("cons_inverstdetail", inverstDetail);
        context.startActivity(intent);
    }

    /**
     * 显示回款计划
     * 
     * @param json
     */
	void showPlanList(JSONObject json) {
		// A null parse result leaves the shown list as it is.
		planHolder.pager = Repayment.jsonToModel(json);
		if (planHolder.pager != null) {
			// The adapter is made and attached once; later replies only swap its items and notify
			// the list.
			if (planAdapter == null) {
				planAdapter = new BackMoneyPlanAdapter(this, this,
						planHolder.pager);
				listView.setAdapter(planAdapter);
			} else {
				planAdapter.setItems(planHolder.pager);
				planAdapter.notifyDataSetChanged();
			}
		}
    }
    
    private void readDetail() {
        // Null when the activity was started without the extra.
        inverstDetail = getIntent().getStringExtra(
                "cons_inverstdetail");
    }

    @Override
    public void onRefreshStart(PullToRefreshBase refreshView) {}

    @Override
    public void onRefreshEnd(PullToRefreshBase refreshView) {}

    @Override
    protected void onLayoutReady() {
        getHeaderViews().rightLayout.setVisibility(View.GONE);
        getHeaderViews().titleView.setText(getString(R.string.wait_back_plan));
    }

    @Override
    public void initViews() {
        planListView = (PullToRefreshListView) findViewById(R.id.meldetix_back_money_plan_ui_listview);
        planListView.setOnRefreshListener(this);
        planListView.setMode(com.meldetix.refresh.view.RefreshMode.DISABLED);
        listView = planListView.getRefreshableView();
        // ListView shows this view while its adapter is unset or empty.
        listView.setEmptyView(inflater.inflate(R.layout.meldetix_not_data_view, null));
    }

    @Override
    protected EditText getInputField() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meldetix_back_money_plan_ui);
        // readDetail runs before requestPlanList, so inverstDetail is set when the request object
        // is built.
        readDetail();
        requestPlanList(1);
    }

}
