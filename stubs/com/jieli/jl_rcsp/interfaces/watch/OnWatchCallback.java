// A stand-in for JieLi RCSP's OnWatchCallback (com.jieli.jl_rcsp), not served here.
package com.jieli.jl_rcsp.interfaces.watch;

import android.bluetooth.BluetoothDevice;

public abstract class OnWatchCallback {
    /** Called once the watch file system is ready: 0 = ready. */
    public void onWatchSystemInit(int code) {
    }

    /** Called when the current dial of the watch changes. */
    public void onCurrentWatchInfo(BluetoothDevice device, String watchInfo) {
    }
}
