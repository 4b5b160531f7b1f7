// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.watchface.open;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineInfo;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Watch-face helpers. The vendor's watch-face catalogue is not served here: the stand-in holds the
 * online and custom watch faces in two lists. The online list holds the catalogue's faces, files that
 * the app's server stand-in serves (server.AppServer, at the "crabapple.server" address); the custom
 * list holds two plain templates.
 */
public class WatchFaceUtil {
    public static final long DELAY_SYNC_WATCH_FACE_DATA_TIME = 300;
    public static final long REDUCE_SPEED_SEND_ONLINE_DIAL_TIME = 100;

    private static WatchFaceUtil instance;

    public final List<WatchFaceOnlineOneInfo> onlineWatchFaces = new ArrayList<>();
    public final List<WatchFaceCustomInfo> serverWatchFaces = new ArrayList<>();
    private WatchFaceCustomInfo currentWatchFaceCustomInfo;
    private Bitmap customBackground;
    private String catalogueServer;

    public static synchronized WatchFaceUtil getInstance() {
        if (instance == null) {
            instance = new WatchFaceUtil();
        }
        return instance;
    }

    public Bitmap zoomBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public long calculateCrc32(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return crc32.getValue();
    }

    /**
     * CRC-32 (reflected, polynomial 0xEDB88320) of data, run from the register value crc; the
     * result is the inverted register. Start with 0xFFFFFFFF; pass ~result to go on with more data.
     */
    public int uteDataCrc32(int crc, byte[] data) {
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xEDB88320 : crc >>> 1;
            }
        }
        return ~crc;
    }

    /** Online watch faces from index start to end, both included; the flag counts them (0: no more). */
    public WatchFaceOnlineInfo getWatchFaceOnlineInformation(int start, int end, String language) {
        String server = System.getProperty("crabapple.server");
        if (server != null && !server.equals(catalogueServer)) {
            catalogueServer = server;
            onlineWatchFaces.clear();
            for (int id = 1; id <= 3; id++) {
                WatchFaceOnlineOneInfo face = new WatchFaceOnlineOneInfo();
                face.setId(id);
                face.setTitle("watchface-" + id + ".bin");
                face.setResouce(server + "file/watchface-" + id + ".bin");
                face.setPreview(server + "file/watchface-" + id + ".png");
                onlineWatchFaces.add(face);
            }
        }
        WatchFaceOnlineInfo info = new WatchFaceOnlineInfo();
        List<WatchFaceOnlineOneInfo> page = new ArrayList<>();
        for (int i = Math.max(start, 0); i <= end && i < onlineWatchFaces.size(); i++) {
            page.add(onlineWatchFaces.get(i));
        }
        info.setFlag(page.size());
        info.setWatchFaceOnlineOneInfoList(page);
        return info;
    }

    /** The custom-face templates for the watch: two plain ones (a dark grey and a dark blue face) at its resolution. */
    public List<WatchFaceCustomInfo> getServerWatchFace() {
        synchronized (serverWatchFaces) {
            if (serverWatchFaces.isEmpty()) {
                int[] colors = {Color.DKGRAY, Color.rgb(0x1a, 0x3a, 0x6b)};
                for (int id = 1; id <= colors.length; id++) {
                    WatchFaceCustomInfo template = new WatchFaceCustomInfo();
                    template.setId(id);
                    template.setBitmap(Bitmap.createBitmap(SPUtil.getInstance().getResolutionWidth(),
                            SPUtil.getInstance().getResolutionHeight(), Bitmap.Config.ARGB_8888));
                    template.getBitmap().eraseColor(colors[id - 1]);
                    serverWatchFaces.add(template);
                }
            }
            return new ArrayList<>(serverWatchFaces);
        }
    }

    /** Downloads url to dir/name; 0 on success, else -1. */
    public int downloadFile(String url, String dir, String name) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != 200) {
                    return -1;
                }
                File target = new File(dir, name);
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                return 0;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public WatchFaceCustomInfo getCurrentWatchFaceCustomInfo() {
        return currentWatchFaceCustomInfo;
    }

    public void setCurrentWatchFaceCustomInfo(WatchFaceCustomInfo info) {
        currentWatchFaceCustomInfo = info;
    }

    /** A plain preview at the device's resolution: the chosen background, else black. */
    public Bitmap getWatchFaceDefaultPreview() {
        if (customBackground != null) {
            return customBackground;
        }
        Bitmap bitmap = Bitmap.createBitmap(SPUtil.getInstance().getResolutionWidth(), SPUtil.getInstance().getResolutionHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    /** The background scaled to the screen, with a frame in the text colour; kept as the custom background. */
    public Bitmap changeWatchFaceBackgroundAndColor(Bitmap background, int color) {
        int width = SPUtil.getInstance().getResolutionWidth();
        int height = SPUtil.getInstance().getResolutionHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(background, width, height, true), 0, 0, null);
        }
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(2, 2, width - 2, height - 2, paint);
        customBackground = bitmap;
        return bitmap;
    }

    /** True when a custom watch face is chosen and its data can be sent. */
    public boolean dealWithWatchFaceCustomData() {
        return currentWatchFaceCustomInfo != null || customBackground != null;
    }

    /** Sends the custom watch face to the watch, which acknowledges it: status 5, or 6 when there is none to send. */
    public void syncCustomDialData() {
        boolean ready = dealWithWatchFaceCustomData();
        UteBleClient.getUteBleClient().getUteBleConnection().customWatchFace = ready ? getWatchFaceDefaultPreview() : null;
        UteListenerManager.getInstance().onWatchFaceCustomStatus(ready ? 5 : 6);
    }
}
