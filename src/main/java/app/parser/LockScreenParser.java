/*
 * Returns Boolean true when the first payload byte is 0 and false for any other value; a null or
 * empty payload throws a CommandException.
 */
package app.parser;

import app.protocol.ChannelPacket;
import app.errors.CommandException;

public final class LockScreenParser implements io.reactivex.functions.Function {

    public LockScreenParser() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte payload[] = channelpacket.payload;
        if (payload == null || payload.length < 1) {
            throw new CommandException("parserLockScreen", channelpacket);
        }

        return Boolean.valueOf(payload[0] == 0);

    }
}
