/*
 * Turns a response packet into an integer message code, chosen by its channel, its slot and, for
 * two slots, the first payload byte. Pairs without a mapping fall through and return the slot
 * itself, widened from byte to int. Channel 2 slot 60 also sends a follow-up packet to the device
 * as a side effect, fire-and-forget with errors swallowed.
 */
package app.parser;

import app.protocol.ChannelPacket;

/**
 * 计算消息码
 */
public final class CommandCodeMapper implements io.reactivex.functions.Function<ChannelPacket, Integer> {

    public final Device2 device;

    public CommandCodeMapper(Device2 device) {
        this.device = device;
    }

    @Override
    public Integer apply(ChannelPacket channelPacket) throws Exception {
        // This is the default result. For example, channel 2 slot 5 has no case and returns 5, and
        // a negative slot such as -5 returns -5 because the byte is sign-extended.
        byte command = channelPacket.slot;

        if (channelPacket.channel == 2) {
            switch (channelPacket.slot) {
                case 53:
                    command = (byte) 0;
                    break;
                case 60:
                    // Before mapping to 1, this replies with a channel 2 slot 61 packet when
                    // connected. When not connected, an error Completable is built and then
                    // swallowed, so nothing is sent and nothing fails.
                    Device2 device = this.device;
                    // 未连接时直接返回错误，否则发送请求包
                    io.reactivex.Completable bondRequest = !device.isConnected() ? io.reactivex.Completable.error(device.notConnectedError) : device.sendPacket(new ChannelPacket((byte) 2, (byte) 61));
                    new io.reactivex.internal.operators.completable.CompletableOnErrorComplete(bondRequest, io.reactivex.internal.functions.Functions.alwaysTrue()).subscribe(new io.reactivex.internal.observers.EmptyCompletableObserver());
                    command = (byte) 1;
                    break;
                case 81:
                    command = (byte) 21;
                    break;
                case 109:
                    command = (byte) 22;
                    break;
                case 110:
                    command = (byte) 23;
                    break;
                case 120:
                    command = (byte) 16;
                    break;
                case 124:
                    command = (byte) 6;
                    break;
                case -121:
                    command = (byte) 31;
                    break;
                case -110:
                    // A null or empty payload, or a first byte other than 1 or 2, keeps the
                    // default, so the result is -110.
                    if (channelPacket.payload != null && channelPacket.payload.length > 0) {
                        switch (channelPacket.payload[0]) {
                            case 1:
                                command = (byte) 17;
                                break;
                            case 2:
                                command = (byte) 18;
                                break;
                        }
                    }
                    break;
                case -100:
                    command = (byte) 41;
                    break;
                case -86:
                    command = (byte) 81;
                    break;
                case -79:
                    command = (byte) 82;
                    break;
            }
        } else if (channelPacket.channel == 4) {
            // Only slot 32 is mapped on channel 4; for example, slot 33 returns 33.
            if (channelPacket.slot == 32) {
                command = (byte) 2;
            }
        } else if (channelPacket.channel == 7) {
            switch (channelPacket.slot) {
                case 1:
                    command = (byte) 3;
                    break;
                case 3:
                    // First bytes 0 to 2 all share code 11. Any other byte, or a null or empty
                    // payload, keeps 3 as the result.
                    if (channelPacket.payload != null && channelPacket.payload.length > 0) {
                        switch (channelPacket.payload[0]) {
                            case 0:
                            case 1:
                            case 2:
                                command = (byte) 11;
                                break;
                            case 3:
                                command = (byte) 12;
                                break;
                            case 4:
                                command = (byte) 13;
                                break;
                            case 5:
                                command = (byte) 14;
                                break;
                            case 6:
                                command = (byte) 15;
                                break;
                        }
                    }
                    break;
                case 4:
                    command = (byte) 4;
                    break;
                case 5:
                    command = (byte) 5;
                    break;
            }
        }
        // Every mapped code lies between 0 and 82, so a mapped packet never yields a negative int.
        return (int) command;
    }

}
