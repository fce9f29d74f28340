/*
 * Size suffixes appended to the image url in both the file key and the memory key.
 */
package com.meldetix.utils.image;

public enum ImageSize {

	NORMAL(""),

	SUOYUE("._s_60_60.jpg");
	private String suffix;

	private ImageSize(String value) {
		suffix = value;
	}

	public String getValue() {
		return suffix;
	}
}
