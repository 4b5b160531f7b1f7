// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: a monitor setting to write, in
// the 7-byte layout of HealthDataPacket.
package com.htsmart.wristband2.bean.config;

public class HealthConfigPacket {
    public final byte[] data = new byte[7];

    public HealthConfigPacket() {
    }
}
