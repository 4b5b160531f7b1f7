/*
 * Holds the application context, a main-looper EventHandler and the listener for a download, along
 * with static helpers for free disk space and MD5 hex strings. DownloadCallback posts progress,
 * result, error and failure messages to the handler from the network thread. handleMessage turns
 * each message into one DownloadListener call on the main thread. The listener is read when a
 * message is delivered, so setting or clearing it later also affects messages that are still
 * queued.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Downloader {

    public final Context context;
    public final EventHandler handler;
    public DownloadListener listener;
    /**
     * Volatile because the OkHttp callback thread reads it; DownloadCallback checks it for null to
     * choose between MSG_FAILED and an error code.
     */
    public volatile okhttp3.Call activeCall;

    public Downloader(Context context) {

        // Only the application context is kept, so the downloader does not hold on to a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();

        // Bound to the main looper, so listener callbacks run on the UI thread whichever thread
        // posts the message.
        handler = new EventHandler(Looper.getMainLooper(), this);
    }


    public static double availableSpaceMb(File file) {
        StatFs status = null;
        try {
            status = new StatFs(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        long availableSpace;
        // If StatFs cannot be built for the path, the exception is printed and 0 MB is reported.
        if (status == null) {
            return 0;
        } else {
            availableSpace = status.getBlockSizeLong() * status.getAvailableBlocksLong();
            // Free bytes are the block size times the available blocks, divided by 1024 twice. For
            // example, 4096-byte blocks times 256000 blocks is 1048576000 bytes, or 1000 MB.
            return availableSpace / 1024f / 1024f;
        }

    }

    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return string;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Each byte is masked to 0..255 and gets a leading zero below 0x10, so every byte
            // yields two hex digits. For example, 0x0A becomes "0a", and the 16-byte digest gives
            // 32 characters.
            if ((0xFF & b) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString((0xFF & b)));
        }
        return hex.toString();
    }


    public static final class EventHandler extends Handler {

        public static final int MSG_NONE = 0;

        static final int MSG_PROGRESS = 1;

        static final int MSG_RESULT = 2;

        static final int MSG_ERROR = 3;

        static final int MSG_FAILED = 4;


        static final int ERROR_CONNECTION_FAILED = 1004;

        static final int ERROR_DOWNLOAD_FAILED = 1006;

        public final WeakReference<Downloader> ownerRef;

        public EventHandler(Looper looper, Downloader owner) {
            super(looper);

            ownerRef = new WeakReference<>(owner);
        }

        // send error code to ui
        public static void sendError(EventHandler handler, int code) {
            Message message = handler.obtainMessage(MSG_ERROR);
            message.arg1 = code;
            message.sendToTarget();
        }


        @Override
        public final void handleMessage(Message msg) {
            // The Downloader is held only weakly and may already be collected. Its messages are
            // then dropped, just as they are when no listener is set.
            Downloader owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            DownloadListener listener = owner.listener;
            if (listener == null) {
                return;
            }

            switch (msg.what) {
                case MSG_PROGRESS:
                    listener.onProgress();


                    break;
                case MSG_RESULT:
                    String filePath = (String) msg.obj;
                    listener.onSuccess(filePath);
                    break;
                case MSG_ERROR:
                    listener.onError(msg.arg1);
                    break;

                case MSG_FAILED:
                    listener.onFailure();
                    break;


            }
        }


    }

    // download interface
    public interface DownloadListener {

        void onFailure();

        void onError(int code);

        void onSuccess(String filePath);

        void onProgress();
    }

}
