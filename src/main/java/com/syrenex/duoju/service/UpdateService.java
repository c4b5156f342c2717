/*
 * Each start spawns its own worker thread, which runs download and then queues one UpdateEvent
 * followed by stopSelf(startId). Overlapping starts therefore write the same target file, and the
 * service stops only when the latest start id finishes. Every RxBus post goes through
 * mMainHandler, so subscribers receive events on the main thread in the order the worker queued
 * them. download is static and can also be called directly from any background thread.
 */
package com.syrenex.duoju.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.syrenex.duoju.module.event.FileLoadEvent;
import com.syrenex.duoju.module.event.UpdateEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import base.lib.app.util.LogUtil;
import base.lib.app.util.rx.RxBus;
import io.reactivex.functions.BiConsumer;

/**
 * Downloads the app update named by the "url" extra to "update/app.apk" under the app's files,
 * posting {@link FileLoadEvent} progress and then {@link UpdateEvent} on RxBus (from the main
 * thread), and stops itself when done.
 */
public class UpdateService extends Service {

    private static final String TAG = "UpdateService";
    /** Least time between two progress events, in ms. */
    private static final long PROGRESS_INTERVAL = 200;

    /**
     * Main-looper handler through which the worker thread hands over events and the stopSelf call.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra gives a null url; download rejects it with IOException,
        // and the start ends in a failed UpdateEvent.
        final String url = intent == null ? null : intent.getStringExtra("url");
        final File target = new File(getDownloadDir(this), "update/app.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    download(url, target, new BiConsumer<Long, Long>() {
                        // Starts at 0, so the first progress call always posts; later calls are
                        // throttled against the time of the last post.
                        private long mLastPost;

                        @Override
                        public void accept(Long total, Long loaded) {
                            long now = System.currentTimeMillis();
                            // longValue is compared because == on two Long objects tests identity,
                            // not value. The final loaded == total call always posts; otherwise
                            // calls at 150 ms and then 210 ms after the last post give one post,
                            // at 210 ms.
                            if (loaded.longValue() == total.longValue() || now - mLastPost >= PROGRESS_INTERVAL) {
                                mLastPost = now;
                                postOnMain(new FileLoadEvent(total, loaded));
                            }
                        }
                    });
                    // Reached only when download returned without throwing.
                    ok = true;
                } catch (Exception e) {
                    LogUtil.log(TAG, "download failed: " + e);
                }
                // Queued on the same handler after every progress event from this worker, so
                // subscribers see the result last.
                postOnMain(ok ? new UpdateEvent(true, target.getAbsolutePath()) : new UpdateEvent(false, null));
                // Queued after the result event and passed this start's id, so a newer start keeps
                // the service running.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf(startId);
                    }
                });
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    /**
     * Routing through the handler delivers the event on the main thread, whatever thread calls
     * this.
     */
    private void postOnMain(final Object event) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().post(event);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The app's external files dir, or its internal one when there is no external storage. */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * Fetches {@code url} into {@code target} on the calling thread, telling {@code progress}
     * (total, loaded) as bytes arrive (total is the loaded count when the server gives no length).
     * A failed download leaves no file behind.
     */
    public static File download(String url, File target, BiConsumer<Long, Long> progress) throws Exception {
        // An empty url fails before any connection is opened or file is touched.
        if (TextUtils.isEmpty(url)) {
            throw new IOException("no url");
        }
        File dir = target.getParentFile();
        // Fails only when the directory is still missing after mkdirs; a directory that already
        // exists passes.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s of silence per read; a timeout throws inside the try below, so
        // the partial file is deleted.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int status = connection.getResponseCode();
            // Integer division keeps only 2xx: 200 and 206 pass, while 304 gives 3 and 404 gives
            // 4, both rejected.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            // This is -1 when the server sends no length; loop progress is then skipped and the
            // size check below is off.
            long total = connection.getContentLengthLong();
            long loaded = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    loaded += read;
                    // Mid-stream reports stop at loaded < total, so the loaded == total report
                    // comes once, from the final call below.
                    if (progress != null && total > 0 && loaded < total) {
                        progress.accept(total, loaded);
                    }
                }
            }
            // Catches a stream that ends early or runs long: 4096 of 8192 bytes throws, and the
            // catch deletes the file.
            if (total > 0 && loaded != total) {
                throw new IOException("incomplete download: " + loaded + "/" + total);
            }
            // The final report passes loaded as both values, so listeners see total equal to
            // loaded even when the length was unknown.
            if (progress != null) {
                progress.accept(loaded, loaded);
            }
            return target;
        } catch (Exception e) {
            // Any failure in this try, including the status and size checks, removes the partial
            // file before the exception is rethrown.
            target.delete();
            throw e;
        } finally {
            // Releases the connection on success and on failure alike.
            connection.disconnect();
        }
    }
}
