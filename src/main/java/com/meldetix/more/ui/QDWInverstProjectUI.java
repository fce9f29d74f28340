/*
 * Lists the user's invest projects under three radio tabs and pages each tab separately. loadPage
 * sends a page request, and bindPage stores the returned page in the PageParams of whichever radio
 * is checked, replacing the list on page 1 and appending otherwise, then points the one shared
 * adapter at that tab's list. Pulling from the start reloads page 1, pulling from the end loads
 * the next page, and the refresh mode turns off end-pulls once the last page is held. Switching
 * tabs reuses a tab's cached list and scroll position if it has items, else loads page 1; tapping
 * a row opens the detail screen.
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

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.InvestProject;
import com.meldetix.refresh.view.OnRefreshStartEndListener;
import com.meldetix.refresh.view.PullToRefreshBase;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.refresh.view.RefreshMode;

import org.json.JSONObject;

/**
 * 投资项目 三个tab
 *
 */
public class QDWInverstProjectUI extends QDWBaseUI implements OnRefreshStartEndListener , AbsListView.OnScrollListener , AdapterView.OnItemClickListener ,CompoundButton.OnCheckedChangeListener {
	
	// 屏幕主体内容相关控件
	private RadioButton backRadio;
	private RadioButton bidingRadio;
	private RadioButton endRadio;
	
	// 分页控件
	PullToRefreshListView refreshList;
	private ListView listView;
	/**
	 * One adapter serves all three tabs. Switching tabs swaps its item list rather than creating a
	 * new adapter.
	 */
	private QDWBaseAdapter adapter;
	
	// tab标识
	private final int backTab = 2001;
	private final int bidingTab = 2002;
	private final int endTab = 2003;
	
	// 当前分页
	int currentTab = bidingTab;
	
	// 每一个分页缓存，当切换到这个分页的时候，给指针赋值，如果已经取过，那么就不再请求，直接用
	private PageParams backState = new PageParams();
	/**
	 * In each PageParams, pager holds all items fetched so far, and totalPage and currentPage come
	 * from the last response. startPage and endPage hold the first visible list position and its
	 * top offset in pixels, as saved in onScrollStateChanged.
	 */
	private PageParams bidingState = new PageParams();
	private PageParams endState = new PageParams();
	
	/**
	 * 请求项目数据
	 * @param pageNumber 页码
	 */
	private void loadPage(int pageNumber){
		onDataRefresh();
		InverstProjectRequest request = new InverstProjectRequest(this, 0, pageNumber);
		showPopup(new InverstProjectCallback(this), request);
	}
	
	/**
	 * The response carries no tab of its own: only pages of the checked tab come here
	 * (InverstProjectResultTask drops the others), and are stored under it.
	 */
	void bindPage(JSONObject jsonObject){
		// 模型解析
		ItemList list = InvestProject.jsonToModel(jsonObject);
		// A null parse result becomes an empty list, so a page-1 store never holds null.
		if(list == null){
			list = new ItemList();
		}
		
		// 获取当前取得的页码和最大页码
		int totalPage = jsonObject.optInt("totalpage");
		int currentPage = jsonObject.optInt("currentpage");
		
		ItemList fullList;
		int startPage;
		int endPage;
		// 按当前tab保存数据，第一页时替换
		if(backRadio.isChecked()){
			// Page 1 replaces the tab's list, so a pull from the start drops older pages. Later
			// pages append, so 10 items followed by a page 2 of 10 items leaves 20.
			if(currentPage == 1){
				backState.pager = list;
			}else{
				backState.pager.addAll(list);
			}
			backState.totalPage = totalPage;
			backState.currentPage = currentPage;
			fullList = backState.pager;
			startPage = backState.startPage;
			endPage = backState.endPage;
		}else if(bidingRadio.isChecked()){
			if(currentPage == 1){
				bidingState.pager = list;
			}else{
				bidingState.pager.addAll(list);
			}
			bidingState.totalPage = totalPage;
			bidingState.currentPage = currentPage;
			fullList = bidingState.pager;
			startPage = bidingState.startPage;
			endPage = bidingState.endPage;
		}else{
			if(currentPage == 1){
				endState.pager = list;
			}else{
				endState.pager.addAll(list);
			}
			endState.totalPage = totalPage;
			endState.currentPage = currentPage;
			fullList = endState.pager;
			startPage = endState.startPage;
			endPage = endState.endPage;
		}
		
		// Only pull-from-start stays on at the last page. With totalpage 3 and currentpage 2, the
		// mode stays BOTH, so a pull at the end asks for page 3.
		if(totalPage == currentPage){
			refreshList.setMode(RefreshMode.PULL_FROM_START);
		}else{
			refreshList.setMode(RefreshMode.BOTH);
		}
		
		// The first bind creates the adapter. Later binds swap the items and restore the tab's
		// saved position with setSelectionFromTop(position, top offset).
		if(adapter == null){
			adapter = new InverstProjectAdapter(this, this, fullList);
			listView.setAdapter(adapter);
		}else{
			adapter.setItems(fullList);
			adapter.notifyDataSetChanged();
			listView.setSelectionFromTop(startPage , endPage);
		}
		
	}

	@Override
	public void onRefreshStart(PullToRefreshBase refreshView) {
		loadPage(1);
	}

