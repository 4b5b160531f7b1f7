/*
 * Two static wrappers: a ContentResolver query that takes its selection, sort and paging from a
 * Bundle, and a receiver registration with an explicit export flag.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class ContextQueryHelper {
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        // The null argument is the cancellation signal, so the query cannot be cancelled.
        return resolver.query(uri, projection, queryArgs, null);
    }

    public static void registerReceiver(Context context, android.content.BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
