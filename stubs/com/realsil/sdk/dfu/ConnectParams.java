// A stand-in for Realtek's DFU ConnectParams (com.realsil.sdk.dfu), not served here. Builder fields:
// a = address, d = OTA service UUID, c = retry count; a() builds.
package com.realsil.sdk.dfu;

import java.util.UUID;

public class ConnectParams {
    public final String address;
    public final UUID serviceUuid;
    public final int retries;

    private ConnectParams(String address, UUID serviceUuid, int retries) {
        this.address = address;
        this.serviceUuid = serviceUuid;
        this.retries = retries;
    }

    public static class Builder {
        public String a;
        public UUID d;
        public int c;

        public ConnectParams a() {
            return new ConnectParams(a, d, c);
        }
    }
}
