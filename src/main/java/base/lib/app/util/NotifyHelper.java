/*
 * Builds an auto-cancelling notification from a title and a text and posts it through the system
 * NotificationManager, calling AppInit.init() before every post.
 */
package base.lib.app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.syrenex.duoju.R;

/**
 * Posts a plain notification on the app's channel.
 */
public class NotifyHelper {
    private final Context mContext;

    public NotifyHelper(Context context) {
        // Keeps only the application context, so a helper held for long does not keep an activity
        // alive.
        mContext = context.getApplicationContext();
    }

    public void showNotification(String title, String content) {
        AppInit.init();
        Notification notification = new NotificationCompat.Builder(mContext, AppInit.CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the low 16 bits of the current millisecond time; for example, 1234567 ms gives
        // 1234567 & 0xffff = 54919. Posts made 65536 ms apart share an id, and the later one
        // replaces the earlier.
        manager.notify((int) (System.currentTimeMillis() & 0xffff), notification);
    }
}
