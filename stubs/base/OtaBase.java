// A stand-in for Realtek DFU's OTA base (com.realsil.sdk internals, not served here): the result, image
// lookup and version/size checks the selection builds on. The checks give 1 for a pass.
package base;

import com.realsil.sdk.dfu.model.ImageVersionInfo;

import java.util.List;
import java.util.Locale;

import archive.ImageFileEntry;
import archive.ImageFileList;
import image.Advertiser;
import log.AppLog;
import model.DeviceState;
import model.SelectionResult;
import ota.select.BleWorker;
import ota.select.ChatSession;
import ota.select.ImageSpec;
import verify.ImageVerifier;

public class OtaBase {
    public static boolean debugLog;
    public static boolean verboseLog;

    /** A result for the session's file: its pack, split by bank, or for a single image its image type. */
    public static SelectionResult newResult(ChatSession session) {
        SelectionResult result = new SelectionResult();
        result.fileList = ImageFileList.open(session.filePath);
        if (result.fileList != null) {
            result.imageType = result.fileList.imageType;
            for (ImageFileEntry entry : result.fileList.entries) {
                (entry.fileIndex >= 16 ? result.dualEntries : result.fallbackEntries).add(entry);
            }
            result.multiBank = !result.dualEntries.isEmpty();
        } else {
            Advertiser info = findImage(session.level, session);
            if (info != null) {
                result.imageType = info.bankIndex & 0xFF;
            }
        }
        result.bankSlot = session.deviceInfo != null ? session.deviceInfo.appFreeBank : 0;
        return result;
    }

    /** The session's file read as one image; null when it does not hold an image header. */
    public static Advertiser findImage(int imageType, ChatSession session) {
        return Advertiser.parse(ImageFileList.read(session.filePath), 0);
    }

    public static Advertiser findImageAlt(int imageType, ChatSession session) {
        return findImage(imageType, session);
    }

    public static int checkVersion(Advertiser info, DeviceState devInfo) {
        return checkVersionV5(info, devInfo, 1);
    }

    /** Checks the image against the device's image of the id that the bit number names. */
    public static int checkBit(Advertiser info, int bitNumber, DeviceState devInfo) {
        if (devInfo == null) {
            return 1;
        }
        ImageSpec spec = BleWorker.specForId(bitNumber);
        ImageVersionInfo device = devInfo.infoFor(spec != null ? spec.imageId : info.imageId);
        int status = ImageVerifier.checkVersion(device, info, spec != null ? spec.maxVersion : 1);
        return status == 0 ? 1 : status;
    }

    public static int checkVersionV5(Advertiser info, DeviceState devInfo, int maxVersion) {
        if (devInfo == null) {
            return 1;
        }
        ImageVersionInfo device = devInfo.infoFor(info.imageId);
        int status = ImageVerifier.checkVersion(device, info, maxVersion);
        if (status < 0) {
            AppLog.warn(String.format(Locale.US, "image 0x%04X: file(%08X)<=device(%08X)", info.imageId, info.version, device.e));
        }
        return status == 0 ? 1 : status;
    }

    /** Whether the image fits the section its bit index goes to (bank 0 below 16). */
    public static int preVerify(Advertiser info, int bitIndex, DeviceState devInfo) {
        if (devInfo == null) {
            return 1;
        }
        return fits(info, bitIndex < 16 ? devInfo.sectionA : devInfo.sectionB);
    }

    /** Whether the image fits the section of the device's free bank. */
    public static int verifyHeader(Advertiser info, DeviceState devInfo) {
        if (devInfo == null) {
            return 1;
        }
        return fits(info, devInfo.appFreeBank == 0 ? devInfo.sectionA : devInfo.sectionB);
    }

    private static int fits(Advertiser info, DeviceState.Section section) {
        return section == null || section.size == 0 || info.size <= section.size ? 1 : 0;
    }

    /** Selects the sub-files of one bank (0 or 1; -1 for all) that load and pass the version check. */
    public static SelectionResult selectBank(ChatSession session, int bank) {
        SelectionResult result = newResult(session);
        if (result.fileList == null) {
            result.setError(4097);
            return result;
        }
        boolean versionCheckFailed = false;
        List<ImageFileEntry> list = result.fileList.select(session);
        for (ImageFileEntry entry : list) {
            if (bank >= 0 && (entry.fileIndex >= 16 ? 1 : 0) != bank) {
                continue;
            }
            Advertiser info = entry.load(session);
            if (info == null) {
                continue;
            }
            result.images.add(info);
            if (session.versionCheckEnabled && 1 != checkVersion(info, session.deviceInfo)) {
                versionCheckFailed = true;
                continue;
            }
            result.selected.add(info);
            result.entries.add(entry);
        }
        result.fileList.release();
        if (versionCheckFailed && result.selected.isEmpty()) {
            result.setError(4104);
        }
        return result;
    }

    public static int freeBank(ChatSession session) {
        return session.deviceInfo != null ? session.deviceInfo.appFreeBank : 0;
    }
}
