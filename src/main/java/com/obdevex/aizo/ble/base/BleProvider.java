/*
 * ContentProvider used only for its startup hook. onCreate keeps the provider's context in a
 * static field and fills in the BleConfig paths, while each query and change method does nothing
 * and returns null or 0. Companion.getContext then hands that stored context to other code.
 */
package com.obdevex.aizo.ble.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.Objects;

public final class BleProvider extends ContentProvider {
    private static Context productContext;
    public static final Companion Companion = new Companion();

    private final void init(){
        Context context = getContext();
        // With a null context no path is set, so BleConfig keeps its empty defaults.
        if (context != null) {
            BleConfig config = BleConfig.INSTANCE;
            config.setAppFilePath(context.getFilesDir().getAbsolutePath());

            StringBuilder builder = new StringBuilder();
            File externalFilesDir = context.getExternalFilesDir(null);
            // Falls back to the internal files directory when external storage gives no directory,
            // so the aizo folder always has a parent path.
            builder = builder.append(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : context.getFilesDir().getAbsolutePath());
            String aizoPath = builder.append(File.separator).append("aizo").toString();
            config.setSdFilePath(aizoPath);

            // The log folder sits inside the aizo folder, for example <files>/aizo/log with the
            // platform separator.
            String logcatPath = aizoPath+File.separator+"log";
            config.setLogcatPath(logcatPath);
        }
    }
    @Override
    public boolean onCreate() {
        productContext = getContext();
        init();/*初始化*/
        // The setup above has already run by this point, whatever value is returned here.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public final static class Companion {
        private Companion() {
            super();
        }

        public static Context getContext(){
            // Throws NullPointerException if onCreate has not run yet or got a null context.
            Objects.requireNonNull(productContext);
            return productContext;
        }
    }
}
