/*
 * Converts dp to pixels using the system density, so 2dp at density 3 gives 6px. Also reads the
 * screen width in pixels.
 */
package base.lib.app.util;

import android.content.res.Resources;

public class ScreenUtil {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
