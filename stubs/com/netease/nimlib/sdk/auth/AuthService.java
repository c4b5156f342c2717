/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: login and logout (done by NIMClient in memory). */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
