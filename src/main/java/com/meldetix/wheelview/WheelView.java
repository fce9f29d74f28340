package com.meldetix.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.meldetix.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker. scrollOffset is the pixel drift of the text from the current item's slot, and
 * currentItem changes once the drift passes a whole item.
 */
public class WheelView extends View {
    
    // Scrolling
    boolean scrolling = false;
    
    // adapter
    WheelAdapter adapter = null;
    
    // Items layouts
    private StaticLayout itemsLayout;
    private StaticLayout labelLayout;
    private StaticLayout valueLayout;
    
    // Count of visible items
    private int visibleItems = 5;
    
    // Cached item height
    private int cachedItemHeight = 0;
    
    // The Front Layout Text Paint
    private TextPaint itemsPaint;
    
    // The Real Select Layout Text Paint
    private TextPaint valuePaint;
    
    private static final int SHADOW_COLORS[] = new int[] { 0xDDDDDD, 0xEEEEEE, 0xFFFFFF };
    
    // Center Drawable
    private Drawable centerDrawable;
    
    // The top shadow
    private GradientDrawable topShadow;
    
    // The bottom shadow
    private GradientDrawable bottomShadow;
    
    // Scrolling animation
    Scroller scroller;
    
    // Scrolling animation duration
    private static final int SCROLLING_DURATION = 400;
 
    // Scrolling motion
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    
    private static final int PADDING = 10;
    
    private static final int LEFT_MARGIN = 10;
    
    private static final int RIGHT_MARGIN = 10;
    
    private static final int TEXT_MARGIN = 8;
    
    private static final int TOP_MARGIN = 10;

    // Touch listener
    private GestureDetector gestureDetector;

    int scrollOffset;  
    int lastScrollOffset;
    
    // scroll message
    private final int scrollMessage = 0;

	private final int justifyMessage = 1;
 
    // Current value 
    private int currentItem = 0;
    
    // Cyclic
    boolean cyclic = false;
    
    //Layout widths
    private int itemsWidth = 0;
    private int labelWidth = 0;
    
    //Label
    private String label;
    
    // Listeners
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    
    // Locked
    private boolean locked = true;
    
