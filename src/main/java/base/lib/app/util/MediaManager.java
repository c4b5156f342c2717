/*
 * Plays the raw message tone through one shared MediaPlayer. The previous player is released
 * before the next is created, so repeated calls keep at most one player.
 */
package base.lib.app.util;

import android.media.MediaPlayer;

import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;

/**
 * Plays the app's short message tone.
 */
public class MediaManager {
    private static final MediaManager INSTANCE = new MediaManager();
    private MediaPlayer mPlayer;

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        // create returns null when the resource cannot be prepared, hence the check before start.
        mPlayer = MediaPlayer.create(MsApplication.getInstance(), R.raw.messenger);
        if (mPlayer != null) {
            mPlayer.start();
        }
    }
}
