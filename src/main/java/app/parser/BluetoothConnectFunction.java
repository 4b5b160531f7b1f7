package app.parser;

import android.bluetooth.BluetoothAdapter;

import app.util.AddressFormatter;

import java.util.concurrent.TimeUnit;

/**
 * 连接蓝牙
 */
public final class BluetoothConnectFunction implements io.reactivex.functions.Function<Boolean, mc.p_2<Boolean>> {

    public final boolean forceConnect;

    public final Device2 device;

    public BluetoothConnectFunction(Device2 device) {
        this.device = device;
        this.forceConnect = false;
    }

    @Override
    public mc.p_2<Boolean> apply(final Boolean connected) throws Exception {
        // 已经联通 或者 是强链模式
        if (connected || forceConnect) {
            final Device2 device = this.device;
            final q9.m0_2 rxBleDevice = device.rxBleDevice;
            String address = null;
            // A null rxBleDevice leaves the address null, which checkBluetoothAddress rejects, so
            // the delayed steps are skipped.
            if (rxBleDevice != null) {
                address = AddressFormatter.format(rxBleDevice.b());
            }
            mc.a_2 completable;
            if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                completable = wc.b_2.b;
            } else {
                // Both delays are built with the seconds unit on the same scheduler.
                TimeUnit unit = TimeUnit.SECONDS;
                mc.o_2 scheduler = ld.a_2.b;
                if (unit == null) {
                    throw new NullPointerException("unit is null");
                }
                if (scheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                // 延时 -> 设备操作 -> 延时 -> 主线程中按地址操作
                wc.k_2 firstDelay = new wc.k_2(unit, scheduler);
                wc.d_2 deviceAction = new wc.d_2(new DeviceAction(device));
                wc.a_2 delayedAction = new wc.a_2(firstDelay, deviceAction);
                if (scheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                wc.k_2 secondDelay = new wc.k_2(unit, scheduler);
                wc.a_2 delayed = new wc.a_2(delayedAction, secondDelay);
                oc.b_2 mainThread = oc.a_2.a();
                wc.f_2 observed = new wc.f_2(delayed, mainThread);
                wc.d_2 addressAction = new wc.d_2(new DeviceAddressAction(device, address));
                completable = new wc.a_2(observed, addressAction);
            }
            // The emitted value is the incoming flag, so under forceConnect it can be false while
            // the steps still run.
            return new bd.e_2<>(mc.p_2.e(connected), completable);
        }
        return mc.p_2.e(false);
    }

}
