/*
 * Reads an ECG status response: the payload must hold at least 4 bytes or a CommandException is
 * thrown, yet only the first byte is returned.
 */
package app.parser;

import app.errors.CommandException;
import app.protocol.ChannelPacket;

public final class EcgStatusParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        byte[] payload = channelPacket.payload;
        if (payload == null || payload.length < 4) {
            throw new CommandException("parserResponseEcgStatus", channelPacket);
        }
        return Byte.valueOf(payload[0]);
    }
}
