package app.ble.packet;

import android.os.Handler;

import util.HandlerThreadFactory;

// Holds the handler on which the device's request for the next QR-code packet is queued.
public final class QRCodeHandler {

    public static QRCodeHandler instance;

    public Handler handler;

    public QRCodeHandler() {
        handler = new Handler(HandlerThreadFactory.create("HandlerThread").getLooper());
    }
}
