/*
 * On each received config, this queues a device task and then asks the band, over channel 2, to
 * pair its audio device, but only when the config says audio devices are supported and the phone
 * does not already report a bond with the band's MAC address. The queued task and the pairing
 * request are both fire-and-forget: their elements are ignored, any error becomes completion and
 * an empty observer subscribes, so accept never waits on either or fails because of them.
 */
package app.parser;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.htsmart.wristband2.WristbandApplication;

import app.device.BaseDevice;
import app.model.DeviceConfig;
import app.protocol.ChannelPacket;
import app.util.AddressFormatter;
import app.util.WristbandLogger;

/**
 * 连接蓝牙耳机
 */
public final class AudioDeviceHandler implements io.reactivex.functions.Consumer<DeviceConfig> {

    public final Device2 device;

    public AudioDeviceHandler(Device2 device) {
        this.device = device;
    }

    @Override
    public void accept(DeviceConfig config) throws Exception {
        BaseDevice baseDevice = this.device;
        // The task is queued before the feature check, so it runs for every config, including
        // configs without audio support.
        io.reactivex.Observable tasks = baseDevice.taskQueue.enqueue(new DeviceTask(baseDevice));
        io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable taskCompletable = new io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable<>(tasks);
        new io.reactivex.internal.operators.completable.CompletableOnErrorComplete(taskCompletable, io.reactivex.internal.functions.Functions.alwaysTrue()).subscribe(new io.reactivex.internal.observers.EmptyCompletableObserver());

        final Device2 device = this.device;
        Application application = WristbandApplication.application;
        if (!config.features.audioDeviceSupported) {
            WristbandLogger.log("audio device:unsupport");
        } else {
            if (device.rxBleDevice != null) {
                String address = AddressFormatter.format(device.rxBleDevice.getMacAddress());
                WristbandLogger.log("audio device:%s", address);
                // A missing adapter or an invalid address does not stop the request; after
                // logging, it falls through to sending the pairing packet.
                if (device.bluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
                    WristbandLogger.log("audio device:error");
                } else if (device.bluetoothAdapter.getRemoteDevice(address).getBondState() != 12) {
                    WristbandLogger.log("audio device:bonded");
                } else {
                    // 已配对，无需再请求
                    return;
                }
            } else {
                WristbandLogger.log("audio device:rxBleDevice is null");
            }

            io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable bondRequest = device.sendPacket(new ChannelPacket((byte) 2, (byte) -122));
            new io.reactivex.internal.operators.completable.CompletableOnErrorComplete(bondRequest, io.reactivex.internal.functions.Functions.alwaysTrue()).subscribe(new io.reactivex.internal.observers.EmptyCompletableObserver());
        }
    }

}
