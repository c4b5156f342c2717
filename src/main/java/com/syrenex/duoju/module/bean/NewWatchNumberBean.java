/*
 * A single public int count, which stays 0 until assigned.
 */
package com.syrenex.duoju.module.bean;

public class NewWatchNumberBean {
    public int watchNumber;
}
