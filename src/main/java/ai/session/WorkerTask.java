/*
 * Runs one of four jobs chosen by kind. Kind 0 completes a FaceToFaceSession's connection step,
 * kind 1 invokes a stored callback, kind 2 makes a list of EditTexts focusable again, and any
 * other kind runs a BaseConnection's receive loop. That loop takes raw chunks from outgoingQueue,
 * separates acknowledgement frames from data, feeds data to the FrameEncoder reassembler, writes
 * reply frames, and publishes each parsed TLV entry as a ChannelPacket. The encoder's blocked
 * flag, the reassembly buffer and the ack fields are touched only while sendLock is held, and ack
 * handling signals ackCondition on that lock.
 */
package ai.session;

import android.view.View;
import android.widget.EditText;
import com.selbedex.crabapple.network.WebSocketManager;
import app.protocol2.BaseConnection;
import app.protocol2.FrameEncoder;
import app.protocol2.Packet;
import app.protocol2.TlvEntry;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.functions.Function0;
import app.util.WristbandLogger;
import app.protocol.ChannelPacket;

public final class WorkerTask implements Runnable {
    public final int kind;
    public final Object target;

    public WorkerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FaceToFaceSession faceToFaceSession = (FaceToFaceSession) this.target;
                // The connection timeout is cancelled first so it cannot fire after this step has
                // been handled.
                faceToFaceSession.handler.removeCallbacks(faceToFaceSession.timeoutRunnable);
                // A pending restart takes priority: timers are cleared and the pending side
                // starts, or the session settles at READY when no side is pending; onSessionReady
                // is not sent in this branch.
                if (faceToFaceSession.restartPending) {
                    FaceToFaceSession.Side side = faceToFaceSession.pendingSide;
                    faceToFaceSession.clearTimers();
                    if (side != null) {
                        faceToFaceSession.startSide(side);
                    } else {
                        faceToFaceSession.setState(FaceToFaceSession.SessionState.READY);
                    }
                } else if (faceToFaceSession.state.ordinal() == 1) {
                    faceToFaceSession.setState(FaceToFaceSession.SessionState.READY);
                    faceToFaceSession.listener.onSessionReady();
                    FaceToFaceSession.Side queuedSide = faceToFaceSession.queuedSide;
                    // A side requested before the session was ready starts as soon as it becomes
                    // ready.
                    if (queuedSide != null) {
                        faceToFaceSession.startSide(queuedSide);
                    }
                }
                return;
            }
            case 1:
                ((Function0) this.target).invoke();
                return;
            case 2: {
                // Each element must be an EditText; both focus flags are set so the views can take
                // focus again from touch.
                List editTexts = (List) this.target;
                Iterator iterator = ((Iterable) editTexts).iterator();
                while (iterator.hasNext()) {
                    View view = (EditText) iterator.next();
                    view.setFocusableInTouchMode(true);
                    view.setFocusable(true);
                }
                return;
            }
            default: {
                BaseConnection sender = (BaseConnection) this.target;
                FrameEncoder assembler = sender.flowState;
                ReentrantLock lock = sender.sendLock;
                // The loop never returns: interruptions and handling errors are printed and the
                // loop carries on, so this worker occupies its thread for good.
                while (true) {
                    boolean awaiting;
                    lock.lock();
                    try {
                        // The flag is read under sendLock and copied, so the wait below happens
                        // without holding the lock and senders are not blocked meanwhile.
                        awaiting = assembler.blocked;
                    } finally {
                        lock.unlock();
                    }
                    ArrayBlockingQueue queue = sender.outgoingQueue;
                    byte[] data;
                    try {
                        // Between frames the wait has no time limit; mid-frame it waits at most 10
                        // seconds for the next chunk.
                        if (!awaiting) {
                            data = (byte[]) queue.take();
                        } else {
                            data = (byte[]) queue.poll(10000L, TimeUnit.MILLISECONDS);
                            if (data == null) {
                                // Timed out waiting for the next chunk: stop waiting and reply for the current sequence.
                                lock.lock();
                                try {
                                    assembler.blocked = false;
                                } finally {
                                    lock.unlock();
                                }
                                // This reply uses true as the third argument, the same form sent
                                // when append returns 2, while a completed chunk replies with
                                // false.
                                byte[] reply = FrameEncoder.encode(null, assembler.sequence, true, true);
                                try {
                                    sender.writeFrame(reply);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Looping back with blocked now false makes the next wait untimed.
                                continue;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        continue;
                    }
                    // A null or empty chunk is skipped without any reply.
                    if (data != null && data.length != 0) {
                        lock.lock();
                        try {
                            // An 8-byte frame starting with 0xAB and flag 0x10 or 0x30 is an acknowledgement
                            // carrying the sequence id in its last two bytes.
                            FrameEncoder.Ack ack = null;
                            if (data.length == 8 && data[0] == -85) {
                                byte flags = data[1];
                                if ((flags == 16 || flags == 48) && data[2] == 0 && data[3] == 0 && data[4] == 0
                                        && data[5] == 0) {
                                    // Flag 0x30 has bit 0x20 set and so marks a rejection; flag
                                    // 0x10 marks acceptance.
                                    boolean rejected = (flags & 0x20) != 0;
                                    // Bytes 0x01, 0x2C give 300; a high byte such as 0xFF
                                    // sign-extends when shifted, but the 0xffff mask restores 16
                                    // bits, so 0xFF, 0xFE gives 65534.
                                    int sequence = (data[6] << 8 | data[7] & 0xff) & 0xffff;
                                    ack = new FrameEncoder.Ack(rejected, sequence);
                                }
                            }
                            if (ack == null) {
                                // Result 1 replies and, once receivedLength equals totalLength,
                                // copies out the finished frame; result 2 sends the other reply
                                // form; any other result sends nothing and waits for more chunks.
                                int result = assembler.append(data);
                                if (result == 1) {
                                    byte[] frame = null;
                                    int received = assembler.receivedLength;
                                    int total = assembler.totalLength;
                                    if (received == total) {
                                        // The copy detaches the frame from assembler.buffer before
                                        // parsing and publishing.
                                        frame = new byte[total];
                                        System.arraycopy(assembler.buffer, 0, frame, 0, total);
                                    }
                                    // The reply is written while sendLock is still held, so it
                                    // cannot interleave with other locked work on the encoder.
                                    byte[] reply = FrameEncoder.encode(null, assembler.sequence, false, true);
                                    try {
                                        sender.writeFrame(reply);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (frame != null && frame.length > 0) {
                                        Packet payload = Packet.parse(frame);
                                        if (payload != null) {
                                            // One ChannelPacket per TLV entry, each tagged with
                                            // the packet's cmdId, so a frame with three entries
                                            // emits three packets in order.
                                            for (TlvEntry entry : (ArrayList<TlvEntry>) payload.entries) {
                                                ChannelPacket packet = new ChannelPacket();
                                                packet.channel = payload.cmdId;
                                                packet.slot = entry.key;
                                                packet.payload = entry.payload;
                                                sender.incomingPackets.onNext(packet);
                                            }
                                        }
                                    }
                                } else if (result == 2) {
                                    byte[] reply = FrameEncoder.encode(null, assembler.sequence, true, true);
                                    try {
                                        sender.writeFrame(reply);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (!sender.sending) {
                                WristbandLogger.error("receive ack error:not isSending");
                            } else {
                                AtomicInteger sequenceId = sender.sequence;
                                // Only an ack for the current sequence counts: ackReceived becomes
                                // the inverse of rejected and every waiter on ackCondition is
                                // woken; a mismatch is logged and leaves ackReceived unchanged.
                                if (sequenceId.get() == ack.sequenceId) {
                                    sender.ackReceived = !ack.rejected;
                                    sender.ackCondition.signalAll();
                                } else {
                                    WristbandLogger.error("receive ack error:sequenceId except " + sequenceId.get() + " but " + ack.sequenceId);
                                }
                            }
                        } catch (Throwable e) {
                            // Any failure while handling a chunk is printed, the finally releases
                            // sendLock, and the loop moves on to the next chunk.
                            e.printStackTrace();
                        } finally {
                            lock.unlock();
                        }
                    }
                }
            }
        }
    }
}
