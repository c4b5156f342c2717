/*
 * Six public fields with no logic; MsApplication holds one in sHomePhoneBind.
 */
package com.syrenex.duoju.module.bean;

public class HomePhoneBindBean {
    public boolean phoneBindingEnable;
    public long popupTime;
    public boolean verifiedPhone;
    public int phoneBindingMode;
    public String popupText;
    public String checkPhone;
}
