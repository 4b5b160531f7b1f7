package app.ble.packet;

import util.HandlerThreadFactory;

import android.os.HandlerThread;

import app.ble.sync.CommandTimeOutUtils;
import app.ble.sync.WatchCommandSender;

// Retries a watch command from its own thread; BleWorkerHandler holds the retry back while the link is connected.
public final class BleWorker {

    public BleWorkerHandler mHandler;

    public BleWorker() {
        if (mHandler == null) {
            HandlerThread thread = HandlerThreadFactory.create("HandlerThread");
            mHandler = new BleWorkerHandler(this, thread.getLooper());
        }
    }

    // Arms the timeout of the command numbered commandType again and resends the last command, as
    // CommandTimeOutUtils does for command 192.
    public final void retryCommand(int commandType) {
        CommandTimeOutUtils.getInstance().startCommand(commandType);
        WatchCommandSender sender = WatchCommandSender.getInstance();
        sender.retrying = true;
        sender.reSend(sender.lastCommand);
    }
}
