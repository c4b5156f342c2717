/*
 * Four public strings; the four-argument constructor sets them together, and the empty constructor
 * leaves every field null.
 */
package com.syrenex.duoju.module.bean;

public class IMUserBean {
    public String customerId;
    public String headUrl;
    public String nickName;
    public String sexType;

    public IMUserBean() {
    }

    public IMUserBean(String customerId, String headUrl, String nickName, String sexType) {
        this.customerId = customerId;
        this.headUrl = headUrl;
        this.nickName = nickName;
        this.sexType = sexType;
    }
}
