package ble.device;

import java.util.concurrent.ArrayBlockingQueue;

import ble.service.BleService;
import io.reactivex.subjects.PublishSubject;

/**
 * A band link that takes the notified packets: to receiveSubject while forwardToSubject is set,
 * else into receiveQueue for the receive loop.
 */
public abstract class ReceivingBandLink extends BleService {
    public volatile boolean forwardToSubject;
    public final PublishSubject<byte[]> receiveSubject = PublishSubject.create();
    public final ArrayBlockingQueue<byte[]> receiveQueue = new ArrayBlockingQueue<>(64);
}
