// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: the link state.
package com.htsmart.wristband2.bean;

public enum ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED
}
