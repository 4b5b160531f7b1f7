package app.ble.permission;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.obdevex.aizo.ble.ext.LogExtKt;
import com.obdevex.aizo.commend.callback.OnBleRequrestCallback;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Write queue of one GATT characteristic: one packet is written at a time, and the next one only
 * after onCharacteristicWrite has cleared isWrite and called writeNext. An entry leaves the queue
 * once all its packets are written.
 */
@SuppressLint("MissingPermission")
public final class CharaWriteHelper {

    public final BluetoothGatt gatt;

    public final BluetoothGattCharacteristic characteristic;

    public final ConcurrentLinkedQueue<BleRequestEntry> requests = new ConcurrentLinkedQueue<>();

    public boolean isWrite;

    private byte[] lastPacket;

    public CharaWriteHelper(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.gatt = gatt;
        this.characteristic = characteristic;
    }

    public final void addRequest(BleRequestEntry entry) {
        requests.add(entry);
        writeNext();
    }

    /**
     * Writes the next packet unless a write is in progress. A drained entry is reported with
     * sendPackage(true) and dropped; a failed write with sendPackage(false).
     */
    public final synchronized void writeNext() {
        if (isWrite) {
            return;
        }
        BleRequestEntry entry = requests.peek();
        while (entry != null && entry.packets.peek() == null) {
            requests.poll();
            OnBleRequrestCallback callback = entry.callback;
            if (callback != null) {
                callback.sendPackage(true);
            }
            entry = requests.peek();
        }
        if (entry == null) {
            return;
        }
        byte[] packet = (byte[]) entry.packets.poll();
        if (!write(packet)) {
            requests.poll();
            OnBleRequrestCallback callback = entry.callback;
            if (callback != null) {
                callback.sendPackage(false);
            }
            writeNext();
        }
    }

    /**
     * Writes the last packet again.
     */
    public final synchronized void resend() {
        if (lastPacket != null) {
            write(lastPacket);
        }
    }

    private boolean write(byte[] packet) {
        try {
            isWrite = true;
            lastPacket = packet;
            characteristic.setValue(packet);
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            if (gatt.writeCharacteristic(characteristic)) {
                return true;
            }
        } catch (Throwable th) {
            LogExtKt.alog(th);
        }
        isWrite = false;
        return false;
    }
}
