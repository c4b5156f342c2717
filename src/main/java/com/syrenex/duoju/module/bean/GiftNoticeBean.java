/*
 * Eight public strings with no methods; the customer and targetCustomer fields form matching
 * groups of three.
 */
package com.syrenex.duoju.module.bean;

public class GiftNoticeBean {
    public String tradeId;
    public String customerId;
    public String nickName;
    public String headUrl;
    public String targetCustomerId;
    public String targetNickName;
    public String targetHeadUrl;
    public String giftUrl;
}
