/*
 * Thin helpers over View: set fitsSystemWindows, or show and hide several views at once, where
 * hidden means GONE.
 */
package base.lib.app.util;

import android.view.View;

/**
 * View helpers.
 */
public class ViewUtil {

    public static void setFitsSystemWindows(View view, boolean fits) {
        view.setFitsSystemWindows(fits);
    }

    public static void updateViews(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
