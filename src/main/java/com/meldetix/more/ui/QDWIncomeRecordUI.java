/*
 * Lists income records under interest and principal tabs, each with its own PageParams for rows,
 * page counts and scroll position. Checking a tab redraws its cached rows, restores its scroll and
 * returns; with no cache it loads page 1 instead. Pulling from the start reloads page 1, and
 * pulling from the end loads the next page. renderResult files each result under the checked tab,
 * sets the refresh mode and feeds the shared adapter. Scroll is restored there only once the
 * adapter exists.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.InvestRecord;
import com.meldetix.refresh.view.PullToRefreshBase;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.refresh.view.RefreshMode;
import com.meldetix.refresh.view.OnRefreshStartEndListener;

import org.json.JSONObject;

public class QDWIncomeRecordUI extends QDWBaseUI implements AbsListView.OnScrollListener, CompoundButton.OnCheckedChangeListener, OnRefreshStartEndListener{

    private RadioButton interestRadio;
    private RadioButton principalRadio;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private QDWBaseAdapter adapter;
	/**
	 * These tab codes are what onCheckedChanged stores in currentType.
	 */
	private final int INTEREST_TYPE = 1001;
	private final int PRINCIPAL_TYPE = 1002;
	int currentType = INTEREST_TYPE;
	/**
	 * The two tabs keep separate caches and positions, so switching tabs does not reload what is
	 * already fetched.
	 */
	private PageParams interestData = new PageParams();
	private PageParams principalData = new PageParams();
	
	public static void start(Context context) {
        Intent intent = new Intent(context, QDWIncomeRecordUI.class);
        context.startActivity(intent);
    }
	
    /**
     * totalPage is the page to fetch, 1 for a fresh list; the second request argument is always 0.
     */
    private void loadPage(int totalPage) {
        onDataRefresh();
        IncomeRecordRequest request = new IncomeRecordRequest(this, 0, totalPage);
        IncomeRecordCallback callback = new IncomeRecordCallback(this);
        showPopup(callback, request);
    }

    /**
     * Only pages of the checked tab come here (IncomeRecordResultTask drops the others), and are
     * filed under it. totalPage ends up as the total page count and currentPage as the page just loaded.
     */
    void renderResult(JSONObject result) {
    	// Both tabs go through the same parser; only the cache they are filed under differs.
    	ItemList items = InvestRecord.jsonToModel(result);
    	int totalpage;
    	int currentpage;
    	int startPage;
    	int endPage;
    	if(interestRadio.isChecked()) {
    		totalpage = result.optInt("totalpage");
            currentpage = result.optInt("currentpage");
    		// Page 1 replaces the tab's cache and later pages are appended to it.
    		if(currentpage == 1) {
    		    interestData.pager = items;
            } else {
                interestData.pager.addAll(items);
            }
    		interestData.totalPage = totalpage;
    		interestData.currentPage = currentpage;
    		items = interestData.pager;
    		startPage = interestData.startPage;
    		endPage = interestData.endPage;
        } else {
        	totalpage = result.optInt("totalpage");
            currentpage = result.optInt("currentpage");
            if(currentpage == 1) {
                principalData.pager = items;
            } else {
                principalData.pager.addAll(items);
            }
            principalData.totalPage = totalpage;
            principalData.currentPage = currentpage;
            items = principalData.pager;
            startPage = principalData.startPage;
            endPage = principalData.endPage;
        }
    	// Equal values mean the final page is loaded, so load-more is disabled, e.g. totalpage 4
    	// and currentpage 4. Missing keys read as 0 on both sides and also disable it.
    	if(totalpage == currentpage ) {
	        refreshListView.setMode(RefreshMode.PULL_FROM_START);
	    } else {
	        refreshListView.setMode(RefreshMode.BOTH);
	    }
    	// The first result creates the adapter with no scroll restore; later results swap rows in
    	// and restore the saved position.
    	if(adapter == null) {
    		adapter = new IncomeRecordAdapter(this, this, items);
    		listView.setAdapter(adapter);
    	} else {
    		adapter.setItems(items);
    		adapter.notifyDataSetChanged();
    		listView.setSelectionFromTop(startPage, endPage);
    	}
    }

	@Override
	protected void onLayoutReady() {
	    getHeaderViews().rightLayout.setVisibility(View.GONE);
	    getHeaderViews().titleView.setText(getString(R.string.income_record));
	}

	@Override
	public void initViews() {
		interestRadio = (RadioButton)findViewById(R.id.meldetix_inverst_lixi);
		principalRadio = (RadioButton)findViewById(R.id.meldetix_inverst_benjin);
		refreshListView = (PullToRefreshListView)findViewById(R.id.meldetix_income_record_ui_listview);
		listView = (ListView)refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// The no-data view is set on the inner list, which shows it when the adapter has no rows.
		listView.setEmptyView(inflater.inflate(R.layout.meldetix_not_data_view, null));
		interestRadio.setOnCheckedChangeListener(this);
		principalRadio.setOnCheckedChangeListener(this);
        listView.setOnScrollListener(this);
	}
	

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_incomerecord_ui);
		// The first load uses the interest tab's stored page.
		loadPage(interestData.currentPage);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unlike the deal record screen, the current rows are not cleared before page 1 of the
        // other tab loads.
        switch(buttonView.getId()) {
            case R.id.meldetix_inverst_lixi :
                if(isChecked) {
                    currentType = INTEREST_TYPE;
                    interestRadio.setTextColor(Color.parseColor("#ffffff"));
                    principalRadio.setTextColor(Color.parseColor("#666666"));
                    // Equal totalPage and currentPage means the final page is already loaded.
                    if(interestData.totalPage == interestData.currentPage) {
                        refreshListView.setMode(RefreshMode.PULL_FROM_START);
                    } else {
                        refreshListView.setMode(RefreshMode.BOTH);
                    }
                    // Redrawing from cache needs cached rows and an adapter; otherwise control
                    // reaches loadPage(1) below.
                    if(interestData.pager != null && !interestData.pager.isEmpty() && adapter != null) {
                        adapter.setItems(interestData.pager);
                        adapter.notifyDataSetChanged();
                        listView.setSelectionFromTop(interestData.startPage, interestData.endPage);
                        return;
                    }
                }
                break;
            case R.id.meldetix_inverst_benjin :
                if(isChecked) {
                    currentType = PRINCIPAL_TYPE;
                    interestRadio.setTextColor(Color.parseColor("#666666"));
                    principalRadio.setTextColor(Color.parseColor("#ffffff"));
                    if(principalData.totalPage == principalData.currentPage) {
                        refreshListView.setMode(RefreshMode.PULL_FROM_START);
                    } else {
                        refreshListView.setMode(RefreshMode.BOTH);
                    }
                    if(principalData.pager != null && !principalData.pager.isEmpty() && adapter != null) {
                        adapter.setItems(principalData.pager);
                        adapter.notifyDataSetChanged();
                        listView.setSelectionFromTop(principalData.startPage, principalData.endPage);
                        return;
                    }
                }
                break;
        }
        if(isChecked) {
            loadPage(1);
        }
    }

    /**
     * Pulling from the start reloads page 1, which replaces the checked tab's cache.
     */
    @Override
	public void onRefreshStart(PullToRefreshBase refreshView) {
		loadPage(1);
	}

	@Override
	public void onRefreshEnd(PullToRefreshBase refreshView) {
		if(interestRadio.isChecked()) {
			// Requests the page after the last one loaded, e.g. currentPage 2 asks for page 3.
			loadPage(interestData.currentPage + 1);
        } else {
        	loadPage(principalData.currentPage + 1);
        } 
	}
	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Saves the checked tab's first visible index and that row's top offset when scrolling
        // stops; an empty list gives offset 0.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        	if(interestRadio.isChecked()) {
        		interestData.startPage = view.getFirstVisiblePosition();
                View v = view.getChildAt(0);
                interestData.endPage = (v == null) ? 0 : v.getTop();
        	} else {
        		principalData.startPage = view.getFirstVisiblePosition();
                View v = view.getChildAt(0);
                principalData.endPage = (v == null) ? 0 : v.getTop();
        	}
        }
    }
	/**
	 * Required by the scroll interface; it does nothing here.
	 */
	@Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        
    }
}
