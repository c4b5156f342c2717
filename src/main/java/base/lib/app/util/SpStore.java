/*
 * Wraps a single SharedPreferences file behind a lazily created singleton bound to the application
 * context. Typed getters fall back to a caller's default, and setters write with apply().
 */
package base.lib.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, "app_sp".
 */
public class SpStore {
    private static SpStore sInstance;
    /**
     * Read only by getInstance, to compare with the context it is given.
     */
    private final Context mContext;
    private final SharedPreferences mSp;

    private SpStore(Context context) {
        mContext = context;
        mSp = context.getSharedPreferences("app_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SpStore getInstance(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compares by reference, so a call with another context replaces the cached store.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new SpStore(app);
        }
        return sInstance;
    }

    public String getString(String key, String def) {
        return mSp.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply() returns before the disk write finishes, but a read straight after already sees
        // the new value.
        mSp.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key) {
        return mSp.getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return mSp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return mSp.getLong(key, def);
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return mSp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }
}
