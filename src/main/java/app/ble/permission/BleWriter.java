/*
 * Sends queued BLE requests to an output stream one packet at a time. sendNext peeks the head
 * entry and hands it to writePacket, which writes that entry's first packet and removes it on
 * success. Once an entry has no packets left, writePacket reports success to the head's callback,
 * drops the entry and moves on to the next one. When a write fails, sendNext reports failure to
 * the head's callback, drops that entry and calls itself again, so one call keeps going until the
 * queue is empty.
 */
package app.ble.permission;

import com.obdevex.aizo.ble.ext.LogExtKt;
import com.obdevex.aizo.commend.callback.OnBleRequrestCallback;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class BleWriter {

    public final OutputStream outputStream;

    /**
     * Entries in send order; the head is the entry being written, and it is removed only when all
     * its packets are written or a write for it fails.
     */
    public final ConcurrentLinkedQueue<BleRequestEntry> queue = new ConcurrentLinkedQueue<>();

    /**
     * Set by writePacket just before writing to the stream and cleared by sendNext after each
     * writePacket call or by a failed write; sendNext returns at once while it is set.
     */
    public boolean writing;

    public BleWriter(OutputStream output) {
        this.outputStream = output;
    }

    public final void sendNext() {
        if (this.writing) {
            return;
        }
        ConcurrentLinkedQueue<BleRequestEntry> concurrentLinkedQueue = this.queue;
        BleRequestEntry bleRequestEntry = concurrentLinkedQueue.peek();
        if (bleRequestEntry != null && (!((Object) bleRequestEntry instanceof List) || !((List) (Object) bleRequestEntry).isEmpty())) {
            boolean sent = false;
            try {
                sent = writePacket(bleRequestEntry);
            } catch (Throwable th) {
                LogExtKt.alog(th);
            }
            // Cleared before the failure handling so the recursive call below is allowed to write
            // the next packet.
            this.writing = false;
            // A false result, whether from a failed write, a thrown exception or a new head with
            // no packets, drops the head entry and calls its callback with sendPackage(false).
            if (!sent && concurrentLinkedQueue.size() > 0) {
                BleRequestEntry head = concurrentLinkedQueue.peek();
                if (head != null) {
                    OnBleRequrestCallback onBleRequrestCallback = head.callback;
                    if (onBleRequrestCallback != null) {
                        onBleRequrestCallback.sendPackage(false);
                    }
                }
                concurrentLinkedQueue.poll();
            }
            // Recurses until peek finds the queue empty, so a single call sends every packet of
            // every queued entry.
            sendNext();
        }
    }

    /**
     * Writes the next packet of the given entry, or of the following entry once the given one is
     * drained, and returns true only when a packet reached the stream. It expects the passed entry
     * to be the queue head, because the drained branch removes whatever is at the head.
     * synchronized keeps two callers from interleaving the peek, write and poll steps.
     */
    public final synchronized boolean writePacket(BleRequestEntry bleRequestEntry) {
        BleRequestEntry current = bleRequestEntry;
        byte[] packet = (byte[]) current.packets.peek();
        if (packet == null) {
            // the current entry is drained: report it as done and move on to the next one
            ConcurrentLinkedQueue<BleRequestEntry> concurrentLinkedQueue = this.queue;
            if (concurrentLinkedQueue.size() > 0) {
                BleRequestEntry head = concurrentLinkedQueue.peek();
                if (head != null) {
                    OnBleRequrestCallback onBleRequrestCallback = head.callback;
                    if (onBleRequrestCallback != null) {
                        onBleRequrestCallback.sendPackage(true);
                    }
                }
                concurrentLinkedQueue.poll();
            }
            // After the finished head is removed, the new head becomes the entry to write; if
            // there is none, or it has no packets, nothing is written and false is returned.
            current = this.queue.peek();
            if (current != null && (!((Object) current instanceof List) || !((List) (Object) current).isEmpty())) {
                packet = (byte[]) current.packets.peek();
            } else {
                packet = null;
            }
        }
        if (packet != null) {
            boolean written;
            // A write is tried only when no other write is marked in progress; otherwise written
            // stays false and the entry's callback gets onError below.
            if (!this.writing) {
                try {
                    // Stays true after a successful write; only sendNext or a failed write clears
                    // it again.
                    this.writing = true;
                    this.outputStream.write(packet);
                    written = true;
                } catch (Throwable th) {
                    LogExtKt.alog(th);
                    this.writing = false;
                    written = false;
                }
            } else {
                written = false;
            }
            boolean empty = false;
            if (current == null) {
                empty = true;
            } else if ((Object) current instanceof List) {
                empty = ((List) (Object) current).isEmpty();
            }
            if (!empty) {
                // The packet is removed only after a successful write, so a packet that failed to
                // write is still first in the entry's packets.
                if (written) {
                    current.packets.poll();
                } else {
                    // A failed or skipped write calls the entry's callback with onError, code 7
                    // and an empty message string; the entry stays queued for sendNext to drop.
                    RuntimeException runtimeException = new RuntimeException("BLE读写失败");
                    OnBleRequrestCallback onBleRequrestCallback = current.callback;
                    if (onBleRequrestCallback != null) {
                        onBleRequrestCallback.onError(7, runtimeException, "");
                    }
                }
            }
            return written;
        }
        return false;
    }
}
