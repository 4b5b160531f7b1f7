/*
 * Loads a whole file from the app's assets into a byte array, reaching them through the
 * AizoProvider context. It returns null when the file cannot be opened.
 */
package com.obdevex.aizo.sdk;

import android.content.res.AssetManager;

import com.obdevex.aizo.base.AizoProvider;
import com.obdevex.aizo.ble.ext.LogExtKt;

import java.io.IOException;
import java.io.InputStream;

public final class AssetsUtil {

    public static final AssetsUtil INSTANCE;

    static {
        INSTANCE = new AssetsUtil();
    }

    private AssetsUtil() {
    }

    /**
     * 返回assets文件下的文件
     *
     * @param filename 文件名
     * @param path     文件目录（可空）
     */
    public final byte[] readFileFromAssets(String path, String filename) throws IOException {
        AssetManager assetManager = AizoProvider.Companion.getContext().getAssets();
        InputStream inputStream;
        try {
            // A null path opens the file name at the assets root; otherwise path and name are
            // joined with a slash, so "dial" and "a.bin" open "dial/a.bin".
            if (path != null) {
                inputStream = assetManager.open(path + "/" + filename);
            } else {
                inputStream = assetManager.open(filename);
            }
        } catch (Throwable e) {
            LogExtKt.alog(e);
            return null;
        }
        byte[] bytes = null;
        try {
            // The array is sized from available() and filled by one read call, so its length
            // follows what the stream reports.
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
        } catch (Throwable e) {
            // 读取失败时返回已分配的数组（可能为空）
            try {
                LogExtKt.alog(e);
            } finally {
                inputStream.close();
            }
            return bytes;
        }
        inputStream.close();
        return bytes;
    }
}
