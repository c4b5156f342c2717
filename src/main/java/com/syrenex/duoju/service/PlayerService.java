package com.syrenex.duoju.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service that owns the app's audio player, so playback can be stopped from anywhere (for
 * example on logout) through {@link #stopPlay()}.
 */
public class PlayerService extends Service {

    private final PlayerBinder mBinder = new PlayerBinder();
    private MediaPlayer mMediaPlayer;

    public class PlayerBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** Stops and releases the player, if there is one. */
    public void stopPlay() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        } catch (IllegalStateException ignored) {
            // not prepared yet: release below is enough
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    @Override
    public void onDestroy() {
        stopPlay();
        super.onDestroy();
    }
}
