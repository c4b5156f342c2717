package com.syrenex.duoju.module.bean;

/**
 * Public string fields for a recharge notice; coin is a string, not a number.
 */
public class RechargeNoticeBean {
    public String tradeId;
    public String customerId;
    public String nickName;
    public String headUrl;
    public String coin;
}
