/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: the client's online status. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT, FORBIDDEN, PWD_ERROR;

    /** True for the states the client cannot leave by logging in again on its own. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == FORBIDDEN || this == PWD_ERROR;
    }
}
