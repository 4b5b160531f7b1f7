// A stand-in for JieLi BmpConvert (com.jieli.bmp_convert), not served here: the watch's own image
// format is not rebuilt; the image is written to the output path as it is.
package com.jieli.bmp_convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BmpConvert {
    private volatile boolean released;

    public void bitmapConvert(int type, String inPath, String outPath, OnConvertListener listener) {
        new Thread(() -> {
            if (listener != null) listener.onStart(inPath);
            boolean ok = !released && copy(inPath, outPath);
            if (listener != null) listener.onStop(ok, outPath);
        }, "BmpConvert").start();
    }

    private static boolean copy(String inPath, String outPath) {
        if (inPath == null || outPath == null || !new File(inPath).isFile()) return false;
        try (InputStream in = new FileInputStream(inPath); OutputStream out = new FileOutputStream(outPath)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void release() {
        released = true;
    }
}
