/*
 * Extracts the language setting as the first payload byte, boxed as a Byte; a null or empty
 * payload throws a CommandException tagged parserLanguage.
 */
package app.parser;

import app.errors.CommandException;
import app.protocol.ChannelPacket;

public final class LanguageParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        byte[] payload = channelPacket.payload;
        if (payload == null || payload.length < 1) {
            throw new CommandException("parserLanguage", channelPacket);
        }
        return Byte.valueOf(payload[0]);
    }
}
