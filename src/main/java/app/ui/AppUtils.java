package app.ui;

import android.content.Context;

public class AppUtils implements l2.c_2 {

    public static final AppUtils INSTANCE = new AppUtils();

    @Override
    public Object get() {
        return new t9.b_2();
    }

    /**
     * Adding 0.5 rounds to nearest; 4 dp at density 2.625 is 10.5, which becomes 11.
     */
    public static final int dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
