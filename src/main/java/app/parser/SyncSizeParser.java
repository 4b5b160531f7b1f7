/*
 * Reads the sync size from the first 4 payload bytes as an unsigned integer via WristbandByteUtil,
 * throwing a CommandException when fewer than 4 bytes are present; extra bytes are ignored.
 */
package app.parser;

import app.errors.CommandException;
import app.protocol.ChannelPacket;
import app.util.WristbandByteUtil;

public final class SyncSizeParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        byte[] payload = channelPacket.payload;
        if (payload == null || payload.length < 4) {
            throw new CommandException("parserResponseSyncSize", channelPacket);
        }
        return WristbandByteUtil.readUnsignedInt(payload, 0, 4);
    }
}
