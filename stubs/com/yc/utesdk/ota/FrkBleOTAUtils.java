// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
// The FRK chip OTA steps; with no band to answer, each call records the step that was sent last.
package com.yc.utesdk.ota;

public class FrkBleOTAUtils {
    public static final int STEP_CHIP_TYPE = 260;
    public static final int STEP_BASE_ADDRESS = 261;
    public static final int STEP_ERASE = 262;
    public static final int STEP_DATA = 263;

    private static FrkBleOTAUtils instance;

    /** The command type of the last step sent, as FrkCommandTimeOutUtils counts them. */
    public int lastStep;
    public int sentSteps;

    public static synchronized FrkBleOTAUtils getInstance() {
        if (instance == null) {
            instance = new FrkBleOTAUtils();
        }
        return instance;
    }

    private void send(int step) {
        lastStep = step;
        sentSteps++;
    }

    public void queryFrkChipType() {
        send(STEP_CHIP_TYPE);
    }

    public void queryBaseStorageAddress() {
        send(STEP_BASE_ADDRESS);
    }

    public void eraseStorageAddress() {
        send(STEP_ERASE);
    }

    public void sendOtaDataSegments() {
        send(STEP_DATA);
    }
}
