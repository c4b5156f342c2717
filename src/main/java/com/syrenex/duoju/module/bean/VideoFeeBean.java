/*
 * Holds a price kept as a string, not parsed to a number.
 */
package com.syrenex.duoju.module.bean;

public class VideoFeeBean {
    public String price;
}
