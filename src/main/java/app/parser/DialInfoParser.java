/*
 * Decodes a dial info packet into a DialBinInfo and returns it wrapped in a Single. Feature flags
 * from the config decide how the header bytes are read and whether component and style records
 * follow byte 11. The display shape is then either looked up from the lcdType byte in a fixed
 * table or, when lcdShapeFromDevice is set, requested from the connected device, decoded by
 * LcdShapeParser and applied by DialShapeMapper. Callers get the finished info only by subscribing
 * to the returned Single.
 */
package app.parser;

import app.protocol.ChannelPacket;
import com.selbedex.crabapple.iot.watch.WatchCommandUtils;
import com.htsmart.wristband2.dial.DialDrawer;
import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.DialBinInfo;
import entity.DialComponent;
import entity.DialComponentStyle;
import com.htsmart.wristband2.bean.config.FeatureConfig;
import app.errors.CommandException;
import java.util.ArrayList;
import app.util.WristbandByteUtil;

public final class DialInfoParser implements io.reactivex.functions.Function {

    /**
     * Used only when lcdShapeFromDevice is set: its connection state decides between sending the
     * shape request and failing with its disconnectedError.
     */
    public final Device2 watch;

    /**
     * Its features decide the header layout, whether components and styles are parsed, and where
     * the shape comes from.
     */
    public final WristbandConfig config;

    public DialInfoParser(Device2 device, WristbandConfig deviceconfig2) {
        watch = device;
        config = deviceconfig2;
    }

