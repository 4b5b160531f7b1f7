/*
 * Turns a response packet into a WarnBloodPressureConfig by passing the whole payload to its
 * constructor, after checking that the payload exists and has at least five bytes.
 */
package app.parser;

import app.protocol.ChannelPacket;
import com.htsmart.wristband2.bean.config.WarnBloodPressureConfig;
import app.errors.CommandException;

public final class BloodPressureConfigParser implements io.reactivex.functions.Function {

    public BloodPressureConfigParser() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte payload[] = channelpacket.payload;
        // A null or shorter payload never reaches the constructor, and the stream fails with a
        // CommandException that carries the packet.
        if (payload == null || payload.length < 5) {
            throw new CommandException("parserResponseWarnBloodPressureConfig", channelpacket);
        }

        return new WarnBloodPressureConfig(payload);

    }
}
