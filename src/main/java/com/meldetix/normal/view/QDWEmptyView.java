/*
 * Inflates an icon-and-text layout into itself and exposes one setter that fills both; the setter
 * returns this so it can be chained after construction.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.R;

/**
 * Placeholder view showing an icon and a text when there is no data.
 */
public class QDWEmptyView extends RelativeLayout{
	private ImageView iconView;
	private TextView contentView;
	public QDWEmptyView(Context context) {
		super(context);
		init();
	}

	public QDWEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_not_data_view, this);
		iconView = (ImageView) view.findViewById(R.id.meldetix_not_data_view_icon);
		contentView = (TextView) view.findViewById(R.id.meldetix_not_data_view_name);
	}

	/**
	 * Both views are found in init, which every constructor calls, so this works right after
	 * construction; iconResId is a drawable resource id.
	 */
	public QDWEmptyView setContent(int iconResId, String content){
		iconView.setImageResource(iconResId);
		contentView.setText(content);
		return this;
	}
}
