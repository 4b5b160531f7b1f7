/*
 * Converts a response into a NotDisturbConfig by handing the whole payload to its constructor; a
 * payload that is null or shorter than six bytes fails with a CommandException carrying the
 * packet.
 */
package app.parser;

import app.protocol.ChannelPacket;
import com.htsmart.wristband2.bean.config.NotDisturbConfig;
import app.errors.CommandException;

public final class NotDisturbConfigParser implements io.reactivex.functions.Function {

    public NotDisturbConfigParser() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte payload[] = channelpacket.payload;
        if (payload == null || payload.length < 6) {
            throw new CommandException("parserResponseNotDisturbConfig", channelpacket);
        }

        return new NotDisturbConfig(payload);

    }
}
