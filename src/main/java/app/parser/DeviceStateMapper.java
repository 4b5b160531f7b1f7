/*
 * Final step of CommandDispatcher's chain: wraps the record list from the chosen request in a
 * RecordBatch together with the command byte and the dispatcher's device config.
 */
package app.parser;

import app.model.RecordBatch;

import java.util.List;

public final class DeviceStateMapper implements io.reactivex.functions.Function {
    public final CommandDispatcher dispatcher;
    public final Byte cmd;

    public DeviceStateMapper(CommandDispatcher commandDispatcher, Byte b) {
        this.dispatcher = commandDispatcher;
        this.cmd = b;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        List list = (List) o;
        return new RecordBatch(this.cmd, list, this.dispatcher.deviceConfig);
    }
}
