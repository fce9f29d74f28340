/*
 * Builds the about screen from three QDWUseNormalView rows found in an inflated layout. Each row
 * is filled with a label, a value text and a click listener that receives this view. buildView
 * only records the given DownloadStateListener in the inherited listener field and returns this
 * same instance, because the constructors have already bound the content.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.meldetix.R;
import com.meldetix.listener.DownloadStateListener;
import com.meldetix.listener.QDWUpdateUIInterface;

/**
 * 关于我们界面
 * 
 */
public class QDWAboutUS extends QDWUpdateUIInterface {

	// 数据容器
	private QDWUseNormalView versionView, weiFilmView, dataTableView;
	
	private LayoutInflater inflater;

	public QDWAboutUS(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public QDWAboutUS(Context context) {
		super(context);
		initViews();
	}

	// 构建view
	private void initViews() {
		// 加载布局
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.meldetix_about_us_view, this);

		versionView = (QDWUseNormalView) v
				.findViewById(R.id.meldetix_about_us_version);
		weiFilmView = (QDWUseNormalView) v
				.findViewById(R.id.meldetix_about_us_weifilm);
		dataTableView = (QDWUseNormalView) v
				.findViewById(R.id.meldetix_about_us_data_table);

		// 绑定各项
		bindItems();
	}

	/**
	 * 绑定各项item.
	 */
	private void bindItems() {
		// The version value is the label plus the installed package's versionName. If the lookup
		// throws, this row is left unbound and the other rows still bind.
		try {
			versionView.setItem(0,getContext().getString(R.string.check_refresh_version),
					View.GONE, View.GONE, getContext().getString(R.string.current_version)+" "
							+ getContext().getPackageManager().getPackageInfo(
									getContext().getPackageName(), 0).versionName,
					new CheckUpdateClickListener(this));
		} catch (Exception e) {
		}
		weiFilmView.setItem(0,getContext().getString(R.string.wei_film),
				View.GONE, View.GONE,getContext().getString(R.string.for_out_dreams),
				new AboutVideoClickListener(this));
		// The value is a fixed year number joined to the years label by string concatenation.
		dataTableView.setItem(0,getContext().getString(R.string.data_year_table), View.GONE,
				View.GONE,2014+getContext().getString(R.string.years),
				new AboutArticleClickListener(this));
	}

	@Override
	public View buildView(DownloadStateListener listener) {
		this.listener = listener;
		return this;
	}

}
