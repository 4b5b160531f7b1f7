/*
 * Detects an image format from its leading bytes. The File overload opens a stream, the stream
 * overload reads up to 12 bytes, and the byte overload matches their hex text against signatures
 * to return an ImageType code. I/O errors are logged and end as the unknown type.
 */
package com.obdevex.aizo.util;

import com.obdevex.aizo.bean.ImageType;
import com.obdevex.aizo.ble.ext.LogExtKt;
import com.obdevex.aizo.ext.ByteArrayExtKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * 图片加载处理工具
 */

public final class ImageUtil {

    public static final ImageUtil INSTANCE = new ImageUtil();

    private ImageUtil() {
    }

    public final int getImageType(File file) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // The return inside try still runs the finally block, so the stream is closed on both
            // success and failure; a file that cannot be opened raises an IOException and ends as
            // unknown.
            return getImageType(inputStream);
        } catch (IOException e) {
            LogExtKt.alog(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogExtKt.alog(e);
                }
            }
        }
        return ImageType.INSTANCE.getTYPE_UNKNOW();
    }

    /**
     * 获取图片格式
     */
    private final int getImageType(InputStream inputStream) {
        if (inputStream == null) {
            return ImageType.INSTANCE.getTYPE_UNKNOW();
        }
        try {
            byte[] bytes = new byte[12];
            // A short read leaves the rest of the 12-byte buffer as zeros; only an empty stream,
            // signalled by -1, gives unknown here.
            if (inputStream.read(bytes) != -1) {
                return getImageType(bytes);
            }
        } catch (IOException e) {
            LogExtKt.alog(e);
        }
        return ImageType.INSTANCE.getTYPE_UNKNOW();
    }

    /**
     * 获取图片格式
     */
    private final int getImageType(byte[] bytes) {
        String type = ByteArrayExtKt.toHex(bytes, false);
        Locale locale = Locale.getDefault();
        String key = type.toUpperCase(locale);
        // The checks run in this order and the first match wins. All but WEBP use contains, so a
        // signature counts anywhere in the hex text, while WEBP needs its first signature at the
        // start and its second at the very end.
        if (StringsKt.contains(key, "FFD8FF", false)) {
            return ImageType.INSTANCE.getTYPE_JPG();
        } else if (StringsKt.contains(key, "89504E47", false)) {
            return ImageType.INSTANCE.getTYPE_PNG();
        } else if (StringsKt.contains(key, "47494638", false)) {
            return ImageType.INSTANCE.getTYPE_GIF();
        } else if (StringsKt.contains(key, "49492A00", false) || StringsKt.contains(key, "4D4D002A", false)) {
            return ImageType.INSTANCE.getTYPE_TIFF();
        } else if (StringsKt.contains(key, "424D", false)) {
            return ImageType.INSTANCE.getTYPE_BMP();
        } else if (StringsKt.startsWith(key, "52494646", false) && StringsKt.endsWith(key, "57454250", false)) {
            return ImageType.INSTANCE.getTYPE_WEBP();
        } else if (StringsKt.contains(key, "00000100", false) || StringsKt.contains(key, "00000200", false)) {
            return ImageType.INSTANCE.getTYPE_ICO();
        }
        return ImageType.INSTANCE.getTYPE_UNKNOW();
    }
}
