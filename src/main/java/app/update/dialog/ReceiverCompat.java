/*
 * Registers the download progress receiver through the three-argument registerReceiver overload
 * with a fixed flags value. UpgradeDialog calls this only when SDK_INT is 33 or higher.
 */
package app.update.dialog;

import android.content.Context;
import android.content.IntentFilter;

import com.selbedex.crabapple.update.service.DownloadProgressReceiver;

public final class ReceiverCompat {
    public static void registerReceiverCompat(Context context, DownloadProgressReceiver downloadProgressReceiver, IntentFilter intentFilter) {
        context.registerReceiver(downloadProgressReceiver, intentFilter, 4);
    }
}
