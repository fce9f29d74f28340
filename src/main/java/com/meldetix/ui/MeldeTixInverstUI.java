/*
 * Shows three investment tabs (体验宝, 理财宝, 转让区). Each tab has its own pull-to-refresh list, a time
 * list view, an adapter, an ItemList and a PageInfo slot. The lists are first filled from the
 * local database. Each load then pairs a page request with a sync task in showPopup. The visible
 * list decides which tab the refresh, click and position handlers act on. Scrolling a time list
 * moves a clock overlay and turns its hands to the current row's time. Registered hub listeners
 * switch tabs on status events and patch one row's status on update events.
 */
package com.meldetix.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.adapter.InverstListAdapter;
import com.meldetix.adapter.LicaibaoListAdapter;
import com.meldetix.adapter.TiyanbaoListAdapter;
import com.meldetix.database.QDWSystemDB;
import com.meldetix.effectview.OnTimeListChangeListener;
import com.meldetix.effectview.QDWTimeListView;
import com.meldetix.effectview.TimeListWrapperAdapter;
import com.meldetix.listener.StatusListener;
import com.meldetix.listener.StatusListenerHub;
import com.meldetix.listener.UpdateListener;
import com.meldetix.listener.UpdateListenerHub;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;
import com.meldetix.model.QDWInverstLCBMM;
import com.meldetix.model.QDWInverstTYBMM;
import com.meldetix.model.QDWInverstZRQMM;
import com.meldetix.model.ScheduleMM;
import com.meldetix.more.ui.QDWBroserUI;
import com.meldetix.net.Response;
import com.meldetix.normal.view.QDWEmptyView;
import com.meldetix.normal.view.QDWFooterView;
import com.meldetix.refresh.view.OnRefreshStartEndListener;
import com.meldetix.refresh.view.PullToRefreshBase;
import com.meldetix.refresh.view.PullToRefreshListView;
import com.meldetix.support.AppUtil;
import com.meldetix.utils.db.DBUtils;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.util.Iterator;

/**
 * 投资
 */
