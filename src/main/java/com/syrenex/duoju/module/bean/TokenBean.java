/*
 * Pairs an accid with a token, both public strings, unchecked.
 */
package com.syrenex.duoju.module.bean;

public class TokenBean {
    public String accid;
    public String token;
}
