// A stand-in for Simo's ECG SDK ECGDelegate (com.simo.ecgsdk), not served here.
package com.simo.ecgsdk;

public enum ECGDelegate {
    auto
}
