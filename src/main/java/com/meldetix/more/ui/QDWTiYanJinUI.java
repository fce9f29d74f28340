/*
 * Lists trial-fund investment records page by page in a pull-to-refresh list. loadPage sends a
 * paged request through showPopup with a TiYanJinRecordResponseListener. showRecords then shows
 * pageParam.pager, creating the adapter and a total-income footer the first time. Pulling down
 * reloads page 1, and pulling up asks for the page after pageParam.currentPage. Tapping a row
 * opens QDWTiYanJinDetailUI with that record and the current total income string.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;

import com.meldetix.QDWBaseAdapter;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.OrderRecord;
import com.meldetix.normal.view.QDWFooterView;
import com.meldetix.refresh.view.OnRefreshStartEndListener;
import com.meldetix.refresh.view.PullToRefreshBase;
import com.meldetix.refresh.view.PullToRefreshListView;

public class QDWTiYanJinUI extends QDWBaseUI implements OnItemClickListener,OnRefreshStartEndListener{
	
	PullToRefreshListView pullRefreshList ;
	private ListView listView ;
	PageParams pageParam = new PageParams();
	private QDWBaseAdapter adapter ;
	String totalIncomeStr ;
	private QDWFooterView footerView;
	
	private void loadPage(int pageIndex){
		
		// onDataRefresh runs before every request, including the first one from onCreate.
		this.onDataRefresh();
		
		TiYanJinRecordRequest req = new TiYanJinRecordRequest(this, 0,pageIndex);
		TiYanJinRecordResponseListener rpsListener = new TiYanJinRecordResponseListener(this);
		// The listener built here is bound to this screen, and showPopup gets both the request and
		// the listener.
		this.showPopup(rpsListener,req);
	}
	
	public static void launch(Context ctx){
		Intent itn = new Intent(ctx,QDWTiYanJinUI.class);
		ctx.startActivity(itn);
	}
	
	//首次创建适配器并加总收益底栏，之后只刷新数据
	final void showRecords(){
		// The adapter and footer are made only once; later pages swap the adapter's items and
		// refresh the footer's total.
		if(this.adapter == null){
			this.adapter = new ProjectListAdapter(this,this,this.pageParam.pager);
			this.listView.setAdapter(adapter);
			footerView = new QDWFooterView(this);
			this.listView.addFooterView(footerView.setFooterText(this.getString(R.string.tiyanbao_total_income, this.totalIncomeStr)).setTitleColor(R.color.meldetix_app_bg_color).setDrawables(R.drawable.meldetix_tiyanjin_footerview_icon, 0, 0, 0));
		}else{
			this.footerView.setFooterText(this.getString(R.string.tiyanbao_total_income, this.totalIncomeStr));
			this.adapter.setItems(this.pageParam.pager);
			this.adapter.notifyDataSetChanged();
		}
	}
	

	//下拉刷新
	@Override
	public void onRefreshStart(PullToRefreshBase base) {
		
		this.loadPage(1);
	}
	//上拉加载更多
	@Override
	public void onRefreshEnd(PullToRefreshBase base) {
		
		// Asks for the page after pageParam.currentPage, so with currentPage 3 this loads page 4.
		this.loadPage(this.pageParam.currentPage+1);
	}
	
	@Override
	protected void onLayoutReady() {
		
		this.getHeaderViews().rightLayout.setVisibility(View.GONE);
		this.getHeaderViews().titleView.setText(this.getString(R.string.tiyanmoney_inverst_project));
	}

	@Override
	public void initViews() {
		this.pullRefreshList = (PullToRefreshListView) this.findViewById(R.id.meldetix_tiyanjin_ui_listview);
		this.pullRefreshList.setOnRefreshListener((OnRefreshStartEndListener) this);
		this.listView =  (ListView)pullRefreshList.getRefreshableView();
		// The empty view is inflated without a parent layout.
		this.listView.setEmptyView(this.inflater.inflate(R.layout.meldetix_not_data_view, null));
		this.listView.setOnItemClickListener(this);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.meldetix_tiyanjin_ui);
		// The first page is requested as soon as the layout is set; later pages come only from the
		// pull gestures.
		this.loadPage(1);
	}

	
	//点击项目
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions include header rows, so those are subtracted first: with one header, position
		// 3 is record index 2. The range check also skips the footer row, whose index equals
		// pager.size(), and header taps, whose index is negative.
		int seleted = position-this.listView.getHeaderViewsCount();
		if(seleted>=0&&seleted<this.pageParam.pager.size()){
			OrderRecord itm = (OrderRecord)this.pageParam.pager.get(seleted);
			QDWTiYanJinDetailUI.launch(this,itm,this.totalIncomeStr);
		}
	}
	
}
