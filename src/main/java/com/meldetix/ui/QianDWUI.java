/*
 * Home screen: a pull-to-refresh list with a banner header and three fixed product rows. On
 * create, setupProducts builds the rows from string resources and stored status ints and attaches
 * the banner and the adapter. loadData then shows cached banners from the database and requests
 * fresh banners and product statuses. Tapping a row sends the row's product ID through
 * StatusListenerHub with code 1.
 */
package com.meldetix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.adapter.ProductListAdapter;
import com.meldetix.database.QDWSystemDB;
import com.meldetix.listener.StatusListenerHub;
import com.meldetix.model.ProductItem;
import com.meldetix.model.ProductType;
import com.meldetix.model.QDWBannerMM;
import com.meldetix.normal.view.QDWBannerView;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.utils.db.DBUtils;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

/**
 * app首页
 * 
 */
public class QianDWUI extends QDWBaseUI implements AdapterView.OnItemClickListener {

	private PullToRefreshListView pullListView;
	/**
	 * This is the inner list of the pull-to-refresh view. Header views added to it shift item
	 * positions in onItemClick.
	 */
	private ListView listView;
	ProductListAdapter productAdapter;// 产品信息Adapter
	
	QDWBannerView bannerView;

	/**
	 * Row indices here match list positions once the header rows are subtracted.
	 */
	private ItemList productList = new ItemList();
	ItemList bannerList = new ItemList();
	
	ProductItem tiyanbaoProduct = new ProductItem();
	ProductItem licaibaoProduct = new ProductItem();
	ProductItem zhuanrangquProduct = new ProductItem();

	private void setupProducts() {
		if (productList.isEmpty()) {
			productList = new ItemList();
		}
		
		tiyanbaoProduct.setProductID(ProductType.TIYANBAO);
		tiyanbaoProduct.setProductIconID(R.drawable.meldetix_tiyanbao_icon);
		tiyanbaoProduct.setArrowID(R.drawable.meldetix_triangle_3);
		tiyanbaoProduct.setProductName(getString(R.string.tiyanbao));
		// The stored value is cast to Integer and unboxed, so a null or non-Integer result would
		// throw.
		int tiyanbaoStatus=(Integer) SharedPrefs.getInstance().get(PrefsScope.SYS, ProductType.TIYANBAO.getValue(), PrefType.INT);
		tiyanbaoProduct.setProductStatus(tiyanbaoStatus);
		tiyanbaoProduct.setProductBref(getString(R.string.tiyanbao_jianjie));
		
		licaibaoProduct.setProductID(ProductType.LICAIBAO);
		licaibaoProduct.setProductIconID(R.drawable.meldetix_licaibao_icon);
		licaibaoProduct.setArrowID(R.drawable.meldetix_triangle);
		licaibaoProduct.setProductName(getString(R.string.licaibao));
		int licaibaoStatus=(Integer) SharedPrefs.getInstance().get(PrefsScope.SYS, ProductType.LICAIBAO.getValue(), PrefType.INT);
		licaibaoProduct.setProductStatus(licaibaoStatus);
		licaibaoProduct.setProductBref(getString(R.string.licaibaojianjie));
		
		zhuanrangquProduct.setProductID(ProductType.ZHUANRANGQU);
		zhuanrangquProduct.setProductIconID(R.drawable.meldetix_zhuanrangqu_icon);
		zhuanrangquProduct.setArrowID(R.drawable.meldetix_triangle_2);
		zhuanrangquProduct.setProductName(getString(R.string.zhuanrangqu));
		int zhuanrangquStatus=(Integer) SharedPrefs.getInstance().get(PrefsScope.SYS, ProductType.ZHUANRANGQU.getValue(), PrefType.INT);
		zhuanrangquProduct.setProductStatus(zhuanrangquStatus);
		zhuanrangquProduct.setProductBref(getString(R.string.zhuanrangqujianjie));
		// The rows are added in fixed order, which sets the list order: tiyanbao, licaibao,
		// zhuanrangqu.
		productList.add(tiyanbaoProduct);
		productList.add(licaibaoProduct);
		productList.add(zhuanrangquProduct);
		bannerView = new QDWBannerView(this);
		// The banner is added as a header before setAdapter, so it takes list position 0.
		listView.addHeaderView(bannerView);
		bannerView.startAutoScroll();
		productAdapter = new ProductListAdapter(this, productList);
		listView.setAdapter(productAdapter);
	}

	/**
	 * 网络请求获取数据
	 */
	private void requestBanners() {
		BannerListRequest bannerRequest = new BannerListRequest(this, 0);
		BannerSaveRequest banSaveRequest = new BannerSaveRequest(this, 1);
		// The list request has id 0 and the save request has id 1, sent in one popup. The callback
		// is given the list request to match its reply.
		showPopup(new BannerResponseCallback(this, bannerRequest), bannerRequest, banSaveRequest);
	}

	private void requestProducts() {
		ProductListRequest productRequest = new ProductListRequest(this, 0);
		showPopup(new ProductStatusCallback(this,productRequest), productRequest);
	}

	private void loadData() {
		// The cached banners are shown before any network reply. A null or empty result leaves the
		// banner as it was.
		bannerList = DBUtils.getInstance(QDWSystemDB.getInstance())
				.select(null, "", QDWBannerMM.class);
		if (bannerList != null && !bannerList.isEmpty()) {
			bannerView.setBanners(bannerList);
		}
		requestBanners();
		requestProducts();
	}

	@Override
	protected void onLayoutReady() {
		getHeaderViews().leftLayout.setVisibility(View.GONE);
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.app_name));
	}

	@Override
	public void initViews() {
		pullListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		listView = (ListView) pullListView.getRefreshableView();
		listView.setOnItemClickListener(this);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_qiandaiwang_ui);

		// setupProducts creates bannerView, which loadData uses, so this order must hold.
		setupProducts();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Auto-scroll started in setupProducts is stopped here, when the screen is destroyed.
		bannerView.stopAutoScroll();
		
	}

	/* 点击事件 */

	/**
	 * 列表项的监听器
	 * */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// Subtracting the header count maps list positions to productList indices. For example,
		// with one banner header, position 1 gives index 0, the tiyanbao row.
		StatusListenerHub.notifyStatus(1,
				((ProductItem)productList.get(position - listView.getHeaderViewsCount()))
						.getProductID());
	}
}
