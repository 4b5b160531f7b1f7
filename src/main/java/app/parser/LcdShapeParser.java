/*
 * Decodes a device's LCD shape reply of at least seven bytes: a type byte at 1, 2-byte width and
 * height at 2 and 4, and an unsigned radius at 6. Type 0 builds Shape.d(width, height, radius);
 * any other type builds Shape.a(width) and does not use height or radius.
 */
package app.parser;

import app.protocol.ChannelPacket;
import com.htsmart.wristband2.dial.DialDrawer;
import entity.LcdShapeInfo;
import app.errors.CommandException;
import app.util.WristbandByteUtil;

public final class LcdShapeParser implements io.reactivex.functions.Function {

    public LcdShapeParser() {
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {
        ChannelPacket channelpacket = (ChannelPacket) obj;
        byte[] payload = channelpacket.payload;
        if (payload == null || payload.length < 7) {
            throw new CommandException("parserLcdShape", channelpacket);
        }

        byte shapeFlag = payload[0];
        int type = payload[1] & 0xff;
        int width = WristbandByteUtil.readInt(payload, 2, 2);
        int height = WristbandByteUtil.readInt(payload, 4, 2);

        int radius = payload[6] & 0xff;
        DialDrawer.Shape shape = null;
        if (type == 0) {
            shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(width, height, radius);
        } else {
            shape = com.htsmart.wristband2.dial.DialDrawer.Shape.a(width);
        }
        return new LcdShapeInfo(shape);
    }
}
