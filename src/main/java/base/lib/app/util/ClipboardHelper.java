/*
 * Puts plain text on the system clipboard through one shared instance. Each copy looks up the
 * clipboard service from the application context, so no activity is needed.
 */
package base.lib.app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syrenex.duoju.app.MsApplication;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardHelper {
    private static final ClipboardHelper INSTANCE = new ClipboardHelper();

    public static ClipboardHelper getInstance() {
        return INSTANCE;
    }

    public void copy(String label, String text) {
        // The label is the clip's description, and the text is its content.
        ClipboardManager manager = (ClipboardManager) MsApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
