/*
 * Maps a connected flag to a Single that, when the band is connected or force mode is set, emits
 * that same flag only after a delayed chain of device actions has finished. The chain waits, runs
 * DeviceAction on the device, waits again, switches to the Android main thread and then runs
 * DeviceAddressAction with the band's formatted MAC address. When the address is missing or
 * invalid, the chain is empty and the flag is emitted at once. When neither condition holds, the
 * result is false and the device is not touched.
 */
package app.parser;

import android.bluetooth.BluetoothAdapter;

import app.util.AddressFormatter;

import java.util.concurrent.TimeUnit;

/**
 * 连接蓝牙
 */
public final class BluetoothConnectFunction implements io.reactivex.functions.Function<Boolean, io.reactivex.Single<Boolean>> {

    public final boolean forceConnect;

    public final Device2 device;

    public BluetoothConnectFunction(Device2 device) {
        this.device = device;
        // This constructor always sets it to false, so only the connected flag opens the
        // connection path.
        this.forceConnect = false;
    }

    @Override
    public io.reactivex.Single<Boolean> apply(final Boolean connected) throws Exception {
        // 已经联通 或者 是强链模式
        if (connected || forceConnect) {
            final Device2 device = this.device;
            final com.polidea.rxandroidble2.RxBleDevice rxBleDevice = device.rxBleDevice;
            // It stays null when no BLE device is known; checkBluetoothAddress rejects null, which
            // selects the empty chain.
            String address = null;
            if (rxBleDevice != null) {
                address = AddressFormatter.format(rxBleDevice.getMacAddress());
            }
            io.reactivex.Completable completable;
            if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                completable = io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            } else {
                TimeUnit unit = TimeUnit.SECONDS;
                io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
                if (unit == null) {
                    throw new NullPointerException("unit is null");
                }
                if (scheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                // 延时 -> 设备操作 -> 延时 -> 主线程中按地址操作
                // The delay value of both timers was dropped by the minifier; 1 (second) stands in for it.
                io.reactivex.internal.operators.completable.CompletableTimer firstDelay = new io.reactivex.internal.operators.completable.CompletableTimer(1L, unit, scheduler);
                io.reactivex.internal.operators.completable.CompletableFromAction deviceAction = new io.reactivex.internal.operators.completable.CompletableFromAction(new DeviceAction(device));
                io.reactivex.internal.operators.completable.CompletableAndThenCompletable delayedAction = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(firstDelay, deviceAction);
                if (scheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                io.reactivex.internal.operators.completable.CompletableTimer secondDelay = new io.reactivex.internal.operators.completable.CompletableTimer(1L, unit, scheduler);
                // Both timers wait one second on the computation scheduler, so the address action
                // starts about two seconds after subscription, plus however long DeviceAction
                // takes.
                io.reactivex.internal.operators.completable.CompletableAndThenCompletable delayed = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(delayedAction, secondDelay);
                io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                // observeOn moves only the following address action onto the main thread; the
                // timers and DeviceAction run on computation threads.
                io.reactivex.internal.operators.completable.CompletableObserveOn observed = new io.reactivex.internal.operators.completable.CompletableObserveOn(delayed, mainThread);
                io.reactivex.internal.operators.completable.CompletableFromAction addressAction = new io.reactivex.internal.operators.completable.CompletableFromAction(new DeviceAddressAction(device, address));
                completable = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(observed, addressAction);
            }
            // An error anywhere in the chain reaches this Single in place of the flag.
            return new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(io.reactivex.Single.just(connected), completable);
        }
        return io.reactivex.Single.just(false);
    }

}
