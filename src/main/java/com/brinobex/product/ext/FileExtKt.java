package com.brinobex.product.ext;

import intrinsics.n_2;

import java.io.File;
import java.io.IOException;

public final class FileExtKt {
    /**
     * Always ends with a new empty file. Existing contents are discarded by deleting the file
     * before recreating it.
     */
    public static final void createFile(File file) throws IOException {
        n_2.g(file, "<this>");
        File parentFile = file.getParentFile();
        n_2.f(parentFile, "parentFile");
        // Parent directories must exist first, or createNewFile throws IOException.
        createFloder(parentFile);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
    }

    /**
     * Missing parent directories are created as well. An existing path is left untouched.
     */
    public static final void createFloder(File file) {
        n_2.g(file, "<this>");
        if (file.exists()) {
            return;
        }
        file.mkdirs();
    }

    /**
     * Children are removed before their directory, because File.delete fails on a non-empty
     * directory. Paths that are neither file nor directory are left in place.
     */
    public static final void deleteAll(File file) {
        n_2.g(file, "<this>");
        if (file.exists()) {
            if (!file.isDirectory()) {
                if (file.isFile()) {
                    file.delete();
                    return;
                }
                return;
            }
            File[] listFiles = file.listFiles();
            n_2.f(listFiles, "listFiles()");
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                File childFile = listFiles[i];
                i++;
                n_2.f(childFile, "childFile");
                deleteAll(childFile);
            }
            file.delete();
        }
    }

    /**
     * Empties the directory but keeps the directory itself. A plain file or a missing path is
     * ignored.
     */
    public static final void deleteChild(File file) {
        n_2.g(file, "<this>");
        if (file.isDirectory() && file.exists()) {
            File[] listFiles = file.listFiles();
            n_2.f(listFiles, "listFiles()");
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                File childFile = listFiles[i];
                i++;
                n_2.f(childFile, "childFile");
                deleteAll(childFile);
            }
        }
    }
}
