/*
 * Small stand-in for EasyProtector (not served here), written from the app's calls: the two checks,
 * done for real on this machine. Both answer false on a plain JVM or an untouched device.
 */
package com.lahm.library;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EasyProtectorLib {
    private static final Pattern DATA_DIR = Pattern.compile("/data/(?:data|user/\\d+)/([^/\\s]+)/");

    /**
     * True when this process has files mapped from another app's data directory, as when it runs
     * inside a virtual-app host. The callback of the SDK's form is not used.
     */
    public static boolean checkIsRunningInVirtualApk(String packageName, Object callback) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = DATA_DIR.matcher(line);
                if (matcher.find() && !matcher.group(1).equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** True when the Xposed bridge class can be loaded. */
    public static boolean checkIsXposedExist() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge", false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
