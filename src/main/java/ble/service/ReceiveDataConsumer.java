package ble.service;

import app.util.WristbandByteUtil;
import app.util.WristbandLogger;

import ble.device.ReceivingBandLink;

import io.reactivex.functions.Consumer;

/**
 * Sends each received packet either to the subject or to the blocking queue.
 */
public final class ReceiveDataConsumer implements Consumer<byte[]> {
    public final GattLinkConfig device;

    public ReceiveDataConsumer(GattLinkConfig device) {
        this.device = device;
    }

    @Override
    public final void accept(byte[] datas) throws Exception
    {
        WristbandLogger.log(6, null, "Receive Data:" + WristbandByteUtil.toHexString(datas));
        // The cast fails unless the owner is a ReceivingBandLink.
        ReceivingBandLink receiver = (ReceivingBandLink) this.device;
        if (receiver.forwardToSubject) {
            receiver.receiveSubject.onNext(datas);
        } else {
            try {
                // Blocks while the queue is full. If interrupted, the interrupt status is restored
                // and the exception is rethrown.
                receiver.receiveQueue.put(datas);
            } catch (InterruptedException except) {
                except.printStackTrace();
                Thread.currentThread().interrupt();
                throw except;
            }
        }
    }
}
