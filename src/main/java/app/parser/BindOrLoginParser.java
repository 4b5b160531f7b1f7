/*
 * Turns a bind or login response into its first payload byte as a Byte, throwing a
 * CommandException when the payload is null or empty; later bytes are ignored.
 */
package app.parser;

import app.errors.CommandException;
import app.protocol.ChannelPacket;

public final class BindOrLoginParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws CommandException {
        ChannelPacket channelPacket = (ChannelPacket) o;
        byte[] payload = channelPacket.payload;
        if (payload == null || payload.length < 1) {
            throw new CommandException("parserResponseBindOrLogin", channelPacket);
        }
        return Byte.valueOf(payload[0]);
    }
}
