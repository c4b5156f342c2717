/* Small stand-in for the NetEase IM SDK (not served here), written from the app's calls: the chatting account and unread counts. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface MsgService {
    /** No session is open: every incoming message counts as unread. */
    String MSG_CHATTING_ACCOUNT_NONE = null;
    /** The session list is open: messages still count as unread. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    void clearAllUnreadCount();
}
