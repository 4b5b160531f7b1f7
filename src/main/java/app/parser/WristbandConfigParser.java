package app.parser;

import app.protocol.ChannelPacket;
import com.htsmart.wristband2.bean.WristbandConfig;
import app.errors.CommandException;

public final class WristbandConfigParser implements io.reactivex.functions.Function {

    public WristbandConfigParser() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte payload[] = channelpacket.payload;

        WristbandConfig deviceConfigObj = null;
        // Payloads under 56 bytes and payloads whose WristbandConfig constructor throws both end in
        // the same CommandException. The constructor's exception is only printed.
        if (payload != null && payload.length >= 56) {
            try {
                deviceConfigObj = new WristbandConfig(payload);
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
