/*
 * Registers a broadcast receiver on the given context with the filter and a fixed flags value of
 * 4.
 */
package ai.session;

import android.content.Context;
import android.content.IntentFilter;

import android.content.BroadcastReceiver;

public final class ReceiverRegistrar {

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
}
