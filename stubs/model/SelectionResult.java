// A stand-in for Realtek DFU's image selection result (com.realsil.sdk internals, not served here).
// status 4096 is success; any other value is an error code.
package model;

import java.util.ArrayList;
import java.util.List;

import archive.ImageFileEntry;
import archive.ImageFileList;
import image.Advertiser;

public class SelectionResult {
    public int status = 4096;
    public ImageFileList fileList;
    public int imageType;
    public int imageVersion;
    public int bankFlags;
    public int bankSlot;
    public boolean partial;
    public boolean multiBank;
    public ArrayList<Advertiser> images = new ArrayList<>();
    public ArrayList<Advertiser> selected = new ArrayList<>();
    public ArrayList<ImageFileEntry> entries = new ArrayList<>();
    /** Sub-files of bank 1 and of bank 0. */
    public List<ImageFileEntry> dualEntries = new ArrayList<>();
    public List<ImageFileEntry> fallbackEntries = new ArrayList<>();

    public void setError(int code) {
        status = code;
    }

    /** Whether the OTA flag lets the device take images of this result's image type. */
    public boolean bankAllowed(int otaFlag) {
        return imageType < 32 && (otaFlag & (1 << imageType)) != 0;
    }

    /** Folds the section and image statuses: a newer image in either makes the result partial, else 4114. */
    public void setSectionStatus(int sectionStatus, int imageStatus) {
        partial = sectionStatus > 0 || imageStatus > 0;
        if (!partial) {
            setError(4114);
        }
    }
}
