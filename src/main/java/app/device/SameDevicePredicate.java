/*
 * Keeps a scan result only when it holds a device and that device's b() value equals the target's;
 * a result with no device is dropped.
 */
package app.device;

import android.text.TextUtils;

import aa.d_2;

import q9.m0_2;

import io.reactivex.functions.Predicate;

public final class SameDevicePredicate implements Predicate {

    public final m0_2 device;

    public SameDevicePredicate(m0_2 device) {
        this.device = device;
    }

    @Override
    public final boolean test(Object s) throws Exception {
        final m0_2 scanDevice = ((d_2) s).a;
        return scanDevice != null
                && TextUtils.equals(scanDevice.b(), device.b());
    }
}
