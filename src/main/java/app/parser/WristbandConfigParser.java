package app.parser;

import app.protocol.ChannelPacket;
import entity.DeviceConfig2;
import app.errors.CommandException;

public final class WristbandConfigParser implements io.reactivex.functions.Function {

    public WristbandConfigParser() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte payload[] = channelpacket.payload;

        DeviceConfig2 deviceConfigObj = null;
        // Payloads under 56 bytes and payloads whose DeviceConfig2 constructor throws both end in
        // the same CommandException. The constructor's exception is only printed.
        if (payload != null && payload.length >= 56) {
            try {
                deviceConfigObj = new DeviceConfig2(payload);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (deviceConfigObj == null) {
            throw new CommandException("parserResponseWristbandConfig", channelpacket);
        }
        return deviceConfigObj;

    }
}
