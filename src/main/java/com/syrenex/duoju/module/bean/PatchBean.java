/*
 * Holds a patch URL, version name and package name as public strings.
 */
package com.syrenex.duoju.module.bean;

public class PatchBean {
    public String patchUrl;
    public String versionName;
    public String packageName;
}
