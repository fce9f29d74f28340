/*
 * Rotates headerImage through an image matrix as the pull grows and spins it with an endless
 * RotateAnimation while refreshing. The pivot comes from the drawable's intrinsic size in
 * onLoadingDrawableSet, and reset clears both the animation and the matrix.
 */
package com.meldetix.refresh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView.ScaleType;

import com.meldetix.R;

/**
 * Loading layout whose image turns with the pull and spins while refreshing.
 */
public class RotateLoadingLayout extends LoadingLayout {

	/**
	 * Milliseconds per 0 to 720 degree cycle, so two turns every 1.2 seconds.
	 */
	static final int ROTATION_ANIMATION_DURATION = 1200;

	private final Animation rotateAnimation;
	private final Matrix headerImageMatrix;
	private float rotationPivotX;
	private float rotationPivotY;
	private final boolean rotateDrawableWhilePulling;

	public RotateLoadingLayout(Context context, RefreshMode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		rotateDrawableWhilePulling = attrs.getBoolean(15, true); // ptrRotateDrawableWhilePulling

		// MATRIX scale type is needed for setImageMatrix rotations to apply.
		headerImage.setScaleType(ScaleType.MATRIX);
		headerImageMatrix = new Matrix();
		headerImage.setImageMatrix(headerImageMatrix);

		// Turns around the centre of the view itself, not around the matrix pivot.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		rotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
		if (null != imageDrawable) {
			// Pivot at the centre of the drawable, so 48x48 gives (24, 24); a null drawable leaves
			// the old pivot.
			rotationPivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
			rotationPivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		float angle;
		if (rotateDrawableWhilePulling) {
			// Scale 0.5 gives 45 degrees and 1.0 gives 90, with no upper limit.
			angle = scaleOfLayout * 90f;
		} else {
			// Stays at 0 up to scale 0.5, then reaches 180 at scale 1; for example, 0.75 gives 270
			// - 180 = 90.
			angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
		}
		headerImageMatrix.setRotate(angle, rotationPivotX, rotationPivotY);
		headerImage.setImageMatrix(headerImageMatrix);
	}

	@Override
	protected void refreshingImpl() {
		headerImage.startAnimation(rotateAnimation);
	}

	@Override
	protected void resetImpl() {
		headerImage.clearAnimation();
		// reset() also runs from the super constructor, before the matrix exists
		if (null != headerImageMatrix) {
			headerImageMatrix.reset();
			headerImage.setImageMatrix(headerImageMatrix);
		}
	}

	@Override
	protected void pullToRefreshImpl() {
	}

	@Override
	protected void releaseToRefreshImpl() {
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.ptr_rotate;
	}
}
