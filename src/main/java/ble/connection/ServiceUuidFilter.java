/*
 * An RxJava predicate that passes only the GATT service whose UUID equals the one given at
 * construction. It is used to pick one service out of a device's discovered services.
 */
package ble.connection;

import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import io.reactivex.functions.Predicate;

/**
 * Passes the GATT service with the given UUID.
 */
public final class ServiceUuidFilter implements Predicate<BluetoothGattService> {
    public final UUID uuid;

    public ServiceUuidFilter(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean test(BluetoothGattService service) {
        return service.getUuid().equals(uuid);
    }
}
