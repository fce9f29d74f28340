/*
 * One tab in a tab bar: an icon plus a label, with a normal and a selected look. A click reports
 * the tab's target class to the listener. select and deselect only restyle this tab, so the caller
 * must deselect the others.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;

public class TabMenuItem extends LinearLayout {

	public Class<?> targetClass;

	private LayoutInflater inflater;

	private ImageView iconView;
	private TextView nameView;

	private int selectedIcon;
	private int normalIcon;
	private int selectedText;
	/**
	 * Text values are string resource IDs and icons are drawable resource IDs, since they go to
	 * setText(int) and setImageResource.
	 */
	private int normalText;

	OnTabSelectedListener listener;
	public TabMenuItem(Context context, int selectedIcon, int normalIcon, int selectedText, int normalText, Class<?> targetClass, OnTabSelectedListener listener) {
		super(context);
		this.selectedIcon = selectedIcon;
		this.normalIcon = normalIcon;
		this.selectedText = selectedText;
		this.normalText = normalText;
		this.targetClass = targetClass;
		this.listener = listener;
		initView(context);
	}

	private void initView(Context context) {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View tabLayout =inflater.inflate(R.layout.meldetix_tab_menu_radiobutton, this);
		iconView = (ImageView) tabLayout.findViewById(R.id.meldetix_tab_menu_image_icon);
		nameView = (TextView) tabLayout.findViewById(R.id.meldetix_tab_menu_text_name);

		// Every tab starts in the normal look until select is called.
		iconView.setImageResource(normalIcon);
		nameView.setText(normalText);
		nameView.setTextColor(Color.parseColor("#333333"));
		setOnClickListener(new TabMenuItemClickListener(this));
	}

	/**
	 * Doesn't notify the listener; only a click does.
	 */
	public void select(){
		iconView.setImageResource(selectedIcon);
		nameView.setText(selectedText);
		nameView.setTextColor(Color.parseColor("#ff3c54"));
	}

	public void deselect(){
		iconView.setImageResource(normalIcon);
		nameView.setText(normalText);
		nameView.setTextColor(Color.parseColor("#333333"));	
	}
}
