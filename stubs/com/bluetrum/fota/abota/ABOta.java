// A stand-in for Bluetrum's FOTA ABOta (com.bluetrum.fota), not served here. Its own small
// exchange with the device: prepareToUpdate asks for the version (0x01); the device answers
// 0x01 hi lo and the state turns READY; startOTA sends the image in blocks (0x02, offset as
// 4 bytes big-endian, data), one per nextRun; after the last one 0x03 ends it. A device answer
// 0x07 code stops with that error.
package com.bluetrum.fota.abota;

import java.util.Arrays;

public class ABOta {
    public static final int STATUS_READY = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_UPDATING = 2;
    public static final int STATUS_SUCCESS = 5;
    public static final int STATUS_FINISH = 6;
    public static final int STATUS_ERROR = 7;
    private static final int BLOCK = 128;

    public interface EventListener {
        void onReceiveVersion(int version);

        void onStatusChanged(int status, int arg);

        void onReceiveChannel(boolean arg);

        void onReceiveTwsInfo(boolean p0, boolean p1);
    }

    /** Carries the frames to the device. */
    public interface SendCallback {
        void sendData(byte[] data);
    }

    private EventListener listener;
    private SendCallback sender;
    private byte[] data;
    private int offset = -1;
    private boolean finished;

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setSendCallback(SendCallback sender) {
        this.sender = sender;
    }

    public void setOtaData(byte[] data) {
        this.data = data;
    }

    public void prepareToUpdate() {
        send(new byte[]{0x01});
    }

    public void handleData(byte[] value) {
        if (value == null || value.length == 0 || listener == null) return;
        if (value[0] == 0x01 && value.length >= 3) {
            listener.onReceiveVersion(((value[1] & 0xff) << 8) | (value[2] & 0xff));
            listener.onStatusChanged(STATUS_READY, 0);
        } else if (value[0] == 0x07 && value.length >= 3) {
            offset = -1;
            listener.onStatusChanged(STATUS_ERROR, ((value[1] & 0xff) << 8) | (value[2] & 0xff));
        }
    }

    public void startOTA() {
        if (data == null) return;
        offset = 0;
        finished = false;
        if (listener != null) listener.onStatusChanged(STATUS_START, 0);
        nextRun();
    }

    /** Sends the next block once the last one is written. */
    public void nextRun() {
        if (offset < 0 || data == null || finished) return;
        if (offset >= data.length) {
            finished = true;
            send(new byte[]{0x03});
            if (listener != null) {
                listener.onStatusChanged(STATUS_SUCCESS, 0);
                listener.onStatusChanged(STATUS_FINISH, 0);
            }
            return;
        }
        int end = Math.min(offset + BLOCK, data.length);
        byte[] frame = new byte[5 + end - offset];
        frame[0] = 0x02;
        frame[1] = (byte) (offset >> 24);
        frame[2] = (byte) (offset >> 16);
        frame[3] = (byte) (offset >> 8);
        frame[4] = (byte) offset;
        System.arraycopy(data, offset, frame, 5, end - offset);
        offset = end;
        send(frame);
        if (listener != null) listener.onStatusChanged(STATUS_UPDATING, offset * 100 / data.length);
    }

    private void send(byte[] frame) {
        if (sender != null) sender.sendData(Arrays.copyOf(frame, frame.length));
    }
}
