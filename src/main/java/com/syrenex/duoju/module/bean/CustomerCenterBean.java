/*
 * Public fields with no logic; MsApplication keeps the current one through setCustomerInfo. Counts
 * and balances are strings, so any arithmetic on them must parse them first.
 */
package com.syrenex.duoju.module.bean;

import java.util.List;

public class CustomerCenterBean {
    public String customerId;
    public String nickName;
    public String headUrl;
    public String sexType;
    public String birthdayStr;
    public boolean certification;
    public boolean selfCertificationIng;
    public String gainsBal;
    public String rechargeBal;
    public String noteCount;
    public int plateType;
    public String attentionCount;
    public String fanCount;
    public boolean videoOnOff;
    public boolean paperOnOff;
    public String videoCollectFees;
    public List<BannerEntity> banner;
    public String earnCheatsUrl;
    public String stampIntroductionUrl;
}
