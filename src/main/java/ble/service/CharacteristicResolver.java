/*
 * RxJava function that takes a resolved GATT service of the kind ServiceResolver emits and stores
 * its main characteristic on the shared GattLinkConfig. It then sets up notifications on the
 * notify characteristic and returns that setup observable. The returned observable is wrapped so
 * that each notification observable it emits is passed to NotificationSetup, which subscribes the
 * receive handlers.
 */
package ble.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import app.ble.errors.CharacteristicNotFoundException;
import app.util.WristbandLogger;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;

public final class CharacteristicResolver implements Function {
    public final GattLinkConfig owner;
    public final RxBleConnection connector;

    public CharacteristicResolver(GattLinkConfig owner, RxBleConnection connector) {
        this.owner = owner;
        this.connector = connector;
    }

    @Override
    public final Object apply(Object o) throws Exception
    {
        BluetoothGattService service = (BluetoothGattService) o;

        WristbandLogger.debug("rxPrepare getCharacteristic");

        // The lookup result is stored before the null check, so a failed lookup leaves null in
        // owner.characteristic when the exception is thrown.
        this.owner.characteristic = service.getCharacteristic(GattLinkConfig.CHARACTERISTIC_UUID);

        // A thrown exception inside the function becomes an error for the whole RxJava chain.
        if (this.owner.characteristic == null) {
            throw new CharacteristicNotFoundException(GattLinkConfig.CHARACTERISTIC_UUID);
        }

        // get for notification
        BluetoothGattCharacteristic notify_ch = service.getCharacteristic(GattLinkConfig.NOTIFY_UUID);

        if (notify_ch == null) {
            throw new CharacteristicNotFoundException(GattLinkConfig.NOTIFY_UUID);
        }

        Observable notifications = this.connector.setupNotification(notify_ch);
        NotificationSetup setup = new NotificationSetup(this);
        // This is the same operator that doOnNext builds: NotificationSetup handles each item, and
        // the error, complete and after-terminate handlers do nothing.
        return new ObservableDoOnEach<>(notifications, setup, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }
}
