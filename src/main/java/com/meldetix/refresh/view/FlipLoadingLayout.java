/*
 * An arrow-style loading layout: two mirrored rotations turn the image 180 degrees when the pull
 * reaches release, and turn it back when it drops below that point. Refreshing swaps the image for
 * the progress bar; reset swaps them back and drops any rotation. Pull distance and drawable
 * changes need no extra work here.
 */
package com.meldetix.refresh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.meldetix.R;

/**
 * Loading layout whose arrow flips round once the pull is far enough, and which shows the
 * progress bar while refreshing.
 */
public class FlipLoadingLayout extends LoadingLayout {

	/**
	 * Duration in milliseconds of each flip.
	 */
	static final int FLIP_ANIMATION_DURATION = 150;

	private final Animation rotateAnimation;
	private final Animation resetRotateAnimation;

	public FlipLoadingLayout(Context context, RefreshMode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		// Header and footer turn in opposite directions: PULL_FROM_START rotates -180, and every
		// other mode rotates 180.
		final int rotateAngle = mode == RefreshMode.PULL_FROM_START ? -180 : 180;

		rotateAnimation = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		rotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
		// Keeps the image at its end angle after the animation, so the arrow stays turned until
		// the reset animation or clearAnimation.
		rotateAnimation.setFillAfter(true);

		// Starts at the angle the flip ended on, so turning back has no jump.
		resetRotateAnimation = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		resetRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		resetRotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
		resetRotateAnimation.setFillAfter(true);
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
	}

	@Override
	protected void pullToRefreshImpl() {
		// flip back if the arrow was turned for release
		if (rotateAnimation == headerImage.getAnimation()) {
			// Because of fillAfter, the finished flip stays attached and getAnimation still
			// returns it. After clearAnimation it is null, so a new pull does not turn backwards.
			headerImage.startAnimation(resetRotateAnimation);
		}
	}

	@Override
	protected void refreshingImpl() {
		// Clearing drops the filled-after angle, so the image is upright when it is shown again.
		headerImage.clearAnimation();
		// INVISIBLE rather than GONE, so the image keeps its space while the progress bar shows.
		headerImage.setVisibility(View.INVISIBLE);
		headerProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected void releaseToRefreshImpl() {
		headerImage.startAnimation(rotateAnimation);
	}

	@Override
	protected void resetImpl() {
		// Drops both the angle and any running flip before the image shows again.
		headerImage.clearAnimation();
		headerProgress.setVisibility(View.GONE);
		headerImage.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.ptr_flip;
	}
}
