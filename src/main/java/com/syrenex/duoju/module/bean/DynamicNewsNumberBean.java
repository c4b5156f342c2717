/*
 * A single public int count, which reads 0 until set.
 */
package com.syrenex.duoju.module.bean;

public class DynamicNewsNumberBean {
    public int newsNumber;
}
