/*
 * Formats a 6-byte payload as a colon-separated hex address string; a null payload or any other
 * length gives an empty string, not an error.
 */
package app.parser;

import app.protocol.ChannelPacket;
import app.util.WristbandByteUtil;

public final class MacAddressParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) {
        byte[] payload = ((ChannelPacket) o).payload;
        return (payload == null || payload.length != 6) ? "" : WristbandByteUtil.toHexString(payload).replace(" ", ":");
    }
}
