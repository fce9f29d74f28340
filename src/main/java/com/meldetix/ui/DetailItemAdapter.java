/*
 * Fills two-column detail rows from String arrays and reuses row views through a DetailViewHolder
 * kept in each view's tag.
 */
package com.meldetix.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;

class DetailItemAdapter extends QDWBaseAdapter {

    final MeldeTixDetailABSUI absUI;

    DetailItemAdapter(MeldeTixDetailABSUI absUI, Context context, ItemList data) {
        super(context, data);
        this.absUI = absUI;
    }

    @Override
    public View bindView(int position, View convertView, Object data) {
		// Every item is cast to a String array, so any other item type throws here.
		return bindView(position, convertView, (String[])data);

    }

	public View bindView(final int position, View convertView, String[] data) {
		// A recycled view without a tag is treated as new, so only views built below are reused.
		if(convertView!=null&&convertView.getTag()!=null)
			absUI.rowHolder = (DetailViewHolder) convertView.getTag();
		else{
			absUI.rowHolder = new DetailViewHolder(absUI);
			convertView = inflater.inflate(
					R.layout.meldetix_abs_detail_list_item,
					null);
			absUI.rowHolder.titleView = (TextView) convertView
					.findViewById(R.id.meldetix_abs_detail_list_left);
			absUI.rowHolder.subtitleView = (TextView) convertView
					.findViewById(R.id.meldetix_abs_detail_list_right);


			convertView.setTag(absUI.rowHolder);
		}
		
		// A null row shows two empty cells. Otherwise the array needs at least two entries, with
		// the title first and the subtitle second.
		absUI.rowHolder.titleView.setText(data==null?"":data[0]);
		absUI.rowHolder.subtitleView.setText(data==null?"":data[1]);
		return convertView;
	}


}
