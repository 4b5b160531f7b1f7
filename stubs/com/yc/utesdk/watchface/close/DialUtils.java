// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.watchface.close;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.CustomWatchFaceDataBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Picture helpers of the custom dial: decoding, scaling and composing bitmaps, and encoding them
 * into the dial's picture data. The stand-in encodes pixels as RGB565, two bytes each, high byte
 * first; compressBytes run-length codes them and packBytes prefixes the length.
 */
public class DialUtils {
    private static DialUtils instance;

    public static synchronized DialUtils getInstance() {
        if (instance == null) {
            instance = new DialUtils();
        }
        return instance;
    }

    public static void log(String msg) {
        LogUtils.i(msg);
    }

    public Bitmap decodeAsset(String path) {
        try (InputStream in = UteBleClient.getContext().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            log("decodeAsset " + path + ": " + e);
            return null;
        }
    }

    public Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public Bitmap cloneBitmap(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap flipBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.preScale(-1f, 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Bitmap resizeBitmap(Bitmap bitmap, float ratioX, float ratioY) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratioX));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratioY));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The dial as the device shows it: each picture drawn at its place on a screen-sized canvas. */
    public Bitmap composeBitmap(List<CustomWatchFaceDataBean> beans) {
        return compose(beans, false);
    }

    /** As composeBitmap, with each picture scaled to the size its config gives. */
    public Bitmap composeBitmapCompat(List<CustomWatchFaceDataBean> beans) {
        return compose(beans, true);
    }

    private Bitmap compose(List<CustomWatchFaceDataBean> beans, boolean toConfigSize) {
        Bitmap dial = Bitmap.createBitmap(SPUtil.getInstance().getResolutionWidth(),
                SPUtil.getInstance().getResolutionHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dial);
        for (CustomWatchFaceDataBean bean : beans) {
            Bitmap picture = bean.getBitmaps();
            if (picture == null) {
                continue;
            }
            if (toConfigSize && bean.getPicWidth() > 0 && bean.getPicHeight() > 0) {
                picture = Bitmap.createScaledBitmap(picture, bean.getPicWidth(), bean.getPicHeight(), true);
            }
            canvas.drawBitmap(picture, bean.getX(), bean.getY(), null);
        }
        return dial;
    }

    public byte[] encodeBitmap(Bitmap bitmap) {
        return encodeRegion(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Encodes the bitmap from its (x, y) corner to its end. */
    public byte[] encodeBitmapSize(Bitmap bitmap, int x, int y) {
        return encodeRegion(bitmap, x, y, bitmap.getWidth() - x, bitmap.getHeight() - y);
    }

    /** Draws the picture over the background's area at (x, y) (background colour behind both) and encodes it. */
    public byte[] encodeCompositeBitmap(Bitmap background, Bitmap picture, int x, int y, int backgroundColor) {
        Bitmap composite = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composite);
        canvas.drawColor(0xFF000000 | backgroundColor);
        if (background != null) {
            canvas.drawBitmap(background, -x, -y, null);
        }
        canvas.drawBitmap(picture, 0f, 0f, null);
        return encodeBitmap(composite);
    }

    /** Scales the bitmap to width x height, encodes it and keeps the data in binPath. */
    public byte[] encodeFrameWithPath(Bitmap bitmap, String savePath, String binPath, int width, int height) {
        Bitmap frame = width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
        byte[] data = encodeBitmap(frame);
        writeBin(binPath, data);
        return data;
    }

    public byte[] encodeFileFrame(String path, String binPath, int width, int height) {
        return encodeFrameWithPath(decodeFile(path), path, binPath, width, height);
    }

    /** Run-length codes the RGB565 pixels: a count byte (1-255) then the two pixel bytes. */
    public byte[] compressBytes(byte[] data, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i + 1 < data.length) {
            int count = 1;
            while (count < 255 && i + 2 * count + 1 < data.length
                    && data[i + 2 * count] == data[i] && data[i + 2 * count + 1] == data[i + 1]) {
                count++;
            }
            out.write(count);
            out.write(data[i]);
            out.write(data[i + 1]);
            i += 2 * count;
        }
        return out.toByteArray();
    }

    /** Prefixes the data with its length, four bytes, low byte first. */
    public byte[] packBytes(byte[] data) {
        byte[] packed = new byte[data.length + 4];
        for (int i = 0; i < 4; i++) {
            packed[i] = (byte) ((data.length >> (8 * i)) & 0xFF);
        }
        System.arraycopy(data, 0, packed, 4, data.length);
        return packed;
    }

    /** Adds the unsigned bytes to the start value. */
    public int computeChecksum(int start, byte[] data) {
        int sum = start;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return sum;
    }

    private byte[] encodeRegion(Bitmap bitmap, int x, int y, int width, int height) {
        byte[] data = new byte[Math.max(0, width) * Math.max(0, height) * 2];
        int index = 0;
        for (int row = y; row < y + height; row++) {
            for (int column = x; column < x + width; column++) {
                int color = bitmap.getPixel(column, row);
                int rgb565 = ((color >> 8) & 0xF800) | ((color >> 5) & 0x07E0) | ((color >> 3) & 0x001F);
                data[index++] = (byte) (rgb565 >> 8);
                data[index++] = (byte) rgb565;
            }
        }
        return data;
    }

    private void writeBin(String binPath, byte[] data) {
        File file = new File(binPath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            log("writeBin " + binPath + ": " + e);
        }
    }
}
