/*
 * Turns a birthday string into a whole age and a money string into a two-decimal amount. Each
 * method falls back to zero instead of throwing.
 */
package base.lib.app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Display formats for ages and money.
 */
public class FormatUtil {

    /** Whole years since a "yyyy-MM-dd" birthday; 0 when it cannot be read. */
    public static int getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // Month times 100 plus day compares month and day as one number. For example, born
            // 2000-06-15 gives 515 and today 2024-03-10 gives 210; since 210 < 515, the age is 24
            // - 1 = 23.
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                    < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            // A birthday in the future would give a negative age, which is clamped to 0.
            return Math.max(age, 0);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Two decimals, "0.00" when empty or not a number. */
    public static String formatMoney(String money) {
        try {
            // Rounds half up, so "3.456" gives "3.46". Null throws NullPointerException and ""
            // throws NumberFormatException, and both end in "0.00".
            return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }
}
