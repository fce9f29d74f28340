/*
 * Six public constant int arrays, each a fixed group of values that callers index by position; the
 * groups together cover one unbroken run of consecutive values.
 */
package com.meldetix;

public final class AttrIds {

    /**
     * Three entries, so valid indexes are 0 to 2; final fixes only the array reference, not its
     * elements.
     */
    public static final int[] rangeAttrs = {
            2130771987, 2130771988, 2130771989
    };

    /**
     * Nineteen entries, the largest group; indexes run from 0 to 18.
     */
    public static final int[] pullToRefreshAttrs = {
            2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
            2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
            2130771982, 2130771983, 2130771984, 2130771985, 2130771986
    };

    public static final int[] seekAttrs = {
            2130771993, 2130771994, 2130771995
    };

    public static final int[] pickerAttrs = {
            2130771990
    };

    public static final int[] showLineAttrs = {
            2130771992
    };

    public static final int[] scrollDurationAttrs = {
            2130771991
    };

}
