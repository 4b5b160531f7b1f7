/*
 * Static helpers for converting dp to pixels with rounding, and for checking whether a string is
 * null or empty.
 */
package app.ui;

import android.content.Context;

public class AppUtils {

    public static final AppUtils INSTANCE = new AppUtils();


    public static final int dpToPx(int dp, Context context) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 4dp at density 2.625 is
        // 10.5, which gives 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
