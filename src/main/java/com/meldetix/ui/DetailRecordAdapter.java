/*
 * Binds detail records, each a String array, into list rows. Row views are reused through a
 * DetailViewHolder kept in the view's tag. The holder in use is also written to the detail
 * screen's rowHolder field, so that field always holds the holder of the last bound row.
 */
package com.meldetix.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;

class DetailRecordAdapter extends QDWBaseAdapter {

    final MeldeTixDetailABSUI detailUI;

    DetailRecordAdapter(MeldeTixDetailABSUI detailUI, Context c, ItemList list) {
        super(c, list);
        this.detailUI = detailUI;
    }

    @Override
    public View bindView(int position, View convertView, Object viewData) {
        // viewData must be a String[]; other types fail the cast.
        return fillRecordView(position, convertView, (String[]) viewData);
    }

    public View fillRecordView(int position, View convertView, String[] viewModel) {
        View item = convertView;
        // A recycled view without a tag is treated like no view and is inflated fresh.
        if (item == null || item.getTag() == null) {
            detailUI.rowHolder = new DetailViewHolder(detailUI);
            item = inflater.inflate(R.layout.meldetix_asb_detail_list_record_item, null);
            detailUI.rowHolder.titleView = (TextView) item.findViewById(R.id.meldetix_abs_detail_record_left);
            detailUI.rowHolder.subtitleView = (TextView) item.findViewById(R.id.meldetix_abs_detail_record_right);
            detailUI.rowHolder.valueView = (TextView) item.findViewById(R.id.meldetix_abs_detail_record_left_down);
            item.setTag(detailUI.rowHolder);
        } else {
            detailUI.rowHolder = (DetailViewHolder) item.getTag();
        }
        // A non-null record needs at least three entries: [0] is the title, [2] the text below it
        // and [1] the amount on the right.
        detailUI.rowHolder.titleView.setText(viewModel == null ? "" : viewModel[0]);
        detailUI.rowHolder.valueView.setText(viewModel == null ? "" : viewModel[2]);
        // The amount is prefixed with the ren_ming_bi string, so {"a","100.00","b"} shows that
        // string followed by "100.00"; a null record blanks all three views.
        detailUI.rowHolder.subtitleView.setText(viewModel == null ? ""
                : (detailUI.getString(R.string.ren_ming_bi) + viewModel[1]));
        return item;
    }
}
