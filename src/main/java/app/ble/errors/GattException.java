/*
 * An exception whose message names the device, the GATT status with its parsed description and the
 * operation type, built once in the constructor; the same three values stay readable as final
 * fields.
 */
package app.ble.errors;

import android.bluetooth.BluetoothGatt;

import com.polidea.rxandroidble2.exceptions.BleGattOperationType;
import com.polidea.rxandroidble2.internal.logger.LoggerUtil;
import com.polidea.rxandroidble2.utils.GattStatusParser;

/**
 * A GATT operation that failed, with the device, the GATT status (-1 when there is none) and the
 * operation.
 */
public class GattException extends BleException {
    public final BluetoothGatt gatt;
    public final int status;
    public final BleGattOperationType operation;

    public GattException() {
        // The no-argument form reports no device and status -1, e.g. "MAC='null', status -1" in
        // the message.
        this(null, -1, null);
    }

    public GattException(BluetoothGatt gatt, int status, BleGattOperationType operation) {
        super("GATT exception from " + (gatt == null ? "MAC='null'" : LoggerUtil.commonMacMessage(gatt)) + ", status " + status
                + " (" + GattStatusParser.getGattCallbackStatusDescription(status) + "), type " + operation);
        this.gatt = gatt;
        this.status = status;
        this.operation = operation;
    }
}
