/*
 * A predicate that passes only packets with channel 5 and slot 70, so a stream filtered by it
 * keeps just that command's packets.
 */
package app.parser;

import app.protocol.ChannelPacket;

public final class CommandMatcher implements io.reactivex.functions.Predicate {

    public CommandMatcher() {
    }

    @Override
    public final boolean test(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;

        return channelpacket.channel == 5 && channelpacket.slot == 70;

    }
}
