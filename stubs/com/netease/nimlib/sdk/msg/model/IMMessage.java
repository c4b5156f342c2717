/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: a message (NIMClient.newMessage makes one). */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public interface IMMessage {
    String getSessionId();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();
}
