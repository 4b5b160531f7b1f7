// A stand-in for Realtek's DFU GattDfuAdapter (com.realsil.sdk.dfu), not served here. The ring's DFU
// service is a device and is not rebuilt: a connection to a valid address is prepared at once, and
// the image file is read and counted through in blocks, reporting the states the callers handle:
// 258 init ok, 527 prepared, 4098 connect failed; process 521 transferring, 258 image active,
// 260 error. Short names as called: q getInstance, g callback, i initialize, n connect,
// o device info, E supported modes, p start, d abort, c close.
package com.realsil.sdk.dfu;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;

public class GattDfuAdapter extends DfuAdapter {
    private static GattDfuAdapter instance;
    private static final int BLOCK = 4096;

    public DfuHelperCallback g;
    public OtaDeviceInfo E;
    private int state;
    private volatile boolean aborted;

    private GattDfuAdapter() {
    }

    public static synchronized GattDfuAdapter q(Context context) {
        if (instance == null) instance = new GattDfuAdapter();
        return instance;
    }

    public void i(int initState) {
        state = initState;
        if (g != null) g.onStateChanged(initState);
    }

    public boolean n(ConnectParams params) {
        if (params == null || params.address == null || !BluetoothAdapter.checkBluetoothAddress(params.address)) {
            if (g != null) g.onStateChanged(4098);
            return false;
        }
        E = new OtaDeviceInfo(params.address, Collections.singletonList(new OtaModeInfo(16)));
        state = 527;
        if (g != null) {
            g.onTargetInfoChanged(E);
            g.onStateChanged(527);
        }
        return true;
    }

    public OtaDeviceInfo o() {
        return E;
    }

    public boolean p(DfuConfig config, OtaDeviceInfo info) {
        if (state != 527 || config == null || config.I == null || config.I.c == null) return false;
        File file = new File(config.I.c);
        if (!file.isFile()) {
            if (g != null) g.onProcessStateChanged(260, null);
            return false;
        }
        aborted = false;
        new Thread(() -> transfer(file), "GattDfuAdapter").start();
        return true;
    }

    /** The transfer runs on its own thread; the callback hears of it on the main thread. */
    private void transfer(File file) {
        Handler main = new Handler(Looper.getMainLooper());
        long total = file.length();
        long done = 0;
        main.post(() -> { if (g != null) g.onProcessStateChanged(521, new Throughput(0)); });
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[BLOCK];
            int n;
            while (!aborted && (n = in.read(buf)) > 0) {
                done += n;
                int percent = (int) (done * 100 / Math.max(total, 1));
                main.post(() -> { if (g != null) g.onProgressChanged(new DfuProgressInfo(percent)); });
            }
        } catch (Exception e) {
            main.post(() -> { if (g != null) g.onError(1, 0); });
            return;
        }
        if (aborted) return;
        long sent = done;
        main.post(() -> { if (g != null) g.onProcessStateChanged(258, new Throughput(sent)); });
    }

    public void d() {
        aborted = true;
    }

    public void c() {
        state = 0;
        E = null;
    }
}
