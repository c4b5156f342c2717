/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: the profile fields. */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR
}
