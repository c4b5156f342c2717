/*
 * Holds an IM user's account, name and avatar in public mutable fields and serves them through the
 * three overridden NimUserInfo getters; sexType and age are stored alongside them but can only be
 * read through their fields.
 */
package com.syrenex.duoju.module.bean;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NimUserInfoImp implements NimUserInfo {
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

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
