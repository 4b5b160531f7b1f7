/*
 * Decides how a retry obtains the device it will connect to. Given the boolean flag from
 * ConnectRetryTask, it either emits the task's own device directly or builds a scan chain that
 * waits for a result matching that device. The scan branch needs the BLE client held on
 * WristbandApplication and picks its scan mode from whether the app is in the foreground. Each
 * match passes through ScanFoundMapper, which records it on the connector, and each error goes
 * through ScanErrorHandler for logging before the task's device is used instead.
 */
package app.device;

import ad.q_2;
import ad.u_2;

import bd.s_2;

import com.htsmart.wristband2.WristbandApplication;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.util.concurrent.TimeUnit;

import app.util.WristbandLogger;

import mc.p_2;

import q9.e0_2;
import q9.m0_2;

import io.reactivex.functions.Function;

public final class ConnectChooser implements Function {

    public final ConnectRetryTask task;

    public ConnectChooser(ConnectRetryTask task) {
        this.task = task;
    }

    @Override
    public final Object apply(Object chooseCache) throws Exception {
        // ConnectRetryTask sets this flag only when the device's b() value is already in the
        // connector's addresses set.
        if ((boolean) chooseCache) {
            WristbandLogger.info("doConnect and have cached device,connect directly");
            return p_2.e(task.device);
        } else {
            WristbandLogger.info("doConnect but don't have cached device,scan before connect");
            final DeviceConnector manager = task.manager;

            e0_2 recordingController = WristbandApplication.bleClient;
            if (recordingController == null) {
                throw new IllegalStateException("Please init WristbandApplication at first");
            }

            // Foreground runs use low-latency scanning and background runs use low-power scanning,
            // so both values fall inside the range checked below.
            int scanMode = WristbandApplication.isForeground() ?
                    ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_LOW_POWER;
            if (scanMode < -1 || scanMode > 2) {
                throw new IllegalArgumentException("invalid scan mode " + scanMode);
            }

            ScanSettings scanSettings = new ScanSettings(scanMode, 2, 0L, 1, 3, true);
            ad.i_2 scanResults = recordingController.b(scanSettings);
            final m0_2 scanDevice = task.device;
            // Only results that SameDevicePredicate accepts move on, so results for other devices
            // are dropped without ending the scan.
            u_2 sameDevice = new u_2<>(scanResults, new SameDevicePredicate(scanDevice));
            q_2 shared = new q_2<>(sameDevice);
            // give up scanning after one minute
            bd.u_2 firstFound = new yc.h_2<>(shared).j(1L, TimeUnit.MINUTES, ld.a_2.b, null);
            bd.q_2 found = new bd.q_2<>(firstFound, new ScanFoundMapper(manager));
            bd.h_2 logged = new bd.h_2<>(found, new ScanErrorHandler(manager));
            // A null device fails here, before the chain is returned, rather than later inside the
            // running scan.
            if (scanDevice == null) {
                throw new NullPointerException("value is null");
            }
            // fall back to the requested device when scanning fails
            return new s_2<>(logged, scanDevice);
        }
    }
}
