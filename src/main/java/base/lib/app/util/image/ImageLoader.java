/*
 * Downloads pictures on a small thread pool, decodes them with BitmapFactory and posts them to the
 * main thread. Each view's tag records the address it asked for last. A finished download is
 * applied only while the tag still matches, so a reused view never shows an older request.
 */
package base.lib.app.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into views: the placeholder at once, then the downloaded picture when it arrives
 * and the view still waits for that address.
 */
public class ImageLoader {
    /**
     * Two threads limit how many downloads run at once, and further requests wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadImage(Context context, String url, ImageView view) {
        // With no placeholder, the view keeps its old picture until the download arrives.
        loadImageWithPlaceholder(context, url, 0, view);
    }

    public static void loadImageWithPlaceholder(Context context, String url, int placeholder, ImageView view) {
        // Placeholder 0 leaves the current image in place.
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // The tag is set before the address check, so even a null or non-http address cancels any
        // download still pending for this view.
        view.setTag(url);
        if (url == null || !url.startsWith("http")) {
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = download(url);
            if (bitmap != null) {
                MAIN.post(() -> {
                    // For example, a cell asks for a, then for b; when a finishes later its tag is
                    // b, so a is dropped.
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public static void loadResource(Context context, int res, ImageView view) {
        // Clearing the tag stops a pending download from overwriting this resource.
        view.setTag(null);
        view.setImageResource(res);
    }

    private static Bitmap download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, such as no network, a 5-second timeout or undecodable data, gives null,
            // so nothing is posted.
            return null;
        }
    }
}
