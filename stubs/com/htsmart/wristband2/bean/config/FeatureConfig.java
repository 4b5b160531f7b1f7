// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: the features the wristband reports,
// one bit each in the first config bytes.
package com.htsmart.wristband2.bean.config;

public class FeatureConfig {
    public final boolean dialExtendedLayout;
    public final boolean dialWideLayout;
    public final boolean dialComponents;
    public final boolean dialComponentStyles;
    public final boolean lcdShapeFromDevice;
    public final boolean temperatureSync;
    public final boolean pressureSync;

    /** Bits 0-6 of the first byte, in field order. */
    public FeatureConfig(byte flags) {
        dialExtendedLayout = (flags & 0x01) != 0;
        dialWideLayout = (flags & 0x02) != 0;
        dialComponents = (flags & 0x04) != 0;
        dialComponentStyles = (flags & 0x08) != 0;
        lcdShapeFromDevice = (flags & 0x10) != 0;
        temperatureSync = (flags & 0x20) != 0;
        pressureSync = (flags & 0x40) != 0;
    }
}
