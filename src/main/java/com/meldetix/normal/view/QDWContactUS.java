/*
 * Builds the contact screen from five QDWUseNormalView rows in an inflated layout. Each row is
 * bound with a label, a value text and a click listener that receives this view. buildView just
 * stores the given DownloadStateListener in the inherited listener field and returns this
 * already-bound instance.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.meldetix.R;
import com.meldetix.listener.DownloadStateListener;
import com.meldetix.listener.QDWUpdateUIInterface;
import com.meldetix.recharge.view.NeedKnowLinkListener;

/**
 * 联系我们界面的初始化
 * 
 */
public class QDWContactUS extends QDWUpdateUIInterface {

	// 数据容器
	private QDWUseNormalView weichatView, sinaView, baiduView, qqView,
			customView;
	
	private LayoutInflater inflater;

	public QDWContactUS(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public QDWContactUS(Context context) {
		super(context);
		initViews();
	}

	// 构建view
	private void initViews() {
		// 加载布局
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.meldetix_contact_us_view, this);

		weichatView = (QDWUseNormalView) v
				.findViewById(R.id.meldetix_contact_us_weichat);
		sinaView = (QDWUseNormalView) v
				.findViewById(R.id.meldetix_contact_us_sina);
		baiduView = (QDWUseNormalView) v
				.findViewById(R.id.meldetix_contact_us_baidu);
		qqView = (QDWUseNormalView) v
				.findViewById(R.id.meldetix_contact_us_qq);
		customView = (QDWUseNormalView) v
				.findViewById(R.id.meldetix_contact_us_custom);

		// 绑定各项
		bindItems();
	}

	/**
	 * 绑定各项item.
	 */
	private void bindItems() {
		// The first three rows show an empty value text and act only through their listeners.
		weichatView.setItem(0,getContext().getString(R.string.weichat),
				View.GONE, View.GONE, "",
				new OpenWechatClickListener(this));
		sinaView.setItem(0,getContext().getString(R.string.sina_boke),
				View.GONE, View.GONE, "",
				new OpenWeiboClickListener(this));
		baiduView.setItem(0,getContext().getString(R.string.baidu_tieba),
				View.GONE, View.GONE, "",
				new OpenTiebaClickListener(this));
		// This is the only row given a null listener; it still shows its value text.
		qqView.setItem(0,getContext().getString(R.string.vip_qq), View.GONE,
				View.GONE, getContext().getString(R.string.meldetix_qq),
				null);
		// The hotline row reuses NeedKnowLinkListener from the recharge views.
		customView.setItem(0,getContext().getString(R.string.custom_hot_line),
				View.GONE, View.GONE, getContext().getString(R.string.meldetix_line),
				new NeedKnowLinkListener(this));
	}

	@Override
	public View buildView(DownloadStateListener listener) {
		this.listener = listener;
		return this;
	}

}
