/* Small stand-in for the NetEase IM UI kit (not served here), written from the app's calls: the kit's account and its logout. */
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class NimUIKit {
    private static volatile String sAccount;

    public static String getAccount() {
        return sAccount;
    }

    public static void setAccount(String account) {
        sAccount = account;
    }

    /** Forgets the account and logs the IM client out (status UNLOGIN, observers told). */
    public static void logout() {
        sAccount = null;
        NIMClient.getService(AuthService.class).logout();
    }
}
