/*
 * Plain record of customerId, phoneNum, pwd, nickName and headUrl strings.
 */
package com.syrenex.duoju.module.db;

public class UserBean {
    public String customerId;
    public String phoneNum;
    public String pwd;
    public String nickName;
    public String headUrl;
}
