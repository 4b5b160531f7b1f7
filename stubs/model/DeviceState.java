// A stand-in for Realtek DFU's device info (com.realsil.sdk internals, not served here): what the
// device reported about its banks, sections and image versions.
package model;

import com.realsil.sdk.dfu.model.ImageVersionInfo;

import java.util.HashMap;
import java.util.Map;

public class DeviceState {
    public static class Section {
        /** 1: the section takes bank 0 images, any other value bank 1 images. */
        public int mode;
        /** Bytes the section holds; 0 when unknown. */
        public int size;
    }

    public int deviceType;
    /** The device's OTA protocol version; up to 3 the block path, above it the chunk path. */
    public int version;
    /** Whether a device above version 3 answers the function info request. */
    public boolean supportsFunctionInfo;
    /** What the device asks for when an image is left: 1 restore the default image, 3 advertise in OTA mode. */
    public int upgradeMode;
    /** Size of one transfer block, in 4096-byte units. */
    public int blockSize;
    /** The remote MAC address as read from the device. */
    public byte[] macAddress;
    /** Number of banks the device reported; 0 when it reported none. */
    public int banks;
    /** The bank that is free for the new image (0 or 1). */
    public int appFreeBank;
    public boolean singleBank;
    public int bankPreference;
    public Section sectionA = new Section();
    public Section sectionB = new Section();
    /** Versions of the images in the active bank, by image id. */
    public final Map<Integer, ImageVersionInfo> activeImages = new HashMap<>();
    /** Versions of the images in the other bank, by image id. */
    public final Map<Integer, ImageVersionInfo> otherImages = new HashMap<>();

    public DeviceState() {
    }

    /** The stand-in keeps nothing from the context. */
    public DeviceState(android.content.Context context) {
    }

    public void setMacAddress(byte[] value) {
        macAddress = value;
    }

    public ImageVersionInfo infoFor(int imageId) {
        return activeImages.get(imageId);
    }

    public ImageVersionInfo secondInfoFor(int imageId) {
        return otherImages.get(imageId);
    }

    public int patchVersion() {
        ImageVersionInfo info = infoFor(0x0200);
        return info != null ? info.e : 0;
    }

    public int appVersion() {
        ImageVersionInfo info = infoFor(0x0300);
        return info != null ? info.e : 0;
    }
}
