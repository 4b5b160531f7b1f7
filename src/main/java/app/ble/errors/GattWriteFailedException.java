/*
 * Write-failure GATT error that passes the gatt handle and the operation type to GattException,
 * with the status fixed at -1.
 */
package app.ble.errors;

import android.bluetooth.BluetoothGatt;

import com.polidea.rxandroidble2.exceptions.BleGattOperationType;

public final class GattWriteFailedException extends GattException {
    public GattWriteFailedException(BluetoothGatt gatt, BleGattOperationType operation) {
        super(gatt, -1, operation);
    }
}
