/*
 * Public fields only; MsApplication.setInitBean copies the three ints into statics and saves the
 * whole bean.
 */
package com.syrenex.duoju.module.bean;

public class InitBean {
    public String commonProblem;
    public String defaultGirlPhoto;
    public String defaultBoyPhoto;
    public String officialWebsiteUrl;
    public String qqGroupKey;
    public int zhuboHour;
    public int unZhuboHour;
    public int checkLocationTime;
}
