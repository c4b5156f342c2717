package base.lib.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.module.event.CloseApp;
import com.syrenex.duoju.ui.common.WebViewActivity;

import java.io.File;
import java.util.UUID;

import base.lib.app.util.image.ImageUrlUtil;
import base.lib.app.util.rx.RxBus;

/**
 * App-level helpers: archives, device checks, services and a few shared routes.
 */
public class AppUtil {

    /** The package info of an APK file, or null when it cannot be parsed. */
    public static PackageInfo getApkInfo(String path, Context context) {
        return context.getPackageManager().getPackageArchiveInfo(path, 0);
    }

    /** False on a rooted device (an su binary in the usual places). */
    public static boolean isSafeDevice(Activity activity) {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) {
                return false;
            }
        }
        return true;
    }

    public static void onRiskDetected(Context context) {
        LogUtil.log("AppUtil", "risk detected, closing " + context.getPackageName());
        RxBus.getDefault().post(new CloseApp());
    }

    /** Keeps the device's unique key: makes one when none is stored yet. */
    public static void syncUniPk(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            SpStore.getInstance(context).putString("uni_pk", UUID.randomUUID().toString());
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The recharge page is the back end's web page. */
    public static void toRecharge(Activity activity) {
        WebViewActivity.start(activity, ImageUrlUtil.getUrl("pages/recharge"));
    }

    /** Remembers that the signed-in user is certified; with notify, also tells the user. */
    public static void handleCertified(Activity activity, boolean notify) {
        SpStore.getInstance(activity).putBoolean("certified_" + MsApplication.sCustomerId, true);
        if (notify) {
            ToastUtil.show(activity.getString(com.syrenex.duoju.R.string.tx_certified));
        }
    }
}
