/*
 * Keeps only response packets whose channel and slot match a fixed set: eleven slots on channel 2,
 * slot 32 on channel 4, and slots 1, 3, 4 and 5 on channel 7. Every other packet is dropped,
 * including any packet on another channel.
 */
package app.parser;

import app.protocol.ChannelPacket;

/**
 * 过滤关键数据响应包
 */
public final class CommandFilter implements io.reactivex.functions.Predicate<ChannelPacket> {

    @Override
    public boolean test(ChannelPacket channelPacket) throws Exception {
        byte channel = channelPacket.channel;
        // Negative slot literals compare against the signed byte, so they match wire values above
        // 127.
        byte slot = channelPacket.slot;

        return (channel == 2 && (
                slot == 53
                        || slot == 60
                        || slot == 81
                        || slot == 109
                        || slot == 110
                        || slot == 120
                        || slot == 124
                        || slot == -121
                        || slot == -110
                        || slot == -86
                        || slot == -79
        )) || (channel == 4 && (
                slot == 32
        )) || (channel == 7 && (
                slot == 1
                        || slot == 3
                        || slot == 4
                        || slot == 5
        ));
    }

}
