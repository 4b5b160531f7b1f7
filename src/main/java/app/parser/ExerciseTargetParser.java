/*
 * Decodes a payload of at least 16 bytes into an ExerciseTarget: three 4-byte integers at offsets
 * 0, 4 and 8, then a packed date at offset 12 read with a fresh GregorianCalendar.
 */
package app.parser;

import app.protocol.ChannelPacket;
import app.protocol.RecordParser;
import com.htsmart.wristband2.bean.ExerciseTarget;
import app.errors.CommandException;
import java.util.GregorianCalendar;
import app.util.WristbandByteUtil;

public final class ExerciseTargetParser implements io.reactivex.functions.Function {

    public ExerciseTargetParser() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte[] payload = channelpacket.payload;
        if (payload == null || payload.length < 16) {
            throw new CommandException("parserExerciseTarget", channelpacket);
        }

        int target = WristbandByteUtil.readInt(payload, 0, 4);
        int value = WristbandByteUtil.readInt(payload, 4, 4);
        int step = WristbandByteUtil.readInt(payload, 8, 4);

        long timestamp = RecordParser.parsePackedDate(payload, 12, new GregorianCalendar());
        // The argument order differs from the read order: the timestamp goes second and value
        // third, so swapping them would change which field receives which number.
        return new ExerciseTarget(target, timestamp, value, step);

    }
}
