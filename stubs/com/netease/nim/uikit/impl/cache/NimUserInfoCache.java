/* Small stand-in for the NetEase IM UI kit's user cache (not served here), written from the app's calls: profiles by account, in memory. */
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NimUserInfoCache {
    private static final NimUserInfoCache INSTANCE = new NimUserInfoCache();

    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();

    public static NimUserInfoCache getInstance() {
        return INSTANCE;
    }

    /** Stores the profile under its account; notify would tell the kit's views, which this stand-in has none of. */
    public void addOrUpdateUsers(NimUserInfo user, boolean notify) {
        if (user != null && user.getAccount() != null) {
            users.put(user.getAccount(), user);
        }
    }

    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }
}