    /**
     * Constructor
     */
    public WheelView(Context context) {
        super(context);
        initGestures(context);
    }
    
    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }
    
    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestures(context);
    }

    /**
     * Create the gesture listener
     * @param context
     */
    @SuppressWarnings("deprecation")
    private void initGestures(Context context) {
	    gestureDetector = new GestureDetector(context, gestureListener);
	    gestureDetector.setIsLongpressEnabled(false);
	    
	    scroller = new Scroller(context);
    }

    /**
     * Gesture listener
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        
    	@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

    	@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			cancelScrollMessages();
            // Only starts a fling when the wheel is at rest. The step is a twentieth of the drag,
            // scaled by five item heights.
            float distance = -(distanceY / 20);
            if (WheelView.this.scrollOffset == 0) {
                int divider = 5 * getItemHeight();
                scroller.fling(0, 1, 0, -divider * (int)distance, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            }
            scrollBy((int) -distanceY);
            // Returning false still lets scrollBy move the wheel; the return value only affects
            // what onTouchEvent does on ACTION_UP.
            return false;
		}

		// Returning false lets onTouchEvent snap to the nearest item on a fling release as well.
		@Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    	
    };
    
    /**
     * Scroll the wheel
     * @param delta the scrolling value
     */
    private void scrollBy(int delta) {
        int itemHeight = getItemHeight();
        scrollOffset += delta;

        // For itemHeight 60 and scrollOffset 130, count is 2 and the item two above becomes
        // current, with 10 left over.
        int count = scrollOffset / itemHeight;
        int pos = currentItem - count;
        if (cyclic && adapter.getItemsCount() > 0) {
            // fix position by rotating
            while (pos < 0) {
                pos += adapter.getItemsCount();
            }
            pos %= adapter.getItemsCount();
        } else if (scrolling) {
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= adapter.getItemsCount()) {
                count = currentItem - adapter.getItemsCount() + 1;
                pos = adapter.getItemsCount() - 1;
            }
        } else {
            // fix position
            pos = Math.min(Math.max(pos, 0), adapter.getItemsCount() - 1);
        }

        // Saved first because setCurrentItem clears layouts, which resets scrollOffset to 0.
        int offset = scrollOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }

        // update offset
        scrollOffset = offset - count * itemHeight;
        // Folds a large offset into the range from height to twice the height: with height 300,
        // 700 becomes 400.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }
    
    
    /**
     * @return the adapter
     */
    public WheelAdapter getAdapter() {
        return adapter;
    }
    
    /**
     * 得到选中的View的内容
     * @return
     */
    public Object getItem(Class className) {
    	return ((ProvinceWheelAdapter) getAdapter()).getProvince(getCurrentItem());
    }
    
    /**
     * Sets wheel adapter
     * @param adapter the new wheel adapter
     */
    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        clearLayouts();
        invalidate();
    }

    /**
     * Get a item text
     * @param index the item index
     * @return the item text or null
     */
    private String getItemText(int index) {
        if (adapter != null && adapter.getItemsCount() != 0) {
            int count = adapter.getItemsCount();
            if ( (index >= 0 && index < count) || cyclic) {
                while (index < 0) {
                    index = count + index;
                }
                index %= count;
                return adapter.getItem(index);
            } 
        } 
        return null;
    }
        
    /**
     * Calculates desired height for layout
     * @param layout
     * @return the desired height
     */
    private int getDesiredHeight(Layout layout) {
        if (layout == null) {
            return 0;
        }
        
    	// With item height 60 and five visible items, this gives 300 - 10 - 10 - 60 = 220.
    	int desired = getItemHeight() * visibleItems - LEFT_MARGIN - RIGHT_MARGIN - 60;
    	
    	desired = Math.max(desired, getSuggestedMinimumHeight());
        
        return desired;
    }

    /**
     * Builds the text of the visible items, one per line
     * @param includeCurrent whether the current item is included
     * @return the items text
     */
    private String buildItemsText(boolean includeCurrent) {
        StringBuilder itemsText = new StringBuilder();
        int addItems = visibleItems / 2 + 1;
        
        for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
            if (includeCurrent || i != currentItem) {
            	String text = getItemText(i);
            	if (text != null) {
            		itemsText.append(text);
            	}
            }
            if (i < currentItem + addItems) {
            	itemsText.append("\n");
            }
        }
        
        return itemsText.toString();
    }
    
    /**
     * Calculates control width and creates text layouts
     * @param widthSize the input layout width
     * @param mode the layout mode
     * @return the calculated control width
     */
    private int measureWidth(int widthSize, int mode) {
        int width;
        int desired = 0;
        boolean recalculate = false;
        initResources();
        int maxLength = getMaxTextLength();
        if (maxLength > 0) {
            // The width is estimated from the digit "0": a length of 5 at 28 px per digit gives
            // 140, plus PADDING gives 150.
            float textWidth = (float) Math.ceil(Layout.getDesiredWidth("0", itemsPaint));
            itemsWidth = (int) (maxLength * textWidth);
        } else {
            itemsWidth = 0;
        }
        itemsWidth += PADDING; // make it some more
		
		labelWidth = 0;
		if (label != null && label.length() > 0) {
			labelWidth = (int) Math.ceil(Layout.getDesiredWidth(label, valuePaint));
		}
		
        if (mode == MeasureSpec.EXACTLY) {
            // Parent has told us how big to be. So be it.
            width = widthSize;
            recalculate = true;
        } else {
            desired = itemsWidth + labelWidth + LEFT_MARGIN + RIGHT_MARGIN;
            if (labelWidth > 0) {
            	desired += TEXT_MARGIN;
            }
            
            // Check against our minimum width
            desired = Math.max(desired, getSuggestedMinimumWidth());
            
            if (mode == MeasureSpec.AT_MOST && widthSize < desired) {
                width = widthSize;
                recalculate = true;
            } else {
				width = desired;
			}
        }
        
        if (recalculate) {
            // recalculate width
            int pureWidth = width - TEXT_MARGIN - LEFT_MARGIN - RIGHT_MARGIN;
            if (pureWidth <= 0) {
                // When the space is not positive, itemsWidth stays at or below zero, so no layouts
                // are created.
                itemsWidth = labelWidth = 0;
            }
            if (labelWidth > 0) {
                // Space is shared in proportion: with pureWidth 100, items 150 and label 50, items
                // get 75 and the label 25.
                double newWidthItems = (double)itemsWidth * pureWidth / (itemsWidth + labelWidth);
                itemsWidth = (int)newWidthItems;
                labelWidth = pureWidth - itemsWidth;
            } else {
                // Without a label, TEXT_MARGIN is not needed and goes to the items.
                itemsWidth = pureWidth + TEXT_MARGIN;
            }
        }
        
        if (itemsWidth > 0) {
            createLayouts(itemsWidth, labelWidth);
        }
        
		return width;
	}
    
    /**
     * Draws the wheel
     * @param canvas the canvas for drawing
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Layouts are rebuilt lazily after clearLayouts. An itemsWidth of 0 means no measure has
        // run yet.
        if (itemsLayout == null) {
			if (itemsWidth == 0) {
				measureWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				createLayouts(itemsWidth, labelWidth);
			}
        }

        if (itemsWidth > 0) {
        	canvas.save();
        	// Skip padding space and hide a part of top and bottom items
        	canvas.translate(10, -TOP_MARGIN);
        	// Items are drawn before labels so the current value lies on top.
        	drawItems(canvas);
        	drawLabels(canvas);
        	canvas.restore();
        }

        // Drawn after restore, in view coordinates rather than in the shifted text space.
        drawCenterDrawable(canvas);
        drawShadows(canvas);
    }
    
    /**
     * Draws center drawable
     * @param canvas the canvas for drawing
     */
    private void drawCenterDrawable(Canvas canvas) {
        int center = getHeight() / 2;
        int offset = (int) (getItemHeight() / 2);

        centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        centerDrawable.draw(canvas);
    }

    /**
     * Draws top and bottom shadows
     * @param canvas the canvas for drawing
     */
    private void drawShadows(Canvas canvas) {
    	
        topShadow.setBounds(0, 0, getWidth(), getHeight()/visibleItems);
        topShadow.draw(canvas);
        
        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }
    
    /**
     * Draws items
     * @param canvas the canvas for drawing
     */
    private void drawItems(Canvas canvas) {
        canvas.save();
        
        // Shifting up by one line keeps the extra top line above the visible window. scrollOffset
        // then moves the text with the drag.
        int top = itemsLayout.getLineTop(1);
        canvas.translate(0, - top + scrollOffset);

        itemsPaint.setColor(0xFFB4B4B4);
        itemsPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);

        canvas.restore();
    }
    
    /**
     * Draws labels
     * @param canvas the canvas for drawing
     */
    private void drawLabels(Canvas canvas) {

		valuePaint.setColor(0xFFFF0000);
	    valuePaint.drawableState = getDrawableState();
	
	    Rect bounds = new Rect();
	    itemsLayout.getLineBounds(visibleItems / 2, bounds);
	
        // draw label
        if (labelLayout != null) {
        	canvas.save();
            canvas.translate(itemsLayout.getWidth() + TEXT_MARGIN, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }

        // draw current value
        if (valueLayout != null) {
            canvas.save();
            canvas.translate(0, bounds.top + scrollOffset);
            valueLayout.draw(canvas);
            canvas.restore();
        }

	}
    
    /**
     * Calculates the maximum text length of the items
     */
    private int getMaxTextLength() {
        WheelAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        
        // A positive adapter value wins. Otherwise the longest text near currentItem is used.
        int adapterLength = adapter.getMaxTextLength();
        if (adapterLength > 0) {
            return adapterLength;
        }
        
        String longest = null;
        int count = adapter.getItemsCount();
        
        int addItems = visibleItems / 2;
        for (int i = Math.max(currentItem - addItems, 0); i < Math.min(currentItem + visibleItems, count); i++) {
            String text = adapter.getItem(i);
            if (text != null && (longest == null || longest.length() < text.length())) {
                longest = text;
            }
        }
        
        return longest != null ? longest.length() : 0;
    }
    
    /**
     * Initializes resources
     */
    private void initResources() {
        if (itemsPaint == null) {
            itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            itemsPaint.setTextSize(50);
        }
        
        if (valuePaint == null) {
            valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG | Paint.DITHER_FLAG);
            valuePaint.setTextSize(50);
            valuePaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
        }
        
        if (centerDrawable == null) {
            // Created lazily and kept. The background is set again on every measure.
            centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
        }
        
        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);	
        }
        
        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
        }
        
        setBackgroundResource(R.drawable.wheel_bg);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = measureWidth(widthSpecSize, widthSpecMode);
		int height;

		if (heightSpecMode != MeasureSpec.EXACTLY) {
			height = getDesiredHeight(itemsLayout);
			if (heightSpecMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSpecSize);
			}
		} else {
			height = heightSpecSize;
		}

		setMeasuredDimension(width, height);

	}
    
    /**
     * Creates layouts
     * @param widthItems width of items layout
     * @param widthLabel width of label layout
     */
    private void createLayouts(int widthItems, int widthLabel) {
        // Rebuilt when missing or wider than needed; otherwise widened in place.
        if (itemsLayout == null || itemsLayout.getWidth() > widthItems) {
            itemsLayout = new StaticLayout(buildItemsText(scrolling), itemsPaint, widthItems, 
							widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 60, false);
        } else {
            itemsLayout.increaseWidthTo(widthItems);
        }
        
        // While scrolling the current item is part of itemsLayout, so no separate value layout is
        // kept.
        if (!scrolling && (valueLayout == null || valueLayout.getWidth() > widthItems) ) {
            String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
            text = text == null ? "" : text;
            valueLayout = new StaticLayout(text, valuePaint, widthItems, 
            		widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 60, false);
        } else if (scrolling) {
            valueLayout = null;
        } else {
            valueLayout.increaseWidthTo(widthItems);
        }
        
        if (widthLabel > 0) {
            if (labelLayout == null || labelLayout.getWidth() > widthLabel) {
                labelLayout = new StaticLayout(label, valuePaint, widthLabel, 
                		Layout.Alignment.ALIGN_NORMAL, 1, 60, false);
            } else {
                labelLayout.increaseWidthTo(widthLabel);
            }
        }
        
    }
    
    /**
     * cancel WheelView Scroll by Message Handler
     */
    final void cancelScrollMessages() {
		handler.removeMessages(scrollMessage);
		handler.removeMessages(justifyMessage);
	}
    
    /**
     * Snaps to the nearest item. With itemHeight 60, an offset of 40 becomes 40 - 61 = -21, so the
     * wheel animates into the next slot.
     */
    final void finishScrolling() {
		if (adapter == null) {
			return;
		}
		lastScrollOffset = 0;
		int offset = scrollOffset;
		int itemHeight = getItemHeight();
		// Moving past the last or first item is only allowed when cyclic.
		boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount() : currentItem > 0;
		if ((cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
			if (offset < 0) {
				offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
			} else {
				offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
			}
		}
		// Drift of at most 1 px counts as settled.
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			scheduleMessage(justifyMessage);
		} else {
			stopScrolling();
		}
	}
    
	/**
	 * Handles message
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			// The offset moves against the scroller's y, as it moves against the finger's.
			int delta = lastScrollOffset - scroller.getCurrY();
			lastScrollOffset = scroller.getCurrY();
			if (delta != 0) {
				startScrolling();
				scrollBy(delta);
			}
			// One step a message until the scroller ends; then a scroll snaps and a snap stops.
			if (!scroller.isFinished()) {
				sendEmptyMessage(msg.what);
			} else if (msg.what == scrollMessage) {
				finishScrolling();
			} else {
				stopScrolling();
			}
		}
	};
    
	/**
	 * schedule Message
	 * 
	 * @param message
	 */
	private void scheduleMessage(int message) {
		cancelScrollMessages();
		handler.sendEmptyMessage(message);
	}

	/**
	 * start scrolling wheelView
	 */
	final void startScrolling() {
		// Notifies listeners once per scroll, not once per step.
		if (!scrolling) {
			scrolling = true;
			notifyScrollingStarted();
		}
	}	
    
    /**
     * @return the item height
     */
    final int getItemHeight() {
        if (cachedItemHeight != 0) {
            return cachedItemHeight;
        } else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            cachedItemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            return cachedItemHeight;
        } 
        
        return getHeight() / visibleItems;
    }
        
    /**
     * @return the current item index
     */
    public int getCurrentItem() {
        return currentItem;
    }
    
	/**
	 * 设置返回的currentItem
	 * 
	 * @param index
	 *            the item index
	 */
	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}
    
    /**
     * Notifies listeners about changing the current item
     */
    protected void notifyChangedListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
    
    /**
     * Sets the current item. Does nothing when index is wrong.
     * @param index the item index
     * @param animate the animation flag
     */
    public void setCurrentItem(int index, boolean animate) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }

        if (index < 0 || index >= adapter.getItemsCount()) {
            if (cyclic) {
                while (index < 0) {
                    index += adapter.getItemsCount();
                }
                index %= adapter.getItemsCount();
            } else{
                return;
            }
        }
        
        // An unchanged index notifies no one.
        if (index != currentItem) {
            if (animate) {
                int itemsToScroll = index - currentItem;
                scrollItems(itemsToScroll, SCROLLING_DURATION);
            } else {
                // Clearing forces the next draw to rebuild the text around the new item.
                clearLayouts();
                int old = currentItem;
                currentItem = index;
                
                notifyChangedListeners(old, currentItem);
                invalidate();
            }    
        }
    }
    
    /**
     * Sets the desired interpolator for scrolling
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // The running animation is stopped before the scroller is replaced.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    /**
     * Adds wheel changing listener
     * @param listener the listener 
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }
    
    
    /**
     * Set the the specified scrolling interval
     * @param items the items count
     * @param time
     */
    public void scrollItems(int items, int time) {
        scroller.forceFinished(true);
        lastScrollOffset = scrollOffset;
        int offset = items * getItemHeight();
        scroller.startScroll(0, lastScrollOffset, 0, offset - lastScrollOffset, time);
        scheduleMessage(scrollMessage);
        startScrolling();
    }
    
    /**
     * Sets whether the wheel cyclic
     * @param isCyclic if it is true wheel cyclic
     */
    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
        // Layouts are rebuilt so wrapped items appear or disappear.
        clearLayouts();
    }
        
    /**
     * Sets whether the wheel is locked against touches
     * @param locked - is the wheel locked
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
    
    /**
     * Notifies listeners about ending scrolling
     */
    protected void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
    
    /**
     * Notifies listeners about starting scrolling
     */
    protected void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(!locked)
            return super.dispatchTouchEvent(event);
        else
            return false;
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getAdapter() != null && !gestureDetector.onTouchEvent(event)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				finishScrolling();
			}
		}

		// Always consumes the event so the view keeps receiving the rest of the gesture.
		return true;

	}

    void stopScrolling() {
        // Listeners hear of the end only if a start was reported.
        if (scrolling) {
            notifyScrollingFinished();
            scrolling = false;
        }
        
        clearLayouts();
        invalidate();
    }

    /**
     * Clears layouts
     */
    private void clearLayouts() {
        itemsLayout = null;
        valueLayout = null;
        // Also drops the drift, so layouts and offset are rebuilt together.
        scrollOffset = 0;
    }
}
