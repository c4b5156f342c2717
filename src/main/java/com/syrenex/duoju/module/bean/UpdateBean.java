/*
 * Update info: a log text, a force flag and an APK URL.
 */
package com.syrenex.duoju.module.bean;

public class UpdateBean {
    public String updateLog;
    public boolean isForceUpdate;
    public String apkUrl;
}
