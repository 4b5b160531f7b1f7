/*
 * Holds Bluetooth settings shared across the SDK: a mutable protocol version and fixed UUID
 * constants, parsed once when the class loads. INSTANCE only wraps static fields in getters, so
 * every caller sees the same values. A setBleVer call changes the version for all of them.
 */
package com.obdevex.aizo.base;

import java.util.UUID;

public final class AizoBeConfig {
    public final static AizoBeConfig INSTANCE = new AizoBeConfig();
    /**
     * Starts at 3. It is public and static, so it can be changed directly as well as through
     * setBleVer, and neither path is synchronized.
     */
    public static int bleVer = 3;

    public static final long REQUEST_TIME_OUT = 15000;
    public static final String BLE_SERVICE_UUID_DEFAULT = "0000fe02-0000-1000-8000-00805f9b34fb";
    /**
     * UUID.fromString runs during class initialisation, so a malformed string in any of these
     * constants would make loading the whole class fail.
     */
    private static final UUID BLE_SERVICE_UUID = UUID.fromString(BLE_SERVICE_UUID_DEFAULT);
    private static final UUID SPP_SERVICE_UUID = UUID.fromString("fe010000-1334-5678-abcd-00805f9b34fb");
    private static final UUID BLE_NOTIFY_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID BLE_WRITE_UUID = UUID.fromString("0000010a-0000-1000-8000-00805f9b34fb");
    private static final UUID HEX_WRITE = UUID.fromString("00000101-0000-1000-8000-00805f9b34fb");
    private static final UUID ACK_WRITE_NOTITY = UUID.fromString("0000010b-0000-1000-8000-00805f9b34fb");

    private static final UUID HEX_WRITE_ECG = UUID.fromString("00000131-0000-1000-8000-00805f9b34fb");
    private static final UUID ACK_WRITE_NOTITY_ECG = UUID.fromString("0000013a-0000-1000-8000-00805f9b34fb");
    /**
     * Unlike the other UUIDs this one is public, so callers can read it directly as well as
     * through getJl_SPP.
     */
    public static final UUID Jl_SPP = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    private AizoBeConfig() {
    }

    public final int getBleVer() {
        return bleVer;
    }

    /**
     * Writes the static field, so the change is seen through every reference to the class, not
     * just INSTANCE.
     */
    public final void setBleVer(int ver) {
        bleVer = ver;
    }

    public final UUID getACK_WRITE_NOTITY() {
        return ACK_WRITE_NOTITY;
    }

    public final UUID getACK_WRITE_NOTITY_ECG() {
        return ACK_WRITE_NOTITY_ECG;
    }

    public final UUID getBLE_NOTIFY_UUID() {
        return BLE_NOTIFY_UUID;
    }

    public final UUID getBLE_SERVICE_UUID() {
        return BLE_SERVICE_UUID;
    }

    public final UUID getBLE_WRITE_UUID() {
        return BLE_WRITE_UUID;
    }

    public final UUID getHEX_WRITE() {
        return HEX_WRITE;
    }

    public final UUID getHEX_WRITE_ECG() {
        return HEX_WRITE_ECG;
    }

    public final UUID getJl_SPP() {
        return Jl_SPP;
    }

    public final UUID getSPP_SERVICE_UUID() {
        return SPP_SERVICE_UUID;
    }

}
