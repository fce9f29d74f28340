/*
 * Lists deal records under three tabs, outIn, recharge and tixian, each with its own PageParams
 * holding loaded rows, page counts and saved scroll position. Checking a tab either redraws that
 * tab's cached rows or clears the list and loads page 1. Pulling from the start reloads page 1,
 * and pulling from the end requests the next page. Each result reaches renderResult, which
 * replaces or appends rows in the checked tab's cache, sets the refresh mode and swaps the rows
 * into the one shared adapter. It also adds a totals footer for recharge and tixian and restores
 * the tab's scroll position.
 */
package com.meldetix.more.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.DealRecord;
import com.meldetix.normal.view.QDWFooterView;
import com.meldetix.refresh.view.PullToRefreshBase;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.refresh.view.RefreshMode;
import com.meldetix.refresh.view.OnRefreshStartEndListener;

import org.json.JSONObject;

public class QDWDealRecordUI extends QDWBaseUI implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, OnRefreshStartEndListener{

    RadioButton outInRadio;
    RadioButton rechargeRadio;
    private RadioButton tixianRadio;
    
    private TextView nameText;
    private TextView moneyText;
    private TextView statusText;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private QDWBaseAdapter adapter;
	/**
	 * Each tab keeps its own paging state, so switching tabs never mixes their rows or page
	 * numbers.
	 */
	private PageParams outInData = new PageParams();
	private PageParams rechargeData = new PageParams();
	private PageParams tixianData = new PageParams();
	/**
	 * Server totals are kept so the footer can be rebuilt when the tab is shown again from cache.
	 */
	private String totalRechargeText;
	/**
	 * At most one footer is attached; the reference is kept so it can be removed before another is
	 * added.
	 */
	private QDWFooterView footerView;
	private String totalTixianText;
	/**
	 * Starts as "20007", the outIn tab's value; onCheckedChanged switches it to "20013" for
	 * recharge and "20014" for tixian.
	 */
	String optype = "20007";
	
	
    /**
     * The second request argument is always 0; totalPage is the page to fetch, 1 for a fresh list.
     */
    private void loadPage(int totalPage) {
        onDataRefresh();
        DealRecordRequest request = new DealRecordRequest(this, 0, totalPage);
        DealRecordCallback callback = new DealRecordCallback(this);
        showPopup(callback, request);
    }

    /**
     * Only pages of the checked tab come here (DealRecordResultTask drops the others), and are
     * filed under it. For that tab, totalPage ends up holding the total page count and currentPage the
     * page just loaded.
     */
    void renderResult(JSONObject result) {
    	ItemList items = null;
    	int totalpage ;
    	int currentpage ;
    	int startPage;
    	int endPage;
    	if(outInRadio.isChecked()) {
    		items = DealRecord.jsonToModelOutIn(result);
    		// A null parse result becomes an empty list, so addAll and the adapter never receive
    		// null.
    		if(items == null) {
    		    items = new ItemList();
    		}
    		totalpage = result.optInt("totalpage");
    		currentpage = result.optInt("currentpage");
    		// Page 1 replaces the cache and later pages are appended, e.g. 10 cached rows plus a
    		// page 2 of 10 rows give 20.
    		if(currentpage == 1) {
    		    outInData.pager = items;
    		} else {
    		    outInData.pager.addAll(items);
    		}
    	    outInData.totalPage = totalpage;
            outInData.currentPage = currentpage;
            // From here items points at the whole cache, so the adapter gets every page loaded so
            // far.
            items = outInData.pager;
            startPage = outInData.startPage;
            endPage = outInData.endPage;
        } else if(rechargeRadio.isChecked()) {
        	items = DealRecord.jsonToModelRecharge(result);
        	if(items == null) {
        	    items = new ItemList();
            }
        	totalpage = result.optInt("totalpage");
            currentpage = result.optInt("currentpage");
            totalRechargeText = result.optString("totalcharge");
        	if(currentpage == 1) {
        	    rechargeData.pager = items;
        	} else {
        	    rechargeData.pager.addAll(items);
        	}
        	rechargeData.totalPage = totalpage;
            rechargeData.currentPage = currentpage;
            items = rechargeData.pager;
            startPage = rechargeData.startPage;
            endPage = rechargeData.endPage;
        } else {
        	// Tixian rows use the recharge parser too; only the total's key, "totalcarry",
        	// differs.
        	items = DealRecord.jsonToModelRecharge(result);
        	if(items == null) {
        	    items = new ItemList();
            }
        	totalpage = result.optInt("totalpage");
            currentpage = result.optInt("currentpage");
            totalTixianText = result.optString("totalcarry");
            if(currentpage == 1) {
                tixianData.pager = items;
            } else {
                tixianData.pager.addAll(items);
            }
            tixianData.totalPage = totalpage;
            tixianData.currentPage = currentpage;
            items = tixianData.pager;
            startPage = tixianData.startPage;
            endPage = tixianData.endPage;
        }
		// Equal values mean the last page is loaded, so only pull-from-start stays enabled, e.g.
		// totalpage 3 and currentpage 3. Missing keys read as 0 and 0 on both sides, which counts
		// as equal too.
		if(totalpage == currentpage ) {
            refreshListView.setMode(RefreshMode.PULL_FROM_START);
		} else {
            refreshListView.setMode(RefreshMode.BOTH);
        }
    	// The adapter is created on the first result only; later results swap their rows into it.
    	if(adapter == null) {
    		adapter = new DealRecordAdapter(this, this, items);
    		listView.setAdapter(adapter);
    	} else {
    		adapter.setItems(items);
    		adapter.notifyDataSetChanged();
    	}
    	// Removing the old footer first keeps at most one attached; the outIn tab gets none.
    	if(footerView != null) {
    		listView.removeFooterView(footerView);
    		footerView = null;
    	}
    	if(rechargeRadio.isChecked()) {
    		footerView = new QDWFooterView(this).setFooterText(getString(R.string.total_recharge_how_money, totalRechargeText)).setTitleColor(R.color.meldetix_app_bg_color);
    	} else if(tixianRadio.isChecked()) {
    		footerView = new QDWFooterView(this).setFooterText(getString(R.string.total_tixian_how_money, totalTixianText)).setTitleColor(R.color.meldetix_app_bg_color);
    	}
    	if(footerView != null) {
    		// The footer is added as not selectable, so clicks on it are not treated as item
    		// clicks.
    		listView.addFooterView(footerView, null, false);
    	}
    	// Restores the tab's first visible position (startPage) and that row's top offset in
    	// pixels (endPage), as saved in onScrollStateChanged.
    	listView.setSelectionFromTop(startPage, endPage);
    }

	

