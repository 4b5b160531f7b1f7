// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: the features the wristband reports,
// one bit each in the first config bytes, and its name.
package com.htsmart.wristband2.bean.config;

public class FeatureConfig {
    public final boolean dialExtendedLayout;
    public final boolean dialWideLayout;
    public final boolean dialComponents;
    public final boolean dialComponentStyles;
    public final boolean lcdShapeFromDevice;
    public final boolean temperatureSync;
    public final boolean pressureSync;
    public final boolean audioDeviceSupported;
    public final boolean heartRateSync;
    public final boolean oxygenSync;
    public final boolean bloodPressureSync;
    public final boolean respiratoryRateSync;
    public final boolean sportSync;
    public final boolean gpsSync;
    public final boolean ecgSync;
    public final boolean gameSync;
    public final boolean extendedSync;
    public final boolean messageTypeExtra;
    public final boolean messageTypeOther;
    /** The wristband's name, which it reports with its config. */
    public String name;

    /** Bits 0-6 of the first byte, in field order; the other features off. */
    public FeatureConfig(byte flags) {
        this(new byte[]{flags, 0, 0});
    }

    /** Byte 0: the fields above in order, bit 7 the audio device; byte 1: the sync items from heart rate to game; byte 2: extended sync and the two message types. */
    public FeatureConfig(byte[] bytes) {
        byte flags = bytes[0];
        dialExtendedLayout = (flags & 0x01) != 0;
        dialWideLayout = (flags & 0x02) != 0;
        dialComponents = (flags & 0x04) != 0;
        dialComponentStyles = (flags & 0x08) != 0;
        lcdShapeFromDevice = (flags & 0x10) != 0;
        temperatureSync = (flags & 0x20) != 0;
        pressureSync = (flags & 0x40) != 0;
        audioDeviceSupported = (flags & 0x80) != 0;
        heartRateSync = (bytes[1] & 0x01) != 0;
        oxygenSync = (bytes[1] & 0x02) != 0;
        bloodPressureSync = (bytes[1] & 0x04) != 0;
        respiratoryRateSync = (bytes[1] & 0x08) != 0;
        sportSync = (bytes[1] & 0x10) != 0;
        gpsSync = (bytes[1] & 0x20) != 0;
        ecgSync = (bytes[1] & 0x40) != 0;
        gameSync = (bytes[1] & 0x80) != 0;
        extendedSync = (bytes[2] & 0x01) != 0;
        messageTypeExtra = (bytes[2] & 0x02) != 0;
        messageTypeOther = (bytes[2] & 0x04) != 0;
    }
}
