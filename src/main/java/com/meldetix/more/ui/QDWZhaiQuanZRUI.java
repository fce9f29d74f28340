/*
 * Screen that lists records in three radio-button tabs, each with its own PageParams for loaded
 * items, page counters and scroll position. Checking a tab recolours the buttons, unchecks the
 * other two, sets the column titles, and either shows cached items or loads page 1. loadPage pairs
 * a ZhaiQuanListTask with a ZhaiQuanListCallback in showPopup. Pulling from the start reloads page
 * 1 of the checked tab, pulling from the end asks for the next page, and showData binds one tab's
 * items to the single shared adapter.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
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

import com.meldetix.QDWBaseAdapter;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.model.InvestAssetItem;
import com.meldetix.normal.view.QDWFooterView;
import com.meldetix.refresh.view.OnRefreshStartEndListener;
import com.meldetix.refresh.view.PullToRefreshBase;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.refresh.view.RefreshMode;

public class QDWZhaiQuanZRUI extends QDWBaseUI implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
		OnRefreshStartEndListener {

	/**
	 * Type codes that tell the three tabs apart. loadPage hands them to both the list task and its
	 * callback.
	 */
	private final int transferableType = 1000;

	private final int inProgressType = 1001;

	private final int endedType = 1002;

	RadioButton transferableRadio, inProgressRadio;

	private TextView firstTitle, secondTitle, thirdTitle;

	PullToRefreshListView pullListView;

	private ListView listView;

	/**
	 * Per-tab state. showData reads pager, startPage, endPage, currentPage and totalPage from it,
	 * and onScrollStateChanged writes startPage and endPage.
	 */
	PageParams transferableData = new PageParams();

	PageParams inProgressData = new PageParams();

	PageParams endedData = new PageParams();

	private RadioButton endedRadio;

	private QDWFooterView footerView;

	/**
	 * Used in the footer text of the first tab. It is read only when the footer is first built, so
	 * later changes do not reach an existing footer.
	 */
	String totalMoney;

	private QDWBaseAdapter adapter;

	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.zhaiquan_zhuanrang));
	}

	@Override
	public void initViews() {
		firstTitle = (TextView) findViewById(R.id.meldetix_zhaiquan_zhuanrang_title_first);
		secondTitle = (TextView) findViewById(R.id.meldetix_zhaiquan_zhuanrang_title_second);
		thirdTitle = (TextView) findViewById(R.id.meldetix_zhaiquan_zhuanrang_title_third);
		transferableRadio = (RadioButton) findViewById(R.id.meldetix_zhuanrang_can_zhuanrang);
		inProgressRadio = (RadioButton) findViewById(R.id.meldetix_zhuanrang_jinxingzhong);
		endedRadio = (RadioButton) findViewById(R.id.meldetix_zhuanrang_already_end);
		pullListView = (PullToRefreshListView) findViewById(R.id.meldetix_zhaiquan_zhuanrang_ui_listview);
		listView = pullListView.getRefreshableView();
		transferableRadio.setOnCheckedChangeListener(this);
		inProgressRadio.setOnCheckedChangeListener(this);
		endedRadio.setOnCheckedChangeListener(this);
		listView.setOnScrollListener(this);
		pullListView.setOnRefreshListener((OnRefreshStartEndListener) this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.meldetix_zhuanrang_can_zhuanrang:
			if (isChecked) {
				transferableRadio.setTextColor(Color.parseColor("#ffffff"));
				inProgressRadio.setTextColor(Color.parseColor("#666666"));
				endedRadio.setTextColor(Color.parseColor("#666666"));
				inProgressRadio.setChecked(false);
				endedRadio.setChecked(false);
				firstTitle.setText(getString(R.string.name_time));
				secondTitle.setText(getString(R.string.zhaiquan));
				thirdTitle.setText(getString(R.string.already_lixi));
				// A tab is fetched from the server only when it has no cached items; switching
				// back to a filled tab redraws it without a request.
				if (transferableData == null || transferableData.pager == null || transferableData.pager.size() <= 0) {
					loadPage(1, transferableType);
				} else {
					showData(transferableData);
				}
			}
			break;
		case R.id.meldetix_zhuanrang_jinxingzhong:
			if (isChecked) {
				transferableRadio.setTextColor(Color.parseColor("#666666"));
				inProgressRadio.setTextColor(Color.parseColor("#ffffff"));
				endedRadio.setTextColor(Color.parseColor("#666666"));
				transferableRadio.setChecked(false);
				endedRadio.setChecked(false);
				firstTitle.setText(getString(R.string.name_time));
				secondTitle.setText(getString(R.string.original_rate));
				thirdTitle.setText(getString(R.string.zhuanrang_jine));
				if (inProgressData == null || inProgressData.pager == null || inProgressData.pager.size() <= 0) {
					loadPage(1, inProgressType);
				} else {
					showData(inProgressData);
				}
			}
			break;
		case R.id.meldetix_zhuanrang_already_end:
			if (isChecked) {
				transferableRadio.setTextColor(Color.parseColor("#666666"));
				inProgressRadio.setTextColor(Color.parseColor("#666666"));
				endedRadio.setTextColor(Color.parseColor("#ffffff"));
				transferableRadio.setChecked(false);
				inProgressRadio.setChecked(false);
				firstTitle.setText(getString(R.string.name_time));
				secondTitle.setText(getString(R.string.get_back_money));
				thirdTitle.setText(getString(R.string.wait_old_money));
				if (endedData == null || endedData.pager == null || endedData.pager.size() <= 0) {
					loadPage(1, endedType);
				} else {
					showData(endedData);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_zhaiquan_zhuanrang_ui);
		// Loads page 1 of the first tab at start-up without waiting for any radio listener to
		// fire.
		loadPage(1, transferableType);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, QDWZhaiQuanZRUI.class);
		context.startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (transferableRadio.isChecked()) {
			QDWZhaiQuanZRUIDetail.start(this, (InvestAssetItem) transferableData.pager.get(position - 1));
		} else if (inProgressRadio.isChecked()) {
			QDWZhaiQuanZRUIDetail.start(this, (InvestAssetItem) inProgressData.pager.get(position - 1));
		} else {
			QDWZhaiQuanZRUIDetail.start(this, (InvestAssetItem) endedData.pager.get(position - 1));
		}

	}

	void showData(PageParams pp) {
		// The money footer is shown only on the first tab. It is built once and added or removed
		// according to the list's current footer count.
		if (transferableRadio.isChecked()) {
			if (footerView == null) {
				footerView = new QDWFooterView(this).setFooterText(getString(R.string.total_zhaiquan_money, totalMoney)).setDrawables(R.drawable.meldetix_money_bag,
						0, 0, 0);
			}
			if (listView.getFooterViewsCount() <= 1)
				listView.addFooterView(footerView, null, false);
		} else {
			if (footerView != null) {
				if (listView.getFooterViewsCount() > 1)
					listView.removeFooterView(footerView);
			}
		}
		// The first call only creates the adapter over pp.pager. Later calls swap the items,
		// restore the saved scroll position and set the pull modes, so the first render leaves the
		// mode and position untouched.
		if (adapter == null) {
			adapter = new ZhaiQuanRecordAdapter(this, this, pp.pager);
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(pp.pager);
			adapter.notifyDataSetChanged();
			// startPage is the first visible position and endPage that row's top offset in pixels,
			// both saved by onScrollStateChanged.
			listView.setSelectionFromTop(pp.startPage, pp.endPage);
			// On the last page only pull-from-start remains. For example, currentPage 3 of
			// totalPage 3 turns off pull-from-end, so no page 4 is requested.
			if (pp.currentPage == pp.totalPage) {
				pullListView.setMode(RefreshMode.PULL_FROM_START);
			} else {
				pullListView.setMode(RefreshMode.BOTH);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Position is saved only when scrolling stops, so showData can restore it after a tab
		// switch. An empty list stores offset 0 because getChildAt(0) is null.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (transferableRadio.isChecked()) {
				transferableData.startPage = view.getFirstVisiblePosition();
				View v = view.getChildAt(0);
				transferableData.endPage = (v == null) ? 0 : v.getTop();
			} else if (inProgressRadio.isChecked()) {
				inProgressData.startPage = view.getFirstVisiblePosition();
				View v = view.getChildAt(0);
				inProgressData.endPage = (v == null) ? 0 : v.getTop();
			} else {
				endedData.startPage = view.getFirstVisiblePosition();
				View v = view.getChildAt(0);
				endedData.endPage = (v == null) ? 0 : v.getTop();
			}
		}
	}

	private void loadPage(int page, int type) {
		// onDataRefresh runs before the request is handed to showPopup, together with a callback
		// that knows the tab type and the page number.
		onDataRefresh();
		ZhaiQuanListTask task = new ZhaiQuanListTask(this, 0, page, type);
		showPopup(new ZhaiQuanListCallback(this, type, page), task);
	}

	@Override
	public void onRefreshStart(PullToRefreshBase refreshView) {
		// Pulling from the start always restarts the checked tab at page 1, discarding nothing
		// here itself.
		if (transferableRadio.isChecked()) {
			loadPage(1, transferableType);
		} else if (inProgressRadio.isChecked()) {
			loadPage(1, inProgressType);
		} else {
			loadPage(1, endedType);
		}

	}

	@Override
	public void onRefreshEnd(PullToRefreshBase refreshView) {
		// Pulling from the end asks for the page after currentPage; for example, after page 2 it
		// loads page 3 of the checked tab.
		if (transferableRadio.isChecked()) {
			loadPage(transferableData.currentPage + 1, transferableType);
		} else if (inProgressRadio.isChecked()) {
			loadPage(inProgressData.currentPage + 1, inProgressType);
		} else {
			loadPage(endedData.currentPage + 1, endedType);
		}

	}
}
