/*
 * Creates and removes files and folders on disk. Creation works parent first: the folder tree is
 * made before a file is replaced by a new empty one. Removal recurses depth first, because
 * File.delete cannot remove a directory that still has children. Emptying a directory reuses the
 * same recursion but keeps the directory itself.
 */
package com.brinobex.product.ext;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class FileExtKt {
    public static final void createFile(File file) throws IOException {
        Intrinsics.checkNotNullParameter(file, "<this>");
        File parentFile = file.getParentFile();
        // A path with no parent makes getParentFile return null, and this check then throws before
        // anything is created.
        Intrinsics.checkNotNullExpressionValue(parentFile, "parentFile");
        createFloder(parentFile);
        // Removing an existing file first lets createNewFile make a fresh empty file at the path;
        // the boolean results of both calls are not checked.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
    }

    public static final void createFloder(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        if (file.exists()) {
            return;
        }
        file.mkdirs();
    }

    public static final void deleteAll(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        if (file.exists()) {
            if (!file.isDirectory()) {
                if (file.isFile()) {
                    file.delete();
                    return;
                }
                // A path that exists but is neither a directory nor a regular file is left
                // untouched.
                return;
            }
            File[] listFiles = file.listFiles();
            // listFiles returns null when the directory cannot be read, and this check then
            // throws.
            Intrinsics.checkNotNullExpressionValue(listFiles, "listFiles()");
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                File childFile = listFiles[i];
                i++;
                Intrinsics.checkNotNullExpressionValue(childFile, "childFile");
                deleteAll(childFile);
            }
            file.delete();
        }
    }

    public static final void deleteChild(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        // Does nothing for a missing path or a plain file.
        if (file.isDirectory() && file.exists()) {
            File[] listFiles = file.listFiles();
            Intrinsics.checkNotNullExpressionValue(listFiles, "listFiles()");
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                File childFile = listFiles[i];
                i++;
                Intrinsics.checkNotNullExpressionValue(childFile, "childFile");
                deleteAll(childFile);
            }
        }
    }
}
