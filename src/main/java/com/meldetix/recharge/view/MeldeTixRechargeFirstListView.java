/*
 * Shows the bank list in a pull-to-refresh list. bind inflates the layout and sends item taps to
 * BankListItemClickListener together with the caller's listener. The adapter is built over the
 * list read from BankRepository when the view is created. bind must run before refreshList, which
 * needs inflater and listView.
 */
package com.meldetix.recharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.effectview.QDWTimeListView;
import com.meldetix.model.BankCard;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.support.BankRepository;

public class MeldeTixRechargeFirstListView extends LinearLayout implements View.OnTouchListener {

	private LayoutInflater inflater;

	ItemList bankList = BankRepository.getInstance().getBankList();

	private QDWBaseAdapter adapter;

	public BankCard bankCard;

	PullToRefreshListView listView;

	public MeldeTixRechargeFirstListView(Context context) {
		super(context);
	}

	public MeldeTixRechargeFirstListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The first call creates the adapter and adds the footer. Later calls only notify the adapter,
	 * so the footer is never added twice.
	 */
	private void refreshList() {
		if (adapter == null) {
			adapter = new BankListAdapter(this, getContext(), bankList);
			listView.setAdapter(adapter);
			((QDWTimeListView) listView.getRefreshableView()).addFooterView(inflater.inflate(R.layout.meldetix_select_bank_fotter_view, null));
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public MeldeTixRechargeFirstListView bind(OnBankSelectListener listener) {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_recharge_first_add_bank_view_ex, this);
		listView = (PullToRefreshListView) view.findViewById(R.id.meldetix_recharge_all_total_listview);
		listView.setOnItemClickListener(new BankListItemClickListener(this, listener));
		setOnTouchListener(this);
		refreshList();
		return this;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
