/*
 * Holds newVisitCount, an int that stays zero until it is set.
 */
package com.syrenex.duoju.module.bean;

public class VisitCountBean {
    public int newVisitCount;
}