    @Override
    public final Object apply(Object obj)
            throws Exception {

        ChannelPacket channelpacket = (ChannelPacket) obj;
        FeatureConfig featureconfig = config.features;
        byte payload[] = channelpacket.payload;
        // Eleven bytes are required because bytes 8, 9 and 10 are always read; byte 11 and later
        // are optional and are checked separately below.
        if (payload == null || payload.length < 11) {
            throw new CommandException("parserDialBinInfo", channelpacket);
        }


        DialBinInfo dialInfo = new DialBinInfo();
        WristbandByteUtil.readInt(payload, 0, 2);
        WristbandByteUtil.readInt(payload, 2, 2);
        // Both layouts cover bytes 4 to 7, so lcdType stays at offset 8 whichever flag is set.
        if (featureconfig.dialExtendedLayout || featureconfig.dialWideLayout) {
            byte sizeByte6 = payload[6];
            byte sizeByte4 = payload[4];
            byte sizeByte5 = payload[5];
            if (featureconfig.dialComponents) {
                byte sizeByte7 = payload[7];
            } else {
                byte sizeByte7 = payload[7];
            }
        } else {
            WristbandByteUtil.readInt(payload, 4, 2);
            WristbandByteUtil.readInt(payload, 6, 2);
        }

        // Masking with 0xff keeps the code in 0 to 255, so a byte such as 0x9B gives 155 rather
        // than a negative value.
        dialInfo.lcdType = payload[8] & 0xff;
        byte infoByte9 = payload[9];
        byte infoByte10 = payload[10];
        // A payload of exactly 11 bytes skips this block and leaves components as they are on the
        // new DialBinInfo.
        if (featureconfig.dialComponents && payload.length > 11) {

            // The count is unsigned, so up to 255 records can be announced; a count larger than
            // the bytes actually present ends in the catch below.
            int componentCount = payload[11] & 0xff;
            ArrayList components = new ArrayList(componentCount);
            // j is the read cursor, and the first record starts right after the count byte.
            int j = 12;
            int componentIndex = 0;

            while (componentIndex < componentCount) {

                try {
                    DialComponent component = new DialComponent();
                    byte componentType = payload[j];

                    j += 1;
                    // Both branches advance j by 4, so a record has the same length whichever
                    // layout flag is set.
                    if (featureconfig.dialExtendedLayout || featureconfig.dialWideLayout) {

                        byte positionByte2 = payload[j + 2];
                        byte positionByte0 = payload[j];
                        byte positionByte1 = payload[j + 1];
                        byte positionByte3 = payload[j + 3];
                        j += 4;
                    } else {

                        WristbandByteUtil.readInt(payload, j, 2);
                        j += 2;
                        WristbandByteUtil.readInt(payload, j, 2);
                        j += 2;

                    }


                    byte componentFlag = payload[j];


                    j += 1;
                    // Worked example with styles on: a record holds a type byte, 4 position bytes,
                    // a flag, a style count and 7 bytes per style. A record with 2 styles
                    // therefore spans 1+4+1+1+14 = 21 bytes, and a second record after one
                    // starting at 12 would start at 33.
                    if (featureconfig.dialComponentStyles) {


                        int styleCount = payload[j] & 0xff;

                        j += 1;
                        if (styleCount > 0) {

                            DialComponentStyle styles[] = new DialComponentStyle[styleCount];

                            for (int styleIndex = 0; styleIndex < styleCount; styleIndex++) {

                                styles[styleIndex] = new DialComponentStyle();

                                byte styleByte0 = payload[j];


                                byte styleByte1 = payload[j + 1];

                                // This reads byte j+6, the last byte of the 7-byte style record;
                                // the loop below then reads j+5 down to j+2.
                                byte styleLastByte = payload[(j + 2) + 5 - 1];

                                // walks the remaining style bytes backwards from the last one
                                for (int back = 1; back < 5; back++) {

                                    byte styleByte = payload[((j + 2) + 5) - 1 - back];

                                }

                                styles[styleIndex].getClass();
                                styles[styleIndex].getClass();
                                styles[styleIndex].getClass();
                                styles[styleIndex].getClass();
                                // Moves past the whole style record: the 2 leading bytes plus the
                                // 5 bytes read backwards.
                                j += 7;

                            }

                        }

                    }

                    // A record is added only after all of its bytes have been read, so a record
                    // that is cut short is never added.
                    components.add(component);
                    componentIndex++;

                } catch (Exception e) {
                    // A payload that ends inside a record throws ArrayIndexOutOfBoundsException in
                    // the try. Parsing stops, earlier records are kept and the method still
                    // returns normally.
                    e.printStackTrace();
                    break;
                }
            }
            dialInfo.components = components;
        }
        io.reactivex.Single single;
        Device2 device = watch;

        // With this flag set, the lcdType table below is not used and the shape comes from the
        // device instead.
        if (featureconfig.lcdShapeFromDevice) {
            if (device.isConnected()) {
                // The reply to ChannelPacket(2, 125), sent through buildRequest with 2 and 126, is
                // decoded by LcdShapeParser.
                io.reactivex.Single request = WatchCommandUtils.buildRequest((byte) 2, (byte) 126, device,
                        new ChannelPacket((byte) 2, (byte) 125));
                LcdShapeParser lcdShapeParser = new LcdShapeParser();
                io.reactivex.internal.operators.single.SingleMap parseObservable = new io.reactivex.internal.operators.single.SingleMap(request, lcdShapeParser);
                single = parseObservable;
            } else {
                // When the device is disconnected, no request is built. The error Single passes
                // through the map below unchanged, because an RxJava map runs only on success.
                single = io.reactivex.Single.error(device.disconnectedError);
            }
            // DialShapeMapper gets the LcdShapeInfo from the request together with the dialInfo
            // built above, and whatever it emits is what the caller receives.
            DialShapeMapper shapeMapper = new DialShapeMapper(dialInfo);
            io.reactivex.internal.operators.single.SingleMap parseObservable = new io.reactivex.internal.operators.single.SingleMap(single, shapeMapper);
            single = parseObservable;
        } else {
            DialDrawer.Shape shape;
            // Codes 0 to 27 are all listed; any higher code falls to default and stores a null
            // shape.
            switch (dialInfo.lcdType) {
                default:
                    shape = null;
                    break;

                case 0: // '\0'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(240, 240, 0);
                    break;

                case 1: // '\001'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.a(240);
                    break;

                case 13: // '\r'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(172, 320, 0);
                    break;

                case 18: // '\022'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(167, 320, 0);
                    break;

                case 10: // '\n'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(200, 320, 0);
                    break;

                case 15: // '\017'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(128, 220, 0);
                    break;

                case 17: // '\021'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(128, 128, 0);
                    break;

                case 16: // '\020'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(160, 80, 0);
                    break;

                case 19: // '\023'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(80, 160, 0);
                    break;

                case 9: // '\t'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(280, 240, 0);
                    break;

                case 21: // '\025'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(240, 286, 0);
                    break;

                case 6: // '\006'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(240, 284, 0);
                    break;

                case 23: // '\027'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(240, 296, 0);
                    break;

                case 26: // '\032'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(240, 288, 0);
                    break;

                case 7: // '\007'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(240, 280, 0);
                    break;

                case 2: // '\002'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(320, 320, 0);
                    break;

                case 8: // '\b'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(348, 442, 0);
                    break;

                case 3: // '\003'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.a(360);
                    break;

                case 14: // '\016'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.a(454);
                    break;

                case 27: // '\033'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.a(340);
                    break;

                case 22: // '\026'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.a(466);
                    break;

                case 25: // '\031'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.a(416);
                    break;

                case 24: // '\030'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(410, 502, 0);
                    break;

                case 20: // '\024'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(320, 380, 0);
                    break;

                case 12: // '\f'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(320, 390, 0);
                    break;

                case 4: // '\004'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(320, 385, 0);
                    break;

                case 5: // '\005'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(320, 360, 0);
                    break;

                case 11: // '\013'
                    shape = com.htsmart.wristband2.dial.DialDrawer.Shape.d(368, 448, 0);
                    break;
            }
            // Only rectangular shapes whose width differs from height get an inset. The 172, 320 entry
            // gets 18 and every other such entry gets 48. For example, code 10 gets 48 and code 13
            // gets 18.
            if (shape != null && !shape.circle && shape.width != shape.height) {
                byte inset = 48;
                if (shape.width == 172 && shape.height == 320)
                    inset = 18;
                shape.radius = inset;
            }
            dialInfo.shape = shape;
            // This path sends nothing to the device, and the Single emits the finished dialInfo
            // when subscribed.
            single = io.reactivex.Single.just(dialInfo);

        }

        // Every path returns a Single rather than a DialBinInfo, so the caller has to flatten the
        // result, for example with flatMap.
        return single;

    }
}