	@Override
	protected void onLayoutReady() {
	    getHeaderViews().rightLayout.setVisibility(View.GONE);
	    getHeaderViews().titleView.setText(getString(R.string.deal_record));
	}

	@Override
	public void initViews() {
	    nameText = (TextView)findViewById(R.id.meldetix_deal_record_name);
	    moneyText = (TextView)findViewById(R.id.meldetix_deal_record_jine);
	    statusText = (TextView)findViewById(R.id.meldetix_deal_record_mingxi);
		outInRadio = (RadioButton)findViewById(R.id.meldetix_deal_record_outin);
		rechargeRadio = (RadioButton)findViewById(R.id.meldetix_deal_record_recharge);
		tixianRadio = (RadioButton)findViewById(R.id.meldetix_deal_record_tixian);
		refreshListView = (PullToRefreshListView)findViewById(R.id.meldetix_deal_record_ui_listview);
		listView = (ListView)refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener((OnRefreshStartEndListener) this);
		// The no-data view is shown while the list has no rows.
		refreshListView.setEmptyView(inflater.inflate(R.layout.meldetix_not_data_view, null));
		outInRadio.setOnCheckedChangeListener(this);
		rechargeRadio.setOnCheckedChangeListener(this);
		tixianRadio.setOnCheckedChangeListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
	}
	

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_deal_record_ui);
		// The first load uses the outIn tab's stored page, before any tab change.
		loadPage(outInData.currentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
		            int position, long id) {
		// Positions count header rows, so the header count is subtracted to index the adapter's
		// items.
		QDWDealRecordDetailUI.start(this, (DealRecord) adapter.getItem(position - listView.getHeaderViewsCount()));
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tab's optype is kept here: the other radio is unchecked only after this listener.
        if(isChecked) {
            optype = buttonView == rechargeRadio ? "20013" : (buttonView == tixianRadio ? "20014" : "20007");
        }
        // Each show method returns true when it redrew cached rows, which ends the handling here.
        // Otherwise the code falls through to clear the list and load page 1. Unchecked events do
        // nothing past the optype step.
        switch(buttonView.getId()) {
            case R.id.meldetix_deal_record_outin :
                if(isChecked) {
                    if(showOutInTab()) {
                    	return;
                    }
                }
                break;
            case R.id.meldetix_deal_record_recharge :
                if(isChecked) {
                	if(showRechargeTab()) {
                		return;
                	}
                }
                break;
            case R.id.meldetix_deal_record_tixian :
            	if(isChecked) {
            		if(showTixianTab()) {
                		return;
                	}
            	}
                break;
        }
        if(isChecked) {
            // Until page 1 comes the list shows no rows, so none is drawn in another tab's format.
            if(adapter != null) {
                adapter.setItems(new ItemList());
                adapter.notifyDataSetChanged();
            }
            loadPage(1);
        }
    }

	/**
	 * Highlights the outIn radio and sets its column labels. It redraws cached rows without any
	 * footer, because this tab has no total.
	 */
	private boolean showOutInTab() {
	    outInRadio.setTextColor(Color.parseColor("#ffffff"));
        rechargeRadio.setTextColor(Color.parseColor("#666666"));
        tixianRadio.setTextColor(Color.parseColor("#666666"));
        nameText.setText(getString(R.string.name_time));
        moneyText.setText(getString(R.string.jin_e));
        statusText.setText(getString(R.string.can_use_jine));
		// totalPage equal to currentPage means the last loaded page is the final one, so load-more is
		// disabled.
		if(outInData.totalPage == outInData.currentPage) {
		    refreshListView.setMode(RefreshMode.PULL_FROM_START);
        } else {
            refreshListView.setMode(RefreshMode.BOTH);
        }
		// Redrawing from cache needs cached rows and an existing adapter; otherwise this returns
		// false and the caller loads page 1.
		if(outInData.pager != null && !outInData.pager.isEmpty() && adapter != null) {
			adapter.setItems(outInData.pager);
			adapter.notifyDataSetChanged();
			if(footerView != null) {
				listView.removeFooterView(footerView);
			}
			return true;
		}
		return false;
	}
	
    /**
     * Works like showOutInTab for the recharge tab, but also re-adds a footer with the saved
     * total and restores the saved scroll position.
     */
    private boolean showRechargeTab() {
     // 充值记录
        outInRadio.setTextColor(Color.parseColor("#666666"));
        rechargeRadio.setTextColor(Color.parseColor("#ffffff"));
        tixianRadio.setTextColor(Color.parseColor("#666666"));
        nameText.setText(getString(R.string.number_time));
        moneyText.setText(getString(R.string.way_money));
        statusText.setText(getString(R.string.status));
        if(rechargeData.totalPage == rechargeData.currentPage) {
            refreshListView.setMode(RefreshMode.PULL_FROM_START);
        } else {
            refreshListView.setMode(RefreshMode.BOTH);
        }
        if(rechargeData.pager != null && !rechargeData.pager.isEmpty() && adapter != null) {
            adapter.setItems(rechargeData.pager);
            adapter.notifyDataSetChanged();
            if(footerView != null) {
                listView.removeFooterView(footerView);
            }
            // The footer shows totalRechargeText as saved from the last recharge result.
            footerView = new QDWFooterView(this).setFooterText(getString(R.string.total_recharge_how_money, totalRechargeText)).setTitleColor(R.color.meldetix_app_bg_color);
            listView.addFooterView(footerView, null, false);
            listView.setSelectionFromTop(rechargeData.startPage, rechargeData.endPage);
            return true;
        }
        return false;
    }
    
    /**
     * Works like showRechargeTab for the tixian tab, using tixianData and totalTixianText.
     */
    private boolean showTixianTab() {
        outInRadio.setTextColor(Color.parseColor("#666666"));
        rechargeRadio.setTextColor(Color.parseColor("#666666"));
        tixianRadio.setTextColor(Color.parseColor("#ffffff"));
        nameText.setText(getString(R.string.number_time));
        moneyText.setText(getString(R.string.way_money));
        statusText.setText(getString(R.string.status));
        if(tixianData.totalPage == tixianData.currentPage) {
            refreshListView.setMode(RefreshMode.PULL_FROM_START);
        } else {
            refreshListView.setMode(RefreshMode.BOTH);
        }
        if(tixianData.pager != null && !tixianData.pager.isEmpty() && adapter != null) {
            adapter.setItems(tixianData.pager);
            adapter.notifyDataSetChanged();
            if(footerView != null) {
                listView.removeFooterView(footerView);
            }
            footerView = new QDWFooterView(this).setFooterText(getString(R.string.total_tixian_how_money, totalTixianText)).setTitleColor(R.color.meldetix_app_bg_color);
            listView.addFooterView(footerView, null, false);
            listView.setSelectionFromTop(tixianData.startPage, tixianData.endPage);
            return true;
        }
        return false;
        
    }

    /**
     * Pulling from the start reloads page 1, which replaces the checked tab's cache in
     * renderResult.
     */
    @Override
	public void onRefreshStart(PullToRefreshBase refreshView) {
		loadPage(1);
	}

	/**
	 * Pulling from the end asks for the page after the checked tab's current one, e.g. 2 gives 3;
	 * the result is appended.
	 */
	@Override
	public void onRefreshEnd(PullToRefreshBase refreshView) {
		if(outInRadio.isChecked()) {
			loadPage(outInData.currentPage + 1);
        } else if(rechargeRadio.isChecked()) {
        	loadPage(rechargeData.currentPage + 1);
        }  else {
        	loadPage(tixianData.currentPage + 1);
        }
	}
	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The position is saved only when scrolling stops: the first visible index and its row's
        // top, which is negative when partly scrolled off, or 0 when the list has no child.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        	if(outInRadio.isChecked()) {
        		outInData.startPage = view.getFirstVisiblePosition();
                View v = view.getChildAt(0);
                outInData.endPage = (v == null) ? 0 : v.getTop();
        	} else if(rechargeRadio.isChecked()) {
        		rechargeData.startPage = view.getFirstVisiblePosition();
                View v = view.getChildAt(0);
                rechargeData.endPage = (v == null) ? 0 : v.getTop();
        	} else {
        		tixianData.startPage = view.getFirstVisiblePosition();
                View v = view.getChildAt(0);
                tixianData.endPage = (v == null) ? 0 : v.getTop();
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
