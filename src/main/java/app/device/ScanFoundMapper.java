/*
 * Maps a matching scan result to its device and adds that device's b() value to the connector's
 * addresses set. ConnectRetryTask reads that set, so later retries for this device skip the scan.
 */
package app.device;

import aa.d_2;

import app.util.WristbandLogger;

import q9.m0_2;

import io.reactivex.functions.Function;

public final class ScanFoundMapper implements Function {

    public final DeviceConnector manager;

    public ScanFoundMapper(DeviceConnector manager) {
        this.manager = manager;
    }

    @Override
    public final Object apply(Object s) throws Exception {
        WristbandLogger.info("rxScanDevice found device will be connect:%s", ((d_2) s).a.b());
        final m0_2 firstScan = ((d_2) s).a;
        manager.addresses.add(firstScan.b());
        return firstScan;
    }
}
