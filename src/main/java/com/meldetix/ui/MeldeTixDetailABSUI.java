/*
 * Activity that shows one of three detail pages for a project (product information, risk control
 * or investment records), picked by an int extra. start packs the detail type, product type and
 * ProjectInfo into the Intent, and onCreate reads them back, sets the titles and issues a request
 * whose code depends on both types. The show methods fill the shared list view from JSON. Loan
 * info and risk control come from key/value pairs stored as an embedded JSON string, while invest
 * rows either replace the list or are appended to it. Pull-to-refresh at either end reissues the
 * request.
 */
package com.meldetix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.listener.StatusListenerHub;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;
import com.meldetix.normal.detail.view.MeldeTixDetailListView;
import com.meldetix.normal.detail.view.MeldeTixDetailTextView;
import com.meldetix.refresh.view.OnRefreshStartEndListener;
import com.meldetix.refresh.view.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeldeTixDetailABSUI extends QDWBaseUI implements
		AdapterView.OnItemClickListener, OnRefreshStartEndListener {
	
	private MeldeTixDetailTextView detailTextView;
	private MeldeTixDetailListView detailListView;
	private Button inverstButton;
	DetailViewHolder rowHolder;
	ProjectInfo detailModel;
	int detailType;
	ProductType productKind;

	private final String keyPrefix = "Key";
	private final String valuePrefix = "Value";
	
	// Reads Key01/Value01, Key02/Value02, ... pairs until a key or value is empty
	private ItemList parseKeyValues(JSONObject json){
		int i = 1;
		ItemList keyList = new ItemList();
		if(json != null){
			while (true) {
				String key = null;
				String value = null;
				// Indices below 10 are zero-padded to two digits, so i=9 builds Key09/Value09 and
				// i=10 builds Key10/Value10.
				if(i < 10){
					key = keyPrefix+"0"+i;
					value = valuePrefix+"0"+i;
				}else{
					key = keyPrefix+i;
					value = valuePrefix+i;
				}
				
				String[] item = new String[2];
				item[0] = json.optString(key);
				item[1] = json.optString(value);
				
				// optString yields an empty string for a missing name, so the first gap ends the
				// scan: with Key01, Key03 and no Key02, only Key01 is kept. A null json gives an
				// empty list.
				if(!TextUtils.isEmpty(item[0])
						&& !TextUtils.isEmpty(item[1])){
					keyList.add(item);
				}else {
					break;
				}
				
				i++;
			}
		}
		
		return keyList;
	}

	public static void start(Context context, DetailType type, ProductType productType, ProjectInfo model) {
		Intent intent = new Intent(context, MeldeTixDetailABSUI.class);
		// These extra names must match the ones read back in readProductType.
		intent.putExtra("cons_ui_detail_type", type.getValue());
		intent.putExtra("cons_detail_in_detail_model", model);
		intent.putExtra("cons_ui_start_detail_type", productType.getValue());
		context.startActivity(intent);
	}

	void showInvests(JSONObject json, boolean needRefresh) {
		ItemList list = parseInvests(json);
		
		// A refresh, or a first load with no adapter yet, replaces all rows. Otherwise the new
		// rows are added to the adapter's own item list and the adapter is told to redraw.
		if (needRefresh || detailListView.getAdapter() == null) {
			detailListView.setAdapter(new DetailRecordAdapter(this, this, list));
		} else {
			@SuppressWarnings("unchecked")
			final ItemList items = (ItemList) detailListView.getAdapter().getItems();
			items.addAll(list);
			detailListView.getAdapter().notifyDataSetChanged();
		}
	}

	private void requestDetail(final boolean needRefresh) {
		onDataRefresh();
		String projectTypeString = null;
		// Example: a detail type that is neither PRODUCT nor RISK with productKind ZHUANRANGQU
		// falls to the last branch and sends "10010".
		if(detailType == DetailType.PRODUCT.getValue()){
			projectTypeString = "10007";
		}else if(detailType == DetailType.RISK.getValue()){
			projectTypeString = "10008";
		}else{
			if(productKind == ProductType.TIYANBAO){
				projectTypeString = "10016";
			}else if(productKind == ProductType.LICAIBAO){
				projectTypeString = "10009";
			}else{
				projectTypeString = "10010";
			}
		}
		
		ProductOpRequest req = new ProductOpRequest(this, 0, projectTypeString);
		// The callback keeps needRefresh so the response can decide between rebuilding and
		// appending the list.
		showPopup(new DetailResponseCallback(this, needRefresh), req);
	}
	
	private ItemList parseInvests(JSONObject json) {
		JSONArray array = json.optJSONArray("invests");
		ItemList list = new ItemList();
		try {
			if (json == null || array == null || array.length() <= 0) {
				return list;
			}
			// Each invest becomes a row of {username, money, createtime}. If reading an element
			// throws, the rows gathered so far are returned.
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				list.add(new String[] { jo.optString("username"),
						jo.optString("money"), jo.optString("createtime") });
			}
			return list;
		} catch (Exception e) {
			return list;
		}
	}

	void showLoanInfo(JSONObject json){
		// loaninfo holds a JSON object encoded as a string, so it is parsed a second time before
		// its key/value pairs are read. If it fails to parse, the list keeps its current adapter,
		// though the description is already set.
		String loanInfoString = json.optString("loaninfo");
		detailTextView.setContent(json.optString("description"));
		try {
			ItemList list = parseKeyValues(new JSONObject(loanInfoString));
			detailListView.setAdapter(new DetailABSListAdapter(this, this, list));
		} catch (Exception e) {}
	}
	
	final void showRiskControl(JSONObject json){
		// Same embedded-string form as loaninfo, shown with a different row adapter. A parse
		// failure leaves the list unchanged.
		String riskString = json.optString("riskcontrol");
		
		try {
			ItemList list = parseKeyValues(new JSONObject(riskString));
			detailListView.setAdapter(new DetailItemAdapter(this, this, list));
		} catch (Exception e) {}
	}
	
	private void readProductType() {
		detailType = getIntent().getIntExtra("cons_ui_detail_type", 0);
		detailModel = (ProjectInfo) getIntent().getSerializableExtra("cons_detail_in_detail_model");
		// Any product-type string other than the TIYANBAO or LICAIBAO value is treated as
		// ZHUANRANGQU.
		if(getIntent().getStringExtra("cons_ui_start_detail_type").equals(ProductType.TIYANBAO.getValue())){
			productKind = ProductType.TIYANBAO;
		}else if(getIntent().getStringExtra("cons_ui_start_detail_type").equals(ProductType.LICAIBAO.getValue())){
			productKind = ProductType.LICAIBAO;
		}else{
			productKind = ProductType.ZHUANRANGQU;
		}
		
		// The invest button is shown only when the project's pStatus is 1.
		inverstButton.setVisibility(detailModel.getpStatus()==1?View.VISIBLE:View.GONE);
	}
	
	private void setupViews(){
		// Each case sets the header title and the two column labels. Only case 2 (investment
		// records) shows the second label, with person/time and amount columns. Other values leave
		// the layout's defaults.
		switch (detailType) {
		case 0:
			getHeaderViews().titleView.setText(getString(R.string.product_detail));
			detailTextView.setTexts(new String[] { getString(R.string.project_summerize),""});
			detailTextView.setVisibilities(new int[] { View.VISIBLE,View.GONE});
			detailListView.setTexts(new String[] {getString(R.string.project_infomation),""});
			detailListView.setVisibilities(new int[] { View.VISIBLE,View.GONE});
			break;
		case 1:
			getHeaderViews().titleView.setText(getString(R.string.risk_detail));
			detailTextView.setVisibility(View.GONE);
			detailListView.setTexts(new String[] {getString(R.string.risk_control_detail),""});
			detailListView.setVisibilities(new int[] { View.VISIBLE,View.GONE});
			break;
		case 2:
			getHeaderViews().titleView.setText(getString(R.string.inverst_record));
			detailTextView.setVisibility(View.GONE);
			detailListView.setTexts(new String[] {
					getString(R.string.inverst_person)+"/"+getString(R.string.inverst_time), getString(R.string.inverst_qian)});
			detailListView.setVisibilities(new int[] { View.VISIBLE,View.VISIBLE});
			break;
		}
	}

	@Override
	public void onRefreshStart(PullToRefreshBase paramPullToRefreshBase) {
		// A pull at the start rebuilds the list, while a pull at the end appends to it.
		requestDetail(true);
	}

	@Override
	public void onRefreshEnd(PullToRefreshBase paramPullToRefreshBase) {
		requestDetail(false);
	}

	@Override
	protected void onLayoutReady() {
		// The header's right-hand area is hidden on this screen.
		getHeaderViews().rightLayout.setVisibility(View.GONE);
	}

	@Override
	public void initViews() {
		detailTextView = (MeldeTixDetailTextView) findViewById(R.id.meldetix_detail_item_text_id);
		detailListView = (MeldeTixDetailListView) findViewById(R.id.meldetix_detail_item_listview_id);
		inverstButton = (Button)findViewById(R.id.meldetix_detail_item_i_inverst);
	}

	@Override
	protected EditText getInputField() {
		// This screen has no text input, so null is returned.
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_product_detail_ui);
		// readProductType must run before setupViews and requestDetail, because both branch on
		// detailType and requestDetail also reads productKind.
		readProductType();
		setupViews();
		requestDetail(true);
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
	}
	
	public void startMyInverst(View v){
		if (QDWMasterMGR.getInstance().isLogin()) {
			// LICAIBAO and TIYANBAO products are identified by pid and transfers by aid.
			MeldeTixMyInverstUI.start(this, productKind ==ProductType.LICAIBAO||productKind ==ProductType.TIYANBAO?detailModel.getPid():detailModel.getAid(), productKind);
		} else {
			// A user who is not logged in gets status 2 posted to the hub instead of opening their
			// investments.
			StatusListenerHub.notifyStatus(2,null);
		}
	}
}
