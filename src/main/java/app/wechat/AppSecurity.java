package app.wechat;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Start-up security check: the app counts as secure when it is not a debuggable build.
 */
public final class AppSecurity {

    private AppSecurity() {
    }

    public static boolean isAppSecure(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
