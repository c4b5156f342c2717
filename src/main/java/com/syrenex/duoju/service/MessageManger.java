package com.syrenex.duoju.service;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Keeps the IM total unread count: {@link #refresh()} re-reads it from the IM service.
 */
public class MessageManger {

    /** The total unread count read by the last {@link #refresh()}. */
    public static int sUnreadCount;

    private MessageManger() {
    }

    /** Re-reads the total unread count from the IM service into {@link #sUnreadCount} and returns it. */
    public static int refresh() {
        sUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        return sUnreadCount;
    }
}
