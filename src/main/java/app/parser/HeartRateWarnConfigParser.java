/*
 * Builds a WarnHeartRateConfig from a response payload, throwing a CommandException if it is null
 * or shorter than 4 bytes; the whole array, including any extra bytes, goes to the config's
 * constructor.
 */
package app.parser;

import com.htsmart.wristband2.bean.config.WarnHeartRateConfig;
import app.errors.CommandException;
import app.protocol.ChannelPacket;

public final class HeartRateWarnConfigParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        byte[] payload = channelPacket.payload;
        if (payload == null || payload.length < 4) {
            throw new CommandException("parserResponseWarnHeartRateConfig", channelPacket);
        }
        return new WarnHeartRateConfig(payload);
    }
}
