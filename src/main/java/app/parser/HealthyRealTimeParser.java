/*
 * Builds HealthyRealtimeData from a packet, taking heart rate, oxygen, systolic and diastolic
 * pressure from the first four bytes as unsigned values. Feature flags from the stored config then
 * demand more bytes: temperature sync needs four more, and pressure sync needs one after those.
 * Any missing required byte fails with a CommandException.
 */
package app.parser;

import app.protocol.ChannelPacket;
import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.config.FeatureConfig;
import com.htsmart.wristband2.bean.HealthyRealtimeData;
import app.errors.CommandException;
import app.util.WristbandByteUtil;

public final class HealthyRealTimeParser implements io.reactivex.functions.Function {

    public final WristbandConfig config;

    public HealthyRealTimeParser(WristbandConfig deviceconfig2) {
        config = deviceconfig2;
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        FeatureConfig featureconfig = config.features;

        byte[] payload = channelpacket.payload;
        if (payload == null || payload.length < 4) {
            throw new CommandException("parserResponseLatestHealthy", channelpacket);
        }


        HealthyRealtimeData su = new HealthyRealtimeData();
        // Masking with 255 keeps a reading such as 200 at 200 instead of -56.
        su.heartRate = (payload[0] & 255);
        su.oxygen = (payload[1] & 255);
        su.systolicPressure = (payload[2] & 255);
        su.diastolicPressure = (payload[3] & 255);
        int i = 4;
        if (featureconfig.temperatureSync) {


            // With temperature on, the minimum is 8 bytes: the four vitals plus two 2-byte fields.
            if (payload.length < 8) {
                throw new CommandException("HealthyRealTimeOperation", channelpacket);

            }

            WristbandByteUtil.readShort(payload, i);
            i += 2;
            WristbandByteUtil.readShort(payload, i);
            i += 2;

        }
        if (featureconfig.pressureSync) {


            // i is 4 or 8 depending on temperature sync, so pressure needs a payload of 5 or 9
            // bytes.
            if (payload.length < i + 1) {
                throw new CommandException("HealthyRealTimeOperation", channelpacket);

            }


            byte warnStatus = payload[i];
        }
        return su;


    }
}
