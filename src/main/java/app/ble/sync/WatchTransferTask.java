package app.ble.sync;

import android.os.Handler;

// A timed transfer to the watch whose progress ConnectionProgressHandler advances.
public final class WatchTransferTask {

    public interface Listener {
        void onStart(String name);

        void onProgress(String name, int progress, int total);

        void onFail(int code, Throwable error);
    }

    public int progress;
    public int total;
    public Listener listener;
    public Handler timerHandler;
    public byte[] pending;
    public int pendingIndex;

    public void updateProgress(int value) {
        progress = value;
    }

    // Stops the timer; a busy link (code 2) ends the transfer as failed.
    public void finish(int code) {
        if (timerHandler != null) {
            timerHandler.removeMessages(2);
        }
        pending = null;
        pendingIndex = 0;
        listener.onFail(code, new Throwable("busy"));
    }
}
