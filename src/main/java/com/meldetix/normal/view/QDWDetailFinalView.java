/*
 * Builds a summary table for a product from ProjectInfo. The constructors inflate a layout that
 * holds an upper and a lower horizontal row, and prepare three shared width presets from the
 * screen width. fillTable then inflates one table cell per figure, fills its name, value and unit
 * texts, sizes it with a preset and adds it to a row. LICAIBAO and TIYANBAO get a three-cell upper
 * row only; every other type gets three cells in each row.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;

public class QDWDetailFinalView extends LinearLayout {


	private LayoutInflater inflater;
	// 上下两行容器
	private LinearLayout upLayout, downLayout;
	// 各列宽度参数
	private LinearLayout.LayoutParams wideParams, midParams, narrowParams;
	// 获取屏幕宽度
	private int screenWidth;
	
	private Context context ;

	public QDWDetailFinalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(attrs);
	}

	public QDWDetailFinalView(Context context) {
		super(context);
		this.context = context;
		initViews(null);
	}

	private void initViews(AttributeSet attrs) {
		// 加载布局
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.meldetix_horision_linearlayout, this);

		// 实始化
		upLayout = (LinearLayout) v.findViewById(R.id.kind_layout_up);
		downLayout = (LinearLayout) v.findViewById(R.id.kind_layout_down);

		// 默认
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// The screen width is read once here, so the presets do not follow later size changes.
		// Columns take 40%, 32% and 20% of the width at a fixed 170 px height. On a 1080 px screen
		// that gives 432, 345 and 216 px, because the cast drops the .6 of 345.6.
		wideParams = new LinearLayout.LayoutParams((int) (0.4 * screenWidth),
				170);
		midParams = new LinearLayout.LayoutParams((int) (0.32 * screenWidth),
				170);
		narrowParams = new LinearLayout.LayoutParams((int) (0.2 * screenWidth),
				170);

	}

	/**
	 * Cells are only added, never removed, so each call appends another full set to the rows. pi
	 * must be non-null, because its getters are called for the cells.
	 */
	public void fillTable(ProjectInfo pi, ProductType type) {

		if (type == ProductType.LICAIBAO
				|| type == ProductType.TIYANBAO) {
			// 如果是理财包、体验包
			for (int i = 0; i < 3; i++) {
				RelativeLayout layout = (RelativeLayout) inflater.inflate(
						R.layout.meldetix_detail_table_item, null);

				TextView name = (TextView) layout
						.findViewById(R.id.meldetix_detail_table_item_name);
				TextView temp = (TextView) layout
						.findViewById(R.id.meldetix_detail_table_item_temp);
				TextView value = (TextView) layout
						.findViewById(R.id.meldetix_detail_table_item_value);
				RelativeLayout realyout = (RelativeLayout) layout
						.findViewById(R.id.meldetix_detail_table_item_layout);

				// 对齐参数
				RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				// 设置数据
				if (i == 0) {
					// 设置第一项数据
					name.setText(getContext().getString(R.string.rongzi_money));
					// TIYANBAO shows the amount with no currency prefix, while LICAIBAO gets the
					// ren_ming_bi string in front of it.
					if (type == ProductType.TIYANBAO)
						value.setText(pi.getAllMoney());
					else
						value.setText(getContext().getString(R.string.ren_ming_bi)
								+ pi.getAllMoney());
					layout.setLayoutParams(wideParams);
				} else if (i == 1) {
					name.setText(getContext().getString(R.string.predition_year_rate));
					value.setText(pi.getPrate() + getContext().getString(R.string.persent));
					// The rate value is drawn in a fixed highlight color so it stands out from the
					// other figures.
					value.setTextColor(Color.parseColor("#fc8207"));
					layout.setLayoutParams(midParams);
				} else {
					// 最后一个参数
					name.setText(getContext().getString(R.string.borrow_date));
					value.setText(pi.getpTerm() + "");
					// The term unit depends on the type: the day string for TIYANBAO, the ge_month
					// string otherwise.
					temp.setText(type == ProductType.TIYANBAO ? getContext()
							.getString(R.string.day)
							: getContext().getString(R.string.ge_month));
					// 调整对齐样式
					layout.setGravity(Gravity.RIGHT);
					// The last column is right-aligned, and its inner value group is placed below
					// the name and aligned to its right edge, so the column lines up with the
					// table's right side.
					lpp.addRule(RelativeLayout.ALIGN_RIGHT,
							R.id.meldetix_detail_table_item_name);
					lpp.addRule(RelativeLayout.BELOW,
							R.id.meldetix_detail_table_item_name);
					realyout.setLayoutParams(lpp);
					layout.setLayoutParams(narrowParams);
				}
				upLayout.addView(layout);
			}
		} else {
			// 其他类型：上下两行共六项
			for (int i = 0; i < 6; i++) {
				RelativeLayout layout = (RelativeLayout) inflater.inflate(
						R.layout.meldetix_detail_table_item, null);

				TextView name = (TextView) layout
						.findViewById(R.id.meldetix_detail_table_item_name);
				TextView temp = (TextView) layout
						.findViewById(R.id.meldetix_detail_table_item_temp);
				TextView value = (TextView) layout
						.findViewById(R.id.meldetix_detail_table_item_value);
				RelativeLayout realyout = (RelativeLayout) layout
						.findViewById(R.id.meldetix_detail_table_item_layout);

				// 对齐参数
				RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				// The index selects the cell: 0 to 2 fill the upper row and 3 to 5 the lower row,
				// each row in wide, mid, narrow order.
				if (i == 0) {
					name.setText(getContext().getString(R.string.buy_price));
					value.setText(getContext().getString(R.string.ren_ming_bi)
							+ pi.getAllMoney());
					layout.setLayoutParams(wideParams);
					upLayout.addView(layout);
				} else if (i == 1) {
					name.setText(getContext().getString(R.string.actual_rate));
					value.setText(pi.getPrate() + getContext().getString(R.string.persent));
					value.setTextColor(Color.parseColor("#fc8207"));
					layout.setLayoutParams(midParams);
					upLayout.addView(layout);
				} else if (i == 2) {
					name.setText(getContext().getString(R.string.last_day));
					value.setText(pi.getpTerm() + "");
					temp.setText(getContext().getString(R.string.day));
					layout.setGravity(Gravity.RIGHT);
					lpp.addRule(RelativeLayout.ALIGN_RIGHT,
							R.id.meldetix_detail_table_item_name);
					lpp.addRule(RelativeLayout.BELOW,
							R.id.meldetix_detail_table_item_name);
					realyout.setLayoutParams(lpp);
					layout.setLayoutParams(narrowParams);
					upLayout.addView(layout);
				} else if (i == 3) {
					// The lower row repeats the upper row's layout, using the amount from
					// getButAmount, the rate from getDicount and the day from getSetDay.
					name.setText(getContext().getString(R.string.zhaiquan_price));
					value.setText(getContext().getString(R.string.ren_ming_bi)
							+ pi.getButAmount());
					layout.setLayoutParams(wideParams);
					downLayout.addView(layout);
				} else if (i == 4) {
					name.setText(getContext().getString(R.string.original_rate));
					value.setText(pi.getDicount() + getContext().getString(R.string.persent));
					value.setTextColor(Color.parseColor("#fc8207"));
					layout.setLayoutParams(midParams);
					downLayout.addView(layout);
				} else {
					name.setText(getContext().getString(R.string.return_date));
					value.setText(pi.getSetDay() + "");
					temp.setText(getContext().getString(R.string.day_month));
					// Same right alignment as the third cell, so the last columns of both rows
					// share one edge.
					layout.setGravity(Gravity.RIGHT);
					lpp.addRule(RelativeLayout.ALIGN_RIGHT,
							R.id.meldetix_detail_table_item_name);
					lpp.addRule(RelativeLayout.BELOW,
							R.id.meldetix_detail_table_item_name);
					realyout.setLayoutParams(lpp);
					layout.setLayoutParams(narrowParams);
					downLayout.addView(layout);
				}

			}
		}

	}
}
