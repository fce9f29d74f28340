/*
 * A header with two text views sits above a vertical container that is filled from a
 * QDWBaseAdapter. setAdapter rebuilds the container on each call: it clears the old rows, calls
 * prepare on the adapter, adds one view per item from bindView, and ends with an inflated empty
 * view.
 */
package com.meldetix.normal.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;

/**
 * 由适配器逐项填充内容的详情列表view
 * 
 */
public class MeldeTixDetailListView extends LinearLayout {

	// 顶部文件处
	public TextView leftText, rightText;
	public LinearLayout contentLayout;

	private QDWBaseAdapter adapter;

	public MeldeTixDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MeldeTixDetailListView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// 加载布局
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.meldetix_detail_item_listview_include,
				this);

		leftText = (TextView) v
				.findViewById(R.id.meldetix_detail_item_listview_include_name_left);
		rightText = (TextView) v
				.findViewById(R.id.meldetix_detail_item_listview_include_name_right);

		contentLayout = (LinearLayout) v
				.findViewById(R.id.meldetix_detail_item_listview_include_content);
	}

	public QDWBaseAdapter getAdapter() {
		return adapter;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setAdapter(QDWBaseAdapter adapter) {
		// Clearing first keeps repeated calls from stacking rows. The adapter must be non-null,
		// because prepare is called on it straight after.
		contentLayout.removeAllViews();
		this.adapter = adapter;
		this.adapter.prepare();
		int count = adapter.getCount();

		// 数据
		for (int i = 0; i < count; i++) {
			// No view is recycled here, so bindView always gets null as its convert view and must
			// build a fresh row.
			View linear = adapter.bindView(i, null, adapter.getItem(i));
			contentLayout.addView(linear);
		}
		// 末尾追加空白视图
		View empty = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.meldetix_abs_detail_empty_view, null);
		contentLayout.addView(empty);
	}

	/**
	 * Index 0 goes to the left text and index 1 to the right, so at least two values must be
	 * passed; any extras are ignored.
	 */
	public void setVisibilities(int... visibilities) {
		leftText.setVisibility(visibilities[0]);
		rightText.setVisibility(visibilities[1]);
	}

	public void setTexts(String... texts) {
		leftText.setText(texts[0]);
		rightText.setText(texts[1]);
	}

}
