/*
 * Turns a file or content URI into a filesystem path for callers that need a File. getPathFromUri
 * returns file-scheme paths directly. On API 29 and later it copies the content into the cache
 * directory, naming the copy with getFileName. On older versions it resolves document URIs by
 * provider authority and other content URIs through queryDataPath's "_data" lookup. Caught
 * failures are printed and give null.
 */
package app.ui;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import kotlin.io.ByteStreamsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public final class UriPathResolver {
    /**
     * Reads only the "_data" column of the first row; returns null when there is no cursor, no
     * row, or any exception, including a provider without that column. The cursor is closed in
     * every case.
     */
    public static String queryDataPath(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        String string;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                return string;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * For content URIs this reads "_display_name" from the first row; otherwise, or when that
     * gives nothing, it falls back to the path. E.g. path "/docs/report.pdf" gives "report.pdf", a
     * path with no slash is returned whole, and a null path gives null.
     */
    public static String getFileName(Context context, Uri uri) {
        String fileName = null;
        if (Intrinsics.areEqual(uri.getScheme(), "content")) {
            Cursor query = context.getContentResolver().query(uri, null, null, null, null);
            if (query != null) {
                Closeable closeable = (Closeable) query;
                try {
                    Cursor cursor = (Cursor) closeable;
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_display_name");
                        fileName = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // closeFinally closes the cursor and attaches any close failure to the
                        // original error, which is then rethrown.
                        kotlin.io.CloseableKt.closeFinally(closeable, th);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(closeable, null);
            }
        }
        if (fileName == null) {
            // Fall back to the last segment of the URI path
            fileName = uri.getPath();
            String path = fileName;
            int slashIndex = path != null ? path.lastIndexOf('/') : -1;
            if (slashIndex != -1) {
                if (fileName != null) {
                    fileName = fileName.substring(slashIndex + 1);
                }
            }
        }
        return fileName;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        Uri contentUri = null;
        if (uri == null) {
            return null;
        }
        if (StringsKt.equals("file", uri.getScheme(), true)) {
            return uri.getPath();
        }
        // From API 29 on, every non-file URI takes this copy branch, so the document and provider
        // branches below run only on older versions.
        if (Build.VERSION.SDK_INT >= 29) {
            // Copy the content into the cache directory and return the copy's path
            try {
                String fileName = getFileName(context, uri);
                if (fileName == null) {
                    // Falls back to a name made from the current time in milliseconds when the
                    // provider gives none.
                    fileName = "temp_file_" + System.currentTimeMillis();
                }
                // Keep only the last name component so the copy stays inside the cache directory
                File file = new File(context.getCacheDir(), new File(fileName).getName());
                InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                if (openInputStream != null) {
                    Closeable closeable = (Closeable) openInputStream;
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // Copies in 8192-byte chunks; the FileOutputStream truncates any
                            // existing file of the same name.
                            ByteStreamsKt.copyTo((InputStream) closeable, fileOutputStream, 8192);
                        } catch (Throwable copyError) {
                            try {
                                throw copyError;
                            } finally {
                                kotlin.io.CloseableKt.closeFinally(fileOutputStream, copyError);
                            }
                        }
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(closeable, th);
                        }
                    }
                    kotlin.io.CloseableKt.closeFinally(closeable, null);
                }
                // The copy stays in the cache, and a later URI with the same display name
                // overwrites it.
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // Before API 29, document URIs are resolved by their provider authority.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (Intrinsics.areEqual("com.android.externalstorage.documents", uri.getAuthority())) {
                // A document id such as "primary:Download/a.txt" splits at ":" into the external
                // storage root plus "/Download/a.txt"; other volumes leave the path null.
                List parts = StringsKt.split(DocumentsContract.getDocumentId(uri), new String[]{":"}, false, 0);
                if (StringsKt.equals("primary", (String) parts.get(0), true)) {
                    path = Environment.getExternalStorageDirectory().getPath() + "/" + parts.get(1);
                }
            } else if (Intrinsics.areEqual("com.android.providers.downloads.documents", uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                Uri parse = Uri.parse("content://downloads/public_downloads");
                try {
                    // The numeric document id is appended to the public downloads URI, and its
                    // "_data" column is queried.
                    Uri downloadUri = ContentUris.withAppendedId(parse, Long.parseLong(documentId));
                    path = queryDataPath(context, downloadUri, null, null);
                } catch (NumberFormatException e) {
                    // An id that is no number (e.g. "raw:/storage/...") leaves the path unresolved.
                }
            } else if (Intrinsics.areEqual("com.android.providers.media.documents", uri.getAuthority())) {
                // An id such as "image:42" splits into the type "image" and the id "42".
                List parts = StringsKt.split(DocumentsContract.getDocumentId(uri), new String[]{":"}, false, 0);
                String mediaType = (String) parts.get(0);
                int hashCode = mediaType.hashCode();
                // Each hash test is backed by an equals check, so only exactly "audio", "image" or
                // "video" selects a MediaStore table; any other type leaves contentUri null.
                if (hashCode != 93166550) {
                    if (hashCode != 100313435) {
                        if (hashCode == 112202875 && mediaType.equals("video")) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        }
                    } else if (mediaType.equals("image")) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                } else if (mediaType.equals("audio")) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                path = queryDataPath(context, contentUri, "", new String[]{(String) parts.get(1)});
            }
        } else if (StringsKt.equals("content", uri.getScheme(), true)) {
            // For the photos content authority named here, the last path segment is returned as
            // is; other content URIs go through the "_data" query.
            path = Intrinsics.areEqual("com.google.android.apps.photos.content", uri.getAuthority()) ? uri.getLastPathSegment() : queryDataPath(context, uri, null, null);
        }
        return path;
    }
}
