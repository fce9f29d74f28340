/*
 * Connection kinds returned by AppUtil.getNetworkType; G2G3 is reported for a mobile data link.
 */
package com.meldetix.support;

public enum NetworkType {
    WIFI, G2G3, NONE;
}
