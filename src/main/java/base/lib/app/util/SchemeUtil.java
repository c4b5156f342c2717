package base.lib.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syrenex.duoju.ui.common.WebViewActivity;

/**
 * Opens an action link: web pages in the app's web screen, other links in whatever handles them.
 */
public class SchemeUtil {

    public static void handle(Activity activity, String action, String from) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.startsWith("http://") || action.startsWith("https://")) {
            WebViewActivity.start(activity, action);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        intent.putExtra("from", from);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
