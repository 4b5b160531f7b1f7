// A stand-in for Realtek's SDK RtkConfigure (com.realsil.sdk.core), not served here.
package com.realsil.sdk.core;

public class RtkConfigure {
    public boolean debugMode;
    public boolean testMode;
    public String channel;
}
