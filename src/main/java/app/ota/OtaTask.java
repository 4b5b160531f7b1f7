// Plain stand-in for a part of the Realtek DFU engine (com.realsil.sdk internals, not served here): no ota device is reachable.
package app.ota;

import android.bluetooth.BluetoothGattCharacteristic;

import advertising.Advertiser;
import bleexception.BleException;
import bleexception.OtaServiceException;
import log.AppLog;

/**
 * Plain stand-in for the base of the ota update task (the Bluetooth firmware-update engine is not
 * rebuilt here): it keeps the task's state, images and settings, and every step that needs the
 * device fails with a BleException, as no ota device is reachable.
 */
public abstract class OtaTask {
    /**
     * This is the code of each BleException the device steps below throw; enterOtaAdvertiserMode
     * instead returns false.
     */
    public static final int ERROR_NO_DEVICE = 0x0101;

    public String deviceAddress;
    public String targetAddress;
    public boolean otaModeEntered;
    public int otaWorkMode;
    /**
     * Volatile, so a write from one thread is seen by reads on others; abortTransfer sets it and
     * resetSession does not clear it.
     */
    public volatile boolean aborted;
    public int transferredBytes;
    public boolean activeImageEnabled;
    public Advertiser advertiser;
    public int currentState;
    public int errorCode;
    public boolean useSecondaryLoader;
    public OtaImage currentImage;
    public boolean verbose;
    public int remoteOtaFunctionInfo;
    public int imageOffset;
    public BluetoothGattCharacteristic dataCharacteristic;
    public BluetoothGattCharacteristic controlCharacteristic;
    /**
     * One loader and one settings object live for the whole task, and the getters hand out these
     * same instances, so changes made through them are shared.
     */
    private final ImageLoader imageLoader = new ImageLoader();
    private final Config config = new Config();

    /** One firmware image to send. */
    public static class OtaImage {
        public byte[] data = new byte[0];
        public boolean compressed;
    }

    /** The images of the update and where the transfer stands in them. */
    public static class ImageLoader {
        public final java.util.List<OtaImage> images = new java.util.ArrayList<>();
        /**
         * -1 means no image has been taken yet; loadNextImage increments before it reads, so its
         * first call takes index 0.
         */
        public int currentImageIndex = -1;
        public int imageSize;
        public int imageLength;
        public int totalTransferred;

        /**
         * With three images this turns true at index 2 and stays true past the end; with no images
         * it is already true at -1.
         */
        public boolean isLastImage() {
            return currentImageIndex >= images.size() - 1;
        }

        /**
         * imageSize stays 0 from here until endImage, which sets it to the full imageLength.
         */
        public void beginImage() {
            imageSize = 0;
        }

        public void endImage() {
            imageSize = imageLength;
        }
    }

    /** The update's settings. */
    public static class Config {
        public int multiImageMode;
        public int blockCount;
        public boolean mtuUpdateEnabled;
        public boolean bufferCheckEnabled;
        public int specVersion;
    }

    /**
     * Subclasses supply the update loop, which drives the device steps below with the state,
     * images and settings kept here.
     */
    public abstract boolean runUpdateLoop();

    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final Config getConfig() {
        return config;
    }

    /**
     * Four uppercase hex digits, zero padded: 0x12 gives state=0x0012, while -1 prints all 32 bits
     * as state=0xFFFFFFFF.
     */
    public static String stateName(int state) {
        return String.format("state=0x%04X", state);
    }

    public void notifyStateChanged(int state) {
        currentState = state;
        AppLog.debug(stateName(state));
    }

    /**
     * Integer.toHexString gives lowercase digits without padding, so 0x0101 is logged as ota error
     * 0x101.
     */
    public void reportError(int code) {
        errorCode = code;
        AppLog.error("ota error 0x" + Integer.toHexString(code));
    }

