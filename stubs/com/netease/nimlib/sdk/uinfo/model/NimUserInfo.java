/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: a user's profile. */
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
