/*
 * Builds package-info flags that ask for activity details; this flags class exists only from API
 * level 33.
 */
package app.notification;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsFactory {
    public static PackageManager.PackageInfoFlags createPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES);
    }
}
