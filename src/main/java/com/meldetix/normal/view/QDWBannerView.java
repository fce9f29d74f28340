/*
 * Banner carousel. setBanners pads the item list with a copy at each end, builds one image view
 * and one indicator dot per padded entry, and hands them to a QDWViewPagerView through
 * BannerImageAdapter and BannerPageChangeListener. startAutoScroll and stopAutoScroll create and
 * cancel a java.util.Timer that runs BannerAutoScrollTask. This view is also the pager's touch
 * listener: it tells taps from swipes and, on a tap, opens the current banner's imageUrl with
 * QDWBroserUI.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldetix.ItemList;
import com.meldetix.R;
import com.meldetix.model.QDWBannerMM;
import com.meldetix.more.ui.QDWBroserUI;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class QDWBannerView extends RelativeLayout implements View.OnTouchListener {

	// 数据list
	private ItemList banners;

	// viewpager页处理
	public LinearLayout pointContainer;
	public QDWViewPagerView viewPager;

	// 按下位置
	private float downX = 0, downY = 0;

	// 循环控制
	private Timer timer;
	private TimerTask timerTask;
	// 延迟时间
	private final int autoScrollDelay = 3 * 1000;
	// 切换时间
	private final int autoScrollPeriod = 5 * 1000;

	private LayoutInflater inflater;

	public QDWBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public QDWBannerView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {

		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// 加载布局
		View v = inflater.inflate(R.layout.meldetix_qiandaiwang_advert_item, this);

		viewPager = (QDWViewPagerView) v
				.findViewById(R.id.meldetix_qiandaiwang_advert_content);
		pointContainer = (LinearLayout) v
				.findViewById(R.id.meldetix_qiandaiwang_advert_point);

		viewPager.setOnTouchListener(this);
		viewPager.setInterceptTouch(true);

	}

	public void startAutoScroll() {
		if (timer == null)
			timer = new Timer();
		// Timer and task are created lazily and reused. stopAutoScroll nulls both, so the next
		// start builds new ones; this matters because a cancelled Timer cannot be scheduled again.
		if (timerTask == null)
			timerTask = new BannerAutoScrollTask(this);
		// 延迟3秒后每5秒切换一次图片
		timer.schedule(timerTask, autoScrollDelay, autoScrollPeriod);
	}

	public boolean setBanners(ItemList banners) {
		if (banners.isEmpty())
			return false;
		// 加两个备份
		QDWBannerMM end_autobak = (QDWBannerMM) banners.get(banners.size() - 1);
		// The caller's list is modified in place: [A,B,C] becomes [C,A,B,C,A], so indices 1 to
		// size-2 hold the real banners. A single [A] becomes [A,A,A].
		banners.add(0, end_autobak);
		QDWBannerMM tail_autobak = (QDWBannerMM) banners.get(1);
		banners.add(banners.size(), tail_autobak);

		// list数据
		ItemList images = new ItemList();
		pointContainer.removeAllViews();

		for (int i = 0; i < banners.size(); i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			images.add(imageView);

			// 底部点
			ImageView point = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(30, 30);
			lp.leftMargin = 30;
			// The dots at the two padding positions are hidden, so the visible dots match the real
			// banner count.
			pointContainer.addView(point, lp);

			// 第一个、最后一个备份点不显示
			if (i == 0 || i == banners.size() - 1)
				point.setVisibility(View.GONE);

		}
		viewPager.setAdapter(new BannerImageAdapter(this, getContext(), images, banners));
		// The pager starts at index 1, the first real banner rather than its padding copy. The
		// padded list is stored last, and onTouch indexes it with the pager's current item.
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this, images));

		// 默认设置为1
		viewPager.setCurrentItem(1);

		// 设置数据
		this.banners = banners;
		return true;
	}

	public void stopAutoScroll() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private boolean pressed = false;
	private boolean isClick = false;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!pressed) {
				downX = 0;
				downY = 0;
				pressed = true;
			}
			downX = event.getX();
			downY = event.getY();
			// Each gesture starts as a tap; a long move makes it a swipe.
			isClick = true;
			Logger.log(LogLevel.D, "zj", "ACTION_MOVE--->: " + downX
					+ "  startY " + downY);
			break;
		case MotionEvent.ACTION_MOVE:
			float disX = event.getX() - downX;
			float disY = event.getY() - downY;
			// Moving more than 50 px on either axis from the down point marks a swipe. Because
			// every move re-tests the distance, coming back within range makes the gesture a tap
			// again.
			if (Math.abs(disX) > 50 || Math.abs(disY) > 50)
				isClick = false;
			else
				isClick = true;
			break;
		case MotionEvent.ACTION_UP:
			pressed = false;
			// 数据未设置时不响应点击
			if (isClick && banners != null) {
				QDWBroserUI.start(getContext(),
						((QDWBannerMM) banners.get(viewPager.getCurrentItem())).imageUrl);
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the pager still scrolls.
		return false;
	}

}
