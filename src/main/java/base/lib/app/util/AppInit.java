/*
 * Creates the notification channel under CHANNEL_ID, once per process and only on Android 8.0 and
 * later. The synchronized flag makes repeated or concurrent init calls return without work.
 */
package base.lib.app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;

/**
 * One-time set-up after the main screen starts: the notification channel NotifyHelper posts on.
 */
public class AppInit {

    public static final String CHANNEL_ID = "app_messages";
    private static boolean sInitialized;

    public static synchronized void init() {
        if (sInitialized) {
            return;
        }
        // The flag is set before the version check, so older systems also count as initialised.
        sInitialized = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = MsApplication.getInstance();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel takes the app name as its label and default importance.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
