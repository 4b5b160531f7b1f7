/*
 * Converts a response packet into a BatteryStatus built from the third payload byte, and rejects a
 * null or short payload with a CommandException that carries the packet.
 */
package app.parser;

import app.protocol.ChannelPacket;
import com.htsmart.wristband2.bean.BatteryStatus;
import app.errors.CommandException;

public final class BatteryParser implements io.reactivex.functions.Function {

    public BatteryParser() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte payload[] = channelpacket.payload;
        // Three bytes are needed because the level is read at index 2, so a shorter payload never
        // reaches the array reads.
        if (payload == null || payload.length < 3) {
            throw new CommandException("parserResponseBattery", channelpacket);
        }

        byte first = payload[0];
        byte second = payload[1];
        byte level = payload[2];

        return new BatteryStatus(level);

    }
}
