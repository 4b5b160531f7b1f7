// A stand-in for Realtek DFU's version checks (com.realsil.sdk internals, not served here): 1 when the
// image is newer than the device's, -1 when it is not, 0 when the device reported no version for it.
package verify;

import com.realsil.sdk.dfu.model.ImageVersionInfo;

import image.Advertiser;
import model.DeviceState;
import version.VersionComparator;

public class ImageVerifier {
    public static int checkVersion(ImageVersionInfo deviceInfo, Advertiser info, int maxVersion) {
        if (deviceInfo == null) {
            return 0;
        }
        return VersionComparator.compare(info.version, maxVersion, deviceInfo.e, 0, maxVersion) > 0 ? 1 : -1;
    }

    public static int checkDevice(DeviceState device, ImageVersionInfo deviceInfo, boolean dualBank, int imageType,
                                  Advertiser info, int maxVersion) {
        if (deviceInfo == null) {
            return 0;
        }
        return VersionComparator.compare(info.version, maxVersion, deviceInfo.e, device.banks, maxVersion) > 0 ? 1 : -1;
    }
}
