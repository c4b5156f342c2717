/* Small stand-in for the NetEase IM SDK (not served here): the notification settings (ring on a new message). */
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
}
