/*
 * Chooses, for one command byte, which device request produces a record list, then wraps that list
 * with the byte and the stored device config in a RecordBatch via DeviceStateMapper. Byte -1 sends
 * a direct request whose response TimestampListMapper turns into a list. Byte 7 queues a
 * UserStatusTask, and every other byte queues a HealthDataTask with the byte as its type.
 */
package app.parser;

import app.core.HealthDataTask;
import app.core.UserStatusTask;
import app.model.DeviceConfig;
import app.protocol.ChannelPacket;
import com.selbedex.crabapple.iot.watch.WatchCommandUtils;

public final class CommandDispatcher implements io.reactivex.functions.Function {
    public final Device2 device;
    public final DeviceConfig deviceConfig;

    public CommandDispatcher(Device2 device, DeviceConfig deviceConfig) {
        this.device = device;
        this.deviceConfig = deviceConfig;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        Byte cmd = (Byte) o;
        byte byteValue = cmd;
        Device2 device = this.device;
        io.reactivex.Single source;
        if (byteValue == -1) {
            io.reactivex.Single request = WatchCommandUtils.buildRequest((byte) 5, (byte) 34, device,
                    new ChannelPacket((byte) 5, (byte) 33));
            TimestampListMapper timestampMapper = new TimestampListMapper();
            source = new io.reactivex.internal.operators.single.SingleMap<>(request, timestampMapper);
        } else if (cmd.byteValue() == 7) {
            Device2.Listener listener = device.listener;
            UserStatusTask task = new UserStatusTask(device, listener);
            io.reactivex.Observable queued = device.requestQueue.submit(task);
            // With a null default this Single fails if the queued observable completes empty or
            // emits more than one item, so each task must emit exactly one list.
            source = new io.reactivex.internal.operators.observable.ObservableSingleSingle<>(queued, null);
        } else {
            byte type = cmd;
            Device2.Listener listener = device.listener;
            HealthDataTask task = new HealthDataTask(device, type, listener);
            io.reactivex.Observable queued = device.requestQueue.submit(task);
            source = new io.reactivex.internal.operators.observable.ObservableSingleSingle<>(queued, null);
        }
        DeviceStateMapper stateMapper = new DeviceStateMapper(this, cmd);
        return new io.reactivex.internal.operators.single.SingleMap<>(source, stateMapper);
    }
}
