package base.lib.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers.
 */
public class StringUtil {

    /** The city without a trailing "市". */
    public static String formatCity(String city) {
        return city != null && city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    public static String formatCoordinate(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    /** Whether a pushed message names a screen that shows the mine tab's customer data. */
    public static boolean isRefreshMineClass(String clazz) {
        return clazz != null && (clazz.contains("Mine") || clazz.contains("CustomerCenter"));
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
