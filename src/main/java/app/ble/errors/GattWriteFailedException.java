package app.ble.errors;

import android.bluetooth.BluetoothGatt;

public final class GattWriteFailedException extends GattException {
    public GattWriteFailedException(BluetoothGatt gatt, AiTranslateConnection operation) {
        // Status -1: the write failed without a GATT status code.
        super(gatt, -1, operation);
    }
}
