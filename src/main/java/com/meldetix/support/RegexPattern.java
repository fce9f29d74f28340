package com.meldetix.support;

/**
 * 常用正则表达式; getZZ returns the regex (正则).
 */
public enum RegexPattern {
    EMAIL("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private final String zz;

    RegexPattern(String zz) {
        this.zz = zz;
    }

    public String getZZ() {
        return zz;
    }
}
