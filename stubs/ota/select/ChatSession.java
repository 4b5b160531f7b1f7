// A stand-in for Realtek DFU's OTA session settings (com.realsil.sdk internals, not served here): the
// settings ImageSelector reads for one image selection.
package ota.select;

import model.DeviceState;

public class ChatSession {
    public String filePath;
    public int protocolType;
    public int specVersion;
    public int subType;
    public int level;
    public boolean dualBank;
    public DeviceState deviceInfo;
    public boolean imageTypeCheckEnabled;
    public boolean versionCheckEnabled;
    public boolean sectionSizeCheckEnabled;
    public int defaultMode;
    public boolean sortEnabled;
    public int sortMode;
    public boolean allowMissingHeader;
    /** The image codes the device takes on its own; null takes every code. */
    public int[] supportedImages;

    public boolean supportsImage(int imageCode) {
        if (supportedImages == null) {
            return true;
        }
        for (int code : supportedImages) {
            if (code == imageCode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "ChatSession{filePath=" + filePath + ", protocolType=" + protocolType + ", specVersion=" + specVersion
                + ", subType=" + subType + ", dualBank=" + dualBank + "}";
    }
}
