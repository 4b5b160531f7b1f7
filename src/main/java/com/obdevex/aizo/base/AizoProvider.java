/*
 * A content provider that captures the application context and fills in AizoConfig's storage paths
 * when the platform creates it. onCreate stores the context in a static field, read later through
 * Companion.getContext. init then derives internal, external and cache paths, falling back to
 * internal storage when no external directory is available, and finally touches the WatchManager
 * singleton. The data entry points store nothing and return null or zero.
 */
package com.obdevex.aizo.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obdevex.aizo.sdk.WatchManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class AizoProvider extends ContentProvider {
    /**
     * Static so Companion.getContext can return it without an instance. It stays null until
     * onCreate runs.
     */
    private static Context productContext;
    public static final AizoProvider.Companion Companion = new AizoProvider.Companion((DefaultConstructorMarker) null);

    private final void init() {
        Context context = this.getContext();
        if (context != null) {
            AizoConfig config = AizoConfig.INSTANCE;
            String path = context.getFilesDir().getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(path, "it.filesDir.absolutePath");
            config.setAppFilePath(path);
            StringBuilder sdPathBuilder = new StringBuilder();
            // getExternalFilesDir returns null when shared storage is unavailable. The fallback
            // keeps the path non-null by using the internal files directory: with no external
            // storage the SD path becomes <filesDir>/aizo.
            File externalFilesDir = context.getExternalFilesDir((String) null);
            path = sdPathBuilder.append(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : context.getFilesDir().getAbsolutePath()).append(File.separator).append("aizo").toString();
            config.setSdFilePath(path);
            StringBuilder cachePathBuilder = new StringBuilder();
            File externalCacheDir = context.getExternalCacheDir();
            // The same fallback for the cache: with no external cache the path becomes
            // <cacheDir>/aizo.
            path = cachePathBuilder.append(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : context.getCacheDir().getAbsolutePath()).append(File.separator).append("aizo").toString();
            config.setSdCacheFilePath(path);
            // Must run after setSdFilePath, because both skin paths are built from it:
            // <sdFilePath>/marketSkin and <sdFilePath>/marketSkinDiy.
            config.setMarketSkinFilePath(config.getSdFilePath() + File.separator + "marketSkin");
            config.setMarketSkinDiyFilePath(config.getSdFilePath() + File.separator + "marketSkinDiy");

            try {
                // Called only to create the singleton; the return value is discarded. Any
                // Throwable, errors included, is swallowed, so a failure here cannot stop provider
                // creation.
                WatchManager.Companion.getInstance();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public boolean onCreate() {
        // Assigned before init, so the context is already available through Companion.getContext
        // while init runs.
        productContext = this.getContext();
        this.init();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    public static final class Companion {
        private Companion() {
        }

        public static Context getContext() {
            Context context = AizoProvider.productContext;
            // Throws NullPointerException if called before onCreate has run, or if the provider
            // had no context.
            Intrinsics.checkNotNull(context);
            return context;
        }

        /**
         * Used by the static Companion field initializer; the marker argument is ignored and the
         * call goes to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
