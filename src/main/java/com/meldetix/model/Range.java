/*
 * Integer interval whose getShowText gives "min-max", or only "min" when max ≤ 0: (9, 12) shows
 * "9-12", and (3, 0) shows "3".
 */
package com.meldetix.model;

import com.meldetix.QDWObject;

/**
 * 区间范围
 */
public class Range extends QDWObject {

	public int min;
	public int max;

	public Range(int min, int max) {
		this.min = min;
		this.max = max;
	}
	
	public String getShowText() {
		return max <= 0 ? min + "" : min +"-"+max;
	}
}
