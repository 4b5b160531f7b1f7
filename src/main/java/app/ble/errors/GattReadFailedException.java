package app.ble.errors;

import android.bluetooth.BluetoothGatt;

public final class GattReadFailedException extends GattException {
    public GattReadFailedException(BluetoothGatt gatt, AiTranslateConnection operation) {
        // Status -1: the read failed without a GATT status code.
        super(gatt, -1, operation);
    }
}
