// Plain stand-in for a part of the Realtek DFU engine (com.realsil.sdk internals, not served here): no ota device is reachable.
package app.ota2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.text.TextUtils;

import advertising.Advertiser;
import bleexception.BleException;
import log.AppLog;
import model.DeviceState;

/**
 * Plain stand-in for the base of the ota processor (the Bluetooth firmware-update engine is not
 * rebuilt here): it keeps the processor's state, image bookkeeping and settings, and every step
 * that needs the device fails with a BleException, as no ota device is reachable.
 */
public abstract class BaseOtaProcessor {
    /**
     * This is the code of each BleException the device steps below throw.
     */
    public static final int ERROR_NO_DEVICE = 0x0101;
    /**
     * checkState returns this while context is null; otherwise it returns 0.
     */
    public static final int ERROR_NO_CONTEXT = 0x0102;

    public Context context;
    public String deviceAddress;
    public String imagePath;
    public String defaultImagePath;
    public boolean environmentReady;
    public boolean ready;
    /**
     * Volatile, so a write from one thread is seen by reads on others; none of this class's
     * methods set or clear it.
     */
    public volatile boolean stopRequested;
    public boolean resumable;
    public boolean verbose;
    public boolean debug;
    public BluetoothGatt connection;
    public BluetoothGattCharacteristic remoteMacCharacteristic;
    public Advertiser advertiser;
    public DeviceState deviceState;
    public int state;
    public int errorCode;
    public int totalSent;
    public int functionInfo;
    /**
     * Starts at -1, and none of this class's methods write it.
     */
    public int lastOpcode = -1;
    public int pendingPackets;
    /**
     * Starts empty; clearTransfer returns it to empty and sets pendingPackets and payloadOffset to
     * 0, while resetPacketCount clears only the count.
     */
    public byte[] payload = new byte[0];
    public int payloadOffset;
    public byte advertiseMode;
    /**
     * One record per processor is handed out by imageInfo(), so changes made through that getter
     * and through the reset methods act on the same object.
     */
    private final ImageInfo imageInfo = new ImageInfo();

    /** Where the transfer of the current image stands. */
    public static class ImageInfo {
        public int index;
        public int total;
        public int sentSize;
        public int offset;
        public int pending;

        public boolean hasPending() {
            return pending <= 0;
        }

        /**
         * Resets only sentSize; index, total, offset and pending keep their values.
         */
        public void prepare() {
            sentSize = 0;
        }

        /**
         * Nothing bounds pending, so advancing with pending at 0 leaves it at -1 while index still
         * rises.
         */
        public void advance() {
            index++;
            pending--;
        }
    }

    /**
     * Subclasses supply the update loop over the image bookkeeping and the device steps below.
     */
    public abstract boolean runUpdateLoop();

    public void process() {
        AppLog.debug("ota processor started for " + deviceAddress);
    }

    /**
     * Only the context is checked: with a context it returns 0 even when no connection exists.
     */
    public int checkState() {
        return context == null ? ERROR_NO_CONTEXT : 0;
    }

    public final ImageInfo imageInfo() {
        return imageInfo;
    }

    public final DeviceState deviceState() {
        return deviceState;
    }

    public static String stateName(int state) {
        return String.format("state=0x%04X", state);
    }

    public void setState(int newState) {
        state = newState;
        AppLog.debug(stateName(newState));
    }

    public void reportError(int code) {
        errorCode = code;
        AppLog.error("ota error 0x" + Integer.toHexString(code));
    }

    public void finish(int code, boolean byUser) {
        reportError(code);
        AppLog.debug(byUser ? "ota stopped by the user" : "ota stopped");
    }

    public void loadServiceCode(String path) {
        AppLog.debug("service code of " + path);
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so either one falls back to
     * defaultImagePath, which may itself be null; a non-empty path is kept.
     */
    public void loadImagePath() {
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = defaultImagePath;
        }
    }

    /**
     * Overwrites the path without a check; selecting null and then calling loadImagePath yields
     * the default.
     */
    public void selectImage(String path) {
        imagePath = path;
    }

    public void applyConfig() {
        imageInfo.offset = 0;
    }

