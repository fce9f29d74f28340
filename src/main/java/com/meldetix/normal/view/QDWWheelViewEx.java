/*
 * Wraps a WheelView in an overlay layout that slides and fades in and out. Selection, adapter,
 * interpolator and cyclic settings pass straight through to the inner wheel. toggleWheel starts
 * the show or hide animations. The animation listeners and the overlay touch listener receive this
 * view and so can reach its package-visible layouts and animations.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldetix.R;
import com.meldetix.wheelview.OnWheelChangedListener;
import com.meldetix.wheelview.WheelAdapter;
import com.meldetix.wheelview.WheelView;

public class QDWWheelViewEx extends LinearLayout {

	public QDWWheelViewEx(Context context) {
		super(context);
		initView();
	}

	public QDWWheelViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private TranslateAnimation slideInAnim;
    TranslateAnimation slideOutAnim;
	private AlphaAnimation fadeInAnim;
	AlphaAnimation fadeOutAnim;
	private LayoutInflater inflater;
	LinearLayout selectLayout;
	RelativeLayout wheelLayout;
	WheelView wheelView;
	private void initView() {

		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View wheelViewLayout = inflater.inflate(R.layout.meldetix_wheel_view, this);
		selectLayout = (LinearLayout) wheelViewLayout.findViewById(R.id.meldetix_get_back_select_wheelview_linear);
		wheelLayout = (RelativeLayout) wheelViewLayout.findViewById(R.id.meldetix_zhaiquan_get_back_zherang_wheel_layout);
		wheelView = (WheelView) wheelViewLayout.findViewById(R.id.meldetix_zhaiquan_get_back_zherang_wheel_view);
		wheelLayout.setOnTouchListener(new WheelOverlayTouchListener(this));
		initAnimations();
	}

	private void initAnimations() {
		// Starts one full parent height below and ends in its own place, so the panel rises from
		// the bottom edge.
		slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideInAnim.setDuration(400);
		// Fill-after keeps the final frame once the 400 ms run ends instead of snapping back.
		slideInAnim.setFillAfter(true);

		// Moves down by its own height, ending just out of its slot.
		slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		slideOutAnim.setDuration(400);
		slideOutAnim.setFillAfter(true);

		fadeInAnim = new AlphaAnimation(0f, 1.0f);
		fadeInAnim.setDuration(400);
		fadeInAnim.setFillAfter(true);

		fadeOutAnim = new AlphaAnimation(1.0f, 0f);
		fadeOutAnim.setDuration(400);
		fadeOutAnim.setFillAfter(true);

		// Each listener is shared by a pair of animations, so its callbacks run twice per toggle:
		// once for the fade and once for the slide.
		WheelShowAnimationListener showListener = new WheelShowAnimationListener(this);
		WheelHideAnimationListener hideListener = new WheelHideAnimationListener(this);
		fadeInAnim.setAnimationListener(showListener);
		slideInAnim.setAnimationListener(showListener);
		fadeOutAnim.setAnimationListener(hideListener);
		slideOutAnim.setAnimationListener(hideListener);
	}

	/**
	 * 得到当前所选项
	 */
	public int getSelectedIndex(){
		return wheelView.getCurrentItem();
	}

	public void setSelectedIndex(int index){
		wheelView.setCurrentItem(index);
	}

	public void setInterpolator(Interpolator interpolator){
		wheelView.setInterpolator(interpolator);
	}

	/**
	 * 设置OnSelectListener回调接口
	 */
	public void setOnSelectListener(OnWheelChangedListener selectListener){
		wheelView.addChangingListener(selectListener);
	}

	public void setAdapter(WheelAdapter adapter){
		wheelView.setViewAdapter(adapter);
	}

	public void setCyclic(boolean isCyclic){
		wheelView.setCyclic(isCyclic);
	}

	/**
	 * 切换wheel
	 */
	public boolean toggleWheel() {
		boolean isShow = false;
		// The overlay's visibility decides the direction. Hiding doesn't change it here, so it
		// stays VISIBLE until something else sets it.
		if (wheelLayout.getVisibility() == View.VISIBLE) {
			selectLayout.startAnimation(slideOutAnim);
			wheelLayout.startAnimation(fadeOutAnim);
		} else {
			// Made visible before animating, since a hidden view would not draw the fade-in.
			wheelLayout.setVisibility(View.VISIBLE);
			wheelLayout.startAnimation(fadeInAnim);
			selectLayout.startAnimation(slideInAnim);
			isShow = true;
		}
		// True when the wheel is being shown, false when it is being hidden.
		return isShow;
	}
}
