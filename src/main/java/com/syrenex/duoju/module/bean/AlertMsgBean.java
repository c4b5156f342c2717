/*
 * Five public strings with no logic; each stays null until assigned.
 */
package com.syrenex.duoju.module.bean;

public class AlertMsgBean {
    public String type;
    public String clazz;
    public String title;
    public String content;
    public String params;
}
