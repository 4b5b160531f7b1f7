/*
 * Writes each error from the scan chain to the log at warning level. It only observes the error,
 * so what happens next is decided by the chain it is attached to.
 */
package app.device;

import android.util.Log;

import app.util.WristbandLogger;

import app.ble.errors.n_2;

import io.reactivex.functions.Consumer;

public final class ScanErrorHandler implements Consumer {

    public final DeviceConnector manager;

    public ScanErrorHandler(DeviceConnector manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object o) throws Exception {
        Throwable e = (Throwable) o;
        if (e instanceof n_2) {
            final n_2 scanError = ((n_2) e);
        }

        WristbandLogger.log(Log.WARN, e, "rxScanDevice scanError");
    }
}