public class MeldeTixInverstUI extends QDWBaseUI implements View.OnClickListener,
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, OnTimeListChangeListener,
		UpdateListener, StatusListener, OnRefreshStartEndListener {

	// 帮助
	private RelativeLayout helpLayout;
	private TextView helpText;
	private Button helpCloseButton;

	// 体验宝
	private RadioButton tiyanbaoRadio;
	// 理财宝
	private RadioButton licaibaoRadio;
	// 转让区
	private RadioButton zhuanrangquRadio;

	PullToRefreshListView tiyanbaoList;
	PullToRefreshListView licaibaoList;
	PullToRefreshListView zhuanrangquList;
	QDWTimeListView tiyanbaoTimeList;
	QDWTimeListView licaibaoTimeList;
	QDWTimeListView zhuanrangquTimeList;
	TiyanbaoListAdapter tiyanbaoAdapter;
	LicaibaoListAdapter licaibaoAdapter;
	InverstListAdapter zhuanrangquAdapter;
	QDWFooterView footerView;
	// 表盘
	private FrameLayout clockLayout;

	// 投资--体验宝
	ItemList tiyanbaoData = new ItemList();
	// 投资--理财包
	ItemList licaibaoData = new ItemList();
	// 投资--转让区
	ItemList zhuanrangquData = new ItemList();

	/**
	 * One slot per tab: 0 is 体验宝, 1 is 理财宝, 2 is 转让区. index holds the visibility to give the help
	 * layout when that tab is selected. currentPage is the base for the next page in onRefreshEnd.
	 */
	PageInfo[] clockStates = new PageInfo[3];
	/**
	 * Last angles applied to the minute and hour hands. Each new animation starts from these
	 * angles.
	 */
	private float[] rotations = new float[] { 0, 0 };

	/**
	 * setChecked fires onCheckedChanged only when the state changes, and that callback is what
	 * shows the matching list. Page 1 is loaded either way.
	 */
	private void showTab(ProductType type) {
		if (type == ProductType.TIYANBAO) {
			tiyanbaoRadio.setChecked(true);
			loadTiyanbao(1);
		} else if (type == ProductType.LICAIBAO) {
			licaibaoRadio.setChecked(true);
			loadLicaibao(1);
		} else if (type == ProductType.ZHUANRANGQU) {
			zhuanrangquRadio.setChecked(true);
			loadZhuanrangqu(1);
		}
	}

	/**
	 * The request and its sync task get the same page number and go to showPopup together. The
	 * callback receives only the request.
	 */
	private void loadTiyanbao(int page) {
		final TiyanbaoPageRequest urlRequest = new TiyanbaoPageRequest(this, 0,
				page);
		final TiyanbaoListSyncTask syncTask = new TiyanbaoListSyncTask(
				this, 1, page);
		showPopup(new TiyanbaoListCallback(this, urlRequest), new Response[] {
				urlRequest, syncTask });
	}

	private void loadLicaibao(int page) {
		final LicaibaoPageRequest urlRequest = new LicaibaoPageRequest(this, 0, page);
		final LicaibaoListSyncTask syncTask = new LicaibaoListSyncTask(this, 1,
				page);
		showPopup(new LicaibaoListCallback(this, urlRequest), new Response[] {
				urlRequest, syncTask });

	}

	/**
	 * Same pattern as the other two loaders, with the 转让区 request and save task.
	 */
	private void loadZhuanrangqu(int page) {
		final ZhuanrangquPageRequest zhuanrangquRequest = new ZhuanrangquPageRequest(this, 0, page);
		final InverstZrqSaveTask syncTask = new InverstZrqSaveTask(this, 1, page);
		showPopup(new InverstResponseCallback(this, zhuanrangquRequest),	new Response[] { zhuanrangquRequest, syncTask });
	}

	/**
	 * Fills each ItemList from cached rows of its model class. A null result gives an adapter
	 * built without data. Adapters are created only once, but new wrappers are attached on every
	 * call. The time list views must already be bound. Only 体验宝 page 1 is requested here.
	 */
	private void setupLists() {
		tiyanbaoData = (ItemList) DBUtils.getInstance(QDWSystemDB.getInstance()).select(null, "", QDWInverstTYBMM.class);
		licaibaoData = (ItemList) DBUtils.getInstance(QDWSystemDB.getInstance()).select(null, "", QDWInverstLCBMM.class);
		zhuanrangquData = (ItemList) DBUtils.getInstance(QDWSystemDB.getInstance()).select(null, "", QDWInverstZRQMM.class);

		if (tiyanbaoAdapter == null) {
			tiyanbaoAdapter = tiyanbaoData == null ? new TiyanbaoListAdapter(this)
					: new TiyanbaoListAdapter(this, tiyanbaoData);

		}
		if (licaibaoAdapter == null) {
			licaibaoAdapter = licaibaoData == null ? new LicaibaoListAdapter(this)
					: new LicaibaoListAdapter(this, licaibaoData);
		}
		if (zhuanrangquAdapter == null) {
			zhuanrangquAdapter = zhuanrangquData == null ? new InverstListAdapter(this)
					: new InverstListAdapter(this, zhuanrangquData);
		}

		TimeListWrapperAdapter tiyanbaoWrapper = new TimeListWrapperAdapter(tiyanbaoAdapter);
		tiyanbaoWrapper.setListView(tiyanbaoTimeList);
		tiyanbaoTimeList.setAdapter(tiyanbaoWrapper);

		TimeListWrapperAdapter licaibaoWrapper = new TimeListWrapperAdapter(licaibaoAdapter);
		licaibaoWrapper.setListView(licaibaoTimeList);
		licaibaoTimeList.setAdapter(licaibaoWrapper);

		TimeListWrapperAdapter zhuanrangquWrapper = new TimeListWrapperAdapter(zhuanrangquAdapter);
		zhuanrangquWrapper.setListView(zhuanrangquTimeList);
		zhuanrangquTimeList.setAdapter(zhuanrangquWrapper);

		loadTiyanbao(1);
	}
	/**
	 * A null type is ignored. Otherwise the matching tab is selected and its page 1 is loaded.
	 */
	@Override
	public void onStatus(int status, ProductType type) {
		if (type != null) {
			showTab(type);
		}
	}

	/**
	 * Sets the clock overlay's top margin to the reported offset, so the clock follows the scroll.
	 */
	@Override
	public void onScrollPositionChanged(View parent, int top) {
		Logger.log(LogLevel.D, "InverstUI", "aaaaaaaaa----->onScollPositionChanged-------->: " + top);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)clockLayout.getLayoutParams();
		lp.setMargins(0, top, 0, 0);
		clockLayout.setLayoutParams(lp);
	}

	/**
	 * Maps the list position to a data row of the visible tab. 体验宝 and 理财宝 subtract 2, so
	 * positions 0 to 2 all give row 0 and position 5 gives row 3. 转让区 subtracts 1.
	 */
	@Override
	public void onPositionChanged(QDWTimeListView parent, int position, View itemView) {
		Logger.log(LogLevel.D, "InverstUI", "aaaaaaaaa----->onPositionChanged-------->: " + position);
		TextView dateText = (TextView) findViewById(R.id.clock_digital_date);
		dateText.setText(getString(R.string.morning));

		ScheduleMM model = null;
		if(tiyanbaoList.getVisibility() == View.VISIBLE){
			model = (ScheduleMM) tiyanbaoData.get(position <= 2 ? 0 : position - 2);
		}else if(licaibaoList.getVisibility() == View.VISIBLE){
			model = (ScheduleMM) licaibaoData.get(position <= 2 ? 0 : position - 2);			
		}else{
			model = (ScheduleMM) zhuanrangquData.get(position <= 1 ? 0 : position - 1);	
		}

		if (model != null) {
			// Hours above 12 lose 12 and switch the label from morning to afternoon; 14:05 shows "
			// 2:05" in the afternoon. Hours 1 to 9 also get a leading space. Hours 0, 10, 11 and
			// 12 stay unpadded under the morning label.
			String timeText = "";
			int hour = model.getHour();
			if (hour > 12) {
				hour -= 12;
				dateText.setText(getString(R.string.afternoon));
				timeText += " ";
			} else if (hour > 0 && hour < 10) {
				timeText+=" ";
			}
			// Minutes are always two digits, so 7 becomes "07".
			timeText += hour + ":" + String.format("%02d", model.getMin());
			((TextView) findViewById(R.id.clock_digital_time)).setText(timeText);
			// Called after hour may have been reduced by 12, so the hour hand uses the 12-hour
			// value.
			RotateAnimation[] animations = buildRotations(model.getMin(), hour);
			((ImageView) findViewById(R.id.clock_face_minute)).startAnimation(animations[0]);
			ImageView hourArm = (ImageView) findViewById(R.id.clock_face_hour);
			// The rotatable hour image is set before its animation starts.
			hourArm.setImageResource(R.drawable.clock_hour_rotatable);
			hourArm.startAnimation(animations[1]);
		}
	}

	/**
	 * Both hands rotate about their own centre (type 1 with pivot 0.5) over 800 ms. fillBefore and
	 * fillAfter make a hand hold its start angle before the animation and its end angle after it.
	 * The end angle is stored, so the next animation starts where this one stopped.
	 */
	private RotateAnimation[] buildRotations(int min, int hour) {
		RotateAnimation[] animations = new RotateAnimation[2];
		float[] to = calcRotation(min, hour);
		RotateAnimation rotate = new RotateAnimation(rotations[0], to[0], 1,0.5f, 1, 0.5f);
		rotate.setFillAfter(true);
		rotate.setFillBefore(true);
		rotate.setDuration(800);
		animations[0] = rotate;
		rotations[0] = to[0];

		rotate = new RotateAnimation(rotations[1], to[1], 1, 0.5f, 1, 0.5f);
		rotate.setFillAfter(true);
		rotate.setFillBefore(true);
		rotate.setDuration(800);
		animations[1] = rotate;
		rotations[1] = to[1];
		return animations;
	}

	/**
	 * 6 degrees per minute and 30 degrees per hour. The hour hand ignores minutes, so 2:30 gives
	 * 180 and 60.
	 */
	private float[] calcRotation(int min, int hour) {
		return new float[] { 6 * min, 30 * hour };
	}

	/**
	 * Searches the ItemList of the given type for the first model whose ID matches, sets its
	 * status and stops. 体验宝 and 理财宝 match on pid; any other type, null included, uses the 转让区 list
	 * and matches on aid. The adapter is refreshed even without a match. The status is saved in
	 * the background only when an ID matched.
	 */
	@Override
	public void onUpdate(ProjectInfo context, ProductType type) {
		String pid = null;
		if (context != null) {
			Logger.log(LogLevel.D, "InverstUI", "onInverstSucess------>: aid "+ context.getAid() + "  pid : "+ context.getPid() + "  status : " + context.getpStatus() + "  " + type);
			if (type == ProductType.TIYANBAO) {
				Iterator iter = tiyanbaoData.iterator();
				while (iter.hasNext()) {
					QDWInverstTYBMM model = (QDWInverstTYBMM) iter.next();
					if (context.getPid().equals(model.getID())) {
						model.setStaus(context.getpStatus());
						pid = context.getPid();
						break;
					}
				}

				tiyanbaoAdapter.notifyDataSetChanged();
				if (!TextUtils.isEmpty(pid) )
					runInBackground(new UpdateTiyanbaoStatusTask(this, context, pid));
			} else if(type == ProductType.LICAIBAO) {
				for (QDWInverstLCBMM model : (Iterable<QDWInverstLCBMM>) licaibaoData) {
					if (context.getPid().equals(model.getID())) {
						model.setStaus(context.getpStatus());
						pid = context.getPid();
						break;
					}
				}

				licaibaoAdapter.notifyDataSetChanged();
				if (!TextUtils.isEmpty(pid) ) 
					runInBackground(new UpdateLicaibaoStatusTask(this, context, pid));
			} else {
				for (QDWInverstZRQMM model : (Iterable<QDWInverstZRQMM>) zhuanrangquData) {
					if (context.getAid().equals(model.getID())) {
						model.setStaus(context.getpStatus());
						pid = context.getAid();
						break;
					}
				}

				zhuanrangquAdapter.notifyDataSetChanged();
				if (!TextUtils.isEmpty(pid) )
					runInBackground(new UpdateZhuanrangquStatusTask(this, context, pid));
			}
		}
	}

	/**
	 * Pulling down reloads page 1 of whichever list is visible.
	 */
	@Override
	public void onRefreshStart(PullToRefreshBase refreshView) {
		if(tiyanbaoList.getVisibility() == View.VISIBLE){
			loadTiyanbao(1);
		}else if(licaibaoList.getVisibility() == View.VISIBLE){
			loadLicaibao(1);
		}else{
			loadZhuanrangqu(1);
		}
	}

	/**
	 * Loads the page after the one stored in the visible tab's PageInfo.
	 */
	@Override
	public void onRefreshEnd(PullToRefreshBase refreshView) {
		if(tiyanbaoList.getVisibility() == View.VISIBLE){
			loadTiyanbao(clockStates[0].currentPage + 1);
		}else if(licaibaoList.getVisibility() == View.VISIBLE){
			loadLicaibao(clockStates[1].currentPage + 1);
		}else{
			loadZhuanrangqu(clockStates[2].currentPage + 1);
		}
	}

	/**
	 * Both header buttons are hidden; only the title shows.
	 */
	@Override
	protected void onLayoutReady() {
		getHeaderViews().leftLayout.setVisibility(View.GONE);
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.inverst_money));
	}

	@Override
	public void initViews() {
		helpLayout = (RelativeLayout) findViewById(R.id.meldetix_inverst_help_layout);
		helpText = (TextView) findViewById(R.id.meldetix_inverst_help_text);
		helpCloseButton = (Button) findViewById(R.id.meldetix_inverst_help_clost);

		tiyanbaoRadio = (RadioButton) findViewById(R.id.meldetix_inverst_tiyanbao);
		licaibaoRadio = (RadioButton) findViewById(R.id.meldetix_inverst_licaibao);
		zhuanrangquRadio = (RadioButton) findViewById(R.id.meldetix_inverst_zhuanrangqu);

		tiyanbaoList = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_tiyanbao);
		// The time list is the view inside the pull-to-refresh wrapper. Item clicks, the clock and
		// the empty view all attach to this inner view.
		tiyanbaoTimeList = (QDWTimeListView)tiyanbaoList.getRefreshableView();
		tiyanbaoTimeList.setEmptyView(new QDWEmptyView(this).setContent(
				R.drawable.meldetix_deal_record_not_data_icon,
				getString(R.string.come_on_down_move)));
		// 理财宝
		licaibaoList = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_licaibao);
		licaibaoTimeList = (QDWTimeListView) licaibaoList.getRefreshableView();
		licaibaoTimeList.setEmptyView(new QDWEmptyView(this).setContent(
				R.drawable.meldetix_deal_record_not_data_icon,
				getString(R.string.come_on_down_move)));
		
		// 转让区
		zhuanrangquList = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_zhuangrangqu);
		zhuanrangquTimeList = (QDWTimeListView) zhuanrangquList.getRefreshableView();
		zhuanrangquTimeList
				.setEmptyView(new QDWEmptyView(this)
						.setContent(R.drawable.meldetix_deal_record_not_data_icon,
								getString(R.string.come_on_down_move)));

		clockLayout = (FrameLayout) findViewById(R.id.clock);
		footerView = new QDWFooterView(this);

		helpCloseButton.setOnClickListener(this);
		helpLayout.setOnClickListener(this);

		tiyanbaoRadio.setOnCheckedChangeListener(this);
		licaibaoRadio.setOnCheckedChangeListener(this);
		zhuanrangquRadio.setOnCheckedChangeListener(this);

		tiyanbaoTimeList.setOnItemClickListener(this);
		licaibaoTimeList.setOnItemClickListener(this);
		zhuanrangquTimeList.setOnItemClickListener(this);

		licaibaoList.setOnRefreshListener((OnRefreshStartEndListener) this);
		tiyanbaoList.setOnRefreshListener((OnRefreshStartEndListener) this);
		zhuanrangquList.setOnRefreshListener((OnRefreshStartEndListener) this);

		tiyanbaoTimeList.setOnTimeListChangeListener(this);
		// Each of the three time lists uses the same clock layout and the same in and out
		// animations.
		tiyanbaoTimeList.setClockLayout(R.layout.meldetix_clock, R.anim.in, R.anim.out);

		licaibaoTimeList.setOnTimeListChangeListener(this);
		licaibaoTimeList.setClockLayout(R.layout.meldetix_clock, R.anim.in, R.anim.out);

		zhuanrangquTimeList.setOnTimeListChangeListener(this);
		zhuanrangquTimeList.setClockLayout(R.layout.meldetix_clock, R.anim.in, R.anim.out);

		clockStates[0] = new PageInfo(this, ProductType.TIYANBAO, 0);
		clockStates[1] = new PageInfo(this, ProductType.LICAIBAO, 0);
		clockStates[2] = new PageInfo(this, ProductType.ZHUANRANGQU, 0);
		tiyanbaoRadio.setChecked(true);

		// Same colors that onCheckedChanged sets for the 体验宝 tab: white when selected, grey
		// otherwise.
		tiyanbaoRadio.setTextColor(Color.parseColor("#ffffff"));
		licaibaoRadio.setTextColor(Color.parseColor("#666666"));
		zhuanrangquRadio.setTextColor(Color.parseColor("#666666"));
	}

	@Override
	protected EditText getInputField() {
		return null;
	}

	/**
	 * Only the newly checked button acts, and the unchecked callback is ignored. The chosen tab's
	 * help text and stored help visibility are applied, its label turns white, and only its list
	 * stays visible. Other methods treat list visibility as the current tab.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.meldetix_inverst_tiyanbao:
			if (isChecked) {
				helpText.setText(getString(R.string.what_is_tiyanbao));
				helpLayout.setVisibility(clockStates[0].index);
				
				tiyanbaoRadio.setTextColor(Color.parseColor("#ffffff"));
				licaibaoRadio.setTextColor(Color.parseColor("#666666"));
				zhuanrangquRadio.setTextColor(Color.parseColor("#666666"));

				tiyanbaoList.setVisibility(View.VISIBLE);
				licaibaoList.setVisibility(View.GONE);
				zhuanrangquList.setVisibility(View.GONE);
			}
			break;

		case R.id.meldetix_inverst_licaibao:
			if (isChecked) {
				helpText.setText(getString(R.string.what_is_licaibao));
				helpLayout.setVisibility(clockStates[1].index);
				
				tiyanbaoRadio.setTextColor(Color.parseColor("#666666"));
				licaibaoRadio.setTextColor(Color.parseColor("#ffffff"));
				zhuanrangquRadio.setTextColor(Color.parseColor("#666666"));

				licaibaoList.setVisibility(View.VISIBLE);
				zhuanrangquList.setVisibility(View.GONE);
				tiyanbaoList.setVisibility(View.GONE);
			}
			break;
		case R.id.meldetix_inverst_zhuanrangqu:
			if (isChecked) {
				helpText.setText(getString(R.string.why_inverst_like_zhuanrangqu));
				helpLayout.setVisibility(clockStates[2].index);
				
				tiyanbaoRadio.setTextColor(Color.parseColor("#666666"));
				zhuanrangquRadio.setTextColor(Color.parseColor("#ffffff"));
				licaibaoRadio.setTextColor(Color.parseColor("#666666"));

				zhuanrangquList.setVisibility(View.VISIBLE);
				licaibaoList.setVisibility(View.GONE);
				tiyanbaoList.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * A tap on the help layout depends on the visible tab. 体验宝 with a logged-in user compares the
	 * two wealth figures. Other tabs open a help page in QDWBroserUI.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.meldetix_inverst_help_layout:
			if (tiyanbaoList.getVisibility() == View.VISIBLE) {
				if (isLoggedIn()) {
					String freeCash = QDWWealthMGR.getInstance().getWealthMM().getFreeBrezzCash();
					// Both values must parse as numbers, or parseDouble throws. With free cash 200
					// and available money 900, 900 > 800 sends the request. With 700 available,
					// the experience bar is shown instead.
					if(Double.parseDouble(QDWWealthMGR.getInstance().getWealthMM().getCanUseMoney()) > 1000 - Double.parseDouble(freeCash)){
						// 可用余额大于 1000 减去赠送的体验金时发起请求
						onDataRefresh();
						final Response inverstRequest = new InverstUrlRequest(this, 0);
						showPopup(new ExperienceBarCallback(this), inverstRequest);
					}else{
						AppUtil.getInstance().showExperienceBar(this, 0, null);
					}
				} else {
					StatusListenerHub.notifyStatus(2, null);
				}
			} else if(licaibaoList.getVisibility() == View.VISIBLE){
				// 理财宝提示
				QDWBroserUI.start(this, "http://phone.example/demo/help/what.is.licaibao.html");
			} else {
				// 转让区
				QDWBroserUI.start(this, "http://phone.example/demo/help/what.is.zhuanrangqu.html");
			}
			break;
		// Stores GONE for the selected tab, so its help stays hidden when the user returns to it.
		// The other tabs keep their own setting.
		case R.id.meldetix_inverst_help_clost:
			if (tiyanbaoRadio.isChecked()) {
				clockStates[0].index = View.GONE;
			} else if (licaibaoRadio.isChecked()) {
				clockStates[1].index = View.GONE;
			} else {
				clockStates[2].index = View.GONE;
			}
			helpLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * setupLists reads the time list views, so they must be bound by this point. Hub registration
	 * uses toString as the key, and onDestroy unregisters with the same key.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_inverst_money_ui);
		/** 绑定界面view **/
		setupLists();
		this.onLayoutReady();
		
		StatusListenerHub.register(this.toString(), this);
		UpdateListenerHub.register(this.toString(), this);
	}

	/**
	 * Stops the countdowns of the 体验宝 and 理财宝 adapters, then removes both hub registrations under
	 * the key used in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tiyanbaoAdapter.stopCountdown();
		licaibaoAdapter.stopCountdown();
		
		StatusListenerHub.unregister(this.toString()); 
		UpdateListenerHub.unregister(this.toString()); 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		if (tiyanbaoList.getVisibility() == View.VISIBLE) {
			// Skips the headers and the countdown row, then removes the header count and 1 more.
			// With 1 header, position 2 opens row 0.
			if (position - tiyanbaoTimeList.getHeaderViewsCount() > 0 && position - tiyanbaoTimeList.getHeaderViewsCount() <= tiyanbaoData.size()) {
				MeldeTixDetailUI.start(this, 
						((QDWInverstTYBMM) tiyanbaoData.get(position - tiyanbaoTimeList.getHeaderViewsCount() - 1)).getID(), ProductType.TIYANBAO);
			}
		} else if (licaibaoList.getVisibility() == View.VISIBLE) {
			// Same offset rule as 体验宝: the position minus headers must lie from 1 to size, and the
			// row is that value minus 1.
			if (position - licaibaoTimeList.getHeaderViewsCount() > 0 && position - licaibaoTimeList.getHeaderViewsCount() <= licaibaoData.size()) {
				MeldeTixDetailUI.start(this, ((QDWInverstLCBMM) licaibaoData.get(position - licaibaoTimeList.getHeaderViewsCount() - 1)).getID(), ProductType.LICAIBAO);
			}

		} else {
			// In 转让区 only the header count is removed, with no extra 1 (no countdown row); the
			// footer after the last row opens nothing.
			if (position - zhuanrangquTimeList.getHeaderViewsCount() >= 0 && position - zhuanrangquTimeList.getHeaderViewsCount() < zhuanrangquData.size()) {
				MeldeTixDetailUI.start(this, ((QDWInverstZRQMM) zhuanrangquData.get(position - zhuanrangquTimeList.getHeaderViewsCount())).getID(), ProductType.ZHUANRANGQU);
			}
		}
	}
}