	@Override
	public void onRefreshEnd(PullToRefreshBase refreshView) {
		// Loads the page after the checked tab's last fetched one; bindPage then appends it.
		if(backRadio.isChecked()){
			loadPage(backState.currentPage+1);
		}else if(bidingRadio.isChecked()){
			loadPage(bidingState.currentPage+1);
		}else{
			loadPage(endState.currentPage+1);
		}
	}
	
	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.inverst_project));
	}

	@Override
	public void initViews() {
		backRadio = (RadioButton) findViewById(R.id.meldetix_inverst_back);
		bidingRadio = (RadioButton) findViewById(R.id.meldetix_inverst_biding);
		endRadio = (RadioButton) findViewById(R.id.meldetix_inverst_end);
		
		refreshList = (PullToRefreshListView) findViewById(R.id.meldetix_inverst_project_ui_listview);
		refreshList.setOnRefreshListener(this);
		listView = refreshList.getRefreshableView();
		
	    // 设置无内容的view
	    refreshList.setEmptyView(inflater.inflate(R.layout.meldetix_not_data_view, null));
		
		backRadio.setOnCheckedChangeListener(this);
		bidingRadio.setOnCheckedChangeListener(this);
		endRadio.setOnCheckedChangeListener(this);
		
		listView.setOnItemClickListener(this);
		
		listView.setOnScrollListener(this);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Android calls this for the button being unchecked as well as the one being checked. Only
		// the checked call does any work; unchecked calls fall through with nothing loaded.
		switch (buttonView.getId()) {
		case R.id.meldetix_inverst_back:
			if(isChecked){
				currentTab = backTab;
				backRadio.setTextColor(Color.parseColor("#ffffff"));
				bidingRadio.setTextColor(Color.parseColor("#666666"));
				endRadio.setTextColor(Color.parseColor("#666666"));
				
				// The refresh mode follows the tab's stored paging, with the same last-page rule
				// as bindPage.
				if(backState.totalPage == backState.currentPage){
					refreshList.setMode(RefreshMode.PULL_FROM_START);
				}else{
					refreshList.setMode(RefreshMode.BOTH);
				}
				
				// 如果pager不为空，并且不是第一次取，那么直接渲染列表就好了
				if(backState.pager!= null && !backState.pager.isEmpty() && adapter != null){
					adapter.setItems(backState.pager);
					adapter.notifyDataSetChanged();
					listView.setSelectionFromTop(backState.startPage, backState.endPage);
					return;
				}
			}
			break;
		case R.id.meldetix_inverst_biding:
			if(isChecked){
				currentTab = bidingTab;
				backRadio.setTextColor(Color.parseColor("#666666"));
				bidingRadio.setTextColor(Color.parseColor("#ffffff"));
				endRadio.setTextColor(Color.parseColor("#666666"));
				
				if(bidingState.totalPage == bidingState.currentPage){
					refreshList.setMode(RefreshMode.PULL_FROM_START);
				}else{
					refreshList.setMode(RefreshMode.BOTH);
				}
				
				// 如果pager不为空，并且不是第一次取，那么直接渲染列表就好了
					if(bidingState.pager!= null && !bidingState.pager.isEmpty() && adapter != null){
						adapter.setItems(bidingState.pager);
						adapter.notifyDataSetChanged();
						listView.setSelectionFromTop(bidingState.startPage, bidingState.endPage);
						return;
					}
				}
			break;
		case R.id.meldetix_inverst_end:
			if(isChecked){
				currentTab = endTab;
				backRadio.setTextColor(Color.parseColor("#666666"));
				bidingRadio.setTextColor(Color.parseColor("#666666"));
				endRadio.setTextColor(Color.parseColor("#ffffff"));
				
				if(endState.totalPage == endState.currentPage){
					refreshList.setMode(RefreshMode.PULL_FROM_START);
				}else{
					refreshList.setMode(RefreshMode.BOTH);
				}
				
				// 如果pager不为空，并且不是第一次取，那么直接渲染列表就好了
				if(endState.pager!= null && !endState.pager.isEmpty() && adapter != null){
					adapter.setItems(endState.pager);
					adapter.notifyDataSetChanged();
					listView.setSelectionFromTop(endState.startPage, endState.endPage);
					return;
				}
			}
			break;
		}
		
		// Reached only for a newly checked tab whose cache could not be reused.
		if(isChecked){
			loadPage(1);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_inverst_project_ui);
		// The first page goes with the tab the layout checks, as bindPage files it there.
		currentTab = backRadio.isChecked() ? backTab : (bidingRadio.isChecked() ? bidingTab : endTab);
		loadPage(backState.currentPage);
	}

	/**
	 * 点击项目项，跳转项目详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position counts the pull-to-refresh header views, so they are subtracted to
		// index the adapter. With one header, position 3 is adapter item 2.
		InvestProject detail = (InvestProject) adapter.getItem(position - listView.getHeaderViewsCount());
		QDWInverstProjectDetailUI.start(this, detail);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 滚动后记录当前滚动位置
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停止时记录位置
		if (scrollState == SCROLL_STATE_IDLE) {
			// When scrolling stops, the checked tab saves its first visible position and that
			// row's top in pixels. The top may be negative when the row is partly scrolled off,
			// and is 0 when there is no child.
			if(backRadio.isChecked()){
				backState.startPage = view.getFirstVisiblePosition();
				View v = view.getChildAt(0);
				int top = (v == null) ? 0 : v.getTop();
				backState.endPage = top;
			}else if(bidingRadio.isChecked()){
				bidingState.startPage = view.getFirstVisiblePosition();
				View v = view.getChildAt(0);
				int top = (v == null) ? 0 : v.getTop();
				bidingState.endPage = top;
			}else{
				endState.startPage = view.getFirstVisiblePosition();
				View v = view.getChildAt(0);
				int top = (v == null) ? 0 : v.getTop();
				endState.endPage = top;
			}
			
		}
	}
}
