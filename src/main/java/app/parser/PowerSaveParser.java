/*
 * Builds a PowerSaveMode from a response: any non-zero first byte means enabled, and only a
 * payload of 5 or more bytes supplies start and end times, big-endian 16-bit values at bytes 1-2
 * and 3-4 passed through HealthDataPacket.decode.
 */
package app.parser;

import com.htsmart.wristband2.bean.config.HealthDataPacket;
import app.errors.CommandException;
import com.htsmart.wristband2.bean.config.PowerSaveMode;
import app.protocol.ChannelPacket;

public final class PowerSaveParser implements io.reactivex.functions.Function {
    @Override
    public final Object apply(Object o) throws Exception {
        ChannelPacket channelPacket = (ChannelPacket) o;
        byte[] payload = channelPacket.payload;
        if (payload == null || payload.length < 1) {
            throw new CommandException("parserPowerSaveMode", channelPacket);
        }
        int endTime = 0;
        boolean enabled = (payload[0] & 255) > 0;
        // A payload of 1 to 4 bytes leaves both times at 0.
        int startTime = payload.length >= 5 ? HealthDataPacket.decode(((payload[1] & 255) << 8) | (payload[2] & 255)) : 0;
        if (payload.length >= 5) {
            endTime = HealthDataPacket.decode(((payload[3] & 255) << 8) | (payload[4] & 255));
        }
        return new PowerSaveMode(enabled, startTime, endTime);
    }
}
