/*
 * Holds named regex strings returned unchanged by getRegex; EMAIL needs at least one dot after the
 * at sign.
 */
package com.meldetix.support;

/**
 * 常用正则表达式
 */
public enum RegexPattern {
    EMAIL("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private final String regex;

    RegexPattern(String regex) {
        this.regex = regex;
    }

    public String getRegex() {
        return regex;
    }
}
