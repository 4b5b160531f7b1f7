/*
 * Parses the reply to an enter-OTA request into an Integer: 0 when the first byte is 0, otherwise
 * the second byte as a signed value, e.g. [1, 3] gives 3.
 */
package app.parser;

import app.errors.CommandException;
import app.protocol.ChannelPacket;

public final class OtaEnterParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        byte[] payload = channelPacket.payload;
        if (payload == null || payload.length < 2) {
            throw new CommandException("parserResponseEnterOTA", channelPacket);
        }
        return Integer.valueOf(payload[0] == 0 ? 0 : payload[1]);
    }
}
