/*
 * Shows short toasts through the application instance and moves the call onto the main thread when
 * needed.
 */
package base.lib.app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syrenex.duoju.app.MsApplication;

public class ToastUtil {
    /**
     * Shows a short toast on the main thread; empty text shows nothing.
     */
    public static void show(String message) {
        // Also returns quietly before the application's onCreate has set its instance.
        if (TextUtils.isEmpty(message) || MsApplication.getInstance() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MsApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else {
            // Reposts the same call to the main looper, where the thread check passes.
            new Handler(Looper.getMainLooper()).post(() -> show(message));
        }
    }
}
