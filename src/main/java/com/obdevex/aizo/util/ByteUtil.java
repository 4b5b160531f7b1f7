/*
 * Byte helpers that join arrays in order and load a whole asset file into memory through the
 * context AizoProvider supplies.
 */
package com.obdevex.aizo.util;

import android.content.res.AssetManager;

import com.obdevex.aizo.base.AizoProvider;
import com.obdevex.aizo.ble.ext.LogExtKt;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 字节工具
 */

public final class ByteUtil {

    public static final ByteUtil INSTANCE = new ByteUtil();

    private ByteUtil() {
    }

    /**
     * 合并多个字节为一个数组
     */
    public static byte[] concatAll(byte[] first, byte[]... rest) {
        int totalLength = first.length;
        for (byte[] bytes : rest) {
            totalLength += bytes.length;
        }
        // first is copied and zero-padded to the total length, then each rest array fills in at a
        // running offset: {1,2} with {3} and {4,5} gives {1,2,3,4,5}.
        byte[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] restbtye : rest) {
            System.arraycopy(restbtye, 0, result, offset, restbtye.length);
            offset += restbtye.length;
        }
        return result;
    }

    /**
     * 读取assets/folder/filename
     *
     * @param folder   型如：assets/[folder]/[filename]
     * @param filename 型如：assets/folder/[filename]
     * @return 文件字节
     */
    public final byte[] readFileFromAssets(String folder, String filename) throws IOException {
        AssetManager am = AizoProvider.Companion.getContext().getAssets();
        byte[] buffer = null;
        InputStream is = null;
        try {
            if (folder != null) {
                is = am.open(folder + "/" + filename);
            } else {
                is = am.open(filename);
            }
        } catch (Throwable e) {
            // A file that cannot be opened is logged and yields null.
            LogExtKt.alog(e);
            return null;
        }
        try {
            // The buffer is sized from available(); a sizing or reading failure is logged and
            // leaves either null or the partly filled buffer, and close still runs, with its own
            // IOException propagating.
            int lenght = is.available();
            buffer = new byte[lenght];
            is.read(buffer);
        } catch (Throwable e) {
            LogExtKt.alog(e);
        } finally {
            is.close();
        }
        return buffer;
    }
}
