/*
 * Filter predicate that lets through only the response packets a caller is waiting for, rejecting
 * all others.
 */
package app.parser;

import app.protocol.ChannelPacket;

public final class ResponseMatcher implements io.reactivex.functions.Predicate {
    @Override
    public final boolean test(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        // Passes only packets with channel 5 and slot 68.
        return channelPacket.channel == 5 && channelPacket.slot == 68;
    }
}
