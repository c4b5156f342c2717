/*
 * Holds one int, juvenileModeType; no range is checked here.
 */
package com.syrenex.duoju.module.bean;

public class TeenStatusBean {
    public int juvenileModeType;
}
