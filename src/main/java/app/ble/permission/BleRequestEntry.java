/*
 * Holds one BLE request: a type code, the packets to send and an optional callback. The
 * constructor copies the given list into pending and then into the packets queue, which the writer
 * drains from its head.
 */
package app.ble.permission;

import com.obdevex.aizo.commend.callback.OnBleRequrestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class BleRequestEntry {

    public final int type;

    public final ConcurrentLinkedQueue packets;

    public final ArrayList pending;

    public OnBleRequrestCallback callback;

    public BleRequestEntry(int type, List data) {
        this.type = type;
        this.packets = new ConcurrentLinkedQueue();
        this.pending = new ArrayList();
        this.pending.clear();
        this.pending.addAll(data);
        this.packets.clear();
        this.packets.addAll(this.pending);
    }
}
