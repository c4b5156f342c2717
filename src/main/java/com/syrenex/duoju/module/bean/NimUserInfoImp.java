package com.syrenex.duoju.module.bean;

public class NimUserInfoImp {
    public String account;
    public String name;
    public String avatar;
    public String sexType;
    public String age;

    public NimUserInfoImp() {
    }

    public NimUserInfoImp(String account, String name, String avatar, String sexType, String age) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.sexType = sexType;
        this.age = age;
    }
}
