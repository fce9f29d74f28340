/*
 * A GridView that always lays out its items in three columns; adapter handling is inherited
 * unchanged.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ListAdapter;

public class QDWDetailView  extends GridView {
	private LayoutInflater inflater;
	/**
	 * Applied in init, which runs after the GridView constructor has read the XML attributes, so
	 * it overrides any numColumns value given in the layout.
	 */
	private final int columnCount = 3;
	public QDWDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	private void init(Context context, AttributeSet attrs){
		this.inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setNumColumns(columnCount);
	}
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}
	
}
