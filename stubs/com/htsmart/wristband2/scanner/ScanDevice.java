// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: a device found by a scan.
package com.htsmart.wristband2.scanner;

public class ScanDevice {
    public String address;
    public String name;
    public int rssi;

    public ScanDevice() {
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
