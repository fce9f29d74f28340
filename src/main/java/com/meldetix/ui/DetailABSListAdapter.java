/*
 * Fills list rows that each show two strings, a title on the left and a subtitle on the right,
 * taken from a String[] item. Each inflated row keeps its holder in its tag so a recycled row
 * skips inflation and lookup. Every bind writes the holder into the detail UI's shared rowHolder
 * field, so that field refers to the most recently bound row.
 */
package com.meldetix.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;

/**
 * Two-text rows built from a String[] item, with the row holder kept in the UI's rowHolder field.
 */
class DetailABSListAdapter extends QDWBaseAdapter {
	final MeldeTixDetailABSUI detailUI;

	DetailABSListAdapter(MeldeTixDetailABSUI ui, Context context, ItemList data) {
		super(context, data);

		detailUI = ui;
	}

	@Override
	public View bindView(final int position, View convertView, Object item) {
		return getDetailView(position, convertView, (String[]) item);
	}

	public View getDetailView(final int position, View convertView, String[] item) {
		// A recycled row with a tag reuses its holder. Otherwise a new row is inflated and its two
		// text views are looked up once, then stored in the tag.
		if (convertView != null && convertView.getTag() != null) {
			detailUI.rowHolder = (DetailViewHolder) convertView.getTag();
		} else {
			detailUI.rowHolder = new DetailViewHolder(detailUI);
			convertView = inflater.inflate(R.layout.meldetix_abs_detail_list_item, null);

			detailUI.rowHolder.titleView = (TextView) convertView.findViewById(R.id.meldetix_abs_detail_list_left);
			detailUI.rowHolder.subtitleView = (TextView) convertView.findViewById(R.id.meldetix_abs_detail_list_right);

			convertView.setTag(detailUI.rowHolder);
		}
		
		// A null item leaves both views empty. A non-null item must have at least two elements, or
		// indexing element 1 throws.
		detailUI.rowHolder.titleView.setText(item == null ? "" : item[0]);
		detailUI.rowHolder.subtitleView.setText(item == null ? "" : item[1]);

		return convertView;
	}
}
