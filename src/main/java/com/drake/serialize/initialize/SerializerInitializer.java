/*
 * Initialises the MMKV key-value store, with its own logging turned off, when the platform creates
 * this content provider. The query, type, insert, delete and update entry points hold no data:
 * each rejects a null uri and returns null or zero.
 */
package com.drake.serialize.initialize;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import kotlin.jvm.internal.Intrinsics;

public final class SerializerInitializer extends ContentProvider {

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        // Without a context MMKV cannot be initialised, so the step is skipped.
        if (context == null) {
            return false;
        }
        // LocalSaveInfo calls MMKV.defaultMMKV() in its static block and throws when that returns
        // null, so this call has to have run first.
        MMKV.initialize(context, MMKVLogLevel.LevelNone);
        // Returns false on both paths, so the result does not show whether initialisation
        // happened.
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