    /**
     * True only when config equals SERVICE_CONFIG and a connection is held: SERVICE_CONFIG with no
     * connection gives false, and so does any other value.
     */
    public boolean verifyConfig(int config) {
        return config == OtaConfig.SERVICE_CONFIG && connection != null;
    }

    public void clearTransfer() {
        pendingPackets = 0;
        payload = new byte[0];
        payloadOffset = 0;
    }

    /**
     * Unlike prepare, this also rewinds index to 0; offset and pending stay as they are.
     */
    public void resetCounters() {
        imageInfo.index = 0;
        imageInfo.sentSize = 0;
    }

    public void resetPacketCount() {
        pendingPackets = 0;
    }

    /**
     * Logs the image index reached, not a count of bytes.
     */
    public void notifyCompleted() {
        AppLog.debug("image sent: " + imageInfo.index);
    }

    /**
     * Reports failure as a false return instead of an exception and changes no field.
     */
    public boolean startAdvertising(Advertiser advertiser, int offset, int size) {
        return false;
    }

    public void setAdvertiseMode(byte mode) {
        advertiseMode = mode;
    }

    /**
     * Checks only that a BluetoothGatt reference is held, not that the link is still up.
     */
    public boolean isConnected() {
        return connection != null;
    }

    public void disconnect() {
        finishConnection(connection);
    }

    /**
     * Closes the given BluetoothGatt, which frees its client so it cannot be reused, then clears
     * the connection field even when gatt is another object; a null gatt is allowed.
     */
    public void finishConnection(BluetoothGatt gatt) {
        if (gatt != null) {
            gatt.close();
        }
        connection = null;
    }

    /**
     * Clears only environmentReady; ready stays as it was.
     */
    public void resetEnvironment() {
        environmentReady = false;
    }

    /**
     * Builds the failure the device steps throw, without throwing it, with the step at the start
     * of the message.
     */
    private BleException noDevice(String step) {
        return new BleException(step + ": no ota device here", ERROR_NO_DEVICE);
    }

    public int loadOtaService() throws BleException {
        throw noDevice("load ota service");
    }

    public void setupBle() throws BleException {
        throw noDevice("setup");
    }

    public byte[] readCharacteristic(BluetoothGattCharacteristic characteristic) throws BleException {
        throw noDevice("read characteristic");
    }

    public void readDeviceInfo() throws BleException {
        throw noDevice("read device info");
    }

    public void initDevice() throws BleException {
        throw noDevice("init device");
    }

    public boolean checkConnection() throws BleException {
        throw noDevice("check connection");
    }

    public int readFunctionInfo() throws BleException {
        throw noDevice("read function info");
    }

    /**
     * Fails like readFunctionInfo with the same message, so the logs cannot tell the two apart.
     */
    public int readFunctionInfoV2() throws BleException {
        throw noDevice("read function info");
    }

    public void enterFunctionMode() throws BleException {
        throw noDevice("enter function mode");
    }

    /**
     * The opcode is a signed byte printed in decimal, so 0xFF appears as -1.
     */
    public void sendOpcode(byte opcode) throws BleException {
        throw noDevice("opcode " + opcode);
    }

    public void prepareIndex(int index) throws BleException {
        throw noDevice("prepare index");
    }

    public void checkPending() throws BleException {
        throw noDevice("check pending");
    }

    public void sendBlock(int index) throws BleException {
        throw noDevice("send block");
    }

    public void writeBlockFast(byte[] data, int offset, BluetoothGatt gatt) throws BleException {
        throw noDevice("write block");
    }

    public void writeBlockSafe(byte[] data, int offset, BluetoothGatt gatt) throws BleException {
        throw noDevice("write block");
    }

    public void sendChunk(int index) throws BleException {
        throw noDevice("send chunk");
    }

    public void writeChunkFast(byte[] data, int offset) throws BleException {
        throw noDevice("write chunk");
    }

    public void writeChunkSafe(byte[] data, int offset, BluetoothGatt gatt) throws BleException {
        throw noDevice("write chunk");
    }

    public void writeIndex(int index) throws BleException {
        throw noDevice("write index");
    }
}
