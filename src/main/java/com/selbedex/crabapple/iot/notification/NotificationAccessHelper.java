/*
 * Decides whether the system has granted this app's NotificationMonitorService
 * notification-listener access, and acts on the answer. isNotificationListenerEnabled reads the
 * system's list of enabled listeners and is the gate for the other two methods.
 * openNotificationSettings sends the user to a settings screen only when access is missing. When
 * access is already granted it hands over to requestRebind, which toggles the listener component
 * and asks the system to reconnect it.
 */
package com.selbedex.crabapple.iot.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.Set;


public final class NotificationAccessHelper {

    public static boolean isNotificationListenerEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The secure setting holds the enabled listeners as flattened component names joined by
        // colons; a null or empty value means no listener is enabled, so access is reported as
        // missing.
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (enabledListeners == null || enabledListeners.length() == 0) {
            return false;
        }
        ComponentName componentName = new ComponentName(context, NotificationMonitorService.class);
        String flatten = componentName.flattenToString();
        Intrinsics.checkNotNullExpressionValue(flatten, "flattenToString(...)");
        String flattenShort = componentName.flattenToShortString();
        Intrinsics.checkNotNullExpressionValue(flattenShort, "flattenToShortString(...)");
        Intrinsics.checkNotNull(enabledListeners);
        // Each colon-separated entry is trimmed and blank entries are skipped, so stray spaces or
        // doubled colons do not cause a miss.
        Iterable entries = (Iterable) StringsKt.split(enabledListeners, new String[]{":"}, false, 0);
        if (!(entries instanceof Collection) || !((Collection) entries).isEmpty()) {
            for (Object entry : entries) {
                String trim = StringsKt.trim((String) entry).toString();
                if (trim.length() != 0) {
                    // An entry matches when it equals the full flattened name,
                    // "package/fully.qualified.Class", or the short form, where a class inside the
                    // package is written as "package/.Class".
                    if (TextUtils.equals(flatten, trim) || TextUtils.equals(flattenShort, trim)) {
                        return true;
                    }
                    // Entries spelled any other way are parsed back into a component and compared
                    // by package and class; an entry that does not parse gives null and is passed
                    // over.
                    ComponentName component = ComponentName.unflattenFromString(trim);
                    if (component != null && TextUtils.equals(component.getPackageName(), componentName.getPackageName())
                            && TextUtils.equals(component.getClassName(), componentName.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void openNotificationSettings(Context activity) {
        // With access already granted there is nothing to ask the user, so the listener is
        // reconnected instead.
        if (isNotificationListenerEnabled(activity)) {
            requestRebind(activity);
            return;
        }
        // If the listener settings screen cannot be started, the app's details screen is opened
        // instead, and a failure there is swallowed, so this method does not throw from either
        // start.
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity,
            // such as a service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Fall back to the app's details screen
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    public static void requestRebind(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        // Rebinding has no effect without granted access, so the method returns quietly.
        if (!isNotificationListenerEnabled(applicationContext)) {
            return;
        }
        ComponentName componentName = new ComponentName(applicationContext, NotificationMonitorService.class);
        PackageManager packageManager = applicationContext.getPackageManager();
        // Toggle the listener component off and on to force a reconnect
        try {
            // States 2 and 1 are COMPONENT_ENABLED_STATE_DISABLED and
            // COMPONENT_ENABLED_STATE_ENABLED, and flag 1 is DONT_KILL_APP, so the app process
            // survives the toggle. Any exception is swallowed so the rebind request below is still
            // attempted.
            packageManager.setComponentEnabledSetting(componentName, 2, 1);
            packageManager.setComponentEnabledSetting(componentName, 1, 1);
            componentName.toString();
        } catch (Exception ignored) {
        }
        Context rebindContext = applicationContext.getApplicationContext();
        Intrinsics.checkNotNull(rebindContext);
        // Access is checked again after the toggle, and requestRebind is called only while the
        // listener is still granted.
        boolean enabled = isNotificationListenerEnabled(rebindContext);
        Set<String> connected = NotificationMonitorService.dialerPackages;
        if (enabled) {
            ComponentName rebindName = new ComponentName(rebindContext, NotificationMonitorService.class);
            NotificationListenerService.requestRebind(rebindName);
            rebindName.toString();
        }
    }
}
