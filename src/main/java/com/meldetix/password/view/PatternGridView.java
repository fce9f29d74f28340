/*
 * Lays out nine dot ImageViews in a 3x3 square whose side is the first screen-size value. It
 * creates a PatternDot with matching bounds for each and hands the list to a new PatternView.
 * attachTo adds the PatternView before this grid, so the lines it draws appear beneath the dots.
 */
package com.meldetix.password.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meldetix.R;
import com.meldetix.support.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PatternGridView extends ViewGroup {

    private Context context;

    private int cellSize;
    private int[] screenSize;

    private PatternView patternView;
    private List dots;

    /**
     * A divisor, not pixels: each side of a cell is inset by cellSize / 6.
     */
    private int padding = 6;

    public PatternGridView(Context context, String pattern, PatternListener listener) {
        super(context);

        AppUtil util = AppUtil.getInstance();
        this.screenSize = util.getScreenSize(context);

        this.cellSize = screenSize[0] / 3;
        this.dots = new ArrayList();
        this.context = context;
        createDots();
        patternView = new PatternView(context, dots, pattern, listener);
    }

    private void createDots() {
        /** 创建九个小圆点*/
        for (int i = 0; i < 9; i++) {

            ImageView ivPoint = new ImageView(context);

            ivPoint.setBackgroundResource(R.drawable.qdw_password_round_normal);

            addView(ivPoint);

            int rawIndex = i/3;
            int colIndex = i%3;

            // Example with cellSize 360: the inset is 60, so the centre dot (i 4, row 1, col 1)
            // spans 420 to 660 on both axes.
            int leftX = colIndex * cellSize + cellSize / padding ;
            int rightX = colIndex * cellSize + cellSize - cellSize / padding;

            int topY = rawIndex * cellSize  + cellSize / padding ;
            int bottomY = rawIndex * cellSize + cellSize  - cellSize / padding;

            PatternDot dot = new PatternDot(leftX, rightX, topY, bottomY, ivPoint, i + 1);
            dots.add(dot);
        }
    }

    public  void attachTo(ViewGroup container) {

        int okSize = screenSize[0];
        int width = okSize;
        LayoutParams param = new LayoutParams(width, width);

        setLayoutParams(param);
        patternView.setLayoutParams(param);

        container.addView(patternView);
        container.addView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same formula as createDots, so each child's drawn position matches the touch
        // bounds of the PatternDot at the same index. This relies on the children being exactly
        // the nine dots, in creation order.
        for (int i = 0; i < getChildCount(); i++) {
            int h = i / 3;
            int v = i % 3;
            getChildAt(i).layout(v * cellSize + cellSize / padding, h * cellSize + cellSize  / padding,
                    v * cellSize + cellSize - cellSize / padding, h * cellSize + cellSize - cellSize / padding);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
