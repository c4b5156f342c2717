/*
 * Holds a single public int status, which is 0 until assigned.
 */
package com.syrenex.duoju.module.bean;

public class ApplyGoddessBean {
    public int applyStatus;
}
