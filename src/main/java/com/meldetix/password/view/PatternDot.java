/*
 * Holds one dot of the pattern grid: its touch bounds, an integer centre used for line ends, a
 * selection flag, the 1-based index appended as the pattern digit, and the ImageView whose
 * background shows selection. PatternView hit-tests touches against the bounds and draws lines
 * between centres.
 */
package com.meldetix.password.view;

import android.widget.ImageView;

import com.meldetix.R;

public class PatternDot {

    private ImageView imageView;
    private int rightX;
    private int leftX;
    private int topY;
    private int bottomY;
    private boolean selected;
    private int centerX;
    private int centerY;
    /**
     * Fixed at creation; PatternGridView assigns 1 to 9 in row order.
     */
    private int index;

    /** 用于小圆点的位置*/
    public PatternDot(int leftX, int rightX, int topY, int bottomY, ImageView imageView, int index) {

        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.imageView = imageView;
        // Integer division rounds down: bounds 60 to 300 give centre 180, and bounds 61 to 300
        // also give 180.
        centerX = (leftX + rightX) / 2;
        centerY = (topY + bottomY) / 2;

        this.index = index;
    }

    public int getLeftX() {
        return leftX;
    }

    /**
     * With hideLine true only the flag changes and the image stays as it was, so selection is
     * invisible. With false the background also switches between pressed and normal.
     */
    public void setSelected(boolean selected, boolean hideLine) {
        this.selected = selected;

        if(hideLine)
            return;

        if(selected) {
            imageView.setBackgroundResource(R.drawable.qdw_password_round_press);
        }else {
            imageView.setBackgroundResource(R.drawable.qdw_password_round_normal);
        }
    }

    public int getRightX() {
        return rightX;
    }

    public int getTopY() {
        return topY;
    }

    public int getBottomY() {
        return bottomY;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    /**
     * Equality compares the four bounds and the ImageView, ignoring index and selection; hashCode
     * combines the same fields, so equal dots hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        PatternDot other = (PatternDot) obj;

        if (bottomY != other.bottomY)
            return false;
        if (imageView == null) {
            if (other.imageView != null)
                return false;
        } else if (!imageView.equals(other.imageView))
            return false;
        if (leftX != other.leftX)
            return false;
        if (rightX != other.rightX)
            return false;
        if (topY != other.topY)
            return false;
        return true;
    }

    public boolean isSelected(){

        return selected;
    }

    public int getIndex() {

        return index;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + bottomY;
        result = prime * result + ((imageView == null) ? 0 : imageView.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }


    @Override
    public String toString() {
        return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY=" + topY + ", bottomY=" + bottomY + "]";
    }
}
