/*
 * Builds a list of message type codes. Payload bytes from index 1 on are added as unsigned
 * integers, then 128 is added when messageTypeOther is set, and 144 and 145 when messageTypeExtra
 * is set.
 */
package app.parser;

import app.protocol.ChannelPacket;
import com.htsmart.wristband2.bean.config.FeatureConfig;
import app.errors.CommandException;
import java.util.ArrayList;

public final class MessageTypeListParser implements io.reactivex.functions.Function {

    public final FeatureConfig features;

    public MessageTypeListParser(FeatureConfig featureconfig) {
        features = featureconfig;
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte payload[] = channelpacket.payload;
        if (payload == null || payload.length < 1) {
            throw new CommandException("", channelpacket);
        }

        ArrayList arraylist = new ArrayList();

        // Device codes are taken only from payloads longer than two bytes, so a two-byte payload
        // such as [n, 7] adds nothing even though byte 1 exists; byte 0 is never added.
        if (payload.length > 2) {

            for (int i = 1; i < payload.length; i++) {
                arraylist.add(Integer.valueOf(payload[i] & 255));
            }
        }
        if (features.messageTypeOther) {

            arraylist.add(Integer.valueOf(128));
        }
        if (features.messageTypeExtra) {

            arraylist.add(Integer.valueOf(144));
            arraylist.add(Integer.valueOf(145));
        }
        return arraylist;

    }
}
