package base.lib.app.ui.im.nim.helper;

import com.netease.nimlib.sdk.NIMClient;

/**
 * IM settings the app reads.
 */
public class NimHelper {

    /** Whether incoming messages may ring. */
    public static boolean isSoundEnabled() {
        return NIMClient.getStatusBarNotificationConfig().ring;
    }
}
