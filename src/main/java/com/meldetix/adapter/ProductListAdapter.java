/*
 * Fills the rows of a product list from ProductItem items through the view-holder pattern of
 * QDWBaseAdapter. bindItemView inflates a row or reuses one, sets the icon, arrow, name and intro,
 * then picks the status text and colour. Taps on the status label go to ProductClickListener.
 */
package com.meldetix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.model.ProductItem;

public class ProductListAdapter extends QDWBaseAdapter {

	public ProductListAdapter(Context context, ItemList itemList) {
		super(context, itemList);
	}

	@Override
	public View bindView(int position, View convertView, Object data) {
		return bindItemView(position, convertView, (ProductItem) data);
	}

	public View bindItemView(int position, View convertView, ProductItem productItem) {
		ProductViewHolder holder = null;
		// Only a recycled view that carries a holder tag is reused. Any other view is replaced by
		// a freshly inflated row.
		if (null == convertView || null == convertView.getTag()) {
			holder = new ProductViewHolder(this);
			convertView = inflater.inflate(R.layout.meldetix_qiandaiwang_item, null);

			holder.iconView = (ImageView) convertView.findViewById(R.id.meldetix_licaibao_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.meldetix_licaibao_name);
			holder.introView = (TextView) convertView.findViewById(R.id.meldetix_licaibao_jianjie);
			holder.statusView = (TextView) convertView.findViewById(R.id.meldetix_licaibao_status);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.meldetix_licaibao_line);

			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}

		holder.iconView.setImageResource(productItem.getProductIconID());
		holder.arrowView.setImageResource(productItem.getArrowID());
		holder.nameView.setText(productItem.getProductName());
		holder.introView.setText(productItem.getProductBref());
		// Status 0 shows the already_over_ex text in grey. Every other value, negative ones
		// included, shows can_inverst in orange.
		if (productItem.getProductStatus() == 0) {
			holder.statusView.setText(context.getString(R.string.already_over_ex));
			holder.statusView.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.statusView.setText(context.getString(R.string.can_inverst));
			holder.statusView.setTextColor(Color.parseColor("#f5ad18"));
		}
		// The click listener is bound to the status label, not to the whole row. It is attached
		// even when the status is 0.
		holder.statusView.setOnClickListener(new ProductClickListener(this, productItem));

		return convertView;
	}
}
