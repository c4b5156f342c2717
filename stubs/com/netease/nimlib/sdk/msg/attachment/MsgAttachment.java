/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: the body of a custom message. */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
