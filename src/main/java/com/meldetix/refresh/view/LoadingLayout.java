/*
 * Base for the pull-to-refresh header or footer. The constructor inflates ptr_header into itself,
 * picks labels and content gravity by RefreshMode, applies optional background, text colour and
 * image attributes, and then calls reset. Callers drive it through pullToRefresh,
 * releaseToRefresh, refreshing and reset; each one sets the label and then calls its subclass
 * hook, while onPull forwards the pull scale. getDefaultDrawableResId, onLoadingDrawableSet and
 * resetImpl already run inside this constructor, before any subclass field is assigned, so they
 * must not depend on subclass state.
 */
package com.meldetix.refresh.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldetix.R;

/**
 * The header (pull down) or footer (pull up) shown while pulling: an image, a progress bar and a label.
 * Reads the ptr attrs of {@link com.meldetix.AttrIds#pullToRefreshAttrs}.
 */
public abstract class LoadingLayout extends FrameLayout {

	/**
	 * Shared by subclasses for their animations, so rotations turn at a constant speed.
	 */
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	private final FrameLayout innerLayout;
	protected final ImageView headerImage;
	protected final ProgressBar headerProgress;
	private final TextView headerText;

	protected final RefreshMode mode;
	/**
	 * Decides whether getContentSize measures width or height.
	 */
	protected final Orientation scrollDirection;

	private final CharSequence pullLabel;
	private final CharSequence refreshingLabel;
	private final CharSequence releaseLabel;

	public LoadingLayout(Context context, RefreshMode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context);
		this.mode = mode;
		this.scrollDirection = scrollDirection;
		// Inflated with this view as the parent, so the layout's views become children of this
		// FrameLayout and can be found just below.
		LayoutInflater.from(context).inflate(R.layout.ptr_header, this);

		innerLayout = (FrameLayout) findViewById(R.id.ptr_inner);
		headerText = (TextView) innerLayout.findViewById(R.id.ptr_text);
		headerProgress = (ProgressBar) innerLayout.findViewById(R.id.ptr_progress);
		headerImage = (ImageView) innerLayout.findViewById(R.id.ptr_image);

		// The content sits at the edge next to the list.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
		// setHeight grows the whole layout as the user pulls. Gravity pins the inner content to
		// the list-side edge, top for a footer and bottom for a header, so the extra room opens on
		// the far side.
		if (mode == RefreshMode.PULL_FROM_END) {
			lp.gravity = Gravity.TOP;
			pullLabel = context.getString(R.string.ptr_from_bottom_pull_label);
			releaseLabel = context.getString(R.string.ptr_from_bottom_release_label);
		} else {
			lp.gravity = Gravity.BOTTOM;
			pullLabel = context.getString(R.string.ptr_pull_label);
			releaseLabel = context.getString(R.string.ptr_release_label);
		}
		refreshingLabel = context.getString(R.string.ptr_refreshing_label);

		// The numbers are indices into the styleable array that attrs was obtained with, so they
		// must keep its order.
		if (attrs.hasValue(1)) { // ptrHeaderBackground
			Drawable background = attrs.getDrawable(1);
			if (null != background) {
				setBackgroundDrawable(background);
			}
		}
		if (attrs.hasValue(2)) { // ptrHeaderTextColor
			ColorStateList colors = attrs.getColorStateList(2);
			if (null != colors) {
				headerText.setTextColor(colors);
			}
		}

		// ptrDrawable, overridden by ptrDrawableStart / ptrDrawableEnd
		Drawable imageDrawable = null;
		if (attrs.hasValue(6)) {
			imageDrawable = attrs.getDrawable(6);
		}
		// The lookup order is the edge attribute for this mode, then the generic one, then the
		// subclass default. For example, PULL_FROM_END with both set uses index 8.
		int edgeIndex = mode == RefreshMode.PULL_FROM_END ? 8 : 7;
		if (attrs.hasValue(edgeIndex)) {
			imageDrawable = attrs.getDrawable(edgeIndex);
		}
		if (null == imageDrawable) {
			// getDefaultDrawableResId is called during construction, so it has to return without
			// using subclass fields.
			imageDrawable = context.getResources().getDrawable(getDefaultDrawableResId());
		}
		setLoadingDrawable(imageDrawable);

		// Leaves a new layout in the pull state: pull label, image visible and the subclass reset
		// applied.
		reset();
	}

	/** Height of the visible content, the distance to pull before a release refreshes. */
	public final int getContentSize() {
		// innerLayout's size is 0 until it has been laid out, so this is only meaningful after
		// layout.
		if (scrollDirection == Orientation.HORIZONTAL) {
			return innerLayout.getWidth();
		}
		return innerLayout.getHeight();
	}

	/**
	 * Edits the existing LayoutParams, so the layout must already have been added to a parent. The
	 * height is set for either scroll direction.
	 */
	public final void setHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = height;
		requestLayout();
	}

	public final void setLoadingDrawable(Drawable imageDrawable) {
		headerImage.setImageDrawable(imageDrawable);
		onLoadingDrawableSet(imageDrawable);
	}

	/** Hides the content while the list shows its own loading row. */
	public final void hideAllViews() {
		// Only VISIBLE views are changed, so a view already GONE stays GONE. After reset the
		// progress bar is GONE, and it stays GONE through both hideAllViews and
		// showInvisibleViews.
		if (View.VISIBLE == headerText.getVisibility()) {
			headerText.setVisibility(View.INVISIBLE);
		}
		if (View.VISIBLE == headerProgress.getVisibility()) {
			headerProgress.setVisibility(View.INVISIBLE);
		}
		if (View.VISIBLE == headerImage.getVisibility()) {
			headerImage.setVisibility(View.INVISIBLE);
		}
	}

	public final void showInvisibleViews() {
		// Turns every INVISIBLE view VISIBLE, including one that was already INVISIBLE before
		// hideAllViews, such as FlipLoadingLayout's image while refreshing.
		if (View.INVISIBLE == headerText.getVisibility()) {
			headerText.setVisibility(View.VISIBLE);
		}
		if (View.INVISIBLE == headerProgress.getVisibility()) {
			headerProgress.setVisibility(View.VISIBLE);
		}
		if (View.INVISIBLE == headerImage.getVisibility()) {
			headerImage.setVisibility(View.VISIBLE);
		}
	}

	/** @param scaleOfLayout how far the layout is pulled out, 1 = its content height */
	public final void onPull(float scaleOfLayout) {
		onPullImpl(scaleOfLayout);
	}

	public final void pullToRefresh() {
		// Each state method sets the label first, then lets the subclass hook change the image and
		// progress bar.
		headerText.setText(pullLabel);
		pullToRefreshImpl();
	}

	public final void releaseToRefresh() {
		headerText.setText(releaseLabel);
		releaseToRefreshImpl();
	}

	public final void refreshing() {
		headerText.setText(refreshingLabel);
		refreshingImpl();
	}

	public final void reset() {
		headerText.setText(pullLabel);
		// The image is made visible before resetImpl, so a subclass that hid it while refreshing
		// only has to restore its own state.
		headerImage.setVisibility(View.VISIBLE);
		resetImpl();
	}

	protected abstract int getDefaultDrawableResId();

	protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

	protected abstract void onPullImpl(float scaleOfLayout);

	protected abstract void pullToRefreshImpl();

	protected abstract void refreshingImpl();

	protected abstract void releaseToRefreshImpl();

	protected abstract void resetImpl();
}
