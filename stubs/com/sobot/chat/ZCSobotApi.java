/* Small stand-in for the Sobot customer-service chat SDK (not served here, not rebuilt): signing the current user out of it. */
package com.sobot.chat;

import android.content.Context;

public class ZCSobotApi {
    public static void outCurrentUserZCLibInfo(Context context) {
        SobotApi.sUserId = null;
    }
}
