/*
 * Four public strings, null until set; CustomerCenterBean holds lists of these.
 */
package com.syrenex.duoju.module.bean;

public class BannerEntity {
    public String type;
    public String action;
    public String title;
    public String imgUrl;
}
