// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: the wristband's configuration
// bytes: [0-2] feature flags, [8-14] healthy monitor (also raise-to-wake), [15-21] sedentary, [22-28] drink.
package com.htsmart.wristband2.bean;

import com.htsmart.wristband2.bean.config.FeatureConfig;
import com.htsmart.wristband2.bean.config.HealthDataPacket;
import java.util.Arrays;

public class WristbandConfig {
    public static final int LENGTH = 56;
    public static final int HEALTHY_OFFSET = 8;
    public static final int SEDENTARY_OFFSET = 15;
    public static final int DRINK_OFFSET = 22;

    public final FeatureConfig features;
    public final HealthDataPacket packet;
    public final HealthDataPacket sedentary;
    public final HealthDataPacket drink;

    public WristbandConfig(byte[] payload) {
        if (payload == null || payload.length < LENGTH) {
            throw new IllegalArgumentException("config needs " + LENGTH + " bytes");
        }
        features = new FeatureConfig(Arrays.copyOfRange(payload, 0, HEALTHY_OFFSET));
        packet = new HealthDataPacket(Arrays.copyOfRange(payload, HEALTHY_OFFSET, HEALTHY_OFFSET + 7));
        sedentary = new HealthDataPacket(Arrays.copyOfRange(payload, SEDENTARY_OFFSET, SEDENTARY_OFFSET + 7));
        drink = new HealthDataPacket(Arrays.copyOfRange(payload, DRINK_OFFSET, DRINK_OFFSET + 7));
    }
}