    /**
     * The code reaches errorCode through reportError; byUser only changes the log line, and
     * nothing here disconnects or sets aborted.
     */
    public void stopWithError(int code, boolean byUser) {
        reportError(code);
        AppLog.debug(byUser ? "ota stopped by the user" : "ota stopped");
    }

    /**
     * Past the end, currentImage becomes null and imageLength 0. With two images, the third call
     * moves to index 2 and finds nothing, and each further call pushes the index higher.
     */
    public final void loadNextImage() {
        ImageLoader loader = getImageLoader();
        loader.currentImageIndex++;
        currentImage = loader.currentImageIndex < loader.images.size() ? loader.images.get(loader.currentImageIndex) : null;
        loader.imageLength = currentImage == null ? 0 : currentImage.data.length;
    }

    public final void loadNextImageSecondary() {
        loadNextImage();
    }

    /**
     * Clears only the offset and the remote function info; the state, the error code, the aborted
     * flag and the image loader keep their values.
     */
    public void resetSession() {
        imageOffset = 0;
        remoteOtaFunctionInfo = 0;
    }

    public void abortTransfer() {
        aborted = true;
    }

    /**
     * Only logs targetAddress; no connection or state field changes.
     */
    public void disconnect() {
        AppLog.debug("disconnect " + targetAddress);
    }

    /**
     * Builds the failure each device step throws, without throwing it; the message starts with the
     * step, so connectOtaDevice gives connect ota <address>: no ota device here.
     */
    private BleException noDevice(String step) {
        return new BleException(step + ": no ota device here", ERROR_NO_DEVICE);
    }

    public void scanOtaDevice() throws BleException {
        throw noDevice("scan");
    }

    public void connectDevice(String address) throws BleException {
        throw noDevice("connect " + address);
    }

    public void connectOtaDevice(String address) throws BleException {
        throw noDevice("connect ota " + address);
    }

    public int loadOtaService() throws BleException {
        throw noDevice("load ota service");
    }

    public void initOtaService() throws BleException, OtaServiceException {
        throw noDevice("init ota service");
    }

    public boolean enterOtaMode(byte[] payload) throws BleException {
        throw noDevice("enter ota mode");
    }

    /**
     * Reports failure as a false return instead of an exception, so callers must check the result.
     */
    public boolean enterOtaAdvertiserMode(Advertiser advertiser, int offset, int size) {
        return false;
    }

    public void sendResetCommand(byte[] command) throws BleException {
        throw noDevice("reset");
    }

    public boolean readTargetInfo() throws BleException {
        throw noDevice("read target info");
    }

    public void updateMtu() throws BleException {
        throw noDevice("update mtu");
    }

    public int readRemoteOtaFunctionInfo() throws BleException {
        throw noDevice("read function info");
    }

    /**
     * The opcode is a signed byte printed in decimal, so 0xFF appears as -1 in the message.
     */
    public void sendOtaCommand(byte opcode) throws BleException {
        throw noDevice("opcode " + opcode);
    }

    public void sendImageHeader(int index) throws BleException {
        throw noDevice("image header");
    }

    public void sendStartDfu(int index) throws BleException {
        throw noDevice("start dfu");
    }

    public void readImageOffset() throws BleException {
        throw noDevice("read image offset");
    }

    public void sendFirmwareVersionType(byte type) throws BleException {
        throw noDevice("firmware version type");
    }

    public void prepareDataTransfer(int index) throws BleException {
        throw noDevice("prepare data transfer");
    }

    public void sendImagePacketsWithBufferCheck(BluetoothGattCharacteristic data, BluetoothGattCharacteristic control, OtaImage image) throws BleException {
        throw noDevice("send image");
    }

    public void sendImagePackets(BluetoothGattCharacteristic data, BluetoothGattCharacteristic control, OtaImage image) throws BleException {
        throw noDevice("send image");
    }

    public void waitTransferComplete() throws BleException {
        throw noDevice("wait transfer");
    }

    public void validateImage(int index) throws BleException {
        throw noDevice("validate image");
    }
}
