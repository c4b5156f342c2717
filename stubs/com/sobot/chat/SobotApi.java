/* Small stand-in for the Sobot customer-service chat SDK (not served here, not rebuilt): it only records the state the app gives it. */
package com.sobot.chat;

import android.content.Context;

public class SobotApi {
    /** The user the service channel was opened for, or null. */
    public static String sUserId;
    public static boolean sChannelOpen;
    public static boolean sNotificationFlag;
    public static int sSmallIcon;
    public static int sLargeIcon;

    public static void initSobotChannel(Context context, String userId) {
        sUserId = userId;
        sChannelOpen = true;
    }

    public static void setNotificationFlag(Context context, boolean flag, int smallIcon, int largeIcon) {
        sNotificationFlag = flag;
        sSmallIcon = smallIcon;
        sLargeIcon = largeIcon;
    }

    public static void exitSobotChat(Context context) {
        sChannelOpen = false;
    }
}
