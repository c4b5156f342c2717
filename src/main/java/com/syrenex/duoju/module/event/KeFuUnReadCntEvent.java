/*
 * Wraps one unread count, set by the constructor but public and writable.
 */
package com.syrenex.duoju.module.event;

public class KeFuUnReadCntEvent {
    public int unreadCnt;

    public KeFuUnReadCntEvent(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }
}
