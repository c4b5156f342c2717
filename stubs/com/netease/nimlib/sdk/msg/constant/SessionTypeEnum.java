/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: the kind of a session. */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team
}
