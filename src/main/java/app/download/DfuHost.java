package app.download;

import android.os.Handler;

/**
 * Runs an upgrade on its handler: message 103 starts the DFU service with the bundle's deviceName,
 * deviceAddress and dfuMode; onResult reports the outcome (type, code).
 */
public abstract class DfuHost {
    public final Handler handler;

    public DfuHost(Handler handler) {
        this.handler = handler;
    }

    public abstract void onResult(int type, int code);
}
