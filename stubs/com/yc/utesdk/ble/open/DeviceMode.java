// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.ble.open;

/**
 * The device's function bit sets (1 to 11), as the device reports them; each query tests one bit.
 * The stand-in device holds them here and starts with none set.
 */
public class DeviceMode {
    public static final int[] functions = new int[12];

    private static boolean has(int set, int flag) {
        return (functions[set] & flag) != 0;
    }

    public static boolean isHasFunction_1(int flag) { return has(1, flag); }
    public static boolean isHasFunction_2(int flag) { return has(2, flag); }
    public static boolean isHasFunction_4(int flag) { return has(4, flag); }
    public static boolean isHasFunction_5(int flag) { return has(5, flag); }
    public static boolean isHasFunction_6(int flag) { return has(6, flag); }
    public static boolean isHasFunction_8(int flag) { return has(8, flag); }
    public static boolean isHasFunction_9(int flag) { return has(9, flag); }
    public static boolean isHasFunction_10(int flag) { return has(10, flag); }
    public static boolean isHasFunction_11(int flag) { return has(11, flag); }
}
