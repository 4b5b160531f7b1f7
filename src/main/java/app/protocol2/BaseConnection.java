/*
 * Base for a BLE link that sends one framed ChannelPacket at a time and waits for the peer's
 * acknowledgement. sendWithRetry builds a byte layout from the packet and takes the fair sendLock.
 * It waits until no send is in flight and the flow is not blocked, then writes the encoded frame
 * up to three times, waiting on ackCondition for up to five seconds after each write. The sending,
 * ackReceived and flowState.blocked flags are read under sendLock, together with its ackCondition.
 * observeResponses merges incoming packets with disconnect errors and delivers them on one
 * scheduler thread.
 */
package app.protocol2;

import io.reactivex.Observable;

import ble.service.BleService;

import app.request.CancelFlag;

import app.connection.ConnectionState;

import app.protocol.ChannelPacket;

import app.ble.errors.GattDisconnectedException;

import ai.session.WorkerTask;

import app.errors.AckTimeoutException;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseConnection extends BleService {
    public volatile boolean closed;
    public String deviceName;
    public final Condition ackCondition;
    public boolean sending;
    public boolean ackReceived;
    public ConnectionState connectionState;
    public final PublishSubject<byte[]> incomingBytes;
    public final PublishSubject<GattDisconnectedException> incomingFrames;
    public final PublishSubject<ChannelPacket> incomingPackets;
    public final FrameEncoder flowState = new FrameEncoder();
    public final MessageMapper frameMapper = new MessageMapper();
    /**
     * Fair, so threads blocked on the lock get it in arrival order; ackCondition belongs to this
     * lock, so awaiting it needs the lock held.
     */
    public final ReentrantLock sendLock = new ReentrantLock(true);
    /**
     * Sequence number stamped on the next frame; it advances after every send cycle, acknowledged
     * or not, but not when the send is cancelled before any write.
     */
    public final AtomicInteger sequence = new AtomicInteger(0);
    public final ArrayBlockingQueue<byte[]> outgoingQueue = new ArrayBlockingQueue<>(64);
    public final Scheduler scheduler = Schedulers.newThread();

    public BaseConnection() {
        ConnectionState connectionState = ConnectionState.DISCONNECTED;
        this.connectionState = connectionState;
        PublishSubject<ChannelPacket> create = PublishSubject.create();
        this.incomingPackets = create;
        PublishSubject<byte[]> create2 = PublishSubject.create();
        this.incomingBytes = create2;
        PublishSubject<GattDisconnectedException> create3 = PublishSubject.create();
        this.incomingFrames = create3;
        ReentrantLock reentrantLock = this.sendLock;
        this.ackCondition = reentrantLock.newCondition();
        // Runs a WorkerTask with this connection on a single-thread executor created for each
        // instance.
        Executors.newSingleThreadExecutor().submit(new WorkerTask(3, this));
    }

    /**
     * Disconnect exceptions pushed to incomingFrames become errors through frameMapper, so the
     * first one ends the merged stream; packets and that error arrive on the scheduler's thread.
     */
    public final Observable observeResponses() {
        MessageMapper messageMapper = this.frameMapper;
        return Observable.merge(this.incomingFrames.flatMap(messageMapper), this.incomingPackets).observeOn(this.scheduler);
    }

    public final void sendWithRetry(ChannelPacket packet, CancelFlag cancelFlag) throws Exception {
        byte[] rawMessage;
        byte channel = packet.channel;
        byte slot = packet.slot;
        byte[] payload = packet.payload;
        if (payload != null) {
            // Inner layout is slot, a 9-bit payload length split as high bit then low byte, then
            // the payload; e.g. 300 bytes give length bytes 1 and 44. A null payload gives only
            // the slot and two zero length bytes.
            rawMessage = new byte[payload.length + 3];
            System.arraycopy(payload, 0, rawMessage, 3, payload.length);
            rawMessage[0] = slot;
            rawMessage[1] = (byte) ((payload.length >> 8) & 1);
            rawMessage[2] = (byte) (payload.length & 255);
        } else {
            rawMessage = new byte[]{slot, 0, 0};
        }
        // Outer layout prepends the channel and a zero byte: channel, 0, slot, length high, length
        // low, payload.
        byte[] content = new byte[rawMessage.length + 2];
        content[0] = channel;
        content[1] = 0;
        System.arraycopy(rawMessage, 0, content, 2, rawMessage.length);
        ReentrantLock reentrantLock = this.sendLock;
        reentrantLock.lock();
        try {
            // Wait until no other send is in flight and the flow is not blocked
            while (this.sending || this.flowState.blocked) {
                boolean waitCancelled;
                synchronized (cancelFlag) {
                    waitCancelled = cancelFlag.cancelled.get();
                }
                if (waitCancelled) {
                    break;
                }
                // Polls every 500 ms so a cancel is seen even without a signal; await releases
                // sendLock while waiting.
                this.ackCondition.await(500L, TimeUnit.MILLISECONDS);
            }
            boolean cancelled;
            synchronized (cancelFlag) {
                cancelled = cancelFlag.cancelled.get();
            }
            if (cancelled) {
                return;
            }
            AtomicInteger atomicInteger = this.sequence;
            int seq = atomicInteger.get();
            // Set before the ack waits below release the lock, so another sender that takes
            // sendLock meanwhile stays in the wait loop above.
            this.sending = true;
            byte[] frame = FrameEncoder.encode(content, seq, false, false);
            // Cleared here so only an acknowledgement arriving during this send counts.
            this.ackReceived = false;
            Exception error = null;
            int attempts = 0;
            // Up to three attempts, each waiting for an acknowledgement
            do {
                try {
                    writeFrame(frame);
                    this.ackCondition.await(5000L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    error = e;
                    attempts = 3;
                }
                attempts++;
                // E.g. no acknowledgement three times: attempts reaches 3, the loop ends and
                // AckTimeoutException follows. A cancel seen between attempts also ends the loop,
                // with the same exception if still unacknowledged.
                if (this.ackReceived || attempts >= 3) {
                    break;
                }
                synchronized (cancelFlag) {
                    cancelled = cancelFlag.cancelled.get();
                }
            } while (!cancelled);
            // Cleared and the sequence advanced before any throw, so a failed send does not hold
            // up later senders.
            this.sending = false;
            atomicInteger.incrementAndGet();
            if (error != null) {
                throw error;
            }
            if (!this.ackReceived) {
                throw new AckTimeoutException();
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
